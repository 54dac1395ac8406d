/*
 * Shows a menu of three animated image buttons for sign-in, achievements and leaderboard, plus a
 * header, on a scene2d stage over the shared background, and forwards each tap to
 * Resolver.myActionResolver when one is installed. render picks one of two modes from the static
 * musicStateMain flag. In normal mode it runs update, which handles Back and advances the stage,
 * then draw. After pause clears the flag, render instead shows a yes/no sound prompt until a tap
 * or Back sets it again. Back presses are debounced through the shared AirMenuScreen.time gate.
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

public class AirGoogleServiceScreen implements Screen {
	/**
	 * Virtual world size in units. The camera and the StretchViewport both use it, so touches and
	 * drawing share 1024x682 coordinates whatever the screen size.
	 */
	int frustrumWidth = 1024;
	int frustrumHeight = 682;
	Rectangle  soundOnBtnRect= new Rectangle();
	Rectangle soundOffBtnRect= new Rectangle();
	OrthographicCamera camera = new OrthographicCamera(frustrumWidth,frustrumHeight);
	/**
	 * Static, so every instance of this class shares it. pause sets it false, and the sound prompt
	 * sets it true again.
	 */
	public static boolean musicStateMain=true;	
	Game game;
	 SpriteBatch batch;
	private Vector3 touchpoint;
	private float delta;
	PreferenceLevel levelSharedPref;
	Actor top;
	Actor achieve;
	Actor leaderboard;
	Actor signin;
	Actor toptext;
	Stage stage;
	
	public AirGoogleServiceScreen(Game game) {
		// Centering the camera at (512, 341) puts world (0,0) at the bottom-left corner, which is
		// where the background is drawn.
		camera.position.set(frustrumWidth / 2, frustrumHeight / 2, 0);
		this.game = game;
		batch = new SpriteBatch();
		levelSharedPref=new PreferenceLevel();
		touchpoint = new Vector3();
		stage = new Stage(new StretchViewport(frustrumWidth, frustrumHeight));
		// The stage uses the same camera as the batch, so actors line up with the background.
		stage.getViewport().setCamera(camera);
		// The stage must be the input processor, or the InputListeners added below never receive
		// touches.
		Gdx.input.setInputProcessor(stage);
		// These hit areas must match where drawSoundPrompt draws yesregn and noregn.
		soundOnBtnRect.set(220, 200, AirAttackAssets.yesregn.getRegionWidth(), AirAttackAssets.yesregn.getRegionHeight());
		// The x value is 220 plus the yes width plus 50, which leaves a 50-unit gap after the yes
		// button.
		soundOffBtnRect.set(270+AirAttackAssets.yesregn.getRegionWidth(), 200, AirAttackAssets.noregn.getRegionWidth(), AirAttackAssets.noregn.getRegionHeight());
	
		// Actors must be created before they are added to the stage or given listeners, since both
		// later calls dereference these fields.
		InitializeActors();
		AddActorToStage();
		AddListener();
	}

	/**
	 * Each listener plays the click sound and calls the resolver only when it is non-null.
	 * Returning false from touchDown leaves the touch unclaimed, so this actor gets no touchUp or
	 * drag events for it.
	 */
	private void AddListener() {
		
		//*********	leaderboard button listener *********
				leaderboard.addListener(new InputListener() {
		    	  @Override
		    		public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
		    		  AirAttackAssets.playSound(AirAttackAssets.clickSound);
		    		  if(Resolver.myActionResolver!=null){
		    			  Resolver.myActionResolver.showLeaderBoardGooglePlay();
		    		  }
		    		 return false;
		    	  }
				});
				
				//*********	achievements button listener *********
				achieve.addListener(new InputListener() {
		    	  @Override
		    		public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
		    		  AirAttackAssets.playSound(AirAttackAssets.clickSound);
		    		 if(Resolver.myActionResolver!=null){
		    			 Resolver.myActionResolver.showAchievmentGooglePlay();
		    		 }
		    		 return false;
		    	  }
				});
				
				//*********	sign-in button listener *********
				signin.addListener(new InputListener() {
		    	  @Override
		    		public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
		    		  AirAttackAssets.playSound(AirAttackAssets.clickSound);
		    		  if(Resolver.myActionResolver!=null){
		    			  Resolver.myActionResolver.loginGooglePlay();
		    		  }
		    		 return false;
		    	  }
				});
		
	}

	/**
	 * Actors are drawn in the order they are added, so top and toptext sit behind the three
	 * buttons.
	 */
	private void AddActorToStage() {
		stage.addActor(top);
		stage.addActor(toptext);
		stage.addActor(achieve);
		stage.addActor(leaderboard);
		stage.addActor(signin);
	
	}

	private void InitializeActors() {
		
		top = new ImageButton(new TextureRegionDrawable(AirAttackAssets.topbtnRegn));
		toptext = new ImageButton(new TextureRegionDrawable(AirAttackAssets.globalServiceTextRegn));
		achieve = new ImageButton(new TextureRegionDrawable(AirAttackAssets.achievementRegn));
		leaderboard = new ImageButton(new TextureRegionDrawable(AirAttackAssets.leaderboradRegn));
		signin = new ImageButton(new TextureRegionDrawable(AirAttackAssets.signinbtnRegn));
		
		
		// Starting at y=1100, above the 682-unit world height, makes the actors slide in from
		// off-screen. The x value is half the background width minus half the region width, which
		// centers each actor.
		top.setPosition(AirAttackAssets.commontexture.getWidth() /2 - AirAttackAssets.topbtnRegn.getRegionWidth()/2, 1100);
		// Uses topbtnRegn's width rather than its own so the text lines up with the top banner.
		toptext.setPosition(AirAttackAssets.commontexture.getWidth() /2 - AirAttackAssets.topbtnRegn.getRegionWidth()/2,1100);
		
		leaderboard.setPosition(AirAttackAssets.commontexture.getWidth() /2 - AirAttackAssets.leaderboradRegn.getRegionWidth()/2, 1100);
		achieve.setPosition(AirAttackAssets.commontexture.getWidth() /2 - AirAttackAssets.achievementRegn.getRegionWidth()/2, 1100);
		signin.setPosition(AirAttackAssets.commontexture.getWidth() /2 - AirAttackAssets.signinbtnRegn.getRegionWidth()/2, 1100);
		
		
		// moveTo starts from the actor's current position each time. After the first run, start
		// equals target, so the forever repeat causes no further visible motion.
		top.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth() /2 - AirAttackAssets.topbtnRegn.getRegionWidth()/2,450, 0.2f, Interpolation.bounceIn))));
		toptext.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth() /2 - AirAttackAssets.topbtnRegn.getRegionWidth()/2+10,490 , 0.2f, Interpolation.bounceIn))));
		
		// The three targets stack downward from the background's vertical center. For example,
		// signin is at H/2 - signinH - 100, achieve a further achieveH + 10 lower, and leaderboard
		// a further leaderboardH + 10 below that.
		achieve.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2 - AirAttackAssets.achievementRegn.getRegionWidth()/2, AirAttackAssets.commontexture.getHeight()/2 - AirAttackAssets.achievementRegn.getRegionHeight()-AirAttackAssets.signinbtnRegn.getRegionHeight()-110, 0.9f, Interpolation.bounceIn))));
		leaderboard.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2 - AirAttackAssets.leaderboradRegn.getRegionWidth()/2, AirAttackAssets.commontexture.getHeight()/2 - AirAttackAssets.leaderboradRegn.getRegionHeight()-AirAttackAssets.achievementRegn.getRegionHeight()-AirAttackAssets.signinbtnRegn.getRegionHeight()-120, 0.9f, Interpolation.bounceIn))));
		signin.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2 - AirAttackAssets.signinbtnRegn.getRegionWidth()/2, AirAttackAssets.commontexture.getHeight()/2 - AirAttackAssets.signinbtnRegn.getRegionHeight()-100, 0.9f, Interpolation.bounceIn))));
	}

	@Override
	public void render(float delta) {
		if(musicStateMain){
			update();
			// update may have called setScreen, which runs hide and disposes the stage and batch.
			// Returning here avoids drawing with them.
			if (game.getScreen() != this) return;
			draw();
		}
		else{
			// Runs on every paused frame, so music stays paused and the preference stays false
			// until the prompt is answered.
			AirAttackAssets.music.pause();
			levelSharedPref.setMusic(false);
			updateSoundPrompt();
			drawSoundPrompt();
		}
		
	}
	/**
	 * Draws the yes and no regions at the same spots as soundOnBtnRect and soundOffBtnRect.
	 */
	private void drawSoundPrompt() {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		batch.draw(AirAttackAssets.commontexture, 0, 0);
		batch.draw(AirAttackAssets.soundenabltxtregn, 150,420);
		batch.draw(AirAttackAssets.yesregn, 220,200);
		batch.draw(AirAttackAssets.noregn, 270+AirAttackAssets.yesregn.getRegionWidth(),200);
		batch.end();
		
	}

	private void updateSoundPrompt() {
		// A press counts only once the shared time has passed, and the next press is blocked for
		// 400 ms, so holding Back does not fire every frame.
		if (Gdx.input.isKeyPressed(Keys.BACK) && AirMenuScreen.time < System.currentTimeMillis()) {
			AirMenuScreen.time = System.currentTimeMillis() + 400;
			musicStateMain= true;
			levelSharedPref.setMusic(true);
			AirAttackAssets.music.play();
		}
		if (Gdx.input.justTouched()) {
	      	// unproject turns screen pixels, with y pointing down, into world units, with y
	      	// pointing up, so they can be tested against the rectangles.
	      	camera.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
	          if(soundOnBtnRect.contains(touchpoint.x, touchpoint.y)) {
	        	 levelSharedPref.setMusic(true);
	        	 AirAttackAssets.music.play();
	       			musicStateMain=true;
	          } else if(soundOffBtnRect.contains(touchpoint.x, touchpoint.y)) {
	       			levelSharedPref.setMusic(false);
	       			AirAttackAssets.music.pause();
	       			musicStateMain=true;
	          } 
	       }
		
	}

	private void draw() {
		camera.update();
		
		Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		// The batch's draw must end before stage.draw, because the stage draws with its own batch.
		stage.act(delta);
		batch.enableBlending();
		batch.begin();
		batch.draw(AirAttackAssets.commontexture,0,0);
		batch.end();
		stage.draw();
		
	}

	private void update() {
		if (Gdx.input.isKeyPressed(Keys.BACK) && AirMenuScreen.time < System.currentTimeMillis()) {
			AirMenuScreen.time = System.currentTimeMillis() + 400;
			if(Resolver.myActionResolver!=null){
				  Resolver.myActionResolver.flurry("google services back btn Clicked");
			  }
			// The old screen is left to hide, which disposes its stage and batch.
			game.setScreen(new AirMenuScreen(game,false));
		}
		// Advances the button slide-in actions by the last frame's time.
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
		// setScreen calls hide on the outgoing screen. The stage and batch are disposed here, so
		// this instance cannot be shown again.
		leaderboard.remove();
		achieve.remove();
		
		signin.remove();
	
	
		stage.clear();
		stage.dispose();
		batch.dispose();
	}

	@Override
	public void pause() {
		// Saving music as off and clearing the flag makes the next render show the sound prompt.
		musicStateMain =false;
		levelSharedPref.setMusic(false);
		AirAttackAssets.music.pause();
	}

	@Override
	public void resume() {
		// When the saved preference is off, this draws the prompt once right away and leaves the
		// flag unchanged. Otherwise it sets the flag so normal rendering resumes.
		if(levelSharedPref.getMusic()== false){
			AirAttackAssets.music.pause();
			drawSoundPrompt();
		}
		else{
			musicStateMain =true;
		}
	}

	@Override
	public void dispose() {

	}

}
