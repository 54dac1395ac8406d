package com.mellalin.lastfight.finalbattle;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.vending.billing.InAppBillingStandIn;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import devicegl.GlStandIn;

/**
 * Plays the device for the game under Robolectric: starts AirMainActivity, stands in for the
 * store's billing service, runs the GL thread's frames on the GL stand-in and puts taps and keys
 * on the game view.
 */
class GameHarness {
	static final int WIDTH = 1024, HEIGHT = 682;
	static final String BILLING_BIND = "com.android.vending.billing.InAppBillingService.BIND";

	final ActivityController<AirMainActivity> controller;
	final AirMainActivity activity;
	final AndroidGraphics graphics;
	final InAppBillingStandIn billing;
	private final GL10 gl10 = GlStandIn.gl10();

	GameHarness() {
		freshMenus();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		billing = new InAppBillingStandIn(RuntimeEnvironment.getApplication());
		bindBilling(billing);
		controller = Robolectric.buildActivity(AirMainActivity.class).setup();
		activity = controller.get();
		ShadowGLSurfaceView.reset();
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.setGL20(GlStandIn.gl20());
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
		idle();
	}

	private static void bindBilling(InAppBillingStandIn store) {
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(BILLING_BIND).setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "InAppBillingService"), store);
	}

	/** From now on billing binds reach a test-side store where "remove_ads" is bought. */
	void payForRemoveAds() {
		bindBilling(new InAppBillingStandIn(RuntimeEnvironment.getApplication()) {
			@Override
			public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
				Bundle result = new Bundle();
				result.putInt("RESPONSE_CODE", 0);
				result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(List.of("remove_ads")));
				result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(
						"{\"packageName\":\"" + packageName + "\",\"productId\":\"remove_ads\"}")));
				return result;
			}
		});
	}

	Game game() {
		return (Game) Gdx.app.getApplicationListener();
	}

	Screen screen() {
		return game().getScreen();
	}

	/** One frame of the GL thread, then the activity's queued messages. */
	void frame() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		graphics.onDrawFrame(gl10);
		idle();
	}

	void frames(int count) {
		for (int i = 0; i < count; i++)
			frame();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs frames until the screen is no longer of the given class (the splash loads on a thread). */
	Screen framesWhile(Class<? extends Screen> type) throws InterruptedException {
		for (int i = 0; i < 3000 && type.isInstance(screen()); i++) {
			frame();
			Thread.sleep(2);
		}
		return screen();
	}

	/** Splash until the next screen is up. */
	Screen start() throws InterruptedException {
		return framesWhile(AirSplashScreen.class);
	}

	/** A tap at world (x, y): y up, as the game's 1024x682 cameras count. */
	void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, HEIGHT - y, 0));
		touch(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x, HEIGHT - y, 0));
		frame();
	}

	private void touch(MotionEvent event) {
		activity.gameView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Presses a key for one frame, then lets it go. */
	void key(int keyCode) {
		activity.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		activity.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/**
	 * One frame to show the screen (a screen's camera takes its place in its first draw), then a
	 * tap in the middle of a rectangle of the game's world.
	 */
	void tap(Rectangle r) {
		frame();
		tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	/** One frame to show the screen, then a tap in the middle of where a stage's actor stands. */
	void tap(Actor a) {
		frame();
		tap(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
	}

	/**
	 * Runs an activity lifecycle step (controller::pause, ::stop, ::destroy...) while the GL thread
	 * draws whenever the main thread waits for it, as AndroidGraphics.pause() and destroy() do.
	 */
	void lifecycle(Runnable step) throws InterruptedException {
		Thread main = Thread.currentThread();
		AtomicBoolean done = new AtomicBoolean();
		Thread glThread = new Thread(() -> {
			while (!done.get()) {
				Thread.State state = main.getState();
				if (state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING)
					graphics.onDrawFrame(gl10);
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		glThread.start();
		try {
			step.run();
		} finally {
			done.set(true);
			glThread.join();
		}
	}

	/** Runs the main looper until the condition holds (for work other threads post back to it). */
	boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(2);
			idle();
		}
		return condition.getAsBoolean();
	}

	/** The menus' shared statics as a fresh process has them (no sound prompt, no BACK pending). */
	private static void freshMenus() {
		AirMenuScreen.time = 0;
		AirMenuScreen.musicStateMain = AirattackHighscoreScreen.musicStateMain = RemoveadScreen.musicStateMain = true;
		AirHelpScreen.musicStateMain = AirHelpScreen2.musicStateMain = AirFeedbackScreen.musicStateMain = true;
		AirGoogleServiceScreen.musicStateMain = AirlocalHighscoreScreen.musicStateMain = true;
		AirCharacterScreen.musicStateMain = LevelScreen.musicStateMain = true;
	}

	/** Starts past the first-run help (game counter 2), straight to the main menu. */
	AirMenuScreen startAtTheMenu() throws InterruptedException {
		new PreferenceLevel().setGameCounter(2);
		return (AirMenuScreen) start();
	}

	/** BACK past the screens' 400 ms debounce. */
	void back() {
		AirMenuScreen.time = 0;
		key(KeyEvent.KEYCODE_BACK);
	}
}
