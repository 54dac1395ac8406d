// Stand-in for the Google Play games services client (a sign-in service and a game's server):
// signs in locally and keeps everything in this process; no network.
package com.google.android.gms.games;

import android.content.Context;

public class GamesClient {

	final Context context;

	public GamesClient(Context context) {
		this.context = context;
	}

	// Sign-in, leaderboards and achievements.



	// Real-time multiplayer.
}
