/*
 * Shows a feedback screen: a header and three stacked buttons drop in from above the world. "Love
 * it" and "needs improvement" call rate and feedback hooks on Resolver.myActionResolver when it is
 * set, and "later" returns to a new AirMenuScreen. Rendering follows the same two-state scheme as
 * the character screen. The static musicStateMain flag picks the normal stage view or a
 * hand-polled yes/no sound prompt, and pause() clears the flag. This class has its own static
 * flag, separate from AirCharacterScreen's.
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

public class AirFeedbackScreen implements Screen{
	
	/**
	 * Static and shared by all AirFeedbackScreen instances. True shows the stage, false shows the
	 * sound prompt until a tap or Back sets it true.
	 */
	public static boolean musicStateMain=true;
	Stage stage;
	PreferenceLevel levelSharedPref;
	SpriteBatch batch;
	Game game;
	Actor top,toptext,loveit,needsimprove,later;
	public Rectangle loveitRect,needimproveRect,laterRect;
	
	int frustrumWidth=1024;
	int frustrumHeight=682;
	/**
	 * The camera covers the 1024 x 682 world that every hard-coded position below uses.
	 */
	OrthographicCamera camera = new OrthographicCamera(frustrumWidth, frustrumHeight);
	private float delta;
	
	Rectangle soundOnBtnRect=new Rectangle();
	Rectangle soundOffBtnRect=new Rectangle();
	public Vector3 touchpoint;
	private long time;
	public AirFeedbackScreen(Game game) {
		camera.position.set(frustrumWidth / 2, frustrumHeight / 2, 0);
		this.game=game;
		levelSharedPref=new PreferenceLevel();
		batch=new SpriteBatch();
		touchpoint=new Vector3();
		stage=new Stage(new StretchViewport(frustrumWidth, frustrumHeight));
		// The three rects stack downward from y 330, each one directly below the previous, and
		// each is centred on the background texture. They mirror the moveTo targets in
		// InitializeActors. With 80-px-tall regions, the y values would be 330, 250 and 170.
		loveitRect=new Rectangle(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.loveitregn.getRegionWidth()/2, 330, AirAttackAssets.loveitregn.getRegionWidth(),AirAttackAssets.loveitregn.getRegionHeight());
		needimproveRect=new Rectangle(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.needsimproveregn.getRegionWidth()/2, 330-AirAttackAssets.loveitregn.getRegionHeight(), AirAttackAssets.needsimproveregn.getRegionWidth(),AirAttackAssets.needsimproveregn.getRegionHeight());
		laterRect=new Rectangle(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.laterregn.getRegionWidth()/2, 330-AirAttackAssets.loveitregn.getRegionHeight()-AirAttackAssets.needsimproveregn.getRegionHeight(), AirAttackAssets.laterregn.getRegionWidth(),AirAttackAssets.laterregn.getRegionHeight());	
		
		// Must match the yes/no draw positions in drawSoundPrompt(). "No" begins 50 px past the
		// right edge of "yes".
		soundOnBtnRect.set(220, 200,  AirAttackAssets.yesregn.getRegionWidth(),  AirAttackAssets.yesregn.getRegionHeight());
		soundOffBtnRect.set(270+ AirAttackAssets.yesregn.getRegionWidth(), 200,  AirAttackAssets.noregn.getRegionWidth(), AirAttackAssets.noregn.getRegionHeight());
		
		// Sharing the camera keeps stage actors and the batch background in one coordinate system.
		stage.getViewport().setCamera(camera);
		// The stage gets input so the button listeners fire. The sound prompt polls Gdx.input
		// itself.
		Gdx.input.setInputProcessor(stage);
		// Actors must be built before they are added to the stage or get listeners, so these three
		// calls must stay in this order.
		InitializeActors();
		AddActorToStage();
		AddListener();
	}
	private void AddListener() {
		loveit.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				// Both calls sit inside the null check, so without a resolver the tap only plays
				// the click sound.
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("Feedb BAck Screen Love it Clicked");
					Resolver.myActionResolver.openUriRate();
				}
				// Returning false means the stage does not keep routing this touch's later events
				// to the listener. The screen stays open after the hook runs.
				return false;
			}
		});
		needsimprove.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("Feedb BAck Screen Improvement Clicked");
					Resolver.myActionResolver.sendFeedBack();
				}
				return false;
			}
		});
		later.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(Resolver.myActionResolver!=null)
					Resolver.myActionResolver.flurry("Feedb BAck Screen LAter Clicked");
				// Setting a new screen calls hide() here, which disposes this stage and batch.
				game.setScreen(new AirMenuScreen(game, false));
				return false;
			}
		});
	}
	private void AddActorToStage() {
		stage.addActor(top);
		stage.addActor(toptext);
		stage.addActor(loveit);
		stage.addActor(needsimprove);
		stage.addActor(later);
	}
	private void InitializeActors() {
		top=new ImageButton(new TextureRegionDrawable( AirAttackAssets.topbtnRegn));
		toptext=new ImageButton(new TextureRegionDrawable( AirAttackAssets.feedbacktxtregn));
		loveit=new ImageButton(new TextureRegionDrawable( AirAttackAssets.loveitregn));
		needsimprove=new ImageButton(new TextureRegionDrawable( AirAttackAssets.needsimproveregn));
		later=new ImageButton(new TextureRegionDrawable( AirAttackAssets.laterregn));
	
		// start above the screen, then drop into place
		top.setPosition(AirAttackAssets.commontexture.getWidth()/2- AirAttackAssets.topbtnRegn.getRegionWidth()/2, 1100);
		// Starts at the top button's x. Its target below adds 20, so it ends up inset inside the
		// header.
		toptext.setPosition(AirAttackAssets.commontexture.getWidth()/2- AirAttackAssets.topbtnRegn.getRegionWidth()/2,1100);
		needsimprove.setPosition(AirAttackAssets.commontexture.getWidth()/2- AirAttackAssets.needsimproveregn.getRegionWidth()/2, 1100);
		loveit.setPosition(AirAttackAssets.commontexture.getWidth()/2- AirAttackAssets.loveitregn.getRegionWidth()/2, 1100);
		later.setPosition(AirAttackAssets.commontexture.getWidth()/2- AirAttackAssets.laterregn.getRegionWidth()/2, 1100);
		
		
		// The header moves in 0.2 s and the buttons in 0.9 s, so the header settles first. forever
		// restarts each move from the actor's current position, which after the first run is the
		// target, so the actors stay put.
		top.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2, 450,0.2f,Interpolation.bounceIn))));
		// Lands 20 px right of and 40 px above the top button's target of y 450.
		toptext.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2+20, 490,0.2f,Interpolation.bounceIn))));
		loveit.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.loveitregn.getRegionWidth()/2, 330,0.9f,Interpolation.bounceIn))));
		// Its target y matches needimproveRect: 330 minus the "love it" height, directly under
		// that button.
		needsimprove.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.needsimproveregn.getRegionWidth()/2, 330-AirAttackAssets.loveitregn.getRegionHeight(),0.9f,Interpolation.bounceIn))));
		later.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.laterregn.getRegionWidth()/2, 330-AirAttackAssets.loveitregn.getRegionHeight()-AirAttackAssets.needsimproveregn.getRegionHeight(),0.9f,Interpolation.bounceIn))));
	}

	@Override
	public void render(float delta) {
	if(musicStateMain)
		{
			update();
			// update() can switch screens, and that runs hide(), which disposes the stage and
			// batch. Returning stops draw() from using them.
			if (game.getScreen() != this) return;
			draw();
		}
		else
		{
			// Repeated every prompt frame, so music cannot keep playing while the prompt is shown.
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
		batch.draw( AirAttackAssets.commontexture, 0,0);
		
		batch.draw( AirAttackAssets.soundenabltxtregn, 150,420);
		batch.draw( AirAttackAssets.yesregn, 220,200);
		batch.draw( AirAttackAssets.noregn, 270+ AirAttackAssets.yesregn.getRegionWidth(), 200);
		batch.end();
		
	}
	private void updateSoundPrompt() {
		if(Gdx.input.isKeyPressed(Keys.BACK))
		{
			// Back is polled every frame while it is held. The shared 400 ms deadline in
			// AirMenuScreen.time lets one press restore music once, not on every frame.
			if(AirMenuScreen.time<System.currentTimeMillis()){
				AirMenuScreen.time=System.currentTimeMillis()+400;
				musicStateMain=true;
				levelSharedPref.setMusic(true);
				AirAttackAssets.music.play();
			}
		}
		if(Gdx.input.justTouched())
		{
			// Maps the touch from screen pixels (origin top-left) into camera world coordinates,
			// where the yes/no rects at y 200 are defined.
			camera.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if(soundOnBtnRect.contains(touchpoint.x,touchpoint.y))
			{
				levelSharedPref.setMusic(true);
				AirAttackAssets.music.play();
				musicStateMain=true;
			}
			else if(soundOffBtnRect.contains(touchpoint.x,touchpoint.y))
			{
				levelSharedPref.setMusic(false);
				AirAttackAssets.music.pause();
				// Both answers set the flag true and close the prompt. "No" leaves music paused
				// and the preference off. Taps outside both rects change nothing.
				musicStateMain=true;
			}
		}
	}
	private void draw() {
		camera.update();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		stage.act(delta);
		batch.enableBlending();
		batch.begin();
		batch.draw( AirAttackAssets.commontexture, 0,0);
		// The background batch must end before stage.draw(), since the stage begins its own batch.
		batch.end();
		stage.draw();
	}

	private void update() 
	{
		if(Gdx.input.isKeyPressed(Keys.BACK))
		{
			// The same 400 ms deadline in AirMenuScreen.time that guards the prompt also keeps a
			// held Back key from opening several menu screens.
			if(AirMenuScreen.time<System.currentTimeMillis()){
				AirMenuScreen.time=System.currentTimeMillis()+400;
				if(Resolver.myActionResolver!=null)
					Resolver.myActionResolver.flurry("Feedbackscreen back btn Clicked");
				game.setScreen(new AirMenuScreen(game, false));
			}
		}
		// Advances the drop-in move actions by the frame's delta time.
		stage.act();
	}
	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {
	}
	@Override
	public void hide() {
		// After dispose the stage and batch are never rebuilt, so this instance cannot be shown
		// again. Callers construct a new one.
		loveit.remove();
		needsimprove.remove();
		later.remove();
		stage.clear();
		stage.dispose();
		batch.dispose();
	}
	
	@Override
	public void pause() {
		// The next render after the app returns shows the sound prompt, because the flag is now
		// false.
		musicStateMain=false;
		levelSharedPref.setMusic(false);
		AirAttackAssets.music.pause();
	}
	@Override
	public void resume(){	
		// If the saved music setting is off, the flag stays false and the prompt stays up.
		// Otherwise normal rendering resumes.
		if(!levelSharedPref.getMusic()){
			AirAttackAssets.music.pause();
			drawSoundPrompt();
		}
		else
			musicStateMain=true;
	}
	@Override
	public void dispose() {
	}
}
