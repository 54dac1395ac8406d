/*
 * Checks World's rules in play: each test starts the game through PlayingFlowTest and enters a
 * level. It then plants planes, bombs, crates and timer values straight into World's lists and
 * fields, and advances the harness by taps and frames. level must run before any helper, because
 * the helpers read device, world and soldier. Score, tank hits, power timers and the playing state
 * are static fields that the tests read and overwrite directly.
 */
package com.mellalin.lastfight.finalbattle;

import static com.mellalin.lastfight.finalbattle.PlayingFlowTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;

/** The world's rules while a level runs. */
@RunWith(RobolectricTestRunner.class)
public class WorldRulesTest {

	/**
	 * JUnit makes a new instance for each test, so this is null at the start of every test; a
	 * second level call in the same test reuses the running harness.
	 */
	GameHarness device;
	World world;
	/**
	 * The actor's own rectangle, not a copy. Tests read its x after frames, so they rely on World
	 * moving this same object.
	 */
	Rectangle soldier;

	/**
	 * Refreshes world and soldier on every call, so the steps that follow act on the level just
	 * entered.
	 */
	void level(int level) throws Exception {
		if (device == null)
			device = PlayingFlowTest.start();
		world = play(device, level).world;
		soldier = world.actorobj.actorRectObj;
	}

	/** Fires toward a point and lets the missile fly until its work is done. */
	void fire(float x, float y, int frames) {
		// The frame count is the caller's guess of the flight time: 40 for planes at height 350 to
		// 400, 20 for the low shots at the tank.
		device.tap(x, y);
		device.frames(frames);
	}

	/** A bomb (or corner bomb) dropped just above the soldier, two frames to land. */
	void bomb(boolean corner) {
		if (corner)
			world.cornerbomblst.add(new Missiles(soldier.x, soldier.y + 60, 50, 30, 1, 90, 1, 0));
		else
			world.missilebomblst.add(new Missiles(soldier.x, soldier.y + 40, 50, 35, 0, 0, 1, 0));
		// Both frames run before returning, so callers can check score and bar at once.
		device.frame();
		device.frame();
	}

	void shotDown(List<Planes> sky) {
		// The tap comes first so that a missile exists to read at missilelst.get(0).
		device.tap(soldier.x, 600);
		// The plane starts 100 left of the missile and is 216 wide, so it spans the missile's
		// column. For example, a missile at x 400 gives a plane from 300 to 516, at height 350.
		sky.add(new Planes(world.missilelst.get(0).x - 100, 350, 216, 99, 0, 1, 1));
		// Stops as soon as the hit plane leaves its list, or after 60 frames.
		for (int i = 0; i < 60 && !sky.isEmpty(); i++)
			device.frame();
	}

	@Test
	public void aHitOnAPlaneHelicopterOrSecondPlaneScoresAHundredTheCornerPlaneFallsOnTheThird() throws Exception {
		level(1);
		shotDown(world.planeslst);
		shotDown(world.helilst);
		shotDown(world.plane2lst);
		// Three kills at 100 each give 300, and the shown string follows the counter.
		assertEquals(3, world.hitcounter);
		assertEquals(300, World.scoreCounter);
		assertEquals("300", world.ShowScoreStr);

		CornerPlanes corner = world.cornerplaneobj = new CornerPlanes(soldier.x - 50, 400, 160, 103, 0);
		fire(soldier.x, 600, 40);
		fire(soldier.x, 600, 40);
		// Two hits leave the corner plane flying and the score unchanged. The third hit scores,
		// and World replaces cornerplaneobj with a new plane.
		assertEquals(300, World.scoreCounter);
		fire(soldier.x, 600, 40);
		assertEquals(4, world.hitcounter);
		assertEquals(400, World.scoreCounter);
		assertNotSame(corner, world.cornerplaneobj);
	}

	@Test
	public void aMissileThatMeetsThreePlanesAtOnceDownsOnlyOne() throws Exception {
		level(1);
		for (List<Planes> sky : List.of(world.planeslst, world.helilst, world.plane2lst)) {
			int hits = world.hitcounter;
			device.tap(soldier.x, 600);
			for (int i = 0; i < 3; i++)
				sky.add(new Planes(world.missilelst.get(0).x - 100, 350, 216, 99, 0, 1, 1));
			// Leaves the loop at the first frame that removes a plane, so the check sees that one
			// frame's effect.
			for (int i = 0; i < 60 && sky.size() == 3; i++)
				device.frame();
			assertEquals(2, sky.size());
			assertEquals(hits + 1, world.hitcounter);
			// Empties the list so the next kind of plane starts with only its own three.
			sky.clear();
		}
	}

