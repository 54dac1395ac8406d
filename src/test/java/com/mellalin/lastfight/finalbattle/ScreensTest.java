/*
 * Each test starts at the menu. The tests check the feedback screen's three choices, that leaving
 * a screen for the menu returns the count of managed shaders and textures to its level at the
 * menu, and the sound prompt that screens show after the app is paused and resumed. Whether the
 * prompt is up is read by reflection from the current screen class's public static musicStateMain,
 * where false means the prompt is showing. Screens are replaced as the tests go, so menu is read
 * again after each return.
 */
package com.mellalin.lastfight.finalbattle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * The feedback screen, the sound prompt every menu screen shows after the app was paused, and
 * what a screen holds once it is left.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private GameHarness device;
	private AirMenuScreen menu;
	private PreferenceLevel pref;

	@Before
	public void startAtTheMenu() throws InterruptedException {
		device = new GameHarness();
		pref = new PreferenceLevel();
		menu = device.startAtTheMenu();
	}

	private AirFeedbackScreen openFeedback() {
		device.tap(menu.feedbackbtn);
		AirFeedbackScreen feedback = (AirFeedbackScreen) device.screen();
		// Runs up to 3000 frames until the later button has slid into its rect, so taps on the
		// feedback buttons land.
		for (int i = 0; i < 3000 && feedback.later.getY() != feedback.laterRect.y; i++)
			device.frame();
		return feedback;
	}

	@Test
	public void feedbackRatesMailsOrGoesBackToTheMenu() {
		AirFeedbackScreen feedback = openFeedback();
		// The love-it button opens the game's store page. Need-improve starts a chooser that wraps
		// an ACTION_SEND mail with a fixed address, subject and body.
		device.tap(feedback.loveitRect);
		assertEquals("https://play.google.com/store/apps/details?id=com.mellalin.lastfight.finalbattle",
				shadowOf(device.activity).getNextStartedActivity().getDataString());
		device.tap(feedback.needimproveRect);
		Intent mail = shadowOf(device.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "feedback@gamestudio.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback for Commando Fight", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Insert your feedback", mail.getStringExtra(Intent.EXTRA_TEXT));
		device.tap(feedback.laterRect);
		// Later returns to the menu. menu is read again because later taps use this menu's rects.
		menu = (AirMenuScreen) device.screen();
		openFeedback();
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.screen() instanceof AirMenuScreen);
	}

	/** Shaders (one for each batch, a stage's too) and textures that the app holds. */
	private static int glObjects() {
		// Uses libGDX's static counts of managed shader programs and textures.
		return ShaderProgram.getNumManagedShaderPrograms() + Texture.getNumManagedTextures();
	}

	@Test
	public void aScreenLeftForTheMenuFreesItsBatchesStageAndTextures() {
		int atTheMenu = glObjects();
		// Each trip goes from the menu to one screen, and some go two screens deep: highscore,
		// then a tap at (352, 140) after 70 frames, and help, then its next button at (750, 30).
		// After each trip, BACK must return to the menu with the baseline count.
		List<Runnable> trips = Arrays.asList(() -> device.tap(menu.playbtnRect),
				() -> PlayingFlowTest.levels(device, false),
				() -> device.tap(PlayingFlowTest.levels(device, false).newGameRect),
				() -> device.tap(menu.highscoreRect), () -> {
					device.tap(menu.highscoreRect);
					device.frames(70);
					device.tap(352, 140);
				}, () -> device.tap(menu.multiplayerRect), () -> device.tap(menu.helpRect), () -> {
					device.tap(menu.helpRect);
					device.tap(new Rectangle(750, 30, AirAttackAssets.nxtbtnregn.getRegionWidth(), AirAttackAssets.nxtbtnregn.getRegionHeight()));
				}, () -> device.tap(menu.googleplusRect), this::openFeedback);
		for (Runnable trip : trips) {
			trip.run();
			device.back();
			// menu is read again from the current screen so the next trip taps the live menu's
			// rects.
			menu = (AirMenuScreen) device.screen();
			assertEquals(atTheMenu, glObjects());
		}
		// The remove-ads screen is left by its pay-later button, at the main-menu button's width +
		// 270 and y 200, rather than by BACK.
		device.tap(menu.removeadRect);
		device.tap(new Rectangle(AirAttackAssets.mainmenubtnRegn.getRegionWidth() + 270, 200,
				AirAttackAssets.laterpayregn.getRegionWidth(), AirAttackAssets.laterpayregn.getRegionHeight()));
		assertTrue(device.screen() instanceof AirMenuScreen);
		assertEquals(atTheMenu, glObjects());
	}

	/** Puts the app in the background and back, then shows the screen once. */
	private void pauseAndResume() throws InterruptedException {
		// Pausing runs inside the harness's lifecycle call, then the app resumes and one frame is
		// shown, so the prompt can appear.
		device.lifecycle(device.controller::pause);
		device.controller.resume();
		device.frame();
	}

	private boolean promptUp() throws ReflectiveOperationException {
		// Reads the static field with a null target. getField finds only public fields.
		return !device.screen().getClass().getField("musicStateMain").getBoolean(null);
	}

	private boolean musicOn() {
		return pref.getMusic() && AirAttackAssets.music.isPlaying();
	}

	private static Rectangle yes() {
		// The yes button of the sound prompt sits at (220, 200).
		return new Rectangle(220, 200, AirAttackAssets.yesregn.getRegionWidth(), AirAttackAssets.yesregn.getRegionHeight());
	}

	@Test
	public void everyScreenAsksForSoundAfterAPauseAndYesTurnsItOn() throws Exception {
		// For each of the seven screens, a pause turns music off and brings the prompt up. Yes
		// hides the prompt and turns music on and playing.
		List<Function<Game, Screen>> screens = Arrays.asList(game -> new AirMenuScreen(game, false),
				AirattackHighscoreScreen::new, RemoveadScreen::new, AirHelpScreen::new, AirHelpScreen2::new,
				AirFeedbackScreen::new, AirCharacterScreen::new);
		for (Function<Game, Screen> screen : screens) {
			device.game().setScreen(screen.apply(device.game()));
			pauseAndResume();
			String name = device.screen().getClass().getSimpleName();
			assertTrue(name, promptUp());
			assertFalse(name, pref.getMusic() || AirAttackAssets.music.isPlaying());
			device.tap(yes());
			assertFalse(name, promptUp());
			assertTrue(name, musicOn());
		}
	}

	@Test
	public void soundPromptNoKeepsItOffAndBackTurnsItOn() throws Exception {
		device.game().setScreen(new AirHelpScreen(device.game()));
		pauseAndResume();
		// The no button sits at 270 + the yes width and y 200. An extra frame follows so the check
		// sees that music stays off.
		device.tap(yes().setPosition(270 + AirAttackAssets.yesregn.getRegionWidth(), 200));
		assertFalse(promptUp());
		device.frame();
		assertFalse(pref.getMusic() || AirAttackAssets.music.isPlaying());

		pauseAndResume();
		assertTrue(promptUp());
		// BACK at the prompt closes it without leaving the help screen and turns music on.
		device.key(KeyEvent.KEYCODE_BACK);
		assertFalse(promptUp());
		assertTrue(device.screen() instanceof AirHelpScreen);
		assertTrue(musicOn());
	}
}
