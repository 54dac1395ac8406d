// Stand-in for the Play Games SDK's listener told when a reliable message was sent.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeReliableMessageSentListener {

	void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
}
