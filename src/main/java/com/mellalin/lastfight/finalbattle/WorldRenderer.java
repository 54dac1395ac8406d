/*
 * Draws one game frame with libGDX: it clears the screen to white, points the supplied SpriteBatch
 * at a fixed 1024 by 682 orthographic camera, then paints the background, the actor figure with
 * its gun, every sprite list kept by World, the health bar and the blast effects in one fixed
 * back-to-front order. Positions, lists, levels and timers are read from the World instance and
 * from static fields of World, AirAttackAssets and AirAttackPlayingScreen. The renderer also
 * writes state back: it removes finished tank and corner blasts, rope nets and landed parachute
 * items from World lists, has World spawn health or shield items, and advances or resets timers in
 * AirAttackPlayingScreen. SpriteBatch.draw only works between begin and end, and render calls
 * neither, so the caller has to wrap render in them. The static gunAngle and the field
 * prevactor_state carry the aim and the last facing from frame to frame.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Holds a batch and a world that the caller creates and passes in; nothing here begins, ends or
 * disposes the batch.
 */
public class WorldRenderer {

	/**
	 * Public so other code can read its projection; it is set up once in the constructor and never
	 * moved here, so the view stays fixed on the 1024 by 682 area.
	 */
	public OrthographicCamera camera;

	private float delta;

	public SpriteBatch batchObj;

	/**
	 * Sizes of the visible area in world units; the corner blast and health bar positions are
	 * computed from frustrumHeight, so changing it moves those items along with the top edge.
	 */
	public float frustrumWidth = 1024, frustrumHeight = 682;

	World worldclsObj;

	BitmapFont fontfile;

	/**
	 * Static, so one aim angle in degrees is shared by every WorldRenderer and by any package code
	 * that sets it; normalActor draws the figure unmirrored for values up to 90 and mirrored above
	 * 90, and itself overwrites the value with 180 in one case.
	 */
	static float gunAngle;

	int checkAngle = 360;

	/**
	 * Last horizontal move direction, written by normalActor whenever Actor.actor_state is
	 * moveright or moveleft and read while the actor stands.
	 */
	public int prevactor_state;

	/**
	 * Builds the camera and starts the facing at Actor.moveright, so a standing actor has a facing
	 * before any move has been recorded; fontfile takes whatever AirAttackAssets.font holds at
	 * this moment.
	 */
	public WorldRenderer(SpriteBatch batch, World world) {

		camera = new OrthographicCamera(frustrumWidth, frustrumHeight);
		// Centering the camera at (512, 341) puts world (0, 0) at the bottom-left corner of the
		// screen, which is why backgrounds are drawn at 0, 0 and top-edge items at frustrumHeight
		// minus an offset.
		camera.position.set(frustrumWidth / 2, frustrumHeight / 2, 0);

		this.batchObj = batch;

		this.worldclsObj = world;

		// for font rendering

		fontfile = AirAttackAssets.font;

		// for Standing Gun Actor
		prevactor_state = Actor.moveright;

	}

	/**
	 * Meant to run once per frame: the blast and parachute timers grow by
	 * Gdx.graphics.getDeltaTime() on every call, so calling it twice in one frame plays those
	 * animations at double speed.
	 */
	public void render(float YCord) {
		draw(YCord);

	}

	private void draw(float YCord) {

		// Rebuilds camera.combined from the position set in the constructor; it has to run before
		// that matrix is copied into the batch below.
		camera.update();

		// White stays visible wherever nothing is drawn, such as the whole background when
		// World.randomlayers is not 1, 2 or 3.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Setting the projection while the batch is drawing makes libGDX flush what was already
		// queued, then use this camera for every sprite that follows.
		batchObj.setProjectionMatrix(camera.combined);

		batchObj.enableBlending();

		// Steps run in painter's order: each later call draws over the earlier ones, so the
		// background must stay first and the blast effects come last to cover what they sit on.
		drawLayers();

		drawActor();

		drawPlanes();

		drawHelicopter();

		drawPlane2();

		drawpower();

		drawMissiles();

		drawCollison();

		drawBomb();

		// The health bar sits mid-order, so the tank, corner plane, corner bombs, power items,
		// nets and blast effects drawn after it can cover it.
		drawHealthbar();

		drawTank();

		drawInvinciblepower();

		drawStaticPlanes();

		drawCornerBomb();

		drawHealthPower();

		drawShieldpower();

		drawCornerBlast();

		drawropenet();

		drawTankblast();

		drawBigblast();

		drawBlastingmissiles();

	}

	/**
	 * Every entry shows the same looping frame because all share AirAttackPlayingScreen.stateTime;
	 * this method only draws and removes nothing.
	 */
	private void drawBlastingmissiles() {
		for (int i = 0; i < worldclsObj.blastingmissiles.size(); i++) {
			Missiles missiletemp = worldclsObj.blastingmissiles.get(i);

			batchObj.draw(AirAttackAssets.blastingmissiles.getKeyFrame(
					AirAttackPlayingScreen.stateTime, true), missiletemp.x,
					missiletemp.y);
		}
	}

	/**
	 * Same pattern as drawBlastingmissiles, using blastAnimation at each entry's x and y at the
	 * frame's own size; this method removes nothing from bigblastlst.
	 */
	private void drawBigblast() {
		for (int i = 0; i < worldclsObj.bigblastlst.size(); i++) {
			Planes planes = worldclsObj.bigblastlst.get(i);
			batchObj.draw(AirAttackAssets.blastAnimation.getKeyFrame(
					AirAttackPlayingScreen.stateTime, true), planes.x, planes.y);

		}
	}

