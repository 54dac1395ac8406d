// Stand-in for the Play Games SDK's multiplayer invitation type; no game service.
package com.google.android.gms.games.multiplayer;

public interface Invitation {

	String getInvitationId();
}
