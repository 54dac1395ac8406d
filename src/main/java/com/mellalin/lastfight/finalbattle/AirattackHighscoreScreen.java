/*
 * Shows the three stored high scores sliding down over a shared background. Header art and
 * local/global buttons drop in on a scene2d stage that owns input. Rendering has two modes chosen
 * by the static musicStateMain. In the normal mode it updates and draws. In the other, entered
 * when pause() clears the flag, it shows a yes/no prompt about enabling music. The back key
 * returns to the menu, debounced through the shared AirMenuScreen.time. The stage and batch are
 * released in hide().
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
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class AirattackHighscoreScreen implements Screen {
	/**
	 * World size shared by the camera and the StretchViewport, so layout is in 1024x682 units on
	 * any display.
	 */
	int frustrumWidth = 1024;
	int frustrumHeight = 682;
	OrthographicCamera camera;
	Game game;
	public PreferenceLevel settingCls;
	SpriteBatch batch;
	Vector3 touchpoint;
	/**
	 * Static, so the mode outlives this instance and is shared by every instance of this class.
	 */
	public static boolean musicStateMain = true;
	Rectangle soundOnBtnRect, soundOffBtnRect;
	private float delta;
	private PreferenceLevel highscorePref;
	/**
	 * Vertical offset of the score rows. It starts at 640 and drops 15 per frame while above 0,
	 * reaching -5 after 43 frames.
	 */
	private float cordY;
	Actor top, local, global, highscoretext;
	Stage stage;

	private BitmapFont scoreFont;

	public AirattackHighscoreScreen(Game game) {
		soundOnBtnRect = new Rectangle();
		soundOffBtnRect = new Rectangle();
		camera = new OrthographicCamera(frustrumWidth, frustrumHeight);
		camera.position.set(frustrumWidth / 2, frustrumHeight / 2, 0);
		this.game = game;
		cordY = 640;
		highscorePref = new PreferenceLevel();
		settingCls = new PreferenceLevel();
		batch = new SpriteBatch();
		touchpoint = new Vector3();
		scoreFont = AirAttackAssets.scorefnt;
		stage = new Stage(new StretchViewport(frustrumWidth, frustrumHeight));
		// The stage uses this same camera, so actors and batch drawing share one coordinate space.
		stage.getViewport().setCamera(camera);
		// Touches go to the stage so the button listeners fire; the sound prompt instead polls
		// Gdx.input directly.
		Gdx.input.setInputProcessor(stage);

		// These hit areas must match where drawSoundPrompt() draws the yes/no regions: yes at (220,200),
		// and no 50 px to the right of yes.
		soundOnBtnRect.set(220, 200, AirAttackAssets.yesregn.getRegionWidth(),
				AirAttackAssets.yesregn.getRegionHeight());
		soundOffBtnRect.set(270 + AirAttackAssets.yesregn.getRegionWidth(),
				200, AirAttackAssets.noregn.getRegionWidth(),
				AirAttackAssets.noregn.getRegionHeight());
		// Actors must exist before they are added to the stage or given listeners; reversing these
		// calls would dereference null.
		InitializeActors();
		AddActorToStage();
		AddListener();
	}

	private void AddListener() {
		local.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				// The local screen is opened with its rows starting 300 units above their resting
				// place.
				game.setScreen(new AirlocalHighscoreScreen(game, 300));
				return false;
			}
		});
		global.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				// Without a resolver, a tap on global only plays the click sound.
				if (Resolver.myActionResolver != null)
					Resolver.myActionResolver.showGlobalScore();
				return false;
			}
		});
	}

	private void AddActorToStage() {
		stage.addActor(top);
		stage.addActor(highscoretext);
		stage.addActor(local);
		stage.addActor(global);

	}

	private void InitializeActors() {
		top = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.topbtnRegn));

		highscoretext = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.highscoretextregn));
		local = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.localRegn));
		global = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.globalRegn));

		// Both header actors start at y 1100, above the 682-high view. moveTo then slides them
		// down with a bouncing curve. forever keeps re-issuing the same target, so once they
		// arrive they stay put.
		top.setPosition(
				AirAttackAssets.commontexture.getWidth() / 2
						- AirAttackAssets.topbtnRegn.getRegionWidth() / 2, 1100);
		// The text sits 15 right of the header and settles 40 above it (490 against 450), both in
		// 0.2 s.
		highscoretext.setPosition(
				AirAttackAssets.commontexture.getWidth() / 2
						- AirAttackAssets.topbtnRegn.getRegionWidth() / 2 + 15,
				1100);
		highscoretext
				.addAction(Actions.forever(Actions.sequence(
						Actions.moveTo(AirAttackAssets.commontexture.getWidth() / 2
								- AirAttackAssets.topbtnRegn.getRegionWidth()
								/ 2 + 15, 490, .2f, Interpolation.bounceIn))));
		top.addAction(Actions.forever(Actions.sequence(Actions.moveTo(
				AirAttackAssets.commontexture.getWidth() / 2
						- AirAttackAssets.topbtnRegn.getRegionWidth() / 2, 450,
				.2f, Interpolation.bounceIn))));
		// The two buttons drop in side by side, 10 either side of the centre, below the rows.
		local.setPosition(AirAttackAssets.commontexture.getWidth() / 2
				- AirAttackAssets.localRegn.getRegionWidth() - 10, 1100);
		global.setPosition(AirAttackAssets.commontexture.getWidth() / 2 + 10,
				1100);
		// The buttons fall more slowly, settling at y 100 after 0.9 s.
		local.addAction(Actions.forever(Actions.sequence(Actions.moveTo(
				AirAttackAssets.commontexture.getWidth() / 2
						- AirAttackAssets.localRegn.getRegionWidth() - 10, 100,
				.9f, Interpolation.bounceIn))));
		global.addAction(Actions.forever(Actions.sequence(Actions.moveTo(
				AirAttackAssets.commontexture.getWidth() / 2 + 10, 100, .9f,
				Interpolation.bounceIn))));
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void render(float delta) {
		if (musicStateMain) {
			update();
			// The back key in update() may switch screens. setScreen calls hide(), which disposes
			// the stage and batch, so drawing afterwards would use released objects.
			if (game.getScreen() != this) return;
			draw();
		} else {
			// While the prompt is showing, every frame keeps the music paused and stores the
			// setting as off.
			AirAttackAssets.music.pause();
			highscorePref.setMusic(false);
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
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			// The 400 ms stamp keeps a held back key from firing again on the next frames or
			// screens. Back here turns music on and leaves the prompt.
			if (AirMenuScreen.time < System.currentTimeMillis()) {
				AirMenuScreen.time = System.currentTimeMillis() + 400;
				musicStateMain = true;
				highscorePref.setMusic(true);
				AirAttackAssets.music.play();
			}
		}

		if (Gdx.input.justTouched()) {
			// Screen pixels are unprojected into world units so they can be compared with
			// rectangles placed in world units.
			camera.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			// Either choice leaves the prompt by setting musicStateMain true; taps outside both
			// areas are ignored.
			if (soundOnBtnRect.contains(touchpoint.x, touchpoint.y)) {
				highscorePref.setMusic(true);
				AirAttackAssets.music.play();
				musicStateMain = true;
			} else if (soundOffBtnRect.contains(touchpoint.x, touchpoint.y)) {
				highscorePref.setMusic(false);
				AirAttackAssets.music.pause();
				musicStateMain = true;
			}
		}
	}

	private void update() {
		if (Gdx.input.isKeyPressed(Keys.BACK)
				&& AirMenuScreen.time < System.currentTimeMillis()) {
			AirMenuScreen.time = System.currentTimeMillis() + 400;
			if (Resolver.myActionResolver != null)
				Resolver.myActionResolver.flurry("HighscoreScreen Back key clicked");
			game.setScreen(new AirMenuScreen(game, false));
		}
		// act() with no argument advances actions by the frame's own delta time.
		stage.act();
	}

	private void draw() {
		camera.update();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		stage.act(delta);
		batch.enableBlending();
		batch.begin();
		batch.draw(AirAttackAssets.commontexture, 0, 0);
		// Rows keep scrolling until the offset is no longer positive.
		if (cordY > 0) {
			cordY = cordY - 15;
		}
		batch.draw(AirAttackAssets.commontexture, 0, 0);

		// Rows are 70 units apart at x 400; at the final offset of -5 they sit at y 415, 345 and
		// 275.
		scoreFont.draw(batch, "1.  " + highscorePref.getFirstHighscore(), 400,
				cordY + 420);
		scoreFont.draw(batch, "2.  " + highscorePref.getSecondHighscore(), 400,
				cordY + 350);
		scoreFont.draw(batch, "3.  " + highscorePref.getThirdHighscore(), 400,
				cordY + 280);

		batch.end();
		// The stage is drawn after batch.end(), so the actors appear over the background and
		// scores.
		stage.draw();

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		stage.dispose();
		batch.dispose();
	}

	@Override
	public void pause() {
		// Clearing the flag makes the next render after resuming show the music prompt.
		musicStateMain = false;
		highscorePref.setMusic(false);
		AirAttackAssets.music.pause();
	}

	@Override
	public void resume() {
		// If the stored setting is on, normal drawing resumes with no prompt; otherwise music
		// stays paused.
		if (!highscorePref.getMusic()) {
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
