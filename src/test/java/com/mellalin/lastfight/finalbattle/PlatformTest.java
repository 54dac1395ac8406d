/*
 * These Robolectric tests drive the game's Android activity through a GameHarness and check what
 * the platform side shows: billing service binding and the remove-ads purchase state in
 * PreferenceLevel, banner and interstitial ads, the wake lock, analytics and crash reporting
 * across the lifecycle, a toast, the google_relative layout and the name dialog. Each test builds
 * its own harness. Calls made through Resolver.myActionResolver are followed by device.idle()
 * before any assertion, so each effect is read only after the harness has idled. FlurryAgent and
 * BugSenseHandler hold class-level state, so it is reset before every test.
 */
package com.mellalin.lastfight.finalbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.bugsense.trace.BugSenseHandler;
import com.flurry.android.FlurryAgent;
import com.startapp.android.publish.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** What the game asks of the Android side, read where Android shows it. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	@Before
	public void fresh() {
		// Clears the recorded sessions, page views and events, so counts such as the two sessions
		// asserted later start from zero in each test.
		FlurryAgent.reset();
		BugSenseHandler.reset();
	}

	/**
	 * Counts the service connections still bound on the application's shadow, so a later activity
	 * start can be compared against an earlier count.
	 */
	private static int bound() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();
	}

	@Test
	public void startUpListsPurchasesAndAnOwnedRemoveAdsTurnsAdsOff() throws InterruptedException {
		GameHarness device = new GameHarness();
		// Waits until the activity's mService is the harness's own billing object. A true
		// getLevelInApp here means ads are still on before anything is bought.
		assertTrue(device.idleUntil(() -> device.activity.mService == device.billing));
		assertTrue(new PreferenceLevel().getLevelInApp());

		// After the purchase, a fresh activity setup lists the owned remove-ads item and flips
		// getLevelInApp to false.
		device.payForRemoveAds();
		Robolectric.buildActivity(AirMainActivity.class).setup();
		ShadowGLSurfaceView.reset();
		assertTrue(device.idleUntil(() -> !new PreferenceLevel().getLevelInApp()));

		// A third activity start must leave the number of bound connections unchanged; the sleep
		// and idle let any pending work run before counting.
		int connections = bound();
		Robolectric.buildActivity(AirMainActivity.class).setup();
		ShadowGLSurfaceView.reset();
		Thread.sleep(200);
		device.idle();
		assertEquals(connections, bound());
	}

	@Test
	public void destroyUnbindsTheBillingService() throws InterruptedException {
		GameHarness device = new GameHarness();
		assertTrue(device.idleUntil(() -> device.activity.mService != null));
		// Pause, stop and destroy must hand the static mServiceConn back to the application as an
		// unbound connection.
		device.lifecycle(() -> device.controller.pause().stop().destroy());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections()
				.contains(AirMainActivity.mServiceConn));
	}

	@Test
	public void bannerShowsHidesAndSitsBottomLeft() {
		GameHarness device = new GameHarness();
		RelativeLayout bannerPlace = device.activity.findViewById(R.id.add_relative);
		// showBannerAds(false) leaves the adView GONE.
		Resolver.myActionResolver.showBannerAds(false);
		device.idle();
		assertEquals(View.GONE, device.activity.adView.getVisibility());

		// With adjustBannerPos(true), showing the banner puts the adView inside add_relative,
		// visible and aligned to the parent's bottom-left corner.
		Resolver.myActionResolver.adjustBannerPos(true);
		Resolver.myActionResolver.showBannerAds(true);
		device.idle();
		assertSame(bannerPlace, device.activity.adView.getParent());
		assertEquals(View.VISIBLE, device.activity.adView.getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams) bannerPlace.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);

		// adjustBannerPos(false) alone both hides the adView and empties add_relative.
		Resolver.myActionResolver.adjustBannerPos(false);
		device.idle();
		assertEquals(View.GONE, device.activity.adView.getVisibility());
		assertEquals(0, bannerPlace.getChildCount());
	}

	@Test
	public void interstitialsShowWhenTheMenuOpensWithAdsOn() throws Exception {
		GameHarness device = new GameHarness();
		// Reaching the menu with ads on has already shown one interstitial and loaded the StartApp
		// ad. Each showAdmobInterestialOnExit call then shows one more, so the count goes 1 + 2 =
		// 3.
		device.startAtTheMenu();
		StartAppAd startApp = (StartAppAd) field(device.activity, "startAppAd");
		assertTrue(startApp.isLoaded());
		assertEquals(1, device.activity.interstitial.getShownCount());
		Resolver.myActionResolver.showAdmobInterestialOnExit(2);
		Resolver.myActionResolver.showAdmobInterestialOnExit(3);
		device.idle();
		assertEquals(3, device.activity.interstitial.getShownCount());

		// Pressing BACK on the help screen shows the StartApp ad exactly once.
		device.game().setScreen(new AirHelpScreen(device.game()));
		device.key(KeyEvent.KEYCODE_BACK);
		assertEquals(1, startApp.getShownCount());
	}

	@Test
	public void noInterstitialsOnceAdsAreRemoved() throws Exception {
		GameHarness device = new GameHarness();
		// Setting getLevelInApp to false before the menu opens is the removed-ads state. With it,
		// no interstitial shows and the StartApp ad is never loaded or shown.
		new PreferenceLevel().setLevelInApp(false);
		device.startAtTheMenu();
		device.game().setScreen(new AirHelpScreen(device.game()));
		device.key(KeyEvent.KEYCODE_BACK);
		assertEquals(0, device.activity.interstitial.getShownCount());
		StartAppAd startApp = (StartAppAd) field(device.activity, "startAppAd");
		assertFalse(startApp.isLoaded() || startApp.getShownCount() > 0);
	}

	/**
	 * Looks up the field only on the owner's own class, because getDeclaredField does not search
	 * superclasses. A missing name throws NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void wakeLockAdsAnalyticsAndCrashReportsFollowTheLifecycle() throws Exception {
		GameHarness device = new GameHarness();
		// The crash reporter has started by creation, and the wake lock, StartApp and the Flurry
		// session are all active after resume.
		assertTrue(BugSenseHandler.isStarted());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		StartAppAd startApp = (StartAppAd) field(device.activity, "startAppAd");
		assertTrue(lock.isHeld() && startApp.isResumed() && FlurryAgent.isSessionActive());
		device.lifecycle(() -> device.controller.pause().stop());
		assertFalse(lock.isHeld() || startApp.isResumed() || FlurryAgent.isSessionActive());
		// Restarting brings all three back. The session count of 2 is one session from the first
		// start and one from the restart.
		device.controller.restart().resume();
		assertTrue(lock.isHeld() && startApp.isResumed() && FlurryAgent.isSessionActive());
		assertEquals(2, FlurryAgent.getSessionCount());

		AirMenuScreen menu = device.startAtTheMenu();
		// One highscore tap logs one page view, and the first logged event names the button.
		device.tap(menu.highscoreRect);
		assertEquals(1, FlurryAgent.getPageViewCount());
		assertEquals("highscore Btn clicked", FlurryAgent.getLoggedEvents().get(0));
	}

	@Test
	public void lockedLevelToastAndTheGooglePlusPlace() {
		GameHarness device = new GameHarness();
		// The toast text carries the level number given, here 7.
		Resolver.myActionResolver.showToastMessage(7);
		device.idle();
		assertEquals("Level 7 is Locked!!", ShadowToast.getTextOfLatestToast());

		RelativeLayout google = device.activity.findViewById(R.id.google_relative);
		// A child is added first, so that turning the rating place off can be seen to remove
		// children, leaving the count at 0.
		google.addView(new View(device.activity));
		Resolver.myActionResolver.googlePlusRating(true);
		device.idle();
		RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) google.getLayoutParams();
		assertEquals(View.VISIBLE, google.getVisibility());
		assertEquals(RelativeLayout.TRUE, place.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, place.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		// The place sits bottom-right, with a margin of 220 from the right and 80 from the bottom.
		assertEquals(220, place.rightMargin);
		assertEquals(80, place.bottomMargin);
		Resolver.myActionResolver.googlePlusRating(false);
		device.idle();
		assertEquals(View.GONE, google.getVisibility());
		assertEquals(0, google.getChildCount());
	}

	/**
	 * Asks libGDX input for a name, fills the EditText of the AlertDialog that appears, and
	 * presses the given button. It then idles and runs one frame before the caller reads the
	 * stored name back.
	 */
	private void answerNameDialog(GameHarness device, String name, int button) {
		Gdx.input.getTextInput(new UserTextInputListener(), "Name", "", "Enter Your Name");
		device.idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(button).performClick();
		device.idle();
		device.frame();
	}

	@Test
	public void anEnteredNameIsStoredAndACancelKeepsIt() {
		GameHarness device = new GameHarness();
		answerNameDialog(device, "Ana", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Ana", new PreferenceLevel().getUserName());
		// The negative button discards the typed "Bo", so the name "Ana" stored earlier stays.
		answerNameDialog(device, "Bo", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Ana", new PreferenceLevel().getUserName());
	}
}
