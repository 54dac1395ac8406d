/*
 * Shows the three stored high scores sliding down over the shared background, starting from an
 * offset the caller passes in. Two header actors on a scene2d stage fall into place. Like the
 * other high-score screen, it switches between normal drawing and a music on/off prompt through
 * its own static musicStateMain. The back key, debounced through AirMenuScreen.time, returns to
 * the menu. The stage and batch are released in hide().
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
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class AirlocalHighscoreScreen implements Screen{
	
	int frustrumwidth=1024;
	int frustrumheight=682;
	/**
	 * Computed when the object is built, so commontexture must already be loaded. A texture of
	 * exactly 1024x682 gives offsets of 0,0.
	 */
	float x = (frustrumwidth/2) - (AirAttackAssets.commontexture.getWidth()/2);
    float y = (frustrumheight/2) - (AirAttackAssets.commontexture.getHeight()/2);
    Rectangle soundOnBtnRect,soundOffBtnRect;
	OrthographicCamera camera;
	Game game;
	/**
	 * pref supplies the scores; levelSharedPref reads and writes the music setting.
	 */
	public PreferenceLevel pref;
	private SpriteBatch batch;
	PreferenceLevel levelSharedPref;
	private Vector3 touchPoint;
	Stage stage;
	/**
	 * Static and separate from the other high-score screen's flag, so each screen class tracks its
	 * own prompt state.
	 */
	public static boolean musicStateMain=true;
	Actor top, highscoretext;
	private BitmapFont scoreFont;
	private float cordY;
	private float delta;

	/**
	 * posY is the starting row offset, reduced by 10 per frame. Given 300, it reaches 0 after 30
	 * frames and the rows rest at 450, 380 and 310.
	 */
	public AirlocalHighscoreScreen(Game game,float posY)
	{
		soundOnBtnRect = new Rectangle();
    	soundOffBtnRect = new Rectangle();
		camera = new OrthographicCamera(frustrumwidth, frustrumheight);
		camera.position.set(frustrumwidth / 2, frustrumheight / 2, 0);
		this.game=game;
		cordY = posY;
		pref = new PreferenceLevel();
		this.game=game;
		batch=new SpriteBatch();
		levelSharedPref=new PreferenceLevel();
		scoreFont=AirAttackAssets.playscorefnt;
		touchPoint=new Vector3();
		stage = new Stage(new StretchViewport(frustrumwidth, frustrumheight));
		// Sharing the camera keeps stage actors and batch drawing in one 1024x682 space.
		stage.getViewport().setCamera(camera);
		Gdx.input.setInputProcessor(stage);
		// Both rectangles use the sound-on width and the sound-off height. Their x of 200 and 400
		// must match the draw positions in drawSoundPrompt().
		soundOnBtnRect.set(200,200,AirAttackAssets.soundonregn.getRegionWidth(),AirAttackAssets.soundoffregn.getRegionHeight());
    	soundOffBtnRect.set(400,200,AirAttackAssets.soundonregn.getRegionWidth(),AirAttackAssets.soundoffregn.getRegionHeight());
    	 // Actors must exist before they are added to the stage.
    	 InitializeActors();
		 AddActorToStage();
		 AddListener();
	  }
		
	private void AddListener() {
		
	}

	private void AddActorToStage() {
		stage.addActor(top);
		stage.addActor(highscoretext);
		
	}

	private void InitializeActors() {
		top = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.topbtnRegn));
		
		highscoretext = new ImageButton(new TextureRegionDrawable(
				AirAttackAssets.highscoretextregn));
		
		// Both actors start at y 1100, off the top of the view, and drop over 0.5 s. The text sits
		// 15 right of the header and 40 above it once settled.
		top.setPosition(AirAttackAssets.commontexture.getWidth()/2 - AirAttackAssets.topbtnRegn.getRegionWidth()/2,1100);
		highscoretext.setPosition(AirAttackAssets.commontexture.getWidth()/2 - AirAttackAssets.topbtnRegn.getRegionWidth()/2 + 15,1100);
		highscoretext.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2 - AirAttackAssets.topbtnRegn.getRegionWidth()/2 + 15,490,.5f,Interpolation.bounceIn ))));
		top.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2 - AirAttackAssets.topbtnRegn.getRegionWidth()/2,450,.5f,Interpolation.bounceIn))));
	}
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void render(float delta) {
		if (musicStateMain) {
			update();
			// Leaving here after a back-key switch avoids drawing with the stage and batch that
			// hide() has just disposed.
			if (game.getScreen() != this) return;
			draw();
		} else {
			// While the prompt shows, every frame keeps the music paused and stores the setting as
			// off.
			AirAttackAssets.music.pause();
			levelSharedPref.setMusic(false);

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
		batch.draw(AirAttackAssets.soundonregn, 200, 200);
		batch.draw(AirAttackAssets.soundoffregn, 400, 200);
		batch.end();
	}

	private void updateSoundPrompt() {
		if(Gdx.input.isKeyPressed(Keys.BACK))
		{
			// The 400 ms stamp stops one held back press from firing repeatedly; back here turns
			// music on.
			if (AirMenuScreen.time < System.currentTimeMillis()) {
				AirMenuScreen.time = System.currentTimeMillis() + 400;
				musicStateMain = true;
				levelSharedPref.setMusic(true);
				AirAttackAssets.music.play();
			}
		}
		if (Gdx.input.justTouched()) {
			// Touches are unprojected to world units to match the rectangles set in the
			// constructor.
			camera.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));
			if (soundOnBtnRect.contains(touchPoint.x, touchPoint.y)) {
				levelSharedPref.setMusic(true);
				AirAttackAssets.music.play();
				// Either button leaves the prompt; a tap elsewhere keeps it showing.
				musicStateMain = true;
			} else if (soundOffBtnRect.contains(touchPoint.x, touchPoint.y)) {
				levelSharedPref.setMusic(false);
				AirAttackAssets.music.pause();
				musicStateMain = true;
			}
		}
	}

	private void update()
	{
		if(Gdx.input.isKeyPressed(Keys.BACK)&&AirMenuScreen.time< System.currentTimeMillis())
		{
			AirMenuScreen.time = System.currentTimeMillis() + 400;
			if (Resolver.myActionResolver != null)
				Resolver.myActionResolver.flurry("Back Key clicked");
			game.setScreen(new AirMenuScreen(game, false));
		}
		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		// act() with no argument uses the frame's delta time.
		stage.act();
	}
	private void draw()
	{
		camera.update();
		Gdx.gl.glClearColor(1, 1, 1, 1);
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(camera.combined);
		stage.act(delta);
		batch.enableBlending();
		
		
		batch.begin();
		
		// Rows keep scrolling while the offset stays positive.
		if (cordY > 0) {
		cordY = cordY - 10f;
	}
	 	  batch.draw(AirAttackAssets.commontexture , 0, 0);

		// Rows are 70 apart at x 430, drawn with this screen's own score font.
		scoreFont.draw(batch, "1.     "
				+ pref.getFirstHighscore() + " ", 430,
				cordY + 450);
		scoreFont.draw(batch, "2.     "
				+ pref.getSecondHighscore() + " ", 430,
				cordY + 380);
		scoreFont.draw(batch, "3.     "
				+ pref.getThirdHighscore() + " ", 430,
				cordY + 310);
		  
	  	  batch.end();
		  	
				// Drawn after batch.end(), so actors sit over the background and the scores.
				stage.draw();
	}
	@Override
	public void pause() {
		// The cleared flag makes rendering show the music prompt after resume.
		musicStateMain = false;
		levelSharedPref.setMusic(false);

		AirAttackAssets.music.pause();
	}

	@Override
	public void resume() {
		// If the stored setting is on, normal rendering resumes with no prompt.
		if (!levelSharedPref.getMusic()) {
			AirAttackAssets.music.pause();
			drawSoundPrompt();
		} else {
			musicStateMain = true;
		}
	}

	@Override
	public void hide() {
		stage.dispose();
		batch.dispose();
	}

	@Override
	public void dispose() {
	}

}