	/**
	 * Plays one blast at World's single tankx, tanky spot for as long as tankblastlst has entries,
	 * on its own timer cornertankblaststatetime so each blast starts from its first frame. The
	 * timer grows by the frame delta once per entry per pass, so with two entries it runs twice as
	 * fast; once it passes the animation's length it is reset to 0 and one entry removed.
	 */
	private void drawTankblast() {

		for (int i = 0; i < worldclsObj.tankblastlst.size(); i++) {

			// Nothing is drawn and the timer does not move while World.hittankCounter is non-zero,
			// unless World.blastPower is true.
			if (World.hittankCounter == 0 || World.blastPower == true) {

				// tankdir 0 and 1 draw at the same place; for any other tankdir the blast is not
				// drawn but the timer below still runs.
				if (worldclsObj.tankdir == 0) {
					batchObj.draw(
							AirAttackAssets.blastAnimation.getKeyFrame(
									AirAttackPlayingScreen.cornertankblaststatetime,
									true), worldclsObj.tankx, worldclsObj.tanky);
				}

				if (worldclsObj.tankdir == 1) {
					batchObj.draw(
							AirAttackAssets.blastAnimation.getKeyFrame(
									AirAttackPlayingScreen.cornertankblaststatetime,
									true), worldclsObj.tankx, worldclsObj.tanky);
				}

				// getKeyFrame loops the frames, so completion is judged from elapsed time: once
				// the timer exceeds the animation's total duration the blast counts as done.
				if (AirAttackAssets.blastAnimation
						.isAnimationFinished(AirAttackPlayingScreen.cornertankblaststatetime)) {
					AirAttackPlayingScreen.cornertankblaststatetime = 0;
					// The loop does not step i back after the removal, so the entry that moves
					// into slot i is first handled on the next pass.
					worldclsObj.tankblastlst.remove(i);

				} else {
					AirAttackPlayingScreen.cornertankblaststatetime += Gdx.graphics
							.getDeltaTime();
				}

			}

		}
	}

	/**
	 * Draws each rope net as a 320 by 150 sprite at its ropeRect and drops entries according to
	 * World's rope timer.
	 */
	private void drawropenet() {

		for (int i = 0; i < worldclsObj.ropenetlst.size(); i++) {

			Planes ropetemp = worldclsObj.ropenetlst.get(i);

			// Nets at y 20 or lower are not drawn but still go through the removal test.
			if (ropetemp.y > 20)
				batchObj.draw(AirAttackAssets.netRegn2, ropetemp.ropeRect.x,
						ropetemp.ropeRect.y, 320, 150);

			// An entry is removed while World.timeropeEnable is later than World.gameRunningtime,
			// after it has had its chance to be drawn in this pass; as in drawTankblast, the next
			// entry then shifts into slot i without being visited.
			if (World.timeropeEnable > World.gameRunningtime) {

				worldclsObj.ropenetlst.remove(i);
			}
		}

	}

	/**
	 * Used by drawActor while the rope timer runs: the still actor frame at 66 by 122, then a 330
	 * by 160 net placed 140 left and 15 below the actor rect so it spans the figure; no gun is
	 * drawn in this state.
	 */
	private void drawnetActor() {
		batchObj.draw(AirAttackPlayingScreen.actorregn,
				worldclsObj.actorobj.actorRectObj.x,
				worldclsObj.actorobj.actorRectObj.y, 66, 122);

		batchObj.draw(AirAttackAssets.netRegn3,
				worldclsObj.actorobj.actorRectObj.x - 140,
				worldclsObj.actorobj.actorRectObj.y - 15, 330, 160);

	}

	/**
	 * Public and not called from draw; it hands the batch and World's skeleton to World's own
	 * renderer, so it too needs an open batch.
	 */
	public void drawSpineCharacter() {
		worldclsObj.renderer.draw(batchObj, worldclsObj.skeleton);
	}

	/**
	 * Uses cornerblastStatetime with the same start, finish and remove cycle as drawTankblast,
	 * gated by World.hitCornerPlaneCounter instead of the tank counter; a cornerblastside other
	 * than 0 or 1 runs the timer without drawing.
	 */
	private void drawCornerBlast() {
		for (int i = 0; i < worldclsObj.cornerblastlst.size(); i++) {

			if (World.hitCornerPlaneCounter == 0 || World.blastPower == true) {

				// A cornerblastside of 0 shows the blast in the left corner at x 10, and 1 shows it
				// at x 850. Both sit at y 682 - 150 = 532.
				if (worldclsObj.cornerblastside == 0) {
					batchObj.draw(
							AirAttackAssets.blastAnimation.getKeyFrame(
									AirAttackPlayingScreen.cornerblastStatetime,
									true), 10, frustrumHeight - 150);
				}

				if (worldclsObj.cornerblastside == 1) {
					batchObj.draw(
							AirAttackAssets.blastAnimation.getKeyFrame(
									AirAttackPlayingScreen.cornerblastStatetime,
									true), 850, frustrumHeight - 150);
				}

				if (AirAttackAssets.blastAnimation
						.isAnimationFinished(AirAttackPlayingScreen.cornerblastStatetime)) {
					AirAttackPlayingScreen.cornerblastStatetime = 0;
					worldclsObj.cornerblastlst.remove(i);

				} else {
					AirAttackPlayingScreen.cornerblastStatetime += Gdx.graphics
							.getDeltaTime();
				}

			}

		}

	}

