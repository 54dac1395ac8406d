// Stand-in for the Play Games SDK's multiplayer invitation type (Parcelable, as an invitation
// inbox hands one back in its result); RealTimeServer makes them.
package com.google.android.gms.games.multiplayer;

import android.os.Parcelable;

public interface Invitation extends Parcelable {

	String getInvitationId();
}
