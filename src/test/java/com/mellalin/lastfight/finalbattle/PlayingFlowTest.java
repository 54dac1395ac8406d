/*
 * These tests drive the game by taps from the menu through character choice and the level screen
 * into the playing screen. They check which screen is current and what the static fields of World,
 * AirAttackPlayingScreen and PreferenceLevel hold. Because that state is static and outlives a
 * test, start() resets it before each one. hold() pushes every world spawn timer far ahead, so
 * nothing spawns unless a test zeroes a timer itself. The static helpers are also used by
 * PlayingRulesTest and ScreensTest. Sounds are swapped for recording proxies, so a play can be
 * checked in played.
 */
package com.mellalin.lastfight.finalbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The playing screens through the app: menu, character, level, playing. */
@RunWith(RobolectricTestRunner.class)
public class PlayingFlowTest {

	GameHarness device;
	/**
	 * JUnit makes a new instance for each test, so this list starts empty every time.
	 */
	final List<String> played = new ArrayList<String>();

	@Before
	public void menu() throws Exception {
		device = start();
		// The static game-over and cheer sounds are replaced after start(), so these two recorders
		// are in place when the playing screens play them.
		AirAttackAssets.gameOverSound = recording("game over", played);
		AirAttackAssets.cheersound = recording("cheer", played);
	}

	/** The app on its main menu, with the statics the playing screens share put back. */
	static GameHarness start() throws Exception {
		GameHarness device = new GameHarness();
		new PreferenceLevel().setGameCounter(2);
		// These statics carry over from earlier tests in the same JVM unless they are zeroed here.
		World.timeinvincibleEnable = World.timeropeEnable = 0;
		World.hittankCounter = World.hitCornerPlaneCounter = 0;
		World.blastPower = false;
		AirAttackPlayingScreen.ropeTimeLeft = 0;
		device.start();
		AirAttackAssets.pref = new PreferenceLevel();
		return device;
	}