	/**
	 * Draws each entry of poweruplst with the looping powerAnimation scaled to 80 by 80 at its
	 * powerupRect; draw does not call it.
	 */
	private void drawpowerup() {

		for (int i = 0; i < worldclsObj.poweruplst.size(); i++) {

			Planes powerobj = worldclsObj.poweruplst.get(i);
			batchObj.draw(AirAttackAssets.powerAnimation.getKeyFrame(
					AirAttackPlayingScreen.stateTime, true),
					powerobj.powerupRect.x, powerobj.powerupRect.y,
					80, 80);
		}

	}

	/**
	 * Each health item is two sprites: the static healthpowerRegn at the entry's x and y, then a
	 * 42 by 42 looping animation 60 right and 50 up from healthpowerRect, so moving the rect
	 * without x and y, or the reverse, pulls the two apart.
	 */
	private void drawHealthPower() {
		for (int i = 0; i < worldclsObj.healthpowerlst.size(); i++) {
			Planes healthobj = worldclsObj.healthpowerlst.get(i);

			batchObj.draw(AirAttackAssets.healthpowerRegn, healthobj.x,
					healthobj.y);

			batchObj.draw(AirAttackAssets.healthpowerAnimation.getKeyFrame(
					AirAttackPlayingScreen.stateTime, true),
					healthobj.healthpowerRect.x + 60,
					healthobj.healthpowerRect.y + 50, 42, 42);

		}
	}

	/**
	 * Corner bombs show as the bomb region until their rect drops below y 100, then as the looping
	 * bomb blast at the same spot; nothing is removed here.
	 */
	private void drawCornerBomb() {
		for (int i = 0; i < worldclsObj.cornerbomblst.size(); i++) {

			Missiles cornerBombobj = worldclsObj.cornerbomblst.get(i);

			if (cornerBombobj.cornerBombrect.y < 100) {
				batchObj.draw(AirAttackAssets.bombBlastAnimation.getKeyFrame(
						AirAttackPlayingScreen.stateTime, true),
						cornerBombobj.cornerBombrect.x,
						cornerBombobj.cornerBombrect.y);

			} else {
				// Origin 0, 0, scale 1 and rotation 0 make this the same as drawing the region at
				// its own size; a non-zero last argument would rotate it about its bottom-left
				// corner.
				batchObj.draw(AirAttackAssets.cornerbombregn,
						cornerBombobj.cornerBombrect.x,
						cornerBombobj.cornerBombrect.y, 0, 0,
						AirAttackAssets.cornerbombregn.getRegionWidth(),
						AirAttackAssets.cornerbombregn.getRegionHeight(), 1,
						1, 0);
			}

		}

	}

	/**
	 * Draws World's single corner plane whenever directionCornerPlane is 0 or 1, with no list and
	 * no level check; other values hide it.
	 */
	private void drawStaticPlanes() {

		if (worldclsObj.directionCornerPlane == 0) {
			batchObj.draw(AirAttackAssets.sideplaneAnimation.getKeyFrame(
					AirAttackPlayingScreen.stateTime, true),
					worldclsObj.cornerplaneobj.cornerPlanerect.x,
					worldclsObj.cornerplaneobj.cornerPlanerect.y, 160, 103);
		}

		if (worldclsObj.directionCornerPlane == 1) {
			// Negative width mirrors the sprite and shifting x by the same 160 keeps it in the
			// same box, e.g. a rect at x 300 is drawn from 460 back to 300.
			batchObj.draw(AirAttackAssets.sideplaneAnimation.getKeyFrame(
					AirAttackPlayingScreen.stateTime, true),
					worldclsObj.cornerplaneobj.cornerPlanerect.x + 160,
					worldclsObj.cornerplaneobj.cornerPlanerect.y, -160, 103);
		}
	}

