/*
 * Keeps a plane's bounds and, on each update, moves it one unit toward a fixed x limit chosen by
 * direction. It then refreshes cornerPlanerect, which stays empty until the first update.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.math.Rectangle;

public class CornerPlanes {
	float x;
	float y;
	float width;
	float height;
	int direction;
	Rectangle cornerPlanerect = new Rectangle();

	public CornerPlanes(float x, float y, float width, float height,
			int direction) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.direction = direction;
	}

	public void update(float delta) {
		switch (direction) {
		case 0:
			if (x < 10)
				x = x + 1;
			cornerPlanerect.set(x, y, width, height);
			break;

		// Direction 1 moves left while x is above 850; any value other than 0 or 1 leaves the
		// rectangle untouched.
		case 1:
			if (x > 850)
				x = x - 1;
			cornerPlanerect.set(x, y, width, height);
			break;
		}
	}
}
