/*
 * These tests check the playing screen's rules, starting each one through PlayingFlowTest.start
 * and play: how long the level clock runs for each level, the hit target when the clock runs out,
 * how a game-over score enters the top-three table, and that resuming from a pause shifts every
 * timer by the time spent paused.
 */
package com.mellalin.lastfight.finalbattle;

import static com.mellalin.lastfight.finalbattle.PlayingFlowTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The playing screen's rules: the level clock, the target, the top-three table, pause. */
@RunWith(RobolectricTestRunner.class)
public class PlayingRulesTest {

	GameHarness device;

	@Before
	public void menu() throws Exception {
		device = PlayingFlowTest.start();
	}

	@Test
	public void theLevelClockRuns45SecondsToLevelFive60ToLevelTenThen75() {
		// Each pair is a level and its clock in seconds. The pairs sit on both sides of the breaks
		// after level 5 and after level 10.
		int[][] lengths = { { 1, 45 }, { 5, 45 }, { 6, 60 }, { 10, 60 }, { 11, 75 } };
		for (int[] length : lengths) {
			long before = System.currentTimeMillis();
			long clock = play(device, length[0]).leveltime;
			assertTrue("level " + length[0], clock >= before + length[1] * 1000 && clock <= System.currentTimeMillis() + length[1] * 1000);
		}
	}

	/** The level clock run out with the given hits. */
	int endWith(int level, int hits) {
		AirAttackPlayingScreen screen = play(device, level);
		// With the clock at zero, the next frame decides between LEVEL_OVER and GAME_OVER by the
		// hit count alone.
		screen.world.hitcounter = hits;
		screen.leveltime = 0;
		device.frame();
		return AirAttackPlayingScreen.state;
	}

	@Test
	public void theTargetIsTenPlanesAndThreeMorePerLevelShortOfItTheGameIsOver() {
		// The target is 10 + 3 × (level − 1). Level 1 needs 10, so 9 hits is a game over. Level 4
		// needs 10 + 9 = 19, so 18 hits fails and 19 clears.
		assertEquals(AirAttackPlayingScreen.GAME_OVER, endWith(1, 9));
		assertEquals(AirAttackPlayingScreen.LEVEL_OVER, endWith(1, 10));
		assertEquals(AirAttackPlayingScreen.GAME_OVER, endWith(4, 18));
		assertEquals(AirAttackPlayingScreen.LEVEL_OVER, endWith(4, 19));
	}

	/** A game over at this score, then the table. */
	String gameOverAt(int score) {
		// The table is stored in preferences, so each call builds on the scores left by the calls
		// before it.
		play(device, 1).world.healthbarWidth = 0;
		World.scoreCounter = score;
		device.frame();
		PreferenceLevel pref = new PreferenceLevel();
		return pref.getFirstHighscore() + "/" + pref.getSecondHighscore() + "/" + pref.getThirdHighscore();
	}

	@Test
	public void aNewScoreSlidesTheLowerOnesDownATieOrALowerScoreDisplacesNothing() {
		// A trace: 300 fills the empty first place, 500 pushes it down, and 400 slots between
		// them. A second 300 and a 200 change nothing. 600 then takes the top and pushes 300 out.
		assertEquals("300/0/0", gameOverAt(300));
		assertEquals("500/300/0", gameOverAt(500));
		assertEquals("500/400/300", gameOverAt(400));
		assertEquals("500/400/300", gameOverAt(300));
		assertEquals("500/400/300", gameOverAt(200));
		assertEquals("600/500/400", gameOverAt(600));
	}

	@Test
	public void resumeByButtonOrBackShiftsEveryWorldTimerAndTheLevelClockByThePausedTime() throws Exception {
		AirAttackPlayingScreen screen = play(device, 1);
		for (boolean byBack : new boolean[] { false, true }) {
			long[] before = timers(screen);
			// An active shield ending 5 seconds from now must also be pushed back by the pause.
			screen.world.invinciblebool = true;
			long shield = World.timeinvincibleEnable = System.currentTimeMillis() + 5000;

			long start = System.currentTimeMillis();
			// A frame is run while paused and the test sleeps 150 ms. The first pass resumes by
			// the button and the second by BACK.
			device.tap(screen.pauseRect);
			device.frame();
			Thread.sleep(150);
			if (byBack)
				device.back();
			else
				device.tap(screen.resumeRect);
			assertEquals(AirAttackPlayingScreen.GAME_RUNNING, AirAttackPlayingScreen.state);
			// The shift is measured on the plane timer and must lie between the 150 ms slept and
			// the whole elapsed time. Every other timer, the level clock included, must then move
			// by exactly that amount.
			long shift = timers(screen)[0] - before[0];
			assertTrue(shift >= 150 && shift <= System.currentTimeMillis() - start);
			long[] after = timers(screen);
			for (int i = 0; i < before.length; i++)
				assertEquals("timer " + i, before[i] + shift, after[i]);
			device.frame();
			assertTrue(World.timeinvincibleEnable - shield >= 150);
		}
	}

	static long[] timers(AirAttackPlayingScreen screen) {
		// Index 0, the plane timer, is the one the shift is measured on; the level clock comes
		// last.
		return new long[] { World.timeforPlane, World.timeForHeli, World.timeforPlane2, World.timeforBomb1, World.timeforBomb2, World.timeforBomb3,
				World.timeforcornerBomb, World.timeforPower, World.timeforinvinciblePower, World.timefornet, screen.leveltime };
	}
}
