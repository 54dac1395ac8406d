// Stand-in for the Play Games SDK's real-time room type; no game service.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public interface Room {

	String getRoomId();

	ArrayList<String> getParticipantIds();

	ArrayList<Participant> getParticipants();

	/** The participant id in this room of the given player, or null. */
	String getParticipantId(String playerId);
}
