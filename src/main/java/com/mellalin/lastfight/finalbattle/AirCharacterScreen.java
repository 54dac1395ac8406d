/*
 * Shows a character-pick screen: six image buttons slide in from off-screen, and tapping the boy
 * or girl records the choice in a static field and opens a new LevelScreen. Each render frame
 * checks the static musicStateMain flag. When it is true, update() polls the Back key and advances
 * the stage, and draw() paints the background and then the stage. When it is false, music is
 * paused and a yes/no sound prompt is drawn and polled by hand until a tap or Back sets the flag
 * true again. pause() clears the flag, which is how the prompt appears after the app is paused.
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

public class AirCharacterScreen implements Screen{
	 Game game;
	 Actor boy,girl,top,crazyshooter,felina,glaser;
	 /**
	  * Character choice written by the touch listeners: 1 for the boy, 2 for the girl, and 0 until
	  * either is tapped. It is static, so it keeps its value after this screen is replaced.
	  */
	 static int actorselected;
	 Stage stage;
	 public Rectangle boyRect,girlRect;
	/**
	 * World size in camera units. Every hard-coded position below is in this 1024 x 682 space,
	 * whatever the real window size.
	 */
	int frustrumWidth=1024;
	int frustrumHeight=682;
	OrthographicCamera camera = new OrthographicCamera(frustrumWidth, frustrumHeight);
	SpriteBatch batch;
	private float delta;
	PreferenceLevel levelSharedPref;
	/**
	 * Static, so every AirCharacterScreen instance shares it. True renders the normal screen.
	 * False renders the sound prompt instead, and update() and the stage get no frames until a tap
	 * or Back sets it true again.
	 */
	public static boolean musicStateMain=true;
	Rectangle soundOnBtnRect=new Rectangle();
	Rectangle soundOffBtnRect=new Rectangle();
	/**
	 * Reused for each unprojected touch, so the prompt does not allocate a vector on every tap.
	 */
	public Vector3 touchpoint;
	private long time;
	public AirCharacterScreen(Game game) {
		// Centring the camera on half the world size puts world (0,0) at the bottom-left corner,
		// which matches the batch.draw(..., 0, 0) background calls.
		camera.position.set(frustrumWidth / 2, frustrumHeight / 2, 0);
		this.game=game;
		batch=new SpriteBatch();
		levelSharedPref=new PreferenceLevel();
		stage=new Stage(new StretchViewport(frustrumWidth, frustrumHeight));
		touchpoint=new Vector3();
		// These rects must match the yes/no draw positions in drawSoundPrompt(). "No" starts 50 px past
		// the right edge of "yes" (270 + w against 220 + w).
		soundOnBtnRect.set(220, 200,  AirAttackAssets.yesregn.getRegionWidth(),  AirAttackAssets.yesregn.getRegionHeight());
		soundOffBtnRect.set(270+ AirAttackAssets.yesregn.getRegionWidth(), 200,  AirAttackAssets.noregn.getRegionWidth(), AirAttackAssets.noregn.getRegionHeight());
		// The stage shares this camera, so actor positions and the batch's background draws use
		// the same world coordinates.
		stage.getViewport().setCamera(camera);
		// The stage receives input so the ImageButton listeners fire. The sound prompt does not go
		// through the stage and polls Gdx.input directly instead.
		Gdx.input.setInputProcessor(stage);
		// The order matters: the actors must exist before they are added to the stage and before
		// listeners are attached, or these calls hit null fields.
		InitializeActors();
		AddActorToStage();
		AddListener();
	}
	private void AddListener() {
		boy.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				// This listener returns false, so the stage does not treat it as the handler for
				// the rest of this touch (no touchUp or drag reaches it).
				actorselected=1;
				if(Resolver.myActionResolver!=null)
					Resolver.myActionResolver.flurry("Boy Clicked");
				game.setScreen(new LevelScreen(game));
				return false;
			}
		});
		girl.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				actorselected=2;
				if(Resolver.myActionResolver!=null)
					Resolver.myActionResolver.flurry("Girl Clicked");
				game.setScreen(new LevelScreen(game));
				return false;
			}
		});
	}
	private void AddActorToStage() {
		stage.addActor(boy);
		stage.addActor(girl);
		stage.addActor(top);
		stage.addActor(crazyshooter);
		stage.addActor(felina);
		stage.addActor(glaser);
	}
	private void InitializeActors() {
		boy=new ImageButton(new TextureRegionDrawable( AirAttackAssets.boyregn));
		girl=new ImageButton(new TextureRegionDrawable( AirAttackAssets.girlregn));
		top=new ImageButton(new TextureRegionDrawable( AirAttackAssets.topbtnRegn));
		crazyshooter=new ImageButton(new TextureRegionDrawable( AirAttackAssets.crazyshootertextregn));
		felina=new ImageButton(new TextureRegionDrawable( AirAttackAssets.felinatextregn));
		glaser=new ImageButton(new TextureRegionDrawable( AirAttackAssets.glasertxtregn));
		
		// start off-screen, then slide into place
		boy.setPosition(-400, 120);
		girl.setPosition(1300, 120);
		// Centres the button on the background texture: half the texture width minus half the
		// region width. With a 1024-wide texture and a 400-wide region, x = 512 - 200 = 312. y =
		// 1100 is above the 682 world height, so the button starts out of view.
		top.setPosition( AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2, 1100);
		// Uses the top button's width rather than its own and adds 15, so this text lines up just
		// inside the top button.
		crazyshooter.setPosition( AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2+15, 1100);
		felina.setPosition(1300, 60);
		glaser.setPosition(-400, 60);
		
		// Once moveTo finishes, forever restarts it from the actor's current position, which is
		// now the target, so after the first bounce the actor stays put.
		boy.addAction(Actions.forever(Actions.sequence(Actions.moveTo(250, 120,1f,Interpolation.bounceIn))));
	    // The girl lands 20 px right of the boy's right edge: the boy sits at x 250, so with a
	    // 300-wide boy region she lands at 300 + 250 + 20 = 570.
	    girl.addAction(Actions.forever(Actions.sequence(Actions.moveTo( AirAttackAssets.boyregn.getRegionWidth()+250+20, 120,1f,Interpolation.bounceIn))));
	    top.addAction(Actions.forever(Actions.sequence(Actions.moveTo( AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2, 450,0.5f,Interpolation.bounceIn))));
	    // Lands 45 px above the top button's y of 450, over the same horizontal spot plus 15.
	    crazyshooter.addAction(Actions.forever(Actions.sequence(Actions.moveTo( AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2+15, 495,0.5f,Interpolation.bounceIn))));
	    felina.addAction(Actions.forever(Actions.sequence(Actions.moveTo( 530, 60,1f,Interpolation.bounceIn))));
	    glaser.addAction(Actions.forever(Actions.sequence(Actions.moveTo( 260, 60,1f,Interpolation.bounceIn))));
	   
	}
	@Override
	public void render(float delta) {
		if(musicStateMain)
		{
			update();
			// update() may call game.setScreen, which calls hide() on this screen and disposes the
			// stage and batch. Returning here keeps draw() from using them after disposal.
			if (game.getScreen() != this) return;
			draw();
		}
		else
		{
			 // Runs every frame the prompt is up, so music stays paused even if something else
			 // started it.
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
	private void updateSoundPrompt() 
	{
		if(Gdx.input.isKeyPressed(Keys.BACK))
		{
			// isKeyPressed stays true on every frame the key is held. The shared 400 ms deadline
			// in AirMenuScreen.time makes one press act once. A press at t = 1000 sets the
			// deadline to 1400, and frames before 1400 are ignored.
			if(AirMenuScreen.time<System.currentTimeMillis()){
				AirMenuScreen.time=System.currentTimeMillis()+400;
				musicStateMain=true;
				levelSharedPref.setMusic(true);
				AirAttackAssets.music.play();
			}
		}
		if(Gdx.input.justTouched())
		{
			// Converts the touch from screen pixels (y down) into the camera's world coordinates,
			// where the yes/no rects were laid out.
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
				// "No" also sets the flag true: the prompt closes and the normal screen returns
				// with music left paused and the preference off. A tap outside both rects leaves
				// the prompt up.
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
		// The batch must end before stage.draw(), because the stage draws with its own batch and
		// two batches cannot be begun at once.
		batch.end();
		stage.draw();
		
	}
	private void update() 
	{
		if(Gdx.input.isKeyPressed(Keys.BACK))
		{
			if(AirMenuScreen.time<System.currentTimeMillis()){
				AirMenuScreen.time=System.currentTimeMillis()+400;
				if(Resolver.myActionResolver!=null)
					Resolver.myActionResolver.flurry("Character Screen back btn Clicked");
				game.setScreen(new AirMenuScreen(game, false));
			}
		}
		// Advances every actor's actions by the frame time, which drives the slide-in moves.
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
		// The stage and batch are disposed and never rebuilt, so this instance cannot be shown
		// again. Navigation always builds a new screen.
		boy.remove();
		girl.remove();
		stage.clear();
		stage.dispose();
		batch.dispose();
	}
	@Override
	public void pause() {		 
		// Clearing the flag makes the next render after resume show the sound prompt instead of
		// the screen.
		musicStateMain=false;
		levelSharedPref.setMusic(false);
		AirAttackAssets.music.pause();
	}
	@Override
	public void resume(){	
		// When the stored setting is off, the flag stays false, so render keeps showing the
		// prompt. Otherwise the normal screen resumes.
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
