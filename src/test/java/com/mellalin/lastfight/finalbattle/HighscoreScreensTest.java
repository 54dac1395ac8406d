package com.mellalin.lastfight.finalbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.google.android.gms.games.GamesClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HighscoreScreensTest {

	/** The local screen's score font, keeping each frame's rows as "text@y". */
	static class Rows extends BitmapFont {
		final List<String> drawn = new ArrayList<String>();

		@Override
		public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
			drawn.add(str + "@" + (int) y);
			return super.draw(batch, str, x, y);
		}
	}

	private GameHarness device;
	private Rows rows;

	/** Menu → highscore (250x80 at 387, 56), buttons dropped in; the local screen draws with rows. */
	@Before
	public void highscore() throws Exception {
		device = new GameHarness();
		PreferenceLevel pref = new PreferenceLevel();
		pref.setFirstHighscore(900);
		pref.setSecondHighscore(450);
		pref.setThirdHighscore(70);
		device.startAtTheMenu();
		device.frame(); // a screen's camera takes its place on its first drawn frame
		AirAttackAssets.playscorefnt = rows = new Rows();
		device.tap(512, 96);
		assertTrue(device.screen() instanceof AirattackHighscoreScreen);
		device.frames(70);
	}

	/** Local is 300x80 at (202, 100), left of the centre; its rows start 300 up, 10 a frame. */
	@Test
	public void localOpensTheLocalScreenWithRowsSlidingIn() {
		device.tap(352, 140);
		assertTrue(device.screen() instanceof AirlocalHighscoreScreen);
		device.frame();
		assertEquals("1.     900 @740", rows.drawn.get(0));
		assertEquals("1.     900 @730", rows.drawn.get(3));
	}

	@Test
	public void localShowsTheThreeStoredScoresAndBackReturnsToTheMenu() {
		device.tap(352, 140);
		device.frames(40);
		assertEquals("[1.     900 @450, 2.     450 @380, 3.     70 @310]",
				rows.drawn.subList(rows.drawn.size() - 3, rows.drawn.size()).toString());
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.screen() instanceof AirMenuScreen);
	}

	/** Global is 300x80 at (522, 100), right of the centre. */
	@Test
	public void globalShowsThisGamesLeaderboard() {
		device.tap(672, 140);
		IntentForResult started = shadowOf(device.activity).getNextStartedActivityForResult();
		assertEquals(GamesClient.ACTION_SHOW_LEADERBOARD, started.intent.getAction());
		assertEquals(AirMainActivity.LEADERBOARD_ID, started.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
	}
}
