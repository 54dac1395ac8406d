/*
 * Shows the level menu: a background with four image actors that drop in from above the screen,
 * where a tap on one area resumes the saved level and a tap on another starts level 1, both by
 * opening AirAttackPlayingScreen. render() runs either this menu or a sound prompt, chosen by the
 * static musicStateMain flag. pause() clears that flag so the prompt appears when the app comes
 * back, and a yesregn or noregn tap sets it again. Taps are read by polling Gdx.input each frame
 * and tested against fixed rectangles in the camera's 1024x682 world, which the stage also uses.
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

public class LevelScreen implements Screen{
	
	/**
	 * Built in InitializeActors() and only animated and drawn; AddListener() is empty, so touches
	 * are handled by the rectangle tests in update().
	 */
	Actor continueBtn, newGameBtn, topbtn, selectLevelTxt;
	/**
	 * World size in units; with the camera centred at half of each, world x runs 0..1024 and y
	 * 0..682.
	 */
	int frustrumwidth=1024, frustrumheight=682;
	int level=0;
	Game game;
	SpriteBatch batch;
	PreferenceLevel levelSharedPref;
	Stage stage;
	Rectangle soundOnBtnRect=new Rectangle();
	Rectangle soundOffBtnRect=new Rectangle();
	public Vector3 touchpoint;
	BitmapFont fontlevel;

	Rectangle continueRect;
	Rectangle newGameRect;
	/**
	 * Static, so it keeps its value across screen instances; true runs the menu in render(), false
	 * runs the sound prompt.
	 */
	public static boolean musicStateMain=true;
    PreferenceLevel pref=new PreferenceLevel();
    private float levelspeed;
	 /**
	  * Java runs field initializers in textual order, so frustrumwidth and frustrumheight are
	  * already set when this camera is built.
	  */
	 OrthographicCamera camera = new OrthographicCamera(frustrumwidth, frustrumheight);
	 
	 public static int currentLevel;
	
	public LevelScreen(Game game) {
		
		// Centring at (512, 341) puts world (0, 0) at the bottom-left corner, which is where the
		// background is drawn.
		camera.position.set(frustrumwidth / 2, frustrumheight / 2, 0);

		this.game=game;
		batch=new SpriteBatch();
		
		levelSharedPref=new PreferenceLevel();
		// StretchViewport scales the 1024x682 world to fill the whole screen, so the aspect ratio
		// is not kept.
		stage = new Stage(new StretchViewport(frustrumwidth, frustrumheight));
		touchpoint=new Vector3();
		fontlevel=AirAttackAssets.font;
		
		
		// continueRect must stay equal to the moveTo target of continueBtn, and newGameRect to that
		// of newGameBtn. Touches are tested against these rectangles, not against the actors.
		continueRect=new Rectangle(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.startregn.getRegionWidth()/2,AirAttackAssets.commontexture.getHeight()/2-AirAttackAssets.startregn.getRegionHeight()-125,AirAttackAssets.startregn.getRegionWidth(),AirAttackAssets.startregn.getRegionHeight());
		newGameRect=new Rectangle(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.continueregn.getRegionWidth()/2,AirAttackAssets.commontexture.getHeight()/2-AirAttackAssets.startregn.getRegionHeight()-AirAttackAssets.continueregn.getRegionHeight()-150,AirAttackAssets.continueregn.getRegionWidth(),AirAttackAssets.continueregn.getRegionHeight());
		// With this camera in the viewport, the stage and the SpriteBatch share one projection, so
		// actor positions and touch rectangles use the same units.
		stage.getViewport().setCamera(camera);
		// The stage gets the input processor, but taps are still read by polling Gdx.input in
		// update() and updateSoundPrompt().
		Gdx.input.setInputProcessor(stage);
	
		// These rectangles must match where drawSoundPrompt() draws yesregn and noregn.
		soundOnBtnRect.set(220, 200, AirAttackAssets.yesregn.getRegionWidth(), AirAttackAssets.yesregn.getRegionHeight());
		soundOffBtnRect.set(270+AirAttackAssets.yesregn.getRegionWidth(), 200, AirAttackAssets.noregn.getRegionWidth(), AirAttackAssets.noregn.getRegionHeight());
		
	    // The actors must exist before AddActorToStage() adds them, so this call has to come
	    // first.
	    InitializeActors();
		
		AddActorToStage();
		AddListener();
		
	}


	private void AddListener() {
	}

	private void AddActorToStage() {
		
			// Plays once, each time a LevelScreen is built.
			AirAttackAssets.playSound(AirAttackAssets.explodesound);
		 
		 stage.addActor(continueBtn);
		 stage.addActor(newGameBtn);
		 stage.addActor(topbtn);
		 stage.addActor(selectLevelTxt);
		 
		
	}

	private void InitializeActors() {
		newGameBtn=new ImageButton(new TextureRegionDrawable(AirAttackAssets.blast_sheetAtlas.findRegion("start-new-game")));	
		continueBtn=new ImageButton(new TextureRegionDrawable(AirAttackAssets.continueregn));
		topbtn=new ImageButton(new TextureRegionDrawable(AirAttackAssets.topbtnRegn));
		selectLevelTxt=new ImageButton(new TextureRegionDrawable(AirAttackAssets.selectlevelregn));

		
		
		// Start heights of 900 to 1100 lie above the 682-high world, so the actors fall into view.
		continueBtn.setPosition(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.startregn.getRegionWidth()/2, 1000);
		newGameBtn.setPosition(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.continueregn.getRegionWidth()/2, 900);
		topbtn.setPosition(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2, 1100);
		selectLevelTxt.setPosition(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2, 1100);
		
		
		// forever restarts the moveTo when it ends, and each run starts from the actor's current
		// position. After the first 0.9 s drop the button therefore stays at its target.
		continueBtn.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.startregn.getRegionWidth()/2,AirAttackAssets.commontexture.getHeight()/2-AirAttackAssets.startregn.getRegionHeight()-125,0.9f,Interpolation.bounceIn))));
		newGameBtn.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.continueregn.getRegionWidth()/2,AirAttackAssets.commontexture.getHeight()/2-AirAttackAssets.startregn.getRegionHeight()-AirAttackAssets.continueregn.getRegionHeight()-150,0.9f,Interpolation.bounceIn))));
		topbtn.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2,450,0.3f,Interpolation.bounceIn))));
		selectLevelTxt.addAction(Actions.forever(Actions.sequence(Actions.moveTo(AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2,490,0.3f,Interpolation.bounceIn))));
		
		
		


	}
