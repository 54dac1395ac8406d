/*
 * Sets up the shared 1024x682 camera, sprite batch and font, plus the static multiplayer maps,
 * then opens the splash screen. Each frame it first renders the current screen. It then starts the
 * playing screen once a multiplayer start is pending and assets are loaded. When every named
 * participant has finished, it forces game over and sets a restart deadline once. dispose()
 * unloads assets and empties the maps.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AirStartGame extends Game {
	public static final int START_ADDS = 1;
	public static final int GIFT_ADDS = 2;
	public static final int END_ADDS = 3;
	public static final int EXIT_ADDS = 4;

	OrthographicCamera camera;
	SpriteBatch batch;
	BitmapFont font;

	public static boolean Waiting = false;
	public static boolean playMultiplayer = false;

	public static boolean InvitationAccepted = false;
	public static boolean finalScore = false;
	public static boolean startGamePending = false;
	static int score = 0;
	static Map<String, Integer> mParticipantScore;
	static Map<String, String> mParticipantName;
	static Map<String, String> mFinishedParticipants;
	static Set<String> mParticipantsLeftRoom;

	static boolean checkResetTime = false;

	Vector3 touchPoint;
	Texture commonBg;

	Rectangle acceptRectangle;
	Rectangle declineRectangle;

	@Override
	public void create() {

		mParticipantScore = new HashMap<String, Integer>();
		mFinishedParticipants = new HashMap<String, String>();
		mParticipantName = new HashMap<String, String>();
		mParticipantsLeftRoom = new HashSet<String>();
		// The camera is centred on half its size, so world (0,0) is the bottom-left corner of the
		// 1024x682 view.
		camera = new OrthographicCamera(1024f, 682f);
		camera.position.set(1024f / 2, 682f / 2, 0);
		camera.update();

		batch = new SpriteBatch();

		font = new BitmapFont(Gdx.files.internal("data/common.fnt"), false);
		font.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		setScreen(new AirSplashScreen(this));
		Waiting = false;
		// The scale grows by 0.2 over what the font file gave, e.g. 1.0 becomes 1.2.
		font.getData().setScale(font.getData().scaleX + 0.2f);
	}

	@Override
	public void render() {
		// The active screen renders first, so a screen switched below takes effect on the next
		// frame.
		super.render();
		if (startGamePending && playMultiplayer && AirAttackAssets.isLoaded) {
			// The flag is cleared before switching, so only one playing screen is created per
			// pending start.
			startGamePending = false;
			setScreen(new AirAttackPlayingScreen(this, 1, 1.0f));
		}
		if (playMultiplayer && !mFinishedParticipants.isEmpty()) {
			// Game over needs as many finished entries as named participants, but not all of them
			// gone from the room. With 3 names, 3 finished and 1 left, it fires; with all 3 left,
			// it does not.
			if (mFinishedParticipants.size() == mParticipantName.size()
					&& mFinishedParticipants.size() != mParticipantsLeftRoom
							.size()) {
				AirAttackPlayingScreen.state = AirAttackPlayingScreen.GAME_OVER;
				// checkResetTime keeps the 12000 ms (12 s) deadline from being pushed forward on
				// every later frame. The else branch re-arms it for the next round.
				if (!checkResetTime) {
					checkResetTime = true;
					AirAttackPlayingScreen.restartDeadline = System
							.currentTimeMillis() + 12000;
				}
			} else {
				checkResetTime = false;
			}
		}
	}

	@Override
	public void dispose() {
		// Clearing the flag means a later start waits for the assets to load again.
		AirAttackAssets.isLoaded = false;
		AirAttackAssets.manager.clear();
		mFinishedParticipants.clear();
		mParticipantName.clear();
		mParticipantScore.clear();
		super.dispose();
	}

}
