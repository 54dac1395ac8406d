/*
 * Exercises each main-menu button on a running app. Each test starts at the menu through
 * GameHarness and taps either the rectangles the menu screen exposes or ones built from the asset
 * regions the screens draw. It then checks the next screen, stored preferences, started intents,
 * toasts or the Facebook object. Started intents are taken one at a time from the activity's
 * shadow, so each read consumes the next intent in order.
 */
package com.mellalin.lastfight.finalbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.android.vending.billing.InAppBillingStandIn;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.facebook.android.Facebook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main menu's jobs, tapped on the game view of the running app. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private GameHarness device;
	private AirMenuScreen menu;

	@Before
	public void startAtTheMenu() throws InterruptedException {
		device = new GameHarness();
		// startAtTheMenu stores a game counter of 2 to skip help, so the splash leads to the menu
		// and the cast holds.
		menu = device.startAtTheMenu();
	}

	private Intent started() {
		// Removes the returned intent from the shadow's queue and gives null when none is left,
		// which the no-network case relies on.
		return shadowOf(device.activity).getNextStartedActivity();
	}

	@Test
	public void playOpensTheCharactersAndChecksThePurchaseAgain() throws InterruptedException {
		// Done before the tap, so the purchase check that Play sets off binds to a store reporting
		// "remove_ads" as bought.
		device.payForRemoveAds();
		device.tap(menu.playbtnRect);
		assertTrue(device.screen() instanceof AirCharacterScreen);
		// The answer comes back through the main looper, so idleUntil keeps running it until the
		// in-app flag reads false.
		assertTrue(device.idleUntil(() -> !new PreferenceLevel().getLevelInApp()));
	}

	@Test
	public void highscoreShowsTheThreeStoredScoresAndBackReturns() {
		PreferenceLevel pref = new PreferenceLevel();
		pref.setFirstHighscore(500);
		pref.setSecondHighscore(300);
		pref.setThirdHighscore(100);
		List<String> drawn = new ArrayList<>();
		// scorefnt is a shared static, so the original is kept and put back in finally even if a
		// tap fails.
		BitmapFont font = AirAttackAssets.scorefnt;
		// Shares the original's glyph data and regions, so text draws as before while each call is
		// recorded.
		AirAttackAssets.scorefnt = new BitmapFont(font.getData(), font.getRegions(), false) {
			@Override
			public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
				// y is a float, so entries read like "1.  500 @415.0".
				drawn.add(str + " @" + y);
				return super.draw(batch, str, x, y);
			}
		};
		try {
			device.tap(menu.highscoreRect);
			// 45 frames let the rows slide to their places, 70 apart: 415, 345, 275.
			device.frames(45);
		} finally {
			AirAttackAssets.scorefnt = font;
		}
		// containsAll, because every frame draws the rows again and earlier frames draw them at
		// other heights.
		assertTrue(drawn.containsAll(Arrays.asList("1.  500 @415.0", "2.  300 @345.0", "3.  100 @275.0")));
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.screen() instanceof AirMenuScreen);
	}

	@Test
	public void removeAdsAsksTheStoreToBuyAndNeedsTheNetwork() {
		device.tap(menu.removeadRect);
		assertTrue(device.screen() instanceof RemoveadScreen);
		// The pay-now button drawn at (220, 200) and sized by its region.
		Rectangle payNow = new Rectangle(220, 200, AirAttackAssets.paynowregn.getRegionWidth(),
				AirAttackAssets.paynowregn.getRegionHeight());
		device.tap(payNow);
		Intent buy = started();
		assertEquals(InAppBillingStandIn.ACTION_PURCHASE, buy.getAction());
		assertEquals("remove_ads", buy.getStringExtra(InAppBillingStandIn.EXTRA_SKU));
		assertTrue(new PreferenceLevel().getLevelInApp());

		// With no active network the same tap shows a toast and starts nothing, which the null
		// intent below confirms.
		shadowOf(device.activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		device.tap(payNow);
		assertEquals("Internet Connection Required", ShadowToast.getTextOfLatestToast());
		assertNull(started());

		// The later button's x is the main-menu button's width plus 270.
		device.tap(new Rectangle(AirAttackAssets.mainmenubtnRegn.getRegionWidth() + 270, 200,
				AirAttackAssets.laterpayregn.getRegionWidth(), AirAttackAssets.laterpayregn.getRegionHeight()));
		assertTrue(device.screen() instanceof AirMenuScreen);
	}

	@Test
	public void helpTurnsItsPagesThenPlaysOrGoesBack() {
		// The left end of the next button and the right end of the back button, where each is drawn.
		Rectangle next = new Rectangle(750, 30, 20, AirAttackAssets.nxtbtnregn.getRegionHeight());
		Rectangle back = new Rectangle(10 + AirAttackAssets.backbtnregn.getRegionWidth(), 30, 20,
				AirAttackAssets.backbtnregn.getRegionHeight());
		// On the second help page play is drawn where next was, at (750, 30).
		Rectangle play = new Rectangle(750, 30, AirAttackAssets.playregnfrhelp.getRegionWidth(),
				AirAttackAssets.playregnfrhelp.getRegionHeight());
		device.tap(menu.helpRect);
		assertTrue(device.screen() instanceof AirHelpScreen);
		device.tap(next);
		assertTrue(device.screen() instanceof AirHelpScreen2);
		device.tap(back);
		assertTrue(device.screen() instanceof AirHelpScreen);
		device.tap(next);
		// BACK from the second page returns to a new menu screen, so its rectangles are read again
		// from that instance.
		device.key(KeyEvent.KEYCODE_BACK);
		menu = (AirMenuScreen) device.screen();
		device.tap(menu.helpRect);
		device.tap(next);
		device.tap(play);
		assertTrue(device.screen() instanceof AirCharacterScreen);
	}

	@Test
	public void soundButtonTogglesTheMusicAndItsSetting() {
		PreferenceLevel pref = new PreferenceLevel();
		// Music starts on and playing; each tap flips both the stored setting and playback.
		assertTrue(pref.getMusic() && AirAttackAssets.music.isPlaying());
		device.tap(menu.soundRect);
		assertFalse(pref.getMusic() || AirAttackAssets.music.isPlaying());
		device.tap(menu.soundRect);
		assertTrue(pref.getMusic() && AirAttackAssets.music.isPlaying());
	}

	@Test
	public void rowSharesOpensMoreGamesAndTheFeedbackScreen() {
		device.tap(menu.sharebtn);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.mellalin.lastfight.finalbattle"));

		device.tap(menu.morebtn);
		Intent more = started();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("http://moregames.example/webmoreapp/games/latestGames.php?packagename=com.common.game",
				more.getDataString());

		device.tap(menu.feedbackbtn);
		assertTrue(device.screen() instanceof AirFeedbackScreen);
	}

	@Test
	public void facebookSignsInKeepsTheTokenAndPostsTheScore() {
		// The score the posts must end with.
		World.scoreCounter = 1234;
		device.tap(menu.fbbtn);
		Facebook fb = device.activity.fb;
		SharedPreferences saved = device.activity.getPreferences(Context.MODE_PRIVATE);
		// After sign-in the token and its expiry are stored in the activity's private preferences
		// under these keys.
		assertEquals(fb.getAccessToken(), saved.getString("access_token", null));
		assertEquals(fb.getAccessExpires(), saved.getLong("access_expires", 0));
		assertEquals("feed", fb.getLastAction());
		assertTrue(fb.getLastParams().getString("description").endsWith("\n1234"));
		// This is the text PostDialogListener shows when the dialog returns a post id.
		assertEquals("Score posted on Facebook", ShadowToast.getTextOfLatestToast());

		String token = fb.getAccessToken();
		// With the token kept there is no new sign-in; the second post carries the score in
		// "message" rather than "description".
		device.tap(menu.fbbtn);
		assertEquals(token, fb.getAccessToken());
		assertEquals(2, fb.getPostCount());
		assertTrue(fb.getLastParams().getString("message").endsWith("\n1234"));
	}

	@Test
	public void whatsAppSharesOnlyWithWhatsAppElseOpensItsStorePage() {
		device.tap(menu.whatsappbtn);
		// Without WhatsApp installed, the tap opens its store page instead of sharing.
		assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en", started().getDataString());

		PackageInfo whatsApp = new PackageInfo();
		whatsApp.packageName = "com.whatsapp";
		whatsApp.applicationInfo = new ApplicationInfo();
		whatsApp.applicationInfo.packageName = "com.whatsapp";
		// Once the package is installed, the same tap sends a share aimed at that package.
		shadowOf(device.activity.getPackageManager()).installPackage(whatsApp);
		device.tap(menu.whatsappbtn);
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", share.getPackage());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.mellalin.lastfight.finalbattle"));
	}
}
