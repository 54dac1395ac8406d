/*
 * Holds the position, size and hit flags of one projectile. update() moves it by a type code and
 * refreshes the rectangle that belongs to that type, and the hit methods raise shared World
 * counters at most once per instance.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

public class Missiles {
     
	
	public float x,y;
	float width,height;
	float degree;
	float speed;
	int direction;
	
	
    Rectangle missilerect=new Rectangle();
    Rectangle bombrect=new Rectangle();
    Rectangle cornerBombrect=new Rectangle();
    boolean countsForTank=true;
    public Rectangle tankrect=new Rectangle();
    boolean countsForCornerPlane;
	public Missiles(float x, float y, float width, float height,int curretLevel,float degree,float levelspeed,int direction) {
		
		this.x=x;
		this.y=y;
		this.width=width;
		this.height=height;
		this.degree=degree;
		this.speed=levelspeed;
		this.direction=direction;
		countsForTank=true;
		countsForCornerPlane=true;
		
	}
	/**
	 * Types 1 and 3 step a fixed amount per call, ignoring deltaTime; at degree 90, type 1 adds 8
	 * to y and type 3 subtracts 8. Type 2 falls 300 units per second, type 4 rises 400 per second
	 * while below y 700, and other types do nothing.
	 */
	public void update(float deltaTime,int type) {
          switch (type) { 
          
          case  1:
			
			 y+=  8*MathUtils.sinDeg(degree);
			 x+= 8*MathUtils.cosDeg(degree);

		    missilerect.set(x, y, width, height);
		break;
          case 2:	
        	 y-=300*deltaTime;
        	 
        	 bombrect.set(x, y, width, height);
        break;
          case 3: 
          y-= 8*MathUtils.sinDeg(degree);
		  x+= 10*MathUtils.cosDeg(degree);
		  cornerBombrect.set(x, y, width, height);
  		   break;
		case 4:
			if(this.y<700)
		     y+= 400*deltaTime;	
			break;
		}
		
	}
	public void hitTank() {
		// The flag makes repeated hits by the same missile count only once.
		if(countsForTank){
			countsForTank=false;
			World.hittankCounter++;
		}
		
	}
	public void hitCornerPlane() {
		if(countsForCornerPlane){
			countsForCornerPlane=false;
			World.hitCornerPlaneCounter++;
		}
		
	}

}