	/**
	 * Parachute items: at y 82 or above they show invinciblepowerRegn at 100 by 100; below it they
	 * play parachuteBlastanimation once, and when that ends World spawns a health or shield item
	 * at the same x and y in their place. All items share
	 * AirAttackPlayingScreen.parachutestateTime, so two landing at once drive one timer together.
	 */
	private void drawInvinciblepower() {
		for (int i = 0; i < worldclsObj.invinciblepowerlst.size(); i++) {

			Planes invincibletemp = worldclsObj.invinciblepowerlst.get(i);

			if (invincibletemp.invinciblepowerRect.y < 82) {
				batchObj.draw(AirAttackAssets.parachuteBlastanimation
						.getKeyFrame(
								AirAttackPlayingScreen.parachutestateTime, false),
						invincibletemp.invinciblepowerRect.x,
						invincibletemp.invinciblepowerRect.y, 100, 100);

				// With looping off the last frame holds until this turns true; the timer only
				// grows in the else branch, so it stops once the animation has finished.
				if (AirAttackAssets.parachuteBlastanimation
						.isAnimationFinished(AirAttackPlayingScreen.parachutestateTime)) {

					// Values other than 1 and 2 match no case, so the item stays in the list, its
					// timer neither grows nor resets, and it keeps showing the last blast frame.
					switch (worldclsObj.randompowerVar) {
					case 1:
						// Case 1 gives health only while the bar is not full; e.g. with a 200-wide
						// region, healthbarWidth 150 spawns a health item and 200 spawns a shield
						// instead.
						if (worldclsObj.healthbarWidth < AirAttackAssets.healthbarregn
								.getRegionWidth()) {

							AirAttackPlayingScreen.parachutestateTime = 0;

							worldclsObj.generateHealthpower(
									invincibletemp.invinciblepowerRect.x,
									invincibletemp.invinciblepowerRect.y);
							worldclsObj.invinciblepowerlst.remove(i);
							// Stepping i back after the removal makes the loop visit the item that
							// shifted into slot i in this same pass.
							i--;

							// Draws the health list at this point in the order; draw also calls
							// drawHealthPower later in the same frame.
							drawHealthPower();

						} else {

							AirAttackPlayingScreen.parachutestateTime = 0;

							worldclsObj.generateshieldpower(
									invincibletemp.invinciblepowerRect.x,
									invincibletemp.invinciblepowerRect.y);
							worldclsObj.invinciblepowerlst.remove(i);
							i--;

							drawShieldpower();

						}

						break;

					case 2:

						AirAttackPlayingScreen.parachutestateTime = 0;

						worldclsObj.generateshieldpower(
								invincibletemp.invinciblepowerRect.x,
								invincibletemp.invinciblepowerRect.y);
						worldclsObj.invinciblepowerlst.remove(i);
						i--;

						drawShieldpower();

						break;

					}

				} else {

					// Runs once per landing item per pass, so the shared timer advances faster
					// while more than one item is below y 82.
					AirAttackPlayingScreen.parachutestateTime += Gdx.graphics
							.getDeltaTime();
				}

			} else {
				batchObj.draw(AirAttackAssets.invinciblepowerRegn,
						invincibletemp.invinciblepowerRect.x,
						invincibletemp.invinciblepowerRect.y, 100, 100);

			}

		}
	}

	private void drawShieldpower() {
		for (int i = 0; i < worldclsObj.shieldpowerlst.size(); i++) {

			Planes shieldtemp = worldclsObj.shieldpowerlst.get(i);

			batchObj.draw(AirAttackAssets.shieldpowerAnim.getKeyFrame(
					AirAttackPlayingScreen.stateTime, true),
					shieldtemp.shieldpowerRect.x, shieldtemp.shieldpowerRect.y,
					89, 102);

		}
	}

	/**
	 * The tank appears only from level 3 on (curretLevel above 2); directionTank 0 draws it
	 * unmirrored and every other value mirrored, both using the tank's own width and height.
	 */
	private void drawTank() {

		if (worldclsObj.curretLevel > 2) {

			if (worldclsObj.directionTank == 0) {
				batchObj.draw(AirAttackAssets.tankAnimation.getKeyFrame(
						AirAttackPlayingScreen.stateTime, true),
						worldclsObj.tankobj.tankRect.x,
						worldclsObj.tankobj.tankRect.y,
						worldclsObj.tankobj.width, worldclsObj.tankobj.height);
			}

			else {

				batchObj.draw(AirAttackAssets.tankAnimation.getKeyFrame(
						AirAttackPlayingScreen.stateTime, true),
						worldclsObj.tankobj.tankRect.x
								+ worldclsObj.tankobj.width,
						worldclsObj.tankobj.tankRect.y,
						-worldclsObj.tankobj.width, worldclsObj.tankobj.height);

			}
		}
	}

	private void drawHealthbar() {

		// The base is drawn at full size first, then the fill is stretched to healthbarWidth over it.
		// The icon goes last, at y 682 - 80 = 602, overlapping the bar's left end.
		batchObj.draw(AirAttackAssets.healthbarbaseregn, 20, frustrumHeight - 65);

		// The fill is full when healthbarWidth equals the region width, the test
		// drawInvinciblepower uses to choose health or shield.
		batchObj.draw(AirAttackAssets.healthbarregn, 20, frustrumHeight - 65,
				worldclsObj.healthbarWidth, worldclsObj.healthbarHeight);

		batchObj.draw(AirAttackAssets.healthbariconregn, 0, frustrumHeight - 80);

	}

	/**
	 * Bombs show missilebombAnimation at their own width and height until their rect drops below y
	 * 67, then the looping bomb blast at the frame's natural size; nothing is removed here.
	 */
	private void drawBomb() {

		for (int i = 0; i < worldclsObj.missilebomblst.size(); i++) {

			Missiles missilebomb = worldclsObj.missilebomblst.get(i);

			if (missilebomb.bombrect.y < 67) {
				batchObj.draw(AirAttackAssets.bombBlastAnimation.getKeyFrame(
						AirAttackPlayingScreen.stateTime, true),
						missilebomb.bombrect.x, missilebomb.bombrect.y);

			} else {
				batchObj.draw(AirAttackAssets.missilebombAnimation.getKeyFrame(
						AirAttackPlayingScreen.stateTime, true),
						missilebomb.bombrect.x, missilebomb.bombrect.y,
						missilebomb.width, missilebomb.height);
			}

		}
	}

	/**
	 * Picks one look per frame: invincible time wins; otherwise the net look while timeropeEnable
	 * is running, else the normal look. While worldclsObj.timeforCollisionpower is later than
	 * World.gameRunningtime and invincibility is off, the actor is not drawn at all.
	 */
	private void drawActor() {

		if (World.timeinvincibleEnable > World.gameRunningtime) {
			drawinvincibleActor();
		} else {

			if (worldclsObj.timeforCollisionpower <= World.gameRunningtime) {

				if (World.timeropeEnable > World.gameRunningtime) {
					drawnetActor();
				} else {

					normalActor();

				}

			}

		}

	}

