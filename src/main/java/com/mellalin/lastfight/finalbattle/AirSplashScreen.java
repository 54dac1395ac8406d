/*
 * Shows a static splash image while AirAttackAssets finishes loading, then picks the next screen.
 * The constructor starts loading and sets up a 960x640 camera and the splash texture. Each frame,
 * update() polls the asset manager; once loading completes, it finishes the asset setup, applies
 * the stored music preference and switches screens, after which hide() disposes the batch and the
 * texture.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AirSplashScreen implements Screen {

	OrthographicCamera camera;
	Game game;
	SpriteBatch batch;
	private Texture texture;
	TextureRegion region;
	int frustrumwidth = 960;
	int frustrumheight = 640;
	static long time;
	public static boolean soundState = false;
	PreferenceLevel pref;
	private int count;

	public AirSplashScreen(AirStartGame game) {
		// Loading starts before anything else; update() polls it to completion.
		AirAttackAssets.loadAssets();
		
		camera = new OrthographicCamera(frustrumwidth, frustrumheight);
		camera.position.set(frustrumwidth / 2, frustrumheight / 2, 0);
		this.game = game;
		batch = new SpriteBatch();
		pref=new PreferenceLevel();
		texture = new Texture(Gdx.files.internal("data/splash_screen.jpg"));
		region = new TextureRegion(texture, 0, 0, 960, 640);
	}

	@Override
	public void render(float delta) {
		update();
		// Switching screens in update() runs hide(), which disposes the batch and the texture, so
		// drawing must stop here.
		if (game.getScreen() != this) return;
		draw();

	}

	private void draw() {

		camera.update();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		// The splash is an opaque jpg that covers the whole frustum, so blending is not needed.
		batch.disableBlending();	
		batch.begin();
		batch.draw(region, 0, 0);
		batch.end();
	}

	private void update() {

		// AssetManager.update() returns true only once every queued asset is loaded.
		if (AirAttackAssets.manager.update()) {
			AirAttackAssets.getLoadAssets();
			if(pref.getMusic()){
			AirAttackAssets.music.play();}else{
				AirAttackAssets.music.pause();
			}
			if(AirStartGame.playMultiplayer){
				game.setScreen(new AirAttackPlayingScreen(game, 1, 1));
			}else{
				
				// A counter of 1 sends the player to help once and stores 2, so later launches go
				// to the menu.
				if(pref.getGameCounter()==1){
					game.setScreen(new AirHelpScreen(game));
					count = pref.getGameCounter()+1;
					pref.setGameCounter(2);
					
				}else{
					if(Resolver.myActionResolver != null && pref.getLevelInApp()){
						Resolver.myActionResolver.showAdmobInterestialOnExit(1);
					}
					game.setScreen(new AirMenuScreen(game, true));
				}
				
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
		batch.dispose();
		texture.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