	@Test
	public void aBombOrCornerBombCostsAHundredButNeverBelowZeroAndAQuarterOfTheBar() throws Exception {
		level(1);
		float full = AirAttackAssets.healthbarregn.getRegionWidth();
		// Trace: 150 minus 100 is 50. At 50 a corner bomb takes nothing, so a score under 100 is
		// left as it is. 120 minus 100 is 20. The bar falls a quarter per bomb: 0.75, 0.5, 0.25,
		// 0.
		World.scoreCounter = 150;
		bomb(false);
		assertEquals(50, World.scoreCounter);
		assertEquals(full * 0.75f, world.healthbarWidth, 0.01f);
		bomb(true);
		assertEquals(50, World.scoreCounter);
		assertEquals(full * 0.5f, world.healthbarWidth, 0.01f);
		World.scoreCounter = 120;
		bomb(true);
		assertEquals(20, World.scoreCounter);
		bomb(false);
		assertEquals(20, World.scoreCounter);
		assertEquals(0, world.healthbarWidth, 0.01f);
	}

	@Test
	public void theFourthBombEmptiesTheBarAndEndsTheGame() throws Exception {
		level(1);
		for (int i = 0; i < 3; i++)
			bomb(i == 1);
		// The extra frame lets the playing state catch up before it is checked.
		device.frame();
		assertEquals(AirAttackPlayingScreen.GAME_RUNNING, AirAttackPlayingScreen.state);
		bomb(false);
		device.frame();
		assertEquals(0, world.healthbarWidth, 0.01f);
		assertEquals(AirAttackPlayingScreen.GAME_OVER, AirAttackPlayingScreen.state);
	}

	@Test
	public void aShieldKeepsBombsOffForTenSecondsANetHoldsFireForThree() throws Exception {
		level(1);
		float full = world.healthbarWidth;
		world.generateshieldpower(soldier.x, 62);
		device.frame();
		device.frame();
		// Picking up the shield sets its end 10000 ms past the running time.
		assertEquals(10000, World.timeinvincibleEnable - World.gameRunningtime);
		bomb(false);
		assertEquals(full, world.healthbarWidth, 0);
		// Drops the bomb that the shield left unharmed so it cannot land later.
		world.missilebomblst.clear();
		// Setting the end 1 ms in the past ends the shield without waiting ten seconds. The net's
		// timer is ended the same way below.
		World.timeinvincibleEnable = System.currentTimeMillis() - 1;
		bomb(false);
		assertEquals(full * 0.75f, world.healthbarWidth, 0.01f);

		world.ropenetlst.add(new Planes(soldier.x - 100, 100, 320, 150, 0, 1, 1));
		device.frame();
		device.frame();
		assertEquals(3000, World.timeropeEnable - World.gameRunningtime);
		// Cleared so the size checks count only the taps that follow.
		world.missilelst.clear();
		device.tap(soldier.x, 600);
		assertTrue(world.missilelst.isEmpty());
		World.timeropeEnable = System.currentTimeMillis() - 1;
		device.tap(soldier.x, 600);
		assertEquals(1, world.missilelst.size());
	}

	@Test
	public void theTankTakesHitsAndEndsTheGameFromLevelThreeOnly() throws Exception {
		level(2);
		// At level 2 the tank is moved under the soldier's line of fire. Three low shots still
		// give no tank hit, no score and no game over.
		world.tankobj.tankRect.set(soldier.x, 62, 187, 83);
		for (int i = 0; i < 3; i++)
			fire(soldier.x + 500, 15, 20);
		assertEquals(0, World.hittankCounter);
		assertEquals(0, World.scoreCounter);
		assertEquals(AirAttackPlayingScreen.GAME_RUNNING, AirAttackPlayingScreen.state);

		level(3);
		// At level 3 the tank sits 120 right of the soldier. Two shots score nothing, and the
		// third scores 100, replaces tankobj and adds one blast.
		Tank tank = world.tankobj = new Tank(soldier.x + 120, 62, 187, 83, 1);
		fire(soldier.x + 500, 15, 20);
		fire(soldier.x + 500, 15, 20);
		assertEquals(0, World.scoreCounter);
		fire(soldier.x + 500, 15, 20);
		assertEquals(100, World.scoreCounter);
		assertEquals(1, world.hitcounter);
		assertNotSame(tank, world.tankobj);
		assertEquals(1, world.tankblastlst.size());

		// A tank placed at the soldier's own x ends the game within two frames.
		world.tankobj = new Tank(soldier.x, 62, 187, 83, 0);
		device.frame();
		device.frame();
		assertEquals(AirAttackPlayingScreen.GAME_OVER, AirAttackPlayingScreen.state);
	}