private float delta;
	@Override
	public void render(float delta) {

		
		if(musicStateMain){
			update();
			// game.setScreen() calls hide() on this screen, which disposes the stage and batch, so
			// drawing after update() switched screens would use disposed objects.
			if (game.getScreen() != this) return;
		draw();
		}
		else
		{
			
			// Runs on every frame the prompt is shown, so music stays paused and saved as off
			// until a tap or BACK sets musicStateMain again.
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
		
		batch.draw(AirAttackAssets.commontexture,0,0);
		batch.draw(AirAttackAssets.soundenabltxtregn,150,420);
		// Must match soundOnBtnRect and soundOffBtnRect. For example, if yesregn is 150 wide, yes
		// spans x 220..370 and noregn starts at 420, leaving a 50-unit gap.
		batch.draw(AirAttackAssets.yesregn,220 ,200);
		batch.draw(AirAttackAssets.noregn,270+AirAttackAssets.yesregn.getRegionWidth(),200);
		
		batch.end();

		

	}


	private void updateSoundPrompt() {

		// AirMenuScreen.time is a shared static deadline: BACK is accepted only once it has
		// passed, and then the deadline moves 400 ms ahead. A held key therefore fires once and
		// does not carry into the next screen.
		if (Gdx.input.isKeyPressed(Keys.BACK)&&AirMenuScreen.time<System.currentTimeMillis()) { 
			AirMenuScreen.time=System.currentTimeMillis()+400;
			  musicStateMain=true;
			  levelSharedPref.setMusic(true);
			  AirAttackAssets.music.play();	
		}
		
		if(Gdx.input.justTouched()){
        	
			  // Converts screen pixels, with y pointing down, into world units with y pointing up,
			  // so the point can be compared with the rectangles.
			  camera.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(),0));
			if (soundOnBtnRect.contains(touchpoint.x, touchpoint.y)){
				levelSharedPref.setMusic(true);
				AirAttackAssets.music.play();	
				musicStateMain=true;
			}
			else if (soundOffBtnRect.contains(touchpoint.x, touchpoint.y)){
					levelSharedPref.setMusic(false);
					AirAttackAssets.music.pause();
					musicStateMain=true;
			}
			
		}
	
		}


	private void draw() {
		
		camera.update();
		Gdx.gl.glClearColor(1,1,1,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	
		batch.setProjectionMatrix(camera.combined);
		stage.act(delta);
		batch.begin();
		batch.enableBlending();
		
		batch.draw(AirAttackAssets.commontexture,0,0);
		
		batch.end();
		// The stage draws with its own batch, so it runs after batch.end(), and the background
		// drawn first stays behind the actors.
		stage.draw();
		
		
	}

	private void update() {
		
		if (Gdx.input.isKeyPressed(Keys.BACK)&&AirMenuScreen.time<System.currentTimeMillis()) {
			
			   AirMenuScreen.time=System.currentTimeMillis()+400;
			    if(Resolver.myActionResolver!=null)
			    	  Resolver.myActionResolver.flurry("Level screen back btn Clicked");
			    game.setScreen(new AirMenuScreen(game,false));	
		}
		if(Gdx.input.justTouched()){
        	
			  camera.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(),0));
			  
			   // Resets the score and loads the saved level and speed. When nothing has been
			   // saved, PreferenceLevel returns 1 for both.
			   if (continueRect.contains(touchpoint.x, touchpoint.y)) {
				    AirAttackAssets.playSound(AirAttackAssets.clickSound);
				   
				    World.scoreCounter=0;
				    level = pref.getLevel();
				    levelspeed = pref.getlevelspeed();
				     if(Resolver.myActionResolver!=null)             			
	            			Resolver.myActionResolver.flurry("continue with prev level btn Clicked"); 
					  
		    	       game.setScreen(new AirAttackPlayingScreen(game, level, levelspeed));
		      }
			   
			   // This is a separate if rather than else-if. The tests cannot both match, because
			   // newGameRect's top edge is 25 units below continueRect's bottom (offset 150 versus
			   // 125).
			   if (newGameRect.contains(touchpoint.x, touchpoint.y)) {
				   	   AirAttackAssets.playSound(AirAttackAssets.clickSound);
					   level=1;
					   World.scoreCounter=0;
					   if(Resolver.myActionResolver!=null)                                                       								
		        		 Resolver.myActionResolver.flurry("level1 btn Clicked"); 
					   // A new game always starts at level 1 with speed 1, whatever speed is
					   // saved.
					   game.setScreen(new AirAttackPlayingScreen(game, level,1));
				  		         				  
     	       }
		}
		
		// Stage.act() with no argument advances the drop animations by the frame's delta time.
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
		// Disposed on hide, so a LevelScreen cannot be shown again; each caller here builds a new
		// screen instead.
		stage.dispose();
		batch.dispose();
	}

	@Override
	public void pause() {
		// Clearing the flag makes render() show the sound prompt after the app resumes.
		musicStateMain=false;
        levelSharedPref.setMusic(false);
        AirAttackAssets.music.pause();
	}

	@Override
	public void resume() {
		 // If music is saved as off, it stays paused and the prompt is drawn once here. render()
		 // keeps drawing the prompt while musicStateMain is false.
		 if(!levelSharedPref.getMusic()){
	        	 
	        	    
            	AirAttackAssets.music.pause();
    			drawSoundPrompt();
    			
	         }
		 else{
			 musicStateMain=true;
		 }
	}

	@Override
	public void dispose() {
		
		
	}

	
	
	
}
