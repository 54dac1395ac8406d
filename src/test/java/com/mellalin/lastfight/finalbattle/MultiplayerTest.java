/*
 * Plays real-time multiplayer between the app and a second games client in the same process, with
 * RealTimeServer carrying rooms, invitations and messages between them. OtherPhone records its
 * callbacks and sends 5-byte messages: a score int, then a kind byte ('S' start, 'U' score update,
 * 'F' finished, as the tests use them). Tests go from the challenge button through quick game,
 * invitations, the waiting room and play, to quitting and leaving. RealTimeServer and the
 * AirStartGame flags are static, so they are reset before and after each test.
 */
package com.mellalin.lastfight.finalbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeServer;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

	/** The other phone: a second games client in this process whose callbacks are recorded. */
	static class OtherPhone {
		/**
		 * Each OtherPhone has its own client, signed in by the initializer below before any room
		 * is made.
		 */
		final GamesClient client = new GamesClient(RuntimeEnvironment.getApplication());
		{
			client.signIn();
		}
		final List<String> calls = new ArrayList<String>();
		final List<RealTimeMessage> messages = new ArrayList<RealTimeMessage>();
		Room room;
		Invitation invitation;
		/**
		 * A single dynamic proxy implements all four listener interfaces, so one object can be
		 * registered for each. It logs every callback's name and keeps the last Room and
		 * Invitation seen and every message.
		 */
		final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { RoomUpdateListener.class, RoomStatusUpdateListener.class,
						RealTimeMessageReceivedListener.class, OnInvitationReceivedListener.class },
				(proxy, method, args) -> {
					// Object methods are answered here rather than logged: equals by identity,
					// hashCode 0, toString a label. Returning null from hashCode or equals would
					// fail on unboxing when the proxy is kept in a collection.
					if (method.getDeclaringClass() == Object.class)
						return method.getName().equals("equals") ? proxy == args[0]
								: method.getName().equals("hashCode") ? 0 : "other phone";
					calls.add(method.getName());
					for (Object arg : args) {
						if (arg instanceof Room)
							room = (Room) arg;
						if (arg instanceof Invitation)
							invitation = (Invitation) arg;
						if (arg instanceof RealTimeMessage)
							messages.add((RealTimeMessage) arg);
					}
					return null;
				});

		/**
		 * Wires the proxy in as room update, message and room status listener; callers add
		 * matching or invitation details.
		 */
		RoomConfig.Builder config() {
			return RoomConfig.builder((RoomUpdateListener) listener)
					.setMessageReceivedListener((RealTimeMessageReceivedListener) listener)
					.setRoomStatusUpdateListener((RoomStatusUpdateListener) listener);
		}

		void quickGame() {
			// Auto-match with at least 1 and at most 2 opponents and no exclusive bitmask.
			client.createRoom(config().setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 2, 0)).build());
		}

		String id() {
			// A participant id is not a player id; it is looked up in the last room the callbacks
			// delivered.
			return room.getParticipantId(client.getCurrentPlayerId());
		}

		void send(int score, char kind) {
			// 4 bytes of int plus 1 kind byte; ByteBuffer is big-endian, so send(500, 'U') gives
			// 00 00 01 F4 then 'U'.
			client.sendUnreliableRealTimeMessageToAll(ByteBuffer.allocate(5).putInt(score).put((byte) kind).array(),
					room.getRoomId());
		}

		RealTimeMessage lastMessage() {
			// Throws if no message has arrived yet.
			return messages.get(messages.size() - 1);
		}
	}

	GameHarness device;
	OtherPhone other;

	/**
	 * Runs both before and after, so static state left by one test can't reach the next.
	 */
	@Before
	@After
	public void resetStatics() {
		RealTimeServer.reset();
		AirStartGame.playMultiplayer = false;
		AirStartGame.startGamePending = false;
	}

	/** Starts the app on the main menu and taps its challenge button. */
	private void openMultiplayer() throws InterruptedException {
		device = new GameHarness();
		// Counter 2 skips help, so the splash leads to the menu.
		new PreferenceLevel().setGameCounter(2);
		device.start();
		// The challenge button's centre.
		device.frame(); // the menu's camera is updated in its first draw
		device.tap(512, 256);
		other = new OtherPhone();
	}

	private IntentForResult started(int requestCode, String action) {
		// Takes the next activity started for a result and checks both its request code and
		// action.
		IntentForResult started = shadowOf(device.activity).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		assertEquals(action, started.intent.getAction());
		return started;
	}

	private void answer(IntentForResult started, int resultCode, Intent data) {
		// Delivers the result to the activity, then runs the main looper for the work it posts.
		shadowOf(device.activity).receiveResult(started.intent, resultCode, data);
		device.idle();
	}

	/** Quick game against the other phone, the app's waiting room left open. */
	private IntentForResult quickGame() throws InterruptedException {
		openMultiplayer();
		// Quick game button; it opens the waiting room at once.
		device.tap(470, 459);
		IntentForResult waitingRoom = started(AirMainActivity.RC_WAITING_ROOM, GamesClient.ACTION_WAITING_ROOM);
		other.quickGame();
		// Lets the room callbacks reach the app once the other phone has matched.
		device.idle();
		return waitingRoom;
	}

	/** Quick game started by the app's waiting room, then a tap past the ready screen. */
	private AirAttackPlayingScreen playing() throws InterruptedException {
		// RESULT_OK from the waiting room starts the game; one frame shows the ready screen and
		// the tap starts play.
		answer(quickGame(), Activity.RESULT_OK, null);
		device.frame();
		device.tap(512, 300);
		assertEquals(AirAttackPlayingScreen.GAME_RUNNING, AirAttackPlayingScreen.state);
		return (AirAttackPlayingScreen) device.screen();
	}

	@Test
	public void challengeButtonOpensMultiplayerAndKeepsAnIncomingInvitation() throws Exception {
		openMultiplayer();
		assertTrue(device.screen() instanceof MultiPlayerScreen);
		String me = device.activity.mGamesClient.getCurrentPlayerId();
		other.client.createRoom(other.config().addPlayersToInvite(new ArrayList<String>(Arrays.asList(me))).build());
		device.idle();
		assertEquals(RealTimeServer.invitationsFor(me).get(0).getInvitationId(), device.activity.mIncomingInvitationId);
	}

	@Test
	public void quickGameMeetsTheOtherPhoneAndStartsForBoth() throws Exception {
		IntentForResult waitingRoom = quickGame();
		// Integer.MAX_VALUE as the minimum keeps the waiting room from starting the game by
		// itself.
		assertEquals(Integer.MAX_VALUE, waitingRoom.intent.getIntExtra(GamesClient.EXTRA_MIN_PARTICIPANTS_TO_START, 0));
		assertTrue(other.calls.contains("onRoomConnected"));
		AirMainActivity app = device.activity;
		assertEquals(other.room.getRoomId(), app.mRoomId);
		assertEquals(other.room.getParticipantId(app.mGamesClient.getCurrentPlayerId()), app.mMyId);
		assertEquals(2, AirStartGame.mParticipantName.size());
		// Connected but not yet playing: that starts only with the waiting room's result.
		assertFalse(AirStartGame.playMultiplayer);

		answer(waitingRoom, Activity.RESULT_OK, null);
		// Byte 4 of the last message is the kind, and 'S' tells the other phone to start.
		assertEquals('S', other.lastMessage().getMessageData()[4]);
		assertEquals(app.mMyId, other.lastMessage().getSenderParticipantId());
		device.frame();
		assertTrue(device.screen() instanceof AirAttackPlayingScreen);
		assertEquals(1, AirAttackPlayingScreen.currentLevel);
		assertFalse(AirStartGame.startGamePending);
	}

	@Test
	public void inviteFriendsCreatesARoomWithTheChosenPlayer() throws Exception {
		openMultiplayer();
		// Registered so the invitation from the app reaches the proxy.
		other.client.registerInvitationListener((OnInvitationReceivedListener) other.listener);
		device.tap(470, 322);
		// A cancelled selection must not go on to a waiting room.
		answer(started(AirMainActivity.RC_SELECT_PLAYERS, GamesClient.ACTION_SELECT_PLAYERS), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(device.activity).getNextStartedActivityForResult());
		device.tap(470, 322);
		IntentForResult select = started(AirMainActivity.RC_SELECT_PLAYERS, GamesClient.ACTION_SELECT_PLAYERS);
		answer(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra(GamesClient.EXTRA_PLAYERS,
				new ArrayList<String>(Arrays.asList(other.client.getCurrentPlayerId()))));
		started(AirMainActivity.RC_WAITING_ROOM, GamesClient.ACTION_WAITING_ROOM);
		assertNotNull(other.invitation);

		// The other phone accepts, which connects the room on both sides.
		other.client.joinRoom(other.config().setInvitationIdToAccept(other.invitation.getInvitationId()).build());
		device.idle();
		assertTrue(other.calls.contains("onRoomConnected"));
		assertEquals(other.room.getRoomId(), device.activity.mRoomId);
		// The name is "Player " plus the player id from its eighth character on.
		assertEquals("Player " + other.client.getCurrentPlayerId().substring(7),
				AirStartGame.mParticipantName.get(other.id()));
	}

	@Test
	public void seeInvitationJoinsTheChosenInvitation() throws Exception {
		openMultiplayer();
		String me = device.activity.mGamesClient.getCurrentPlayerId();
		other.client.createRoom(other.config().addPlayersToInvite(new ArrayList<String>(Arrays.asList(me))).build());
		// The see-invitation button opens the invitation inbox.
		device.tap(450, 186);
		IntentForResult inbox = started(AirMainActivity.RC_INVITATION_INBOX, GamesClient.ACTION_INVITATION_INBOX);
		// The inbox returns the chosen invitation in EXTRA_INVITATION, and the app joins its room.
		answer(inbox, Activity.RESULT_OK,
				new Intent().putExtra(GamesClient.EXTRA_INVITATION, RealTimeServer.invitationsFor(me).get(0)));
		assertTrue(other.calls.contains("onPeerJoined"));
		assertTrue(other.calls.contains("onRoomConnected"));
		assertEquals(other.room.getRoomId(), device.activity.mRoomId);
		started(AirMainActivity.RC_WAITING_ROOM, GamesClient.ACTION_WAITING_ROOM);
	}

	@Test
	public void anInvitationWhoseRoomIsGoneIsDroppedAndJoinsNothing() throws Exception {
		openMultiplayer();
		String me = device.activity.mGamesClient.getCurrentPlayerId();
		other.client.createRoom(other.config().addPlayersToInvite(new ArrayList<String>(Arrays.asList(me))).build());
		device.idle();
		Invitation stale = RealTimeServer.invitationsFor(me).get(0);
		// The inviter leaves, so the room is gone and the app drops the invitation id it kept.
		other.client.leaveRoom((RoomUpdateListener) other.listener, other.room.getRoomId());
		device.idle();
		assertNull(device.activity.mIncomingInvitationId);

		device.tap(450, 186);
		answer(started(AirMainActivity.RC_INVITATION_INBOX, GamesClient.ACTION_INVITATION_INBOX), Activity.RESULT_OK,
				new Intent().putExtra(GamesClient.EXTRA_INVITATION, stale));
		// Answering with the stale invitation starts no waiting room and sets no room id.
		assertNull(shadowOf(device.activity).getNextStartedActivityForResult());
		assertNull(device.activity.mRoomId);
	}

	@Test
	public void leavingTheWaitingRoomLeavesTheRoom() throws Exception {
		openMultiplayer();
		device.tap(470, 459);
		// A cancelled waiting room leaves the room, so the other phone's later quick game only
		// auto-matches and never connects.
		answer(started(AirMainActivity.RC_WAITING_ROOM, GamesClient.ACTION_WAITING_ROOM), Activity.RESULT_CANCELED, null);
		assertNull(device.activity.mRoomId);
		other.quickGame();
		device.idle();
		assertTrue(other.calls.contains("onRoomAutoMatching"));
		assertFalse(other.calls.contains("onRoomConnected"));
	}

	@Test
	public void theStartMessageDismissesTheWaitingRoomWhoseResultIsThenIgnored() throws Exception {
		IntentForResult waitingRoom = quickGame();
		// A reliable start message, score 0 and kind 'S', sent straight to the app's participant
		// id.
		other.client.sendReliableRealTimeMessage(null, new byte[] { 0, 0, 0, 0, 'S' }, other.room.getRoomId(),
				device.activity.mMyId);
		device.idle();
		device.frame();
		assertTrue(device.screen() instanceof AirAttackPlayingScreen);
		// Because the game started from the message, the waiting room's later result is ignored:
		// the app stays in the room and in multiplayer.
		assertTrue(device.activity.mWaitRoomDismissedFromCode);

		answer(waitingRoom, Activity.RESULT_CANCELED, null);
		assertFalse(other.calls.contains("onPeerLeft"));
		assertTrue(AirStartGame.playMultiplayer);
	}

	@Test
	public void scoresGoToTheOtherPlayerAndTheOthersFinishDoesNotEndMine() throws Exception {
		playing();
		// The next frame sends this score to the other phone as a 'U' message.
		World.scoreCounter = 300;
		device.frame();
		byte[] sent = other.lastMessage().getMessageData();
		assertEquals(300, ByteBuffer.wrap(sent).getInt());
		assertEquals('U', sent[4]);

		other.send(500, 'U');
		device.idle();
		assertEquals(Integer.valueOf(500), AirStartGame.mParticipantScore.get(other.id()));
		// 'F' records the other as finished with its score but does not end this player's game.
		other.send(700, 'F');
		device.idle();
		device.frame();
		assertEquals(Integer.valueOf(700), AirStartGame.mParticipantScore.get(other.id()));
		assertEquals("killed", AirStartGame.mFinishedParticipants.get(other.id()));
		assertEquals(AirAttackPlayingScreen.GAME_RUNNING, AirAttackPlayingScreen.state);
	}

	@Test
	public void whenEveryoneHasFinishedBothCountDownAndRestartAtLevelOne() throws Exception {
		AirAttackPlayingScreen screen = playing();
		World.scoreCounter = 200;
		// Health 0 ends this player's game; after two frames the last message sent is 'F' with
		// score 200.
		screen.world.healthbarWidth = 0;
		device.frame();
		device.frame();
		byte[] sent = other.lastMessage().getMessageData();
		assertEquals(200, ByteBuffer.wrap(sent).getInt());
		assertEquals('F', sent[4]);
		// No restart countdown while the other player is still playing.
		assertFalse(AirStartGame.checkResetTime);

		other.send(400, 'F');
		device.idle();
		device.frame();
		// Once both have finished, the countdown starts with a restart deadline over 10 s away.
		assertTrue(AirStartGame.checkResetTime);
		assertTrue(AirAttackPlayingScreen.restartDeadline > System.currentTimeMillis() + 10000);
		// Zeroing the deadline skips the wait, so the next frame builds a new screen at level 1,
		// ready, with no finished players.
		AirAttackPlayingScreen.restartDeadline = 0;
		device.frame();
		assertTrue(device.screen() != screen);
		assertEquals(1, AirAttackPlayingScreen.currentLevel);
		assertEquals(AirAttackPlayingScreen.GAME_READY, AirAttackPlayingScreen.state);
		assertTrue(AirStartGame.mFinishedParticipants.isEmpty());
	}

	@Test
	public void quitLeavesTheRoomAndReturnsToTheMultiplayerScreen() throws Exception {
		playing();
		// Two taps, at (395, 627) and then (345, 220), quit the running game; the app leaves the
		// room and drops multiplayer before the next frame shows the multiplayer screen.
		device.tap(395, 627);
		device.tap(345, 220);
		assertTrue(other.calls.contains("onPeerLeft"));
		assertNull(device.activity.mRoomId);
		assertFalse(AirStartGame.playMultiplayer);
		device.frame();
		assertTrue(device.screen() instanceof MultiPlayerScreen);
	}

	@Test
	public void aPeerWhoLeavesIsRecordedAndBackAtGameOverLeavesToo() throws Exception {
		AirAttackPlayingScreen screen = playing();
		String otherId = other.id();
		// The other phone leaves mid-game, and the app records its participant id.
		other.client.leaveRoom((RoomUpdateListener) other.listener, other.room.getRoomId());
		device.idle();
		assertTrue(AirStartGame.mParticipantsLeftRoom.contains(otherId));

		// Health 0 brings game over; BACK there leaves the room, clears the record of who left and
		// returns to the multiplayer screen, which a further frame keeps.
		screen.world.healthbarWidth = 0;
		device.frame();
		device.key(android.view.KeyEvent.KEYCODE_BACK);
		assertTrue(device.screen() instanceof MultiPlayerScreen);
		assertTrue(AirStartGame.mParticipantsLeftRoom.isEmpty());
		assertNull(device.activity.mRoomId);
		device.frame();
		assertTrue(device.screen() instanceof MultiPlayerScreen);
	}
}
