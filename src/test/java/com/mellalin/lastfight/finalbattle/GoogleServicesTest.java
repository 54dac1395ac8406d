/*
 * Drives the Google Play games flows from a settled main menu: the services screen's sign-in,
 * achievements and leaderboard buttons, sign-in on demand through ActionResolver, and the score
 * and achievement sent at game over. Taps use world coordinates of the 1024x682 cameras and aim at
 * button centres, so each hard-coded point is a rectangle's origin plus half its size.
 */
package com.mellalin.lastfight.finalbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.google.android.gms.games.GamesClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoogleServicesTest {

	private GameHarness device;
	private GamesClient games;

	@Before
	public void menu() throws Exception {
		device = new GameHarness();
		device.startAtTheMenu();
		device.frame(); // a screen's camera takes its place on its first drawn frame
		// The same client object the activity uses, so its sign-in state, submitted scores and
		// achievement steps show what the game did.
		games = device.activity.mGamesClient;
	}

	/** Runs frames until the screen's buttons have dropped into place (0.9 s at 16 ms a frame). */
	private void settle() {
		// 70 frames at 16 ms are 1.12 s, a margin past the buttons' drop.
		device.frames(70);
	}

	private void assertStarted(String action) {
		IntentForResult started = shadowOf(device.activity).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		// Also checks the request code, so an activity started by another flow with another code
		// fails here.
		assertEquals(AirMainActivity.RC_UNUSED, started.requestCode);
	}

	/** The 80x80 button sits at the menu's top left, (0, 585). */
	private void openServices() {
		// Centre of the button: (0 + 40, 585 + 40).
		device.tap(40, 625);
		assertTrue(device.screen() instanceof AirGoogleServiceScreen);
		settle();
	}

	@Test
	public void theMenuButtonOpensGoogleServices() {
		openServices();
	}

	/** Sign-in, achievements and leaderboard are 300x80, centred, at y 161, 71 and -19. */
	@Test
	public void servicesSignInShowTheScreensAndBackReturnsToTheMenu() {
		openServices();
		// 512 is the centre of the 1024-wide view; each y is the button's y plus 40, so 161, 71
		// and -19 give 201, 111 and 21.
		device.tap(512, 201);
		assertTrue(games.isSignedIn());
		device.tap(512, 111);
		assertStarted(GamesClient.ACTION_SHOW_ACHIEVEMENTS);
		device.tap(512, 21);
		assertStarted(GamesClient.ACTION_SHOW_LEADERBOARDS);
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.screen() instanceof AirMenuScreen);
	}

	@Test
	public void signedOutRequestsSignInFirstAndAZeroAchievementIsNotSent() {
		ActionResolver resolver = Resolver.myActionResolver;
		// Signing in and then out leaves a known signed-out state, whatever the harness started
		// with.
		resolver.loginGooglePlay();
		resolver.logoutGooglePlay();
		// Runs the main looper so that anything the resolver posted there has run before the
		// check.
		device.idle();
		assertFalse(games.isSignedIn());
		resolver.showScoreGooglePlay();
		device.idle();
		// Asking for the score while signed out signs in first and then starts this game's
		// leaderboard.
		assertTrue(games.isSignedIn());
		IntentForResult started = shadowOf(device.activity).getNextStartedActivityForResult();
		assertEquals(GamesClient.ACTION_SHOW_LEADERBOARD, started.intent.getAction());
		assertEquals(AirMainActivity.LEADERBOARD_ID, started.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
		resolver.submitAchievmentGooglePlay(0);
		device.idle();
		assertEquals(0, games.getAchievementSteps(AirMainActivity.ACHIEVEMENT_ID));
	}

	/**
	 * Play (250x80 at 387, 136) → the boy (200x300, lands at 250, 120) → new game (300x80 at 362,
	 * 31) → a tap starts the level; the level's time then runs out with 1200 points.
	 */
	@Test
	public void gameOverSubmitsTheScoreAndAchievementOnce() {
		// With 500 stored first, a score of 1200 pushes it down: the table becomes 1200, 500, 0.
		new PreferenceLevel().setFirstHighscore(500);
		// Centres: play (387 + 125, 136 + 40), the boy (250 + 100, 120 + 150), new game (362 +
		// 150, 31 + 40).
		device.tap(512, 176);
		settle();
		device.tap(350, 270);
		device.tap(512, 71);
		AirAttackPlayingScreen playing = (AirAttackPlayingScreen) device.screen();
		// 341 is half of 682, the middle of the ready screen.
		device.tap(512, 341);
		assertEquals(AirAttackPlayingScreen.GAME_RUNNING, AirAttackPlayingScreen.state);
		// Ending the time with a known score makes the next frame reach game over with exactly
		// 1200 to submit.
		playing.leveltime = 0;
		World.scoreCounter = 1200;
		device.frame();
		assertEquals(AirAttackPlayingScreen.GAME_OVER, AirAttackPlayingScreen.state);
		// A single-entry list shows that the score was submitted once, not once per frame.
		assertEquals(Arrays.asList(1200L), games.getSubmittedScores(AirMainActivity.LEADERBOARD_ID));
		assertEquals(1200, games.getAchievementSteps(AirMainActivity.ACHIEVEMENT_ID));
		PreferenceLevel table = new PreferenceLevel();
		assertEquals(Arrays.asList(1200, 500, 0), Arrays.asList(table.getFirstHighscore(),
				table.getSecondHighscore(), table.getThirdHighscore()));
	}
}
