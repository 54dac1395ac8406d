/*
 * Holds the position and rectangles of one moving object, such as a plane, net or power-up.
 * update() moves it according to a type code and refreshes only the rectangles that belong to that
 * type. Collision checks read those rectangles after each update.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.math.Rectangle;

public class Planes {

	float x, y;

	/**
	 * Base speed in units per second, scaled by levelspeed for horizontal moves and raised by 400
	 * for falling power-ups.
	 */
	float		 velocity		= 150;
	float		 width, height;
	int		     direction;
	int		     level;
	float		 levelspeed;
	Rectangle	 planerect			= new Rectangle();
	Rectangle	 blastpowerRect		= new Rectangle();
	Rectangle	 healthpowerRect	= new Rectangle();
	Rectangle	 invinciblepowerRect= new Rectangle();
	Rectangle	 powerupRect		= new Rectangle();
	Rectangle	 shieldpowerRect	= new Rectangle();
	Rectangle	 ropeRect	= new Rectangle();
	
	float 		planewidth=216;
	float 		planeHeight=99;
	public Rectangle netRect=new Rectangle();
	int noOfplanes;

	public Planes(float x, float y, float width, float height, int direction, int level, float levelspeed) {

		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.direction = direction;
		this.level = level;
		this.levelspeed = levelspeed;

	}

	/**
	 * For types 1, 6 and 7, direction 0 moves left and 1 moves right, at levelspeed × 150 units
	 * per second. With levelspeed 1.5 at 60 fps that is 3.75 units per frame. Any other direction
	 * value leaves the object still.
	 */
	public void update(float deltatime, int type) {
		switch (type) {
		
		case 1:
			if (direction == 0) {
				x -= levelspeed * velocity * deltatime;
				planerect.set(x, y, width, height);
    		}
			if (direction == 1) {
				x += levelspeed * velocity * deltatime;
				planerect.set(x, y, width, height);
			}
			
			break;
		case 2:
		//net
    		if(y>60) {
    			y -= 1000 * deltatime;
    	    	ropeRect.set(x,y,width,height);	
    		}
    		netRect.set(x, y, width, height);
			
			break;
			
		case 5:   //powerups
			// Power-ups fall 550 units per second until y is 60 or less; invinciblepowerRect
			// updates only while falling, and the other four every call.
			if(y>60) {
			 y-=(velocity+400)*deltatime;
		     invinciblepowerRect.set(x,y,width,height);
			}
		    powerupRect.set(x,y,width,height);
		    shieldpowerRect.set(x,y,width,height);
		    healthpowerRect.set(x,y,width,height);
		    blastpowerRect.set(x,y,width,height);
		    break;
		case 6:
			if (direction == 0) { 
				 x-=levelspeed*velocity*deltatime;
			    planerect.set(x, y,width, height);
	  		}
				if (direction == 1) { 
					 x+=levelspeed*velocity*deltatime;
					 planerect.set(x, y,width, height);
				}
		   
		    break;
		case 7:
			if (direction == 0) {
				x -= levelspeed * velocity * deltatime;
			   planerect.set(x, y,width, height);
			}
			if (direction == 1) {
				x += levelspeed * velocity * deltatime;
				planerect.set(x, y,width, height);
			}
		   
		    break;

		}

	}
}
