/*
 * Shows the first help page: instruction text and three power-up examples whose animations loop on
 * an accumulated timer, over the shared background. A tap on the next button opens AirHelpScreen2,
 * and Back returns to AirMenuScreen. Like the Google services screen, render switches to a yes/no
 * sound prompt while its own static musicStateMain flag is false after pause.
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

public class AirHelpScreen implements Screen {
	int frustrumWidth = 1024;
	int frustrumHeight = 682;
	Rectangle  soundOnBtnRect= new Rectangle();
	Rectangle soundOffBtnRect= new Rectangle();
	OrthographicCamera camera = new OrthographicCamera(frustrumWidth,frustrumHeight);
	/**
	 * This class has its own static flag, separate from AirGoogleServiceScreen's.
	 */
	public static boolean musicStateMain=true;	
	Game game;
	SpriteBatch batch;
	PreferenceLevel levelSharedPref;
	public Vector3 touchpoint;
	BitmapFont font;
	private Rectangle nxtbtnRect;
	private float statetimehelp;

	public AirHelpScreen(Game game) {
		camera.position.set(frustrumWidth / 2, frustrumHeight / 2, 0);
		this.game = game;
		batch = new SpriteBatch();
		levelSharedPref=new PreferenceLevel();
		touchpoint = new Vector3();
		
		font = AirAttackAssets.font;

		// Placed and sized exactly where draw puts nxtbtnregn, so taps on the drawn button hit it.
		nxtbtnRect =  new Rectangle(750 ,30, AirAttackAssets.nxtbtnregn.getRegionWidth(), AirAttackAssets.nxtbtnregn.getRegionHeight());
		
		// Must match where drawSoundPrompt draws the yes and no regions: no sits 50 units past the
		// right edge of yes.
		soundOnBtnRect.set(220, 200, AirAttackAssets.yesregn.getRegionWidth(), AirAttackAssets.yesregn.getRegionHeight());
		soundOffBtnRect.set(270+AirAttackAssets.yesregn.getRegionWidth(), 200, AirAttackAssets.noregn.getRegionWidth(), AirAttackAssets.noregn.getRegionHeight());
	}

	@Override
	public void render(float delta) {
	
		if(musicStateMain){
			update();
			// setScreen runs hide, which disposes the batch. Returning here skips drawing with it.
			if (game.getScreen() != this) return;
			draw();
		}
		else{
			AirAttackAssets.music.pause();
			levelSharedPref.setMusic(false);
			updateSoundPrompt();
			drawSoundPrompt();
		}
		
	}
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
		// This uses the same 400 ms debounce on AirMenuScreen.time as the other screens.
		if (Gdx.input.isKeyPressed(Keys.BACK) && AirMenuScreen.time < System.currentTimeMillis()) {
			AirMenuScreen.time = System.currentTimeMillis() + 400;
			musicStateMain= true;
			levelSharedPref.setMusic(true);
			AirAttackAssets.music.play();
		}
		if (Gdx.input.justTouched()) {
	      	// Converts the touch point into world coordinates before the hit tests.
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
		batch.enableBlending();
		batch.begin();
		batch.draw(AirAttackAssets.commontexture,0,0);
		font.draw(batch, "Shoot Down all the Helicopters and enemy armoured  ", 120,600);
		font.draw(batch, "tanks to Protect your nation from the enemy attacks.!! ", 120,550);
		font.draw(batch, "Tap on the screen to shoot in that direction. ", 170,500);
		
		// The timer starts at 0 for each new instance. It is driven by real frame time, and the
		// looping key frames make each animation cycle.
		statetimehelp += Gdx.graphics.getDeltaTime();
		
		batch.draw(AirAttackAssets.healthpowerRegn, 130,360);
		batch.draw(AirAttackAssets.healthpowerAnimation.getKeyFrame(statetimehelp, true), 190,410,42,42);
		font.draw(batch, "Increases Health ", 300,410);
		
		batch.draw(AirAttackAssets.boyselectedregn, 150,220,66,122);
		// Draws the frame stretched to 122x153 with origin 0, scale 1 and no rotation, framing the
		// 66x122 fighter drawn just before.
		batch.draw(AirAttackAssets.hoopAnimation.getKeyFrame(statetimehelp, true), 115,200,0,0,122,153,1,1,0);
		font.draw(batch, "Covers army fighter with shield ", 300,310);
		
		
		batch.draw(AirAttackAssets.blastPowerAnim.getKeyFrame(statetimehelp, true), 100,70);
		font.draw(batch, "Destroys all the helicopter and tanks on ", 300,190);
		font.draw(batch, "present screen", 300,150);
	
		
		batch.draw(AirAttackAssets.nxtbtnregn,750,30,AirAttackAssets.nxtbtnregn.getRegionWidth(),AirAttackAssets.nxtbtnregn.getRegionHeight());
		batch.end();
	}

	private void update() {
		if (Gdx.input.isKeyPressed(Keys.BACK) && AirMenuScreen.time < System.currentTimeMillis()) {
			AirMenuScreen.time = System.currentTimeMillis() + 400;
			if(Resolver.myActionResolver!=null){
			    Resolver.myActionResolver.flurry(" Helpscreen 1  Back key clicked"); 
			}
			// Passes true to AirMenuScreen, where the Google services screen passes false.
			game.setScreen(new AirMenuScreen(game,true));
		}
			
		// A tap on the next button plays the click sound, logs the event when a resolver exists,
		// and switches to AirHelpScreen2.
		if (Gdx.input.justTouched()) {
			camera.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (nxtbtnRect.contains(touchpoint.x, touchpoint.y)) {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("Next btn Clicked");
				}
				game.setScreen(new AirHelpScreen2(game));
				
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
		// hide disposes only the batch, so this instance cannot draw again once hidden.
		batch.dispose();
	}

	@Override
	public void pause() {
		// Clearing the flag makes the next render show the sound prompt.
		musicStateMain =false;
		levelSharedPref.setMusic(false);
		AirAttackAssets.music.pause();
	}

	@Override
	public void resume() {
		// If music was saved as off, this draws the prompt right away and leaves the flag as it
		// was. Otherwise it sets the flag to resume the help page.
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
