// Stand-in for the Play Games SDK's room participant type; no game service.
package com.google.android.gms.games.multiplayer;

public interface Participant {

	String getParticipantId();

	String getDisplayName();
}