	/**
	 * Draws the normal figure first and the hoop afterwards so the hoop covers it.
	 */
	private void drawinvincibleActor() {

		normalActor();

		// The 122 by 153 hoop is offset 35 left and 20 down from the actor rect to frame the 66 by
		// 122 figure; origin 0, 0 with rotation 0 leaves it unrotated.
		batchObj.draw(AirAttackAssets.hoopAnimation.getKeyFrame(
				AirAttackPlayingScreen.stateTime, true),
				worldclsObj.actorobj.actorRectObj.x - 35,
				worldclsObj.actorobj.actorRectObj.y - 20, 0, 0, 122, 153, 1, 1,
				0);

	}

	/**
	 * Draws figure and gun from Actor.actor_state and gunAngle: standing uses the still actorregn
	 * frame, moving uses the looping actorSelectedAnimation.
	 */
	private void normalActor() {

		// Actor.dontmove is standing; moveright and moveleft record their value in prevactor_state so
		// standing keeps that facing.
		switch (Actor.actor_state) {

		case Actor.dontmove:

			// standing actor keeps facing the side of the last move
			switch (prevactor_state) {

			case Actor.moveright:

				// Angles up to 90 keep the figure unmirrored with the gun rotated by gunAngle;
				// above 90 both figure and gun are mirrored.
				if (gunAngle <= 90) {
					batchObj.draw(AirAttackPlayingScreen.actorregn,
							worldclsObj.actorobj.actorRectObj.x,
							worldclsObj.actorobj.actorRectObj.y, 66, 122);

					// The gun is drawn at half its region size with the origin at a quarter of
					// each side, which is the centre of the drawn gun, so it turns about its
					// middle. The y places that centre actorregn's height divided by 2.5 above the
					// actor rect's bottom: for a 122-high region, 48.8.
					batchObj.draw(
							AirAttackAssets.gunregn,
							worldclsObj.actorobj.actorRectObj.x
									- AirAttackAssets.gunregn.getRegionWidth() / 12,
							worldclsObj.actorobj.actorRectObj.y
									+ AirAttackPlayingScreen.actorregn
											.getRegionHeight() / 2.5f
									- (AirAttackAssets.gunregn.getRegionHeight() / 4),
							AirAttackAssets.gunregn.getRegionWidth() / 4,
							AirAttackAssets.gunregn.getRegionHeight() / 4,
							AirAttackAssets.gunregn.getRegionWidth() / 2,
							AirAttackAssets.gunregn.getRegionHeight() / 2, 1, 1,
							gunAngle);

				} else {

					// The mirrored still frame is shifted right by actorregn's region width while
					// drawn 66 wide, so it stays in the actor's box only when that region is 66
					// wide; the moving cases below shift by 66 instead.
					batchObj.draw(AirAttackPlayingScreen.actorregn,
							worldclsObj.actorobj.actorRectObj.x
									+ AirAttackPlayingScreen.actorregn
											.getRegionWidth(),
							worldclsObj.actorobj.actorRectObj.y, -66, 122);

					// The mirrored gun is rotated by gunAngle + 180. The negative width already
					// points the barrel at 180 degrees, so it lands on gunAngle: 180 + (135 + 180) =
					// 495, which is 135 degrees.
					batchObj.draw(
							AirAttackAssets.gunregn,
							worldclsObj.actorobj.actorRectObj.x
									- AirAttackAssets.gunregn.getRegionWidth()
									/ 10
									+ AirAttackPlayingScreen.actorregn
											.getRegionWidth() + 50,
							worldclsObj.actorobj.actorRectObj.y
									+ AirAttackPlayingScreen.actorregn
											.getRegionHeight() / 2.5f
									- (AirAttackAssets.gunregn.getRegionHeight() / 4),
							-AirAttackAssets.gunregn.getRegionWidth() / 4,
							AirAttackAssets.gunregn.getRegionHeight() / 4,
							-AirAttackAssets.gunregn.getRegionWidth() / 2,
							AirAttackAssets.gunregn.getRegionHeight() / 2, 1, 1,
							gunAngle + 180);

				}

				break;

			case Actor.moveleft:

				// Facing left, the unmirrored gun sits 40 units further left, offset by plus
				// rather than minus a twelfth of the gun width.
				if (gunAngle <= 90) {

					batchObj.draw(AirAttackPlayingScreen.actorregn,
							worldclsObj.actorobj.actorRectObj.x,
							worldclsObj.actorobj.actorRectObj.y, 66, 122);

					batchObj.draw(
							AirAttackAssets.gunregn,
							worldclsObj.actorobj.actorRectObj.x
									+ AirAttackAssets.gunregn.getRegionWidth()
									/ 12 - 40,
							worldclsObj.actorobj.actorRectObj.y
									+ AirAttackPlayingScreen.actorregn
											.getRegionHeight() / 2.5f
									- (AirAttackAssets.gunregn.getRegionHeight() / 4),
							AirAttackAssets.gunregn.getRegionWidth() / 4,
							AirAttackAssets.gunregn.getRegionHeight() / 4,
							AirAttackAssets.gunregn.getRegionWidth() / 2,
							AirAttackAssets.gunregn.getRegionHeight() / 2, 1, 1,
							gunAngle);

				} else {

					batchObj.draw(AirAttackPlayingScreen.actorregn,
							worldclsObj.actorobj.actorRectObj.x
									+ AirAttackPlayingScreen.actorregn
											.getRegionWidth(),
							worldclsObj.actorobj.actorRectObj.y, -66, 122);

					batchObj.draw(
							AirAttackAssets.gunregn,
							worldclsObj.actorobj.actorRectObj.x
									- AirAttackAssets.gunregn.getRegionWidth()
									/ 10
									+ AirAttackPlayingScreen.actorregn
											.getRegionWidth() + 50,
							worldclsObj.actorobj.actorRectObj.y
									+ AirAttackPlayingScreen.actorregn
											.getRegionHeight() / 2.5f
									- (AirAttackAssets.gunregn.getRegionHeight() / 4),
							-AirAttackAssets.gunregn.getRegionWidth() / 4,
							AirAttackAssets.gunregn.getRegionHeight() / 4,
							-AirAttackAssets.gunregn.getRegionWidth() / 2,
							AirAttackAssets.gunregn.getRegionHeight() / 2, 1, 1,
							gunAngle + 180);

				}

				break;

			// Any other stored facing is drawn the same way as moveright.
			default:

				if (gunAngle <= 90) {

					batchObj.draw(AirAttackPlayingScreen.actorregn,
							worldclsObj.actorobj.actorRectObj.x,
							worldclsObj.actorobj.actorRectObj.y, 66, 122);

					batchObj.draw(
							AirAttackAssets.gunregn,
							worldclsObj.actorobj.actorRectObj.x
									- AirAttackAssets.gunregn.getRegionWidth() / 12,
							worldclsObj.actorobj.actorRectObj.y
									+ AirAttackPlayingScreen.actorregn
											.getRegionHeight() / 2.5f
									- (AirAttackAssets.gunregn.getRegionHeight() / 4),
							AirAttackAssets.gunregn.getRegionWidth() / 4,
							AirAttackAssets.gunregn.getRegionHeight() / 4,
							AirAttackAssets.gunregn.getRegionWidth() / 2,
							AirAttackAssets.gunregn.getRegionHeight() / 2, 1, 1,
							gunAngle);

				} else {

					batchObj.draw(AirAttackPlayingScreen.actorregn,
							worldclsObj.actorobj.actorRectObj.x
									+ AirAttackPlayingScreen.actorregn
											.getRegionWidth(),
							worldclsObj.actorobj.actorRectObj.y, -66, 122);

					batchObj.draw(
							AirAttackAssets.gunregn,
							worldclsObj.actorobj.actorRectObj.x
									- AirAttackAssets.gunregn.getRegionWidth()
									/ 10
									+ AirAttackPlayingScreen.actorregn
											.getRegionWidth() + 50,
							worldclsObj.actorobj.actorRectObj.y
									+ AirAttackPlayingScreen.actorregn
											.getRegionHeight() / 2.5f
									- (AirAttackAssets.gunregn.getRegionHeight() / 4),
							-AirAttackAssets.gunregn.getRegionWidth() / 4,
							AirAttackAssets.gunregn.getRegionHeight() / 4,
							-AirAttackAssets.gunregn.getRegionWidth() / 2,
							AirAttackAssets.gunregn.getRegionHeight() / 2, 1, 1,
							gunAngle + 180);

				}
				break;

			}

			break;

		// Moving right records the facing for later standing frames, then draws the animated
		// figure.
		case Actor.moveright:

			prevactor_state = Actor.moveright;

			// The rotated branch needs a strictly positive angle; 0 and below fall to the last
			// branch.
			if (gunAngle <= 90 && gunAngle > 0) {

				batchObj.draw(AirAttackPlayingScreen.actorSelectedAnimation
						.getKeyFrame(AirAttackPlayingScreen.stateTime, true),
						worldclsObj.actorobj.actorRectObj.x,
						worldclsObj.actorobj.actorRectObj.y, 66, 122);

				batchObj.draw(AirAttackAssets.gunregn,
						worldclsObj.actorobj.actorRectObj.x
								- AirAttackAssets.gunregn.getRegionWidth() / 12,
						worldclsObj.actorobj.actorRectObj.y
								+ AirAttackPlayingScreen.actorregn
										.getRegionHeight() / 2.5f
								- (AirAttackAssets.gunregn.getRegionHeight() / 4),
						AirAttackAssets.gunregn.getRegionWidth() / 4,
						AirAttackAssets.gunregn.getRegionHeight() / 4,
						AirAttackAssets.gunregn.getRegionWidth() / 2,
						AirAttackAssets.gunregn.getRegionHeight() / 2, 1, 1,
						gunAngle);

			}

			else if (gunAngle > 90) {

				// Shifting x by 66 and drawing -66 wide mirrors the moving figure inside its
				// 66-wide box.
				batchObj.draw(AirAttackPlayingScreen.actorSelectedAnimation
						.getKeyFrame(AirAttackPlayingScreen.stateTime, true),
						worldclsObj.actorobj.actorRectObj.x + 66,
						worldclsObj.actorobj.actorRectObj.y, -66, 122);

				batchObj.draw(
						AirAttackAssets.gunregn,
						worldclsObj.actorobj.actorRectObj.x
								- AirAttackAssets.gunregn.getRegionWidth() / 10
								+ AirAttackPlayingScreen.actorregn
										.getRegionWidth() + 50,
						worldclsObj.actorobj.actorRectObj.y
								+ AirAttackPlayingScreen.actorregn
										.getRegionHeight() / 2.5f
								- (AirAttackAssets.gunregn.getRegionHeight() / 4),
						-AirAttackAssets.gunregn.getRegionWidth() / 4,
						AirAttackAssets.gunregn.getRegionHeight() / 4,
						-AirAttackAssets.gunregn.getRegionWidth() / 2,
						AirAttackAssets.gunregn.getRegionHeight() / 2, 1, 1,
						gunAngle + 180);

			} else {

				// With gunAngle at 0 or below, the gun is drawn unrotated at half size, facing
				// right.
				batchObj.draw(AirAttackPlayingScreen.actorSelectedAnimation
						.getKeyFrame(AirAttackPlayingScreen.stateTime, true),
						worldclsObj.actorobj.actorRectObj.x,
						worldclsObj.actorobj.actorRectObj.y, 66, 122);

				batchObj.draw(
						AirAttackAssets.gunregn,
						worldclsObj.actorobj.actorRectObj.x
								- AirAttackAssets.gunregn.getRegionWidth() / 12,
						worldclsObj.actorobj.actorRectObj.y
								+ AirAttackPlayingScreen.actorregn
										.getRegionHeight() / 2.5f
								- (AirAttackAssets.gunregn.getRegionHeight() / 4),
						AirAttackAssets.gunregn.getRegionWidth() / 2,
						AirAttackAssets.gunregn.getRegionHeight() / 2);

			}

			break;

		// Moving left records the facing the same way; its branches match moveright except for the
		// left-shifted gun and the snap to 180 below.
		case Actor.moveleft:

			prevactor_state = Actor.moveleft;

			if (gunAngle <= 90 && gunAngle > 0) {

				batchObj.draw(AirAttackPlayingScreen.actorSelectedAnimation
						.getKeyFrame(AirAttackPlayingScreen.stateTime, true),
						worldclsObj.actorobj.actorRectObj.x,
						worldclsObj.actorobj.actorRectObj.y, 66, 122);

				batchObj.draw(AirAttackAssets.gunregn,
						worldclsObj.actorobj.actorRectObj.x
								+ AirAttackAssets.gunregn.getRegionWidth() / 12
								- 40,
						worldclsObj.actorobj.actorRectObj.y
								+ AirAttackPlayingScreen.actorregn
										.getRegionHeight() / 2.5f
								- (AirAttackAssets.gunregn.getRegionHeight() / 4),
						AirAttackAssets.gunregn.getRegionWidth() / 4,
						AirAttackAssets.gunregn.getRegionHeight() / 4,
						AirAttackAssets.gunregn.getRegionWidth() / 2,
						AirAttackAssets.gunregn.getRegionHeight() / 2, 1, 1,
						gunAngle);

			}

			else if (gunAngle > 90) {

				batchObj.draw(AirAttackPlayingScreen.actorSelectedAnimation
						.getKeyFrame(AirAttackPlayingScreen.stateTime, true),
						worldclsObj.actorobj.actorRectObj.x + 66,
						worldclsObj.actorobj.actorRectObj.y, -66, 122);

				batchObj.draw(
						AirAttackAssets.gunregn,
						worldclsObj.actorobj.actorRectObj.x
								- AirAttackAssets.gunregn.getRegionWidth() / 10
								+ AirAttackPlayingScreen.actorregn
										.getRegionWidth() + 50,
						worldclsObj.actorobj.actorRectObj.y
								+ AirAttackPlayingScreen.actorregn
										.getRegionHeight() / 2.5f
								- (AirAttackAssets.gunregn.getRegionHeight() / 4),
						-AirAttackAssets.gunregn.getRegionWidth() / 4,
						AirAttackAssets.gunregn.getRegionHeight() / 4,
						-AirAttackAssets.gunregn.getRegionWidth() / 2,
						AirAttackAssets.gunregn.getRegionHeight() / 2, 1, 1,
						gunAngle + 180);

			} else {

				// Case 2 with a non-positive angle snaps the shared static gunAngle to 180, so later
				// frames take the gunAngle > 90 branches and keep the gun pointing left.
				gunAngle = 180;

				batchObj.draw(
						AirAttackPlayingScreen.actorSelectedAnimation
								.getKeyFrame(
										AirAttackPlayingScreen.stateTime, true),
						worldclsObj.actorobj.actorRectObj.x + 66,
						worldclsObj.actorobj.actorRectObj.y, -66, 122);

				batchObj.draw(
						AirAttackAssets.gunregn,
						worldclsObj.actorobj.actorRectObj.x
								+ AirAttackPlayingScreen.actorregn
										.getRegionWidth()
								+ AirAttackAssets.gunregn.getRegionWidth() / 11,
						worldclsObj.actorobj.actorRectObj.y
								+ AirAttackPlayingScreen.actorregn
										.getRegionHeight() / 2.5f
								- (AirAttackAssets.gunregn.getRegionHeight() / 4),
						-AirAttackAssets.gunregn.getRegionWidth() / 2,
						AirAttackAssets.gunregn.getRegionHeight() / 2);

			}

			break;

		// Any other actor state draws neither figure nor gun and leaves prevactor_state unchanged.
		default:
			break;
		}

	}

