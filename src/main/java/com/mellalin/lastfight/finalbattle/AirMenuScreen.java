/*
 * Shows the main menu: an animated backdrop with a helicopter and a plane, buttons drawn from
 * textures and hit-tested by hand, and a row of bobbing Scene2D share buttons. The constructor
 * builds hit rectangles that must match the coordinates draw() uses, sets up ads through
 * Resolver.myActionResolver when it is non-null, then creates the actors, adds them to the stage
 * and attaches listeners. Each frame, render() either runs update() then draw(), or, when the
 * static musicStateMain is false, shows a yes/no sound prompt instead. pause() clears
 * musicStateMain unless adViewBool is set, which sends the following frames to that prompt.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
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

public class AirMenuScreen implements Screen {

	/**
	 * Earliest millisecond timestamp at which the back key is acted on again. It is static, so the
	 * 400 ms debounce carries over between menu instances and between the menu and the sound
	 * prompt.
	 */
	public static long time;
	static boolean screenSelector = false;
	/**
	 * World size for the camera and the stage; every hard-coded coordinate below is in these
	 * units.
	 */
	int frustrumWidth = 1024;
	int frustrumHeight = 682;
	/**
	 * Static switch read by render(): true shows the menu, false shows the sound prompt. pause()
	 * clears it, and only the prompt's handlers or resume() set it back.
	 */
	public static boolean musicStateMain = true;
	Game game;
	OrthographicCamera camera;
	SpriteBatch batch;
	PreferenceLevel pref;
	/**
	 * The helicopter and the plane sweep in opposite directions; draw() reverses both together.
	 */
	public float helicopterx = 400;
	/**
	 * Animation clock for the helicopter and plane frames; it is static, so it keeps counting
	 * across menu instances.
	 */
	public static float statetimeplane;
	public float planex = -50;
	/**
	 * Picks both direction and facing. When false, both sprites are drawn with width -160, which
	 * mirrors them about their x.
	 */
	private boolean helicopterMovingRight;
	public Vector3 touchpoint;
	public Rectangle playbtnRect, highscoreRect, helpRect, removeadRect,
			shareRect, soundRect;
	/**
	 * Swing angle of the help button in degrees. update() steps it by 1 per frame between -21 and
	 * 21, and rotatingUp holds the direction.
	 */
	private int rotate;
	private boolean rotatingUp;
	Stage stage;
	Actor feedbackbtn, sharebtn, googleplusbtn, whatsappbtn,
			fbbtn, morebtn;
	Rectangle googleplusRect;
	Rectangle multiplayerRect;
	final float bounceOutDuration = 10.4f;
	/**
	 * Raised when an ad is shown or a share, feedback or external action is triggered, so the
	 * pause() that may follow leaves the music and the prompt alone; resume() lowers it.
	 */
	private boolean adViewBool;

	/**
	 * showInterstitial only decides whether an interstitial is requested. Banner handling is the
	 * same either way.
	 */
	public AirMenuScreen(Game game, boolean showInterstitial) {

		// Clears the flag that AirSplashScreen reads to jump straight into a playing screen.
		AirStartGame.playMultiplayer = false;
		camera = new OrthographicCamera(frustrumWidth, frustrumHeight);
		// Centring the camera on half the frustum puts world (0,0) at the bottom-left corner.
		camera.position.set(frustrumWidth / 2, frustrumHeight / 2, 0);
		this.game = game;
		rotate = 20;
		rotatingUp = false;
		batch = new SpriteBatch();
		pref = new PreferenceLevel();
		stage = new Stage(new StretchViewport(frustrumWidth, frustrumHeight));

		touchpoint = new Vector3();
		// Texture and region sizes are ints, so the halves round down. draw() uses the same
		// expressions, which keeps the hit box and the image aligned.
		playbtnRect = new Rectangle(AirAttackAssets.maintexture2.getWidth() / 2
				- (AirAttackAssets.playbtnregn.getRegionWidth() / 2),
				AirAttackAssets.maintexture2.getHeight() / 2
						- AirAttackAssets.playbtnregn.getRegionHeight() - 125,
				AirAttackAssets.playbtnregn.getRegionWidth(),
				AirAttackAssets.playbtnregn.getRegionHeight());
		// Stacked directly under play: with play height P and highscore height H, play spans y
		// from h/2-125-P to h/2-125 and highscore spans h/2-125-P-H to h/2-125-P.
		highscoreRect = new Rectangle(
				AirAttackAssets.maintexture2.getWidth() / 2
						- (AirAttackAssets.highscoreRegn.getRegionWidth() / 2),
				AirAttackAssets.maintexture2.getHeight() / 2
						- AirAttackAssets.playbtnregn.getRegionHeight()
						- AirAttackAssets.highscoreRegn.getRegionHeight()
						- 125,
				AirAttackAssets.highscoreRegn.getRegionWidth(),
				AirAttackAssets.highscoreRegn.getRegionHeight());
		// Bottom-right corner of the background texture.
		removeadRect = new Rectangle(AirAttackAssets.maintexture2.getWidth()
				- AirAttackAssets.removeaddRegn.getRegionWidth(), 0,
				AirAttackAssets.removeaddRegn.getRegionWidth(),
				AirAttackAssets.removeaddRegn.getRegionHeight());
		shareRect = new Rectangle(AirAttackAssets.maintexture2.getWidth() / 2
				- (AirAttackAssets.shareRegn.getRegionWidth() / 2), 0,
				AirAttackAssets.shareRegn.getRegionWidth(),
				AirAttackAssets.shareRegn.getRegionHeight());
		// Sits directly above the play button; draw() reads its x and y.
		multiplayerRect = new Rectangle(AirAttackAssets.maintexture2.getWidth() / 2
				- (AirAttackAssets.multiplayerRgn.getRegionWidth() / 2),
				AirAttackAssets.maintexture2.getHeight() / 2 - 125,
				AirAttackAssets.multiplayerRgn.getRegionWidth(),
				AirAttackAssets.multiplayerRgn.getRegionHeight());
		// Fixed at (940, 585) whatever the texture size is; draw() rotates the image about a point
		// near its top.
		helpRect = new Rectangle(940, 585,
				AirAttackAssets.helpRegn.getRegionWidth(),
				AirAttackAssets.helpRegn.getRegionHeight());
		// Top left, across from help; draw() reads its x and y too.
		googleplusRect = new Rectangle(0, 585,
				AirAttackAssets.googleservicesRegn.getRegionWidth(),
				AirAttackAssets.googleservicesRegn.getRegionHeight());

		// Bottom-left corner, where drawSound() paints the on or off icon.
		soundRect = new Rectangle(0, 0,
				AirAttackAssets.soundonregn.getRegionWidth(),
				AirAttackAssets.soundonregn.getRegionHeight());

		// Sound enable Button
		soundOnBtnRect.set(220, 200, AirAttackAssets.yesregn.getRegionWidth(),
				AirAttackAssets.yesregn.getRegionHeight());
		// soundOnBtnRect and soundOffBtnRect are field initializers, so they exist before this
		// body runs. These coordinates must match the yes and no images in drawSoundPrompt().
		soundOffBtnRect.set(
				AirAttackAssets.yesregn.getRegionWidth() + 270,
				200,
				AirAttackAssets.noregn.getRegionWidth(),
				AirAttackAssets.noregn.getRegionHeight());

		// The stage uses the same camera as the batch, so actors and hand-drawn images share one
		// projection.
		stage.getViewport().setCamera(camera);
		// Only the stage receives input events; update() polls Gdx.input directly for the texture
		// buttons.
		Gdx.input.setInputProcessor(stage);

		if (Resolver.myActionResolver != null) {

			// adViewBool is raised here so the pause() an interstitial may cause does not switch
			// to the sound prompt.
			if (pref.getLevelInApp() && showInterstitial) {
				adViewBool = true;
				Resolver.myActionResolver.showBannerAds(false);
				Resolver.myActionResolver.adjustBannerPos(false);
				Resolver.myActionResolver.showStartAppInterstitial();
			} else {
				Resolver.myActionResolver.showBannerAds(false);
				Resolver.myActionResolver.adjustBannerPos(false);
			}

		}
		// The actors must exist before the next two calls dereference them.
		InitializeActors();
		AddActorToStage();
		AddListener();

	}

	private void AddListener() {

		// Every listener returns false from touchDown, so the stage sends it no touchUp and the
		// action fires on press.
		sharebtn.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("Share button clicked");
					Resolver.myActionResolver.share("");
					adViewBool = true;
				}
				return false;
			}
		});
		feedbackbtn.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("feedback Btn clicked");
				}
				// setScreen calls hide() right away, which clears and disposes the stage; the handler
				// still runs to the end afterwards.
				game.setScreen(new AirFeedbackScreen(game));
				adViewBool = true;
				return false;
			}
		});
		fbbtn.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("fb Btn clicked");
					// Posts the static World.scoreCounter, which holds the last value another
					// screen left in it.
					Resolver.myActionResolver.facebookPostScore(World.scoreCounter);
					adViewBool = true;
				}
				return false;
			}
		});
		whatsappbtn.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("WhatsApp button clicked");
					Resolver.myActionResolver.openWhatsAppSharing();
					adViewBool = true;
				}
				return false;
			}
		});
		morebtn.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("MoreApp button clicked");
					Resolver.myActionResolver.openUri();
					adViewBool = true;
				}
				return false;
			}
		});

	}

	private void AddActorToStage() {

		stage.addActor(feedbackbtn);
		stage.addActor(sharebtn);
		stage.addActor(fbbtn);
		stage.addActor(whatsappbtn);
		stage.addActor(morebtn);

	}

	private void InitializeActors() {

		feedbackbtn = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.mainsheetAtlas.findRegion("feedback")));
		sharebtn = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.mainsheetAtlas.findRegion("sharebtn")));
		googleplusbtn = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.mainsheetAtlas.findRegion("g+")));
		whatsappbtn = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.mainsheetAtlas.findRegion("whatsapp")));
		fbbtn = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.mainsheetAtlas.findRegion("fb")));
		morebtn = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.mainsheetAtlas.findRegion("more-games")));

		// The row starts at x 200, with slots one feedback-region width w plus 10 units apart.
		// From slot 1 on, slot k sits at 200 + k*w + 10*(k+1). For w = 60, share (slot 1) lands at
		// 280 and fb (slot 4) at 490. Share also sits 5 units lower.
		feedbackbtn.setPosition(200, 0);
		sharebtn.setPosition(((200 + AirAttackAssets.feedbackregn
				.getRegionWidth()) + 20), -5);
		googleplusbtn.setPosition(((200 + AirAttackAssets.feedbackregn
				.getRegionWidth() * 5) + 60), 0);
		whatsappbtn
				.setPosition(
						((200 + AirAttackAssets.feedbackregn.getRegionWidth() * 3) + 40),
						0);
		fbbtn.setPosition(((200 + AirAttackAssets.feedbackregn
				.getRegionWidth() * 4) + 50), 0);
		morebtn.setPosition(((200 + AirAttackAssets.feedbackregn
				.getRegionWidth() * 2) + 30), 0);

		// Each button moves 20 units with elastic easing and back, forever. Up-first and
		// down-first groups, together with the 0.9 s and 0.8 s periods, keep neighbouring buttons
		// out of step.
		feedbackbtn
				.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,
						20, .9f, Interpolation.elasticIn), Actions.moveBy(0,
						-20, .9f, Interpolation.elasticOut))));
		sharebtn
				.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,
						20, .8f, Interpolation.elasticIn), Actions.moveBy(0,
						-20, .8f, Interpolation.elasticOut))));
		googleplusbtn.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, -20, .9f, Interpolation.elasticIn),
				Actions.moveBy(0, 20, .9f, Interpolation.elasticOut))));
		whatsappbtn
				.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,
						-20, .8f, Interpolation.elasticIn), Actions.moveBy(0,
						20, .8f, Interpolation.elasticOut))));
		fbbtn
				.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,
						-20, .9f, Interpolation.elasticIn), Actions.moveBy(0,
						20, .9f, Interpolation.elasticOut))));
		morebtn
				.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,
						-20, .8f, Interpolation.elasticIn), Actions.moveBy(0,
						20, .8f, Interpolation.elasticOut))));

	}

	@Override
	public void render(float delta) {
		if (musicStateMain) {
			update();
			// update() may call game.setScreen, which runs hide() and disposes the batch and the
			// stage. Returning here keeps draw() from using them.
			if (game.getScreen() != this) return;
			draw(delta);
		} else {
			AirAttackAssets.music.pause();
			pref.setMusic(false);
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
		// Full background of the prompt; the text and the two answer images are drawn over it.
		batch.draw(AirAttackAssets.commontexture, 0, 0);
		batch.draw(AirAttackAssets.soundenabltxtregn, 150, 420);
		batch.draw(AirAttackAssets.yesregn, 220, 200);
		batch.draw(AirAttackAssets.noregn,
				AirAttackAssets.yesregn.getRegionWidth() + 270, 200);

		batch.end();

	}

	Rectangle soundOnBtnRect = new Rectangle();
	Rectangle soundOffBtnRect = new Rectangle();

	private void updateSoundPrompt() {
		// Back acts as a yes answer, with the same 400 ms debounce the menu uses.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {

			if (time < System.currentTimeMillis()) {
				time = System.currentTimeMillis() + 400;
				musicStateMain = true;
				pref.setMusic(true);
				AirAttackAssets.music.play();
			}
		}
		if (Gdx.input.justTouched()) {
			// unproject with no viewport arguments maps the whole window onto the 1024x682 frustum
			// before testing rectangles.
			camera.unproject(touchpoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));

			// Both answers set musicStateMain true, so either one returns to the menu; only the
			// stored music preference differs.
			if (soundOnBtnRect.contains(touchpoint.x, touchpoint.y)) {
				pref.setMusic(true);
				AirAttackAssets.music.play();
				musicStateMain = true;
			} else if (soundOffBtnRect.contains(touchpoint.x, touchpoint.y)) {
				pref.setMusic(false);
				AirAttackAssets.music.pause();
				musicStateMain = true;
			}
		}

	}
	private void draw(float delta) {
		camera.update();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		// Advances actor actions by the frame delta before anything is drawn.
		stage.act(delta);

		batch.enableBlending();
		batch.begin();

		// Back layer: the sprites are drawn on it, and maintexture2 is drawn over them afterwards
		// as the foreground.
		batch.draw(AirAttackAssets.maintexture, 0, 0);
		statetimeplane += Gdx.graphics.getDeltaTime();
		if (helicopterMovingRight) {
			batch.draw(AirAttackAssets.helicopterAnimation.getKeyFrame(
					statetimeplane, true), helicopterx, 450, 160, 103);
			batch.draw(AirAttackAssets.planeAnimation.getKeyFrame(
					statetimeplane, true), planex, 450, 160, 103);
		} else {
			batch.draw(AirAttackAssets.helicopterAnimation.getKeyFrame(
					statetimeplane, true), helicopterx, 450, -160, 103);
			batch.draw(AirAttackAssets.planeAnimation.getKeyFrame(
					statetimeplane, true), planex, 450, -160, 103);
		}

		// From helicopterx 400 and planex -50, the first flip comes after 134 frames (helicopterx
		// -2, planex 352). The next comes 135 frames later (helicopterx 403, planex -53). Speed is
		// 3 units per rendered frame, so it depends on frame rate.
		if (helicopterx > 400 || planex < -200) {
			helicopterMovingRight = false;
		} else if (helicopterx < 0 || planex > 400) {
			helicopterMovingRight = true;
		}

		// Moves each sprite 3 units per frame, in opposite directions.
		if (helicopterMovingRight) {
			helicopterx = helicopterx + 3;
			planex = planex - 3;
		} else {
			helicopterx = helicopterx - 3;
			planex = planex + 3;
		}

		batch.draw(AirAttackAssets.maintexture2, 0, 0);
		// Must stay in step with playbtnRect, which is built from the same expressions.
		batch.draw(
				AirAttackAssets.playbtnregn,
				AirAttackAssets.maintexture2.getWidth() / 2
						- (AirAttackAssets.playbtnregn.getRegionWidth() / 2),
				AirAttackAssets.maintexture2.getHeight() / 2
						- AirAttackAssets.playbtnregn.getRegionHeight() - 125);
		batch.draw(
				AirAttackAssets.highscoreRegn,
				AirAttackAssets.maintexture2.getWidth() / 2
						- (AirAttackAssets.highscoreRegn.getRegionWidth() / 2),
				AirAttackAssets.maintexture2.getHeight() / 2
						- AirAttackAssets.playbtnregn.getRegionHeight()
						- AirAttackAssets.highscoreRegn.getRegionHeight() - 125);
		batch.draw(AirAttackAssets.multiplayerRgn, multiplayerRect.x, multiplayerRect.y);
		batch.draw(AirAttackAssets.soundonregn, 0, 0);
		// The remove-ad image appears only when pref.getLevelInApp() is true.
		if (pref.getLevelInApp()) {
			batch.draw(AirAttackAssets.removeaddRegn,
					AirAttackAssets.maintexture2.getWidth()
							- AirAttackAssets.removeaddRegn.getRegionWidth(), 0);
		}

		// The origin (w/2 - 20, h) sits at the top edge, slightly left of centre, so the rotation
		// swings the bottom of the button like a pendulum.
		batch.draw(AirAttackAssets.helpRegn, helpRect.x, helpRect.y,
				((AirAttackAssets.helpRegn.getRegionWidth() / 2) - 20),
				AirAttackAssets.helpRegn.getRegionHeight(),
				AirAttackAssets.helpRegn.getRegionWidth(),
				AirAttackAssets.helpRegn.getRegionHeight(), 1, 1, rotate);
		batch.draw(AirAttackAssets.googleservicesRegn, googleplusRect.x,
				googleplusRect.y);

		// Paints the current music state over the sound-on image drawn just above.
		drawSound();

		batch.end();

		// The stage draws with its own batch after this batch ends, so the actors appear on top of
		// everything.
		stage.draw();

	}

	private void drawSound() {
		if (pref.getMusic()) {
			batch.draw(AirAttackAssets.soundonregn, 0, 0);
		} else {
			batch.draw(AirAttackAssets.soundoffregn, 0, 0);
		}
	}

	private void update() {
		// Exits the process only when a resolver is present; the static time keeps one press from
		// firing twice within 400 ms.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {

			if (time < System.currentTimeMillis()) {
				time = System.currentTimeMillis() + 400;
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("Back key clicked");
					System.exit(0);
				}
			}
		}

		// The direction flips one step past each limit. Going down from 20, rotate reaches -21,
		// flips, and climbs back to 21, then flips again.
		if (rotate > 20 && rotatingUp) {
			rotatingUp = false;
		} else if (rotatingUp == false && rotate < -20) {
			rotatingUp = true;
		}
		if (rotatingUp) {
			rotate += 1;
		} else {
			rotate -= 1;
		}

		// The first matching rectangle wins. Play and multiplayer share the edge y = h/2-125, and
		// Rectangle.contains includes its edges, so a touch exactly on that line opens play.
		if (Gdx.input.justTouched()) {
			camera.unproject(touchpoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));
			if (playbtnRect.contains(touchpoint.x, touchpoint.y)) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("MainMenu Play Btn Clicked");
					Resolver.myActionResolver.Doquery();
				}
				game.setScreen(new AirCharacterScreen(game));
			} else if (highscoreRect.contains(touchpoint.x, touchpoint.y)) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("highscore Btn clicked");
				}
				game.setScreen(new AirattackHighscoreScreen(game));
			} else if (multiplayerRect.contains(touchpoint.x, touchpoint.y)) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("multiplayer Btn clicked");
					Resolver.myActionResolver.initializeMultiplayer();
				}
				game.setScreen(new MultiPlayerScreen(game));
			} else if (removeadRect.contains(touchpoint.x, touchpoint.y)) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("removead Btn clicked");
				}
				game.setScreen(new RemoveadScreen(game));
			} else if (helpRect.contains(touchpoint.x, touchpoint.y)) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("help Btn clicked");
				}
				game.setScreen(new AirHelpScreen(game));
			} else if (googleplusRect.contains(touchpoint.x, touchpoint.y)) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				game.setScreen(new AirGoogleServiceScreen(game));
			} else if (soundRect.contains(touchpoint.x, touchpoint.y)) {
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("Sound btn clicked");
				}
				if (pref.getMusic()) {
					AirAttackAssets.music.pause();
					pref.setMusic(false);
				} else {
					AirAttackAssets.music.play();
					pref.setMusic(true);
				}
			}
		}
		// Together with stage.act(delta) in draw(), actions advance by two frame deltas per
		// rendered frame.
		stage.act();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		// Disposes the stage and the batch, and show() rebuilds neither, so an instance cannot be
		// shown again after this.
		feedbackbtn.remove();
		sharebtn.remove();
		googleplusbtn.remove();
		whatsappbtn.remove();
		fbbtn.remove();
		morebtn.remove();
		stage.clear();
		stage.dispose();
		batch.dispose();
	}

	@Override
	public void pause() {
		// Leaving the app by any route other than an ad or share action turns music off and makes
		// the next frames show the sound prompt.
		if (!adViewBool) {
			musicStateMain = false;
			pref.setMusic(false);
			AirAttackAssets.music.pause();
		}
	}

	@Override
	public void resume() {

		if (adViewBool) {
			adViewBool = false;
		}
		// With music off, the prompt is drawn at once. musicStateMain keeps whatever pause() left
		// in it, so render() keeps showing the prompt. With music on, the menu returns.
		if (!pref.getMusic()) {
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