	/** A Sound that notes each play under its name. */
	static Sound recording(final String name, final List<String> played) {
		// Handles every Sound method. Only a call to play is recorded. Methods returning long, as
		// play does, get 0L; every other method gets null, which suits void methods.
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class }, (proxy, method, args) -> {
			if (method.getName().equals("play"))
				played.add(name);
			return method.getReturnType() == long.class ? 0L : null;
		});
	}

	/** Menu → Play → the boy or the girl, once both have slid in (a screen's camera is set on its first frame). */
	static LevelScreen levels(GameHarness device, boolean girl) {
		device.frame();
		device.tap(((AirMenuScreen) device.screen()).playbtnRect);
		AirCharacterScreen chars = (AirCharacterScreen) device.screen();
		// Runs at most 300 frames until the boy rests at x 250 and the girl at x 470. If they
		// never arrive, the loop still ends and the tap below may miss.
		for (int i = 0; i < 300 && (chars.boy.getX() != 250 || chars.girl.getX() != 470); i++)
			device.frame();
		Actor who = girl ? chars.girl : chars.boy;
		// Taps the centre of the chosen actor's bounds.
		device.tap(who.getX() + who.getWidth() / 2, who.getY() + who.getHeight() / 2);
		device.frame();
		return (LevelScreen) device.screen();
	}

	/** A level running straight from a new playing screen, every world timer held off. */
	static AirAttackPlayingScreen play(GameHarness device, int level) {
		device.game().setScreen(new AirAttackPlayingScreen(device.game(), level, 1));
		// This first tap moves the screen from ready to running and sets the world timers, so
		// hold() must come after it or its values would be overwritten.
		device.tap(512, 300);
		hold();
		return (AirAttackPlayingScreen) device.screen();
	}

	static void hold() {
		// One million milliseconds is about 16.7 minutes ahead, longer than any test runs.
		long later = System.currentTimeMillis() + 1000000;
		World.timeforPlane = World.timeForHeli = World.timeforPlane2 = World.timeforBomb1 = World.timeforBomb2 = later;
		World.timeforBomb3 = World.timeforcornerBomb = World.timeforPower = World.timeforinvinciblePower = World.timefornet = later;
	}

	static AirAttackPlayingScreen playing(GameHarness device) {
		return (AirAttackPlayingScreen) device.screen();
	}

	@Test
	public void theBoyOrTheGirlOpensTheLevelScreenAndIsTheSoldierPlayedBackLeavesForTheMenu() {
		device.frame();
		device.tap(((AirMenuScreen) device.screen()).playbtnRect);
		assertTrue(device.screen() instanceof AirCharacterScreen);
		// BACK from the character screen returns to the menu.
		device.back();
		assertTrue(device.screen() instanceof AirMenuScreen);

		device.tap(levels(device, false).newGameRect);
		// Choosing the boy sets the playing screen's static actor region and animation to the
		// boy's assets, and choosing the girl switches both to hers.
		assertSame(AirAttackAssets.boyselectedregn, AirAttackPlayingScreen.actorregn);
		assertSame(AirAttackAssets.actorAnimation, AirAttackPlayingScreen.actorSelectedAnimation);
		device.back();
		device.tap(levels(device, true).newGameRect);
		assertSame(AirAttackAssets.girlselectedregn, AirAttackPlayingScreen.actorregn);
		assertSame(AirAttackAssets.girlAnimation, AirAttackPlayingScreen.actorSelectedAnimation);
	}

	/** A score left over, a level screen button (continue or start new game), then where it starts; BACK for the menu. */
	void startsAt(boolean resume, boolean girl, int level, float speed) {
		// A score of 700 is left over on purpose. Either button must bring it back to 0.
		World.scoreCounter = 700;
		LevelScreen screen = levels(device, girl);
		device.tap(resume ? screen.continueRect : screen.newGameRect);
		assertEquals(level, AirAttackPlayingScreen.currentLevel);
		assertEquals(speed, playing(device).world.levelspeed, 0);
		assertEquals(0, World.scoreCounter);
		device.back();
	}

	@Test
	public void continueStartsTheSavedLevelAndSpeedANewGameLevelOneBothFromScoreZero() {
		// With nothing saved, continue starts level 1 at speed 1. After level 4 and speed 1.6 are
		// saved, continue starts there, while a new game still starts at level 1 and speed 1.
		levels(device, false);
		device.back();
		assertTrue(device.screen() instanceof AirMenuScreen);
		startsAt(true, false, 1, 1f);
		new PreferenceLevel().setLevel(4);
		new PreferenceLevel().setlevelspeed(1.6f);
		startsAt(true, true, 4, 1.6f);
		startsAt(false, true, 1, 1f);
		assertTrue(device.screen() instanceof AirMenuScreen);
	}

	@Test
	public void theFirstTapStartsTheLevelClockAndTheWorldTimers() {
		device.tap(levels(device, false).newGameRect);
		device.frame();
		assertEquals(AirAttackPlayingScreen.GAME_READY, AirAttackPlayingScreen.state);
		// The tap is bracketed by two clock reads so the expected times can be given as ranges.
		// For level 1 the level clock is the tap time + 45000, the plane timer + 1000 and the net
		// timer + 38000.
		long before = System.currentTimeMillis();
		device.tap(700, 500);
		long after = System.currentTimeMillis();
		assertEquals(AirAttackPlayingScreen.GAME_RUNNING, AirAttackPlayingScreen.state);
		long clock = playing(device).leveltime;
		assertTrue(clock >= before + 45000 && clock <= after + 45000);
		assertTrue(World.timeforPlane >= before + 1000 && World.timeforPlane <= after + 1000);
		assertTrue(World.timefornet >= before + 38000 && World.timefornet <= after + 38000);
	}

	@Test
	public void tapsFirePlanesComeOnTheirTimersAHitScoresABombCosts() {
		device.tap(levels(device, false).newGameRect);
		device.tap(512, 300);
		hold();
		World world = playing(device).world;
		com.badlogic.gdx.math.Rectangle soldier = world.actorobj.actorRectObj;
		// Tapping straight above the soldier's x fires one missile straight up, at 90 degrees.
		device.tap(soldier.x, 500);
		assertEquals(1, world.missilelst.size());
		Missiles missile = world.missilelst.get(0);
		assertEquals(90, missile.degree, 0.01f);

		// Zeroing a spawn timer makes the next frame spawn one of that enemy, and each timer
		// spawns its own kind.
		World.timeforPlane = 0;
		device.frame();
		assertEquals(1, world.planeslst.size());
		World.timeForHeli = World.timeforPlane2 = 0;
		device.frame();
		assertEquals(1, world.helilst.size());
		assertEquals(1, world.plane2lst.size());
		// A bomb may take a few frames to appear, so the bomb timer is zeroed again before each
		// frame, for up to 30 frames.
		for (int i = 0; i < 30 && world.missilebomblst.isEmpty(); i++) {
			World.timeforBomb1 = 0;
			device.frame();
		}
		assertFalse(world.missilebomblst.isEmpty());
		// The spawned plane and bombs are removed and the timers are held again, so only the
		// objects placed below affect the score.
		world.planeslst.clear();
		world.missilebomblst.clear();
		hold();

		// A plane is placed 100 to the left of the missile at y 350. Up to 60 frames are run until
		// the missile hits it, which scores 100 and removes the plane.
		Planes plane = new Planes(missile.x - 100, 350, 216, 99, 0, 1, 1);
		world.planeslst.add(plane);
		for (int i = 0; i < 60 && world.hitcounter == 0; i++)
			device.frame();
		assertEquals(1, world.hitcounter);
		assertEquals(100, World.scoreCounter);
		assertFalse(world.planeslst.contains(plane));

		// A bomb placed just above the soldier hits within two frames. It takes the score from 100
		// to 0 and the shown text to "0", and cuts the health bar to three quarters of its region
		// width.
		world.missilebomblst.add(new Missiles(soldier.x, soldier.y + 40, 50, 35, 0, 0, 1, 0));
		device.frame();
		device.frame();
		assertEquals(0, World.scoreCounter);
		assertEquals("0", world.ShowScoreStr);
		assertEquals(AirAttackAssets.healthbarregn.getRegionWidth() * 0.75f, world.healthbarWidth, 0.01f);
	}

	@Test
	public void pauseByButtonOrBackResumeByButtonQuitForTheMenu() {
		AirAttackPlayingScreen screen = play(device, 1);
		device.tap(screen.pauseRect);
		assertEquals(AirAttackPlayingScreen.GAME_PAUSED, AirAttackPlayingScreen.state);
		device.tap(screen.resumeRect);
		assertEquals(AirAttackPlayingScreen.GAME_RUNNING, AirAttackPlayingScreen.state);
		// On a running game, BACK pauses like the pause button does. Quit from the pause leads to
		// the menu.
		device.back();
		assertEquals(AirAttackPlayingScreen.GAME_PAUSED, AirAttackPlayingScreen.state);
		device.tap(screen.quitRect);
		assertTrue(device.screen() instanceof AirMenuScreen);
	}

	@Test
	public void gameOverSoundsStoresTheTableHandsTheScoreOnAndLeadsOn() {
		// The table starts at 500/300/100. With health at 0, the next frame ends the game at a
		// score of 400. The new score is placed second, 300 moves to third and 100 drops out. Both
		// ActionResolverAndroid totals receive 400.
		PreferenceLevel pref = new PreferenceLevel();
		pref.setFirstHighscore(500);
		pref.setSecondHighscore(300);
		pref.setThirdHighscore(100);
		AirAttackPlayingScreen screen = play(device, 1);
		World.scoreCounter = 400;
		screen.world.healthbarWidth = 0;
		device.frame();
		assertEquals(AirAttackPlayingScreen.GAME_OVER, AirAttackPlayingScreen.state);
		assertTrue(played.contains("game over"));
		assertEquals(500, pref.getFirstHighscore());
		assertEquals(400, pref.getSecondHighscore());
		assertEquals(300, pref.getThirdHighscore());
		assertEquals(400, ActionResolverAndroid.totalScore);
		assertEquals(400, ActionResolverAndroid.achievementScore);

		// The middle of the share button, drawn at y 40.
		device.tap(screen.shareRect.x + AirAttackAssets.sharebtnregn.getRegionWidth() / 2, 40 + AirAttackAssets.sharebtnregn.getRegionHeight() / 2);
		// The share tap starts a chooser whose wrapped intent is an ACTION_SEND.
		Intent chooser = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		device.tap(screen.playagainrect);
		assertTrue(device.screen() instanceof LevelScreen);

		// After a game over, both the main-menu button and BACK lead back to the menu.
		play(device, 1).world.healthbarWidth = 0;
		device.frame();
		device.tap(playing(device).mainemenurect2);
		assertTrue(device.screen() instanceof AirMenuScreen);
		play(device, 1).world.healthbarWidth = 0;
		device.frame();
		device.back();
		assertTrue(device.screen() instanceof AirMenuScreen);
	}

	/** The level on screen started, its target met and its clock run out. */
	AirAttackPlayingScreen cleared() {
		AirAttackPlayingScreen screen = playing(device);
		device.tap(512, 300);
		// Setting hits to noOfPlanes meets the target, and a zero level time ends the clock, so
		// the next frame reaches LEVEL_OVER.
		screen.world.hitcounter = AirAttackPlayingScreen.noOfPlanes;
		screen.leveltime = 0;
		device.frame();
		assertEquals(AirAttackPlayingScreen.LEVEL_OVER, AirAttackPlayingScreen.state);
		return screen;
	}

	@Test
	public void aClearedLevelCheersAndLeadsToTheNextLevelARetryOrTheMenu() {
		// Clearing level 2 and pressing next saves level 3 and speed 1.2 and starts level 3 at
		// that speed.
		device.game().setScreen(new AirAttackPlayingScreen(device.game(), 2, 1));
		device.tap(cleared().nextlevelRect);
		assertTrue(played.contains("cheer"));
		assertEquals(3, new PreferenceLevel().getLevel());
		assertEquals(1.2f, new PreferenceLevel().getlevelspeed(), 0.0001f);
		assertEquals(3, AirAttackPlayingScreen.currentLevel);
		assertEquals(1.2f, playing(device).world.levelspeed, 0.0001f);

		AirAttackPlayingScreen over = cleared();
		World.scoreCounter = 300;
		// Retry builds a new playing screen for the same level and speed, with the score reset
		// from 300 to 0.
		device.tap(over.retryRect);
		assertNotSame(over, playing(device));
		assertEquals(3, AirAttackPlayingScreen.currentLevel);
		assertEquals(1.2f, playing(device).world.levelspeed, 0.0001f);
		assertEquals(0, World.scoreCounter);

		device.tap(cleared().mainmenuRect);
		assertTrue(device.screen() instanceof AirMenuScreen);
		// Continue from the menu resumes the saved level 3. BACK on a cleared level also leads to
		// the menu.
		device.tap(levels(device, false).continueRect);
		assertEquals(3, AirAttackPlayingScreen.currentLevel);
		cleared();
		device.back();
		assertTrue(device.screen() instanceof AirMenuScreen);
	}
}