	/**
	 * Draws the still actor frame stretched to actorRectObj's own width and height rather than the
	 * fixed 66 by 122 used elsewhere; draw does not call it.
	 */
	private void drawGunActor() {
		batchObj.draw(AirAttackPlayingScreen.actorregn,
				worldclsObj.actorobj.actorRectObj.x,
				worldclsObj.actorobj.actorRectObj.y,
				worldclsObj.actorobj.actorRectObj.width,
				worldclsObj.actorobj.actorRectObj.height);

	}

	/**
	 * Each collision entry shows looping blastAnimation at its x and y on the shared stateTime;
	 * unlike the tank and corner blasts, nothing is timed or removed here.
	 */
	private void drawCollison() {

		for (int i = 0; i < worldclsObj.collisionlst.size(); i++) {
			Planes planes = worldclsObj.collisionlst.get(i);

			batchObj.draw(AirAttackAssets.blastAnimation.getKeyFrame(
					AirAttackPlayingScreen.stateTime, true), planes.x, planes.y);

		}

	}

	/**
	 * Each entry is the 39 by 7 looping goliAnimation rotated by its degree about origin 0, 0, its
	 * bottom-left corner at missilerect, so at degree 90 it points straight up from that corner.
	 */
	private void drawMissiles() {

		for (int i = 0; i < worldclsObj.missilelst.size(); i++) {

			Missiles missilesobj = worldclsObj.missilelst.get(i);

			batchObj.draw(AirAttackAssets.goliAnimation.getKeyFrame(
					AirAttackPlayingScreen.stateTime, true),
					missilesobj.missilerect.x, missilesobj.missilerect.y, 0, 0,
					39, 7, 1, 1, missilesobj.degree);

		}

	}

