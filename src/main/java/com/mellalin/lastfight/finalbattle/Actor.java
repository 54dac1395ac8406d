/*
 * Keeps a rectangle's horizontal position in step with player input each frame and confines it to
 * x from 0 to 1024 minus its width. update must be called with the frame's elapsed time, since
 * every move is speed times delta; it also records the direction in the instance flags and in a
 * static state shared by all actors.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Rectangle;

public class Actor {

	public float actor_Height=66;
	public float actor_width=102;
	float actor_Y=0;
	float actor_X=50;
	/**
	 * The constructor replaces this rectangle, so the constructor arguments, not these defaults,
	 * set the actual position and size.
	 */
	public Rectangle actorRectObj=new Rectangle(actor_X, actor_Y, actor_width, actor_Height);
	
	boolean actor_moveright=false;
	boolean actor_moveleft=false;
	
	/**
	 * Static, so every Actor writes the same state and the last one updated decides its value.
	 */
	public static int actor_state;
	public static final int dontmove=0;
	public static final int moveright=1;
	public static final int moveleft=2;
	
	
	public Actor(float x, float y, float width, float height) {
		
		actorRectObj = new Rectangle(x,y,width,height);
		
	}
	public void update(float delta) {
		
		// on Android the device tilt steers the actor, elsewhere the arrow keys
		if(Gdx.app.getType() == Application.ApplicationType.Android)
		{	
		float deviceAccelaration=Gdx.input.getAccelerometerY();
		
		// Readings between -2 and 2 are a dead zone; beyond it speed scales with tilt, for example
		// 5 at delta 0.016 moves 100*5*0.016 = 8 units right, and a negative reading moves left
		// through the same addition.
		if(deviceAccelaration > 2f)
		{
			
			actor_state=moveright;
			actor_moveright=true;
			actor_moveleft=false;
			actorRectObj.x+=(100*deviceAccelaration*delta);
		}
		else if(deviceAccelaration < -2f)
		{
			
			actor_state=moveleft;
			actor_moveleft=true;
			actor_moveright=false;
			actorRectObj.x+=(100*deviceAccelaration*delta);
		}
		else
		{
			
			actor_state=dontmove;
			actor_moveright=false;
			actor_moveleft=false;
		}
		}
		else
		{
			// Keys give a fixed 100 units per delta unit, and LEFT is checked first, so holding
			// both arrows moves left.
			if(Gdx.input.isKeyPressed(Keys.LEFT))
			{
				actor_state=moveleft;
				actor_moveleft=true;
				actor_moveright=false;
				actorRectObj.x-=(100*delta);
			}
			else if(Gdx.input.isKeyPressed(Keys.RIGHT))
			{
				actor_state=moveright;
				actor_moveright=true;
				actor_moveleft=false;
				actorRectObj.x+=(100*delta);
			}
			else
			{
				actor_state=dontmove;
				actor_moveright=false;
				actor_moveleft=false;
			}
		}
		
		
		
		// Clamping runs after either input path; with width 102 the largest allowed x is 1024 -
		// 102 = 922.
		if(actorRectObj.x <0)
		{
			actorRectObj.x=0;
		}
		if(actorRectObj.x+actorRectObj.width >1024)
		{
			actorRectObj.x=1024-actorRectObj.width;
		}
	
}

}