	@Test
	public void theBlastPowerComesFromLevelThreeAndClearsTheSkyForAHundred() throws Exception {
		level(2);
		// Zero makes the power due at once, so one frame shows whether it spawns at this level.
		World.timeforPower = 0;
		device.frame();
		assertTrue(world.blastpowerlst.isEmpty());

		level(3);
		World.timeforPower = 0;
		device.frame();
		// Moved 40 left of the soldier so the soldier picks it up as it falls. The loop waits
		// until it is gone, for at most 100 frames.
		world.blastpowerlst.get(0).x = soldier.x - 40;
		Planes plane = new Planes(300, 400, 216, 99, 0, 3, 1);
		world.planeslst.add(plane);
		for (int i = 0; i < 100 && !world.blastpowerlst.isEmpty(); i++)
			device.frame();
		assertEquals(100, World.scoreCounter);
		assertEquals(1, world.hitcounter);
		assertFalse(world.planeslst.contains(plane));
		assertFalse(world.bigblastlst.isEmpty());
	}

	/** A crate dropped over the soldier, its parachute blast and the pick-up of what it leaves (health if randompowerVar 1 finds the bar short). */
	void landCrate() {
		// Zero makes a crate spawn on the next frame. Aligning it with the soldier's x makes it
		// land on him.
		World.timeforinvinciblePower = 0;
		device.frame();
		world.invinciblepowerlst.get(0).x = soldier.x;
		world.randompowerVar = 1;
		// Runs until the crate and whatever it left are gone, for at most 200 frames.
		for (int i = 0; i < 200 && world.invinciblepowerlst.size() + world.healthpowerlst.size() + world.shieldpowerlst.size() > 0; i++)
			device.frame();
	}

	@Test
	public void aLandedCrateHealsAQuarterWhileTheBarIsShortAndShieldsWhenItIsFull() throws Exception {
		level(1);
		float full = world.healthbarWidth;
		// With the bar at half, a crate heals a quarter: 0.5 becomes 0.75 of full, and no shield
		// is given. With a full bar the same crate gives the shield instead.
		world.healthbarWidth = full / 2;
		landCrate();
		assertEquals(full * 0.75f, world.healthbarWidth, 0.01f);
		assertFalse(world.invinciblebool);
		world.healthbarWidth = full;
		landCrate();
		assertEquals(full, world.healthbarWidth, 0);
		assertTrue(world.invinciblebool);
	}

	@Test
	public void tiltPastTheDeadZoneMovesTheSoldier() throws Exception {
		ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
		// The accelerometer must be registered before level starts the game, so that libGDX finds
		// it.
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		level(1);
		float x = soldier.x;
		// A push of 5 moves the soldier over 20 in five frames. A push of 1.5 moves him not at
		// all, and -9 moves him over 40 to the left.
		tilt(sensors, 5);
		assertTrue(soldier.x > x + 20);
		x = soldier.x;
		tilt(sensors, 1.5f);
		assertEquals(x, soldier.x, 0);
		tilt(sensors, -9);
		assertTrue(soldier.x < x - 40);
		// The last reading stays in effect, so the soldier keeps moving left until x stops at 0.
		device.frames(100);
		assertEquals(0, soldier.x, 0);
	}

	/** The device turned so libGDX reads accelerometer y (either way the screen sits), then five frames. */
	void tilt(ShadowSensorManager sensors, float y) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { -y, y, 0 }).build());
		// Each event replaces the previous reading. The five frames give the movement time to
		// show.
		device.frames(5);
	}
}
