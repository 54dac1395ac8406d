/*
 * Shows the second help page of a libGDX game, with animated hazard pictures, captions, and back
 * and play buttons that switch screens when touched. The static musicStateMain flag picks one of
 * two render modes: the normal help content, or a sound on/off prompt shown after pause clears the
 * flag. Touches are unprojected through a fixed 1024x682 camera, so hit rectangles use the same
 * world coordinates as the draw calls. The back key is debounced by a 400 ms timestamp stored in
 * AirMenuScreen.time.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class AirHelpScreen2 implements Screen {

	/**
	 * World size in units. The camera is centred on half of it, so world (0,0) is the bottom-left
	 * corner of the view.
	 */
	int frustrumWidth = 1024;
	int frustrumHeight = 682;
	private Rectangle backbtnRect;
	private Rectangle playbtnrect;
	Rectangle soundOnBtnRect = new Rectangle();
	Rectangle soundOffBtnRect = new Rectangle();

	OrthographicCamera camera = new OrthographicCamera(frustrumWidth,
			frustrumHeight);
	private float statetimehelp;
	Game game;
	SpriteBatch batch;
	public Vector3 touchpoint;
	BitmapFont font;
	/**
	 * Static, so its value outlives this instance. False means render shows the sound prompt
	 * instead of the help page.
	 */
	public static boolean musicStateMain = true;
	PreferenceLevel levelSharedPref;

	public AirHelpScreen2(Game game) {
		// Centring at (512, 341) maps the view to x 0..1024 and y 0..682, which matches every draw
		// and hit position below.
		camera.position.set(frustrumWidth / 2, frustrumHeight / 2, 0);
		this.game = game;
		batch = new SpriteBatch();
		levelSharedPref = new PreferenceLevel();
		touchpoint = new Vector3();
		font = AirAttackAssets.font;

		// These bounds must match where draw() places the back and play regions, at (30,30) and
		// (750,30).
		backbtnRect = new Rectangle(30, 30, AirAttackAssets.backbtnregn.getRegionWidth(),
				AirAttackAssets.backbtnregn.getRegionHeight());
		playbtnrect = new Rectangle(750, 30,
				AirAttackAssets.playregnfrhelp.getRegionWidth(),
				AirAttackAssets.playregnfrhelp.getRegionHeight());

		soundOnBtnRect.set(220, 200, AirAttackAssets.yesregn.getRegionWidth(),
				AirAttackAssets.yesregn.getRegionHeight());
		// The off button sits 50 px past the right edge of the on button, at the same x that
		// drawSoundPrompt uses.
		soundOffBtnRect.set(
				270 + AirAttackAssets.yesregn.getRegionWidth(),
				200,
				AirAttackAssets.noregn.getRegionWidth(),
				AirAttackAssets.noregn.getRegionHeight());
	}

	@Override
	public void render(float delta) {

		if (musicStateMain) {
			update();
			// update() may call game.setScreen, which calls hide() and disposes the batch.
			// Returning here keeps draw() from using a disposed batch.
			if (game.getScreen() != this) return;
			draw();
		} else {
			AirAttackAssets.music.pause();
			levelSharedPref.setMusic(false);
			// The prompt keeps showing each frame until the back key or a button sets
			// musicStateMain to true.
			updateSoundPrompt();
			drawSoundPrompt();
		}

	}

	private void drawSoundPrompt() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		batch.draw(AirAttackAssets.commontexture, 0, 0);
		batch.draw(AirAttackAssets.soundenabltxtregn, 150, 420);
		batch.draw(AirAttackAssets.yesregn, 220, 200);
		batch.draw(AirAttackAssets.noregn,
				270 + AirAttackAssets.yesregn.getRegionWidth(), 200);
		batch.end();

	}

	private void updateSoundPrompt() {
		// This only fires once the current time passes the stored time, then pushes that time 400
		// ms ahead, so a held key triggers about once every 400 ms.
		if (Gdx.input.isKeyPressed(Keys.BACK)&&AirMenuScreen.time < System.currentTimeMillis()) {
			AirMenuScreen.time = System.currentTimeMillis() + 400;
			musicStateMain = true;
			levelSharedPref.setMusic(true);
			AirAttackAssets.music.play();
		}

		if (Gdx.input.justTouched()) {
			// unproject turns y-down screen pixels into y-up world coordinates, so they can be
			// compared with the rectangles.
			camera.unproject(touchpoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));
			if (soundOnBtnRect.contains(touchpoint.x, touchpoint.y)) {
				levelSharedPref.setMusic(true);
				AirAttackAssets.music.play();
				musicStateMain = true;
			} else if (soundOffBtnRect.contains(touchpoint.x, touchpoint.y)) {
				levelSharedPref.setMusic(false);
				AirAttackAssets.music.pause();
				// The off choice also sets the flag to true, so the help page comes back with the
				// music left paused.
				musicStateMain = true;
			}
		}

	}

	private void draw() {
		camera.update();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		batch.draw(AirAttackAssets.commontexture, 0, 0);
		// statetimehelp adds up frame time, and the looping key frame lookup uses it to cycle the
		// tank animation.
		statetimehelp += Gdx.graphics.getDeltaTime();
		batch.draw(AirAttackAssets.boyselectedregn, 200, 350, 66, 122);
		batch.draw(AirAttackAssets.netRegn3, 60, 335, 330, 160);
		font.draw(batch, "It will freeze you for some second ", 400,
				440);
		batch.draw(AirAttackAssets.tankAnimation.getKeyFrame(statetimehelp, true),
				150, 200);
		font.draw(batch, "Crushes You !! Be careful ", 400, 270);
		batch.draw(AirAttackAssets.backbtnregn, 30, 30,
				AirAttackAssets.backbtnregn.getRegionWidth(),
				AirAttackAssets.backbtnregn.getRegionHeight());
		batch.draw(AirAttackAssets.playregnfrhelp, 750, 30,
				AirAttackAssets.playregnfrhelp.getRegionWidth(),
				AirAttackAssets.playregnfrhelp.getRegionHeight());
		batch.end();

	}

	private void update() {

		// This uses the same shared 400 ms debounce as updateSoundPrompt.
		if (Gdx.input.isKeyPressed(Keys.BACK)&&AirMenuScreen.time < System.currentTimeMillis()) {
			AirMenuScreen.time = System.currentTimeMillis() + 400;
			if(Resolver.myActionResolver!=null){
				  Resolver.myActionResolver.flurry("Help screen 2Back key clicked");
			  }
			game.setScreen(new AirMenuScreen(game,true));

		}

		if (Gdx.input.justTouched()) {
			camera.unproject(touchpoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));
			if (backbtnRect.contains(touchpoint.x, touchpoint.y)) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("Back key clicked  btn Clicked");
				}
				game.setScreen(new AirHelpScreen(game));
			}
			if (playbtnrect.contains(touchpoint.x, touchpoint.y)) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("Play btn Clicked");
				}
				game.setScreen(new AirCharacterScreen(game));
			}

		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		// The batch is created in the constructor and freed here, so this instance must not render
		// again after hide.
		batch.dispose();
	}

	@Override
	public void pause() {
		// The next render call then shows the sound prompt, because the flag is now false.
		musicStateMain = false;
		levelSharedPref.setMusic(false);
		AirAttackAssets.music.pause();
	}

	@Override
	public void resume() {
		// If the stored setting is off, the prompt is drawn once here and render keeps showing it
		// while the flag stays false. Otherwise the help page comes back, but the music is not
		// restarted here.
		if (!levelSharedPref.getMusic()) {
			AirAttackAssets.music.pause();
			drawSoundPrompt();
		} else {
			musicStateMain = true;
		}
	}

	@Override
	public void dispose() {

	}
}
