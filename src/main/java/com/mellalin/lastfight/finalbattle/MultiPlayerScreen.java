/*
 * Shows the multiplayer menu: a background with three regions drawn at three rectangles, where a
 * tap on one asks Resolver.myActionResolver to start a quick game, send an invitation or list
 * invitations. Each frame render() first handles BACK, then the AirStartGame.playMultiplayer flag,
 * then taps, and draws only if no handler has switched screens. hide() disposes the batch and
 * font, so a new instance is needed each time the screen is shown.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class MultiPlayerScreen implements Screen {

    Game game;
    private Vector3 touchPoint;
    SpriteBatch batch;
    OrthographicCamera camera;
    BitmapFont font;
    Rectangle quickGameRectangle, inviteFrndsRectangle, seeInvitationRectangle;
    int frustumWidth = 1024, frustumHeight = 682;
    TextureRegion quickGameRegion,inviteFrndsRegion,seeInvitationRegion;

    public MultiPlayerScreen(Game game) {
        this.game = game;
        touchPoint = new Vector3();
        batch = new SpriteBatch();
        camera = new OrthographicCamera(frustumWidth, frustumHeight);
        camera.position.set(frustumWidth / 2, frustumHeight / 2, 0);
        camera.update();
        font = new BitmapFont();
        font.setColor(Color.GREEN);
        // The rectangles set both the tap areas and the draw positions. Their y values are 682 ×
        // 0.6 = 409.2, 272.8 and 136.4, and each is 200x100 whatever size its region has.
        quickGameRectangle = new Rectangle(370, (float) (frustumHeight * 0.6), 200, 100);
        inviteFrndsRectangle = new Rectangle(370, (float) (frustumHeight * 0.4), 200, 100);
        seeInvitationRectangle = new Rectangle(350, (float) (frustumHeight * 0.2), 200, 100);
        
        quickGameRegion = AirAttackAssets.gameplayAtlas.findRegion("quick-game");
    	inviteFrndsRegion = AirAttackAssets.gameplayAtlas.findRegion("invite-friends");
    	seeInvitationRegion = AirAttackAssets.gameplayAtlas.findRegion("see-invitation");
        
    }


    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Uses the same 400 ms debounce on the shared AirMenuScreen.time as the other screens.
        if (Gdx.input.isKeyPressed(Keys.BACK) && AirMenuScreen.time < System.currentTimeMillis()) {
            AirMenuScreen.time = System.currentTimeMillis() + 400;
            game.setScreen(new AirMenuScreen(game,false));
        }
        // Checked on every frame; as soon as something sets this flag, the game opens at level 1
        // with speed 1.
        if (AirStartGame.playMultiplayer) {
            game.setScreen(new AirAttackPlayingScreen(game, 1,1));
        }
        
        if (Gdx.input.justTouched()){
        	// Converts the tap from screen pixels into world units, so the comparison uses the
        	// same units as the rectangles.
        	camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        	
        	// The else-if chain handles at most one rectangle per tap, checking them in this
        	// order. Nothing happens when the resolver is null.
        	if (quickGameRectangle.contains(touchPoint.x, touchPoint.y)) {
        		System.out.println("quick");
        		if (Resolver.myActionResolver != null) {
        			Resolver.myActionResolver.quickGame();
        		} 
        	} else if (inviteFrndsRectangle.contains(touchPoint.x, touchPoint.y)) {
        		if (Resolver.myActionResolver != null) {
        			Resolver.myActionResolver.sendInvitation();
        		} 
        	} else if (seeInvitationRectangle.contains(touchPoint.x, touchPoint.y)) {
        		if (Resolver.myActionResolver != null) {
        			Resolver.myActionResolver.seeInvitation();
        		}
        	}
        }

        // setScreen() calls hide(), which disposes batch and font, so drawing after a switch would
        // use disposed objects.
        if (game.getScreen() != this) return;
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(AirAttackAssets.commontexture, 0, 0);
        // Each region is drawn at its rectangle's bottom-left corner, at the region's own size.
        batch.draw(inviteFrndsRegion,inviteFrndsRectangle.x,inviteFrndsRectangle.y);
        batch.draw(seeInvitationRegion, seeInvitationRectangle.x, seeInvitationRectangle.y);
        batch.draw(quickGameRegion, quickGameRectangle.x, quickGameRectangle.y);
        batch.end();
    }


    public void resize(int width, int height) {
      
    }


    public void show() {
     
    }

    
    public void hide() {
        batch.dispose();
        font.dispose();
    }

    
    public void pause() {
      
    }


    public void resume() {
      
    }


    public void dispose() {
       
    }
}
