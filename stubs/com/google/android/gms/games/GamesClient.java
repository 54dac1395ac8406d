// Stand-in for the Google Play games services client (a sign-in service and a game's server):
// signs in locally and keeps everything in this process; no network.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeReliableMessageSentListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeServer;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamesClient {

	public GamesClient(Context context) {
	}

	// Sign-in, leaderboards and achievements.
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	/**
	 * Players are numbered per process in order of first sign-in, unlike Play Games, where the id
	 * belongs to the signed-in account.
	 */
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

	/**
	 * Every submission is kept, oldest first, whereas a real leaderboard keeps only a player's
	 * best score.
	 */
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

	public static final int STATUS_OK = 0;
	public static final int STATUS_INVALID_REAL_TIME_ROOM_ID = 7002;
	public static final String EXTRA_PLAYERS = "players";
	public static final String EXTRA_INVITATION = "invitation";
	// Play Games' own screens: what their Intents carry.
	public static final String ACTION_SELECT_PLAYERS = "com.google.android.gms.games.SELECT_PLAYERS";
	public static final String ACTION_INVITATION_INBOX = "com.google.android.gms.games.SHOW_INVITATIONS";
	public static final String ACTION_WAITING_ROOM = "com.google.android.gms.games.SHOW_WAITING_ROOM";
	public static final String EXTRA_MIN_PLAYERS = "min_players";
	public static final String EXTRA_MAX_PLAYERS = "max_players";
	public static final String EXTRA_ROOM_ID = "room_id";
	public static final String EXTRA_MIN_PARTICIPANTS_TO_START = "min_participants_to_start";

	// The server is RealTimeServer, in this process.
	public void createRoom(RoomConfig config) {
		RealTimeServer.create(getCurrentPlayerId(),
				getCurrentPlayerName(), config);
	}

	public void joinRoom(RoomConfig config) {
		RealTimeServer.join(getCurrentPlayerId(),
				getCurrentPlayerName(), config);
	}

	public void leaveRoom(RoomUpdateListener listener,
			String roomId) {
		RealTimeServer.leave(getCurrentPlayerId(),
				listener, roomId);
	}

	public int sendReliableRealTimeMessage(
			RealTimeReliableMessageSentListener listener,
			byte[] messageData, String roomId, String recipientParticipantId) {
		return RealTimeServer.send(roomId,
				getCurrentPlayerId(), messageData, recipientParticipantId, listener);
	}

	/**
	 * This takes the same path as a reliable send, so every member always gets the message and a
	 * token is counted. Real unreliable messages may be dropped and are not acknowledged.
	 */
	public int sendUnreliableRealTimeMessageToAll(byte[] messageData, String roomId) {
		return RealTimeServer.send(roomId,
				getCurrentPlayerId(), messageData, null, null);
	}

	public void registerInvitationListener(
			OnInvitationReceivedListener listener) {
		RealTimeServer
				.registerInvitationListener(getCurrentPlayerId(), listener);
	}

	public Intent getSelectPlayersIntent(int minPlayers, int maxPlayers) {
		return new Intent(ACTION_SELECT_PLAYERS).putExtra(EXTRA_MIN_PLAYERS, minPlayers)
				.putExtra(EXTRA_MAX_PLAYERS, maxPlayers);
	}

	public Intent getInvitationInboxIntent() {
		return new Intent(ACTION_INVITATION_INBOX);
	}

	public Intent getRealTimeWaitingRoomIntent(
			Room room, int minParticipantsToStart) {
		return new Intent(ACTION_WAITING_ROOM).putExtra(EXTRA_ROOM_ID, room.getRoomId())
				.putExtra(EXTRA_MIN_PARTICIPANTS_TO_START, minParticipantsToStart);
	}
}
