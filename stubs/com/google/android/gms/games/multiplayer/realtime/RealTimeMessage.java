// Stand-in for the Play Games SDK's real-time message: a sender id and a copy of the bytes sent.
package com.google.android.gms.games.multiplayer.realtime;

public final class RealTimeMessage {

	private final String senderParticipantId;
	private final byte[] data;

	public RealTimeMessage(String senderParticipantId, byte[] data) {
		this.senderParticipantId = senderParticipantId;
		this.data = data.clone();
	}

	public byte[] getMessageData() {
		return data.clone();
	}

	public String getSenderParticipantId() {
		return senderParticipantId;
	}
}