	/**
	 * Draws blastpowerlst entries at their blastpowerRect with blastPowerAnim at the frame's
	 * natural size.
	 */
	private void drawpower() {

		for (int i = 0; i < worldclsObj.blastpowerlst.size(); i++) {

			Planes blasttemp = worldclsObj.blastpowerlst.get(i);

			batchObj.draw(AirAttackAssets.blastPowerAnim.getKeyFrame(
					AirAttackPlayingScreen.stateTime, true),
					blasttemp.blastpowerRect.x, blasttemp.blastpowerRect.y);
		}

	}

	/**
	 * Here direction 0 is the mirrored 200 by 82 sprite and 1 the unmirrored one, the reverse of
	 * drawPlanes; other direction values draw nothing.
	 */
	private void drawPlane2() {
		for (int i = 0; i < worldclsObj.plane2lst.size(); i++) {
			Planes planes = worldclsObj.plane2lst.get(i);

			switch (planes.direction) {

			case 0:

				batchObj.draw(AirAttackAssets.orangeAnimation.getKeyFrame(
						AirAttackPlayingScreen.stateTime, true),
						planes.planerect.x + 200, planes.planerect.y, -200, 82);

				break;

			case 1:

				batchObj.draw(AirAttackAssets.orangeAnimation.getKeyFrame(
						AirAttackPlayingScreen.stateTime, true),
						planes.planerect.x, planes.planerect.y, 200, 82);

				break;
			}

		}
	}

