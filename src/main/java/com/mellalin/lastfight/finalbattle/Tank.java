/*
 * Moves a tank one world unit per update to the left or right along x, keeping tankRect in step
 * with its position.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.math.Rectangle;

public class Tank {

	public float tank_X = 900f;
	public float tank_Y = 100f;

	public  Rectangle tankRect = new Rectangle();
	float x; 
	float y; 
	float width;
	float height;
	int direction;

	  public Tank(float x, float y, float width, float height,int direction) {
	    this.x = x;
	    this.y = y;
	    this.width = width;
	    this.height = height;
	    this.direction = direction;
	  }

	  // direction 0 moves left, 1 moves right, within the screen width
	  public void update() {
		  
		  switch (direction) {
		    case 0:
			
				// A move happens only inside 0 to 1024, and tankRect is set only after a move. It
				// stays empty until the first move, and direction values other than 0 or 1 leave
				// it unchanged.
				if (x > 0) {
					x -= 1f;
					tankRect.set(x, y, width, height);
				}

		      break;
		 case 1:
				
					if (x < 1024 ) {
						x += 1f;
						tankRect.set(x, y, width, height);
					}

			      break;
		    }
		 }
}
