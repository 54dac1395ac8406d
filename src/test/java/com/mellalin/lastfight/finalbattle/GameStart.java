package com.mellalin.lastfight.finalbattle;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): AirMainActivity as on a fresh install, frames from the splash until
 * the main menu is up, each screen printed as it opens. A first start shows help; BACK leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws InterruptedException {
		GameHarness device = new GameHarness();
		System.out.println("screen: " + device.screen().getClass().getSimpleName());
		Screen screen = device.start();
		System.out.println("screen: " + screen.getClass().getSimpleName());
		if (screen instanceof AirHelpScreen) {
			device.key(KeyEvent.KEYCODE_BACK);
			System.out.println("screen: " + device.screen().getClass().getSimpleName());
		}
		assertTrue(device.screen() instanceof AirMenuScreen);
	}
}
