/*
 * Shows a payment prompt with a pay-now and a later button, or a sound prompt with yes and no
 * buttons while the static musicStateMain flag is false. render picks one of the two each frame;
 * the update methods test touches in camera world coordinates, and the draw methods paint the
 * matching regions over the common background. pause clears the flag and stores music as off, so
 * the next frame shows the sound prompt. Either sound choice sets the flag back to true and
 * returns to the payment prompt; later replaces this screen with a new AirMenuScreen.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class RemoveadScreen implements Screen
{

	/**
	 * The camera works in a fixed 1024 by 682 world, so every button position and hit rectangle
	 * below is in these units, not device pixels.
	 */
	int frustrumWidth = 1024;
	int frustrumHeight = 682;
	// false while the sound prompt is shown (e.g. after the app was paused)
	public static boolean musicStateMain = true;

	/**
	 * Hit areas for the sound prompt's yes and no buttons, sized in the constructor from the same
	 * regions drawSoundPrompt draws at the same positions.
	 */
	Rectangle soundOnBtnRect = new Rectangle();
	Rectangle soundOffBtnRect = new Rectangle();
	OrthographicCamera camera = new OrthographicCamera(frustrumWidth, frustrumHeight);
	Game game;
	SpriteBatch batch;
	PreferenceLevel levelSharedPref;

	public RemoveadScreen(Game game)
	{
		// Centres the camera at 512, 341 so world point 0,0 is the bottom-left corner, where the
		// background is drawn.
		camera.position.set(frustrumWidth / 2, frustrumHeight / 2, 0);

		this.game = game;
		this.batch = new SpriteBatch();
		levelSharedPref = new PreferenceLevel();

		touchpoint = new Vector3();
		// Each hit rectangle uses the same x, y and region size as the matching draw call, so a
		// touch counts only on the drawn button.
		paynowRect = new Rectangle(220f,200f, AirAttackAssets.paynowregn.getRegionWidth() , AirAttackAssets.paynowregn.getRegionHeight());
		laterRect = new Rectangle(AirAttackAssets.mainmenubtnRegn.getRegionWidth() + 270, 200, AirAttackAssets.laterpayregn.getRegionWidth(), AirAttackAssets.laterpayregn.getRegionHeight());
		soundOnBtnRect.set(220,200, AirAttackAssets.yesregn.getRegionWidth() , AirAttackAssets.yesregn.getRegionHeight());
		soundOffBtnRect.set(AirAttackAssets.yesregn.getRegionWidth() + 270 , 200, AirAttackAssets.noregn.getRegionWidth(), AirAttackAssets.noregn.getRegionHeight());
	}
	public Vector3 touchpoint;
	private Rectangle paynowRect;
	private Rectangle laterRect;

	@Override
	public void render(float delta)
	{
		if (musicStateMain == true)
		{
			update();
			// update may call setScreen, which hides this screen and disposes its batch, so
			// drawing must stop here.
			if (game.getScreen() != this) return;
			draw();

		} else
		{
			// Runs every frame while the prompt is up, keeping music paused and the preference off
			// until the user chooses.
			AirAttackAssets.music.pause();
			levelSharedPref.setMusic(false);
			updateSoundPrompt();
			drawSoundPrompt();
		}
	}

	private void drawSoundPrompt()
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		batch.draw(AirAttackAssets.commontexture, 0, 0);
		batch.draw(AirAttackAssets.soundenabltxtregn, 150, 420);
		batch.draw(AirAttackAssets.yesregn, 220, 200);
		batch.draw(AirAttackAssets.noregn, AirAttackAssets.yesregn.getRegionWidth() + 270, 200);
		batch.end();
	}

	private void updateSoundPrompt()
	{
		// The back key acts as yes; the shared AirMenuScreen.time stamp lets a held key fire at
		// most once per 400 ms.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK))
			if (AirMenuScreen.time < System.currentTimeMillis())
			{
				AirMenuScreen.time = System.currentTimeMillis() + 400;
				musicStateMain = true;
				levelSharedPref.setMusic(true);
				AirAttackAssets.music.play();
			}
		if (Gdx.input.justTouched())
		{
			// unproject turns screen pixels, with y growing downward, into world units with y
			// growing upward, matching the rectangles.
			camera.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (soundOnBtnRect.contains(touchpoint.x, touchpoint.y))
			{
				levelSharedPref.setMusic(true);
				AirAttackAssets.music.play();
				musicStateMain = true;
			} else if (soundOffBtnRect.contains(touchpoint.x, touchpoint.y))
			{
				// Both choices set the flag to true and leave the prompt; only the stored
				// preference and the music state differ.
				levelSharedPref.setMusic(false);
				AirAttackAssets.music.pause();
				musicStateMain = true;
			}
		}
	}

	private void draw()
	{
		camera.update();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		batch.draw(AirAttackAssets.commontexture, 0, 0);
		batch.draw(AirAttackAssets.paydollartxt, 150, 420);
		batch.draw(AirAttackAssets.paynowregn, 220, 200);
		batch.draw(AirAttackAssets.laterpayregn, AirAttackAssets.mainmenubtnRegn.getRegionWidth() + 270, 200);
		batch.end();
	}

	private void update()
	{
		if (Gdx.input.justTouched())
		{
			camera.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (paynowRect.contains(touchpoint.x, touchpoint.y)){
				AirAttackAssets.playSound(AirAttackAssets.clickSound);

				// showInapp and the flurry label run only once a resolver is registered; otherwise
				// the tap just plays the click sound.
				if (Resolver.myActionResolver != null)
				{
					Resolver.myActionResolver.flurry("pay now btn Clicked");
					Resolver.myActionResolver.showInapp();
					}
				}

			if (laterRect.contains(touchpoint.x, touchpoint.y))
			{
				AirAttackAssets.playSound(AirAttackAssets.clickSound);

				if (Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("later btn Clicked");
				game.setScreen(new AirMenuScreen(game, false));

			}
		}
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void show()
	{
	}

	@Override
	public void hide()
	{
		// The batch is created only in the constructor, so after hide this instance can no longer
		// draw.
		batch.dispose();
	}

	@Override
	public void pause()
	{
		// Clearing the flag makes the next render show the sound prompt instead of the payment
		// prompt.
		musicStateMain = false;
		levelSharedPref.setMusic(false);
		AirAttackAssets.music.pause();
	}

	@Override
	public void resume()
	{
		// With music stored as off, the sound prompt is drawn once right away; otherwise the flag
		// is restored so the payment prompt resumes.
		if (levelSharedPref.getMusic() == false)
		{
			AirAttackAssets.music.pause();
			drawSoundPrompt();
		} else
			musicStateMain = true;

	}

	@Override
	public void dispose()
	{
	}

}