	/**
	 * Same mapping as drawPlane2 with a 216 by 99 sprite: direction 0 mirrored, 1 unmirrored,
	 * anything else hidden.
	 */
	private void drawHelicopter() {

		for (int i = 0; i < worldclsObj.helilst.size(); i++) {

			Planes planes = worldclsObj.helilst.get(i);
			switch (planes.direction) {

			case 0:

				batchObj.draw(AirAttackAssets.helicopterAnimation.getKeyFrame(
						AirAttackPlayingScreen.stateTime, true),
						planes.planerect.x + 216, planes.planerect.y, -216, 99);

				break;

			case 1:

				batchObj.draw(AirAttackAssets.helicopterAnimation.getKeyFrame(
						AirAttackPlayingScreen.stateTime, true),
						planes.planerect.x, planes.planerect.y, 216, 99);

				break;
			}

		}
	}

	/**
	 * Direction 0 draws the 200 by 77 plane unmirrored and 1 mirrored in the same box; other
	 * values draw nothing.
	 */
	private void drawPlanes() {

		for (int i = 0; i < worldclsObj.planeslst.size(); i++) {
			Planes planes = worldclsObj.planeslst.get(i);

			switch (planes.direction) {

			case 0:

				batchObj.draw(AirAttackAssets.planeAnimation.getKeyFrame(
						AirAttackPlayingScreen.stateTime, true),
						planes.planerect.x, planes.planerect.y, 200, 77);

				break;

			case 1:

				batchObj.draw(AirAttackAssets.planeAnimation.getKeyFrame(
						AirAttackPlayingScreen.stateTime, true),
						planes.planerect.x + 200, planes.planerect.y, -200, 77);

				break;
			}

		}
	}

	/**
	 * World.randomlayers picks the background: 1 uses bg3texture, 2 bg1texture, 3 bg2texture, each
	 * at 0, 0 and its own pixel size; any other value leaves the white clear colour showing.
	 */
	private void drawLayers() {
		switch (World.randomlayers) {
		case 1:

			batchObj.draw(AirAttackAssets.bg3texture, 0, 0);

			break;

		case 2:

			batchObj.draw(AirAttackAssets.bg1texture, 0, 0);

			break;

		case 3:

			batchObj.draw(AirAttackAssets.bg2texture, 0, 0);

			break;

		}
	}

}
