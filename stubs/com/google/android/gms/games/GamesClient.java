// Stand-in for the Google Play games services client (a sign-in service and a game's server):
// signs in locally and keeps everything in this process; no network.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamesClient {

	final Context context;

	public GamesClient(Context context) {
		this.context = context;
	}

	// Sign-in, leaderboards and achievements.
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	private static int players;
	private int playerNumber;
	private boolean signedIn;
	private final Map<String, List<Long>> scores = new HashMap<String, List<Long>>();
	private final Map<String, Integer> achievementSteps = new HashMap<String, Integer>();

	/** Signs the device's player in; a client's first sign-in makes it a new player. */
	public void signIn() {
		if (playerNumber == 0)
			playerNumber = ++players;
		signedIn = true;
	}

	/** The real client's name for signing in. */
	public void connect() {
		signIn();
	}

	public void signOut() {
		signedIn = false;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public String getCurrentPlayerId() {
		checkSignedIn();
		return "player-" + playerNumber;
	}

	public String getCurrentPlayerName() {
		checkSignedIn();
		return "Player " + playerNumber;
	}

	public Intent getAllLeaderboardsIntent() {
		checkSignedIn();
		return new Intent(ACTION_SHOW_LEADERBOARDS);
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		checkSignedIn();
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	public Intent getAchievementsIntent() {
		checkSignedIn();
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}

	public void submitScore(String leaderboardId, long score) {
		checkSignedIn();
		if (!scores.containsKey(leaderboardId))
			scores.put(leaderboardId, new ArrayList<Long>());
		scores.get(leaderboardId).add(score);
	}

	/** As the real client: numSteps must be greater than 0. */
	public void incrementAchievement(String achievementId, int numSteps) {
		checkSignedIn();
		if (numSteps <= 0)
			throw new IllegalArgumentException("numSteps must be greater than 0");
		achievementSteps.put(achievementId, getAchievementSteps(achievementId) + numSteps);
	}

	/** For tests: the scores submitted to a leaderboard, oldest first. */
	public List<Long> getSubmittedScores(String leaderboardId) {
		return scores.containsKey(leaderboardId) ? scores.get(leaderboardId) : new ArrayList<Long>();
	}

	/** For tests: the steps an achievement has been incremented by in all. */
	public int getAchievementSteps(String achievementId) {
		return achievementSteps.containsKey(achievementId) ? achievementSteps.get(achievementId) : 0;
	}

	private void checkSignedIn() {
		if (!signedIn)
			throw new IllegalStateException("GamesClient is not signed in");
	}

	// Real-time multiplayer.
}
