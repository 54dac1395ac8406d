package com.mellalin.lastfight.finalbattle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.vending.billing.InAppBillingStandIn;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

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
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Application app = RuntimeEnvironment.getApplication();
		billing = new InAppBillingStandIn(app);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(BILLING_BIND).setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "InAppBillingService"), billing);
		controller = Robolectric.buildActivity(AirMainActivity.class).setup();
		activity = controller.get();
		ShadowGLSurfaceView.reset();
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.setGL20(GlStandIn.gl20());
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
		idle();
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

	/** A tap at the centre of a rectangle of the game's cameras. */
	void tap(com.badlogic.gdx.math.Rectangle r) {
		tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	/** BACK past the screens' 400 ms debounce. */
	void back() {
		AirMenuScreen.time = 0;
		key(KeyEvent.KEYCODE_BACK);
	}
}
