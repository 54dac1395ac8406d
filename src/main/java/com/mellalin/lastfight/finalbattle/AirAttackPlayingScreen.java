/*
 * Runs one level of the air-attack game as a libGDX screen. Each frame, render calls update, which
 * switches on the static state (ready, running, level over, game over, paused) to read touches and
 * the back key; draw then paints the world through WorldRenderer and the overlay for that state.
 * The constructor resets the shared AirStartGame result maps, builds World with a listener that
 * plays sounds and handles game over, and lays out button rectangles at the same coordinates the
 * draw methods use. Timing uses wall-clock milliseconds: leveltime is set by the ready-state tap,
 * and pausing records pausetime so resuming can push each World timer forward. In multiplayer,
 * score changes are broadcast and, after game over, the screen restarts at level 1 once the
 * finished count matches the participant count and a ten-second deadline passes.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.Iterator;

public class AirAttackPlayingScreen implements Screen {

	OrthographicCamera camera;
	Game game;
	SpriteBatch batch;
	public World.WorldListener worldListener;
	public World world;
	public WorldRenderer worldrenderer;
	/**
	 * State codes stored in the static state field; both draw and update switch on them, and any
	 * other value falls to default and does nothing.
	 */
	public static final int GAME_READY = 0;
	public static final int GAME_RUNNING = 1;
	public static final int LEVEL_OVER = 2;
	public static final int GAME_OVER = 3;
	public static final int GAME_PAUSED = 4;
	private int counter=0;
	/**
	 * These are static, so every instance shares them; a screen built for retry, next level or
	 * restart overwrites them in its constructor.
	 */
	public static int state,currentLevel,noOfPlanes;
	static Vector3 touchPoint;
	/**
	 * Viewport size in world units; every button and text position below is in this 1024 by 682
	 * space, whatever the device resolution.
	 */
	float frustrumheight=682;
	static float frustrumwidth=1024;
	public static float stateTime,parachutestateTime=0;
	/**
	 * speed is passed to World; on each cleared level increaseSpeed is added while speed is below
	 * 15.
	 */
	public float speed=1;
	public float increaseSpeed=0.2f;
	/**
	 * Set when entering pause so updatePaused captures the remaining invincibility and rope time
	 * once, on its first paused frame.
	 */
	public boolean savetimeBool=false;
	boolean targetReached=false;
	/**
	 * Milliseconds of rope and invincibility left at pause time; updateRunning re-applies them
	 * relative to the current time and then resets them, with zero meaning nothing pending.
	 */
	public static long ropeTimeLeft=0;
	private static long invincibleTimeLeft=0;
	private static long saveTimeinvinciblePower=0;
	/**
	 * Vertical position of the next-level-unlocked text; starts below the screen at -100 and rises
	 * 2 units per running frame once the target is met, stopping at 800.
	 */
	private  float txty=-100;
	public static float cornerblastStatetime=0;
	public static float cornertankblaststatetime=0;
	public  float stateTimeblast;
	Rectangle nextlevelrect;
	private float statetimestar;
	/**
	 * Hit areas for overlay buttons; each must match the position the draw methods pass to
	 * batch.draw, or taps land off the drawn image.
	 */
	public Rectangle mainmenuRect,retryRect,nextlevelRect,mainemenurect2,playagainrect,shareRect,pauseRect,quitRect,resumeRect;
	float Y_Cord;
	/**
	 * Wall-clock deadline in milliseconds for the current level, set when the ready screen is
	 * tapped.
	 */
	long leveltime;
	public static Animation<TextureRegion> actorSelectedAnimation;
	public static TextureRegion actorregn;
	/**
	 * Pause start and resume moments; their difference is the amount every game timer is shifted
	 * on resume.
	 */
	private long pausetime,resumetime;
	private long time;
	/**
	 * Score seen on the previous running frame, so a broadcast happens only when the score
	 * changes.
	 */
	private int prevScore;
	/**
	 * Static wall-clock time after which a finished multiplayer round may restart; the constructor
	 * zeroes it and game over sets it ten seconds ahead.
	 */
	static long restartDeadline;
	BitmapFont fontfile;
	public BitmapFont scorefile;
	private BitmapFont screenfontfile ;
	boolean broadcastFinalScore;
	PreferenceLevel pref;
	/**
	 * Pulse state for the tap text: scalingUp gives the direction and scale the current factor.
	 */
	private boolean scalingUp;
	float scale;

	AirAttackPlayingScreen(Game game, int level,float speed){

		// Clearing the finished and score maps gives each new screen an empty result table;
		// mParticipantName is kept, so the roster survives a multiplayer restart.
		AirStartGame.mFinishedParticipants.clear();
		AirStartGame.mParticipantScore.clear();
		AirStartGame.finalScore=false;
		AirStartGame.checkResetTime=false;
		broadcastFinalScore=true;
		pref=new PreferenceLevel();
		// Centering the camera at half the viewport puts world (0,0) at the bottom-left corner.
		camera=new OrthographicCamera(frustrumwidth,frustrumheight);
		camera.position.set(frustrumwidth/2, frustrumheight/2, 0);
		restartDeadline=0;
		// All three branches make the same two calls, so the banner is hidden on every path where
		// a resolver exists.
		if(Resolver.myActionResolver!=null && pref.getIsTab()){
			if(pref.getLevelInApp()){
				Resolver.myActionResolver.showBannerAds(false);
				Resolver.myActionResolver.adjustBannerPos(false);
			}else{
				Resolver.myActionResolver.showBannerAds(false);
				Resolver.myActionResolver.adjustBannerPos(false);
			}
		}else if(Resolver.myActionResolver!=null){
			Resolver.myActionResolver.showBannerAds(false);
			Resolver.myActionResolver.adjustBannerPos(false);
		}

		this.game=game;
		this.speed=speed;
		touchPoint=new Vector3();
		batch=new SpriteBatch();
		currentLevel=level;
		scalingUp=false;
		scale=1;
		// World calls back into this listener on game events; apart from gameover, each callback
		// only plays a sound.
		worldListener=new World.WorldListener() {

			@Override
			public void bomb() {
				AirAttackAssets.playSound(AirAttackAssets.bombsound);

			}

			@Override
			public void click() {
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
			}

			@Override
			public void cheer() {
				AirAttackAssets.playSound(AirAttackAssets.cheersound);
			}

			@Override
			public void explode() {
				AirAttackAssets.playSound(AirAttackAssets.explodesound);
			}

			@Override
			public void lifeup() {
				AirAttackAssets.playSound(AirAttackAssets.lifeup);
			}

			@Override
			public void gameover() {
				AirAttackAssets.playSound(AirAttackAssets.gameOverSound);
				// Game over first records the score in the local top-three table, then moves to
				// GAME_OVER and starts the 10000 ms multiplayer restart countdown.
				highScore();
				state=GAME_OVER;
				AirStartGame.finalScore=true;
				restartDeadline=System.currentTimeMillis()+1000*10;

			}

			@Override
			public void lifedown() {
				AirAttackAssets.playSound(AirAttackAssets.lifedown);
			}

			@Override
			public void powerup() {
				AirAttackAssets.playSound(AirAttackAssets.powerup);
			}
		};
		world=new World(worldListener,game,currentLevel,speed);
		worldrenderer=new WorldRenderer(batch,world);
		// Planes to hit grow by three per level: level 1 needs 10, level 4 needs 10 + 3*3 = 19.
		noOfPlanes=(10+(currentLevel-1)*3);
		state=GAME_READY;
		fontfile=AirAttackAssets.font;
		scorefile=AirAttackAssets.playscorefnt;
		screenfontfile=AirAttackAssets.scorefnt;
		nextlevelrect=new Rectangle(450, 260, 100, 50);

		mainmenuRect=new Rectangle(90, 150, AirAttackAssets.mainmenubtnRegn.getRegionWidth(), AirAttackAssets.mainmenubtnRegn.getRegionHeight());
		retryRect=new Rectangle(90+AirAttackAssets.mainmenubtnRegn.getRegionWidth()+10, 150, AirAttackAssets.retrybtnRegn.getRegionWidth(),AirAttackAssets.retrybtnRegn.getRegionHeight());
		// The next-level button starts right at the retry button's right edge, with no 10-unit gap
		// like the one between main menu and retry.
		nextlevelRect=new Rectangle(90+AirAttackAssets.mainmenubtnRegn.getRegionWidth()+10+AirAttackAssets.retrybtnRegn.getRegionWidth(), 150, AirAttackAssets.nextlevelRegn.getRegionWidth(),AirAttackAssets.nextlevelRegn.getRegionHeight());
		mainemenurect2=new Rectangle(280-60, 180, AirAttackAssets.mainmenubtnRegn.getRegionWidth(), AirAttackAssets.mainmenubtnRegn.getRegionHeight());
		playagainrect=new Rectangle(AirAttackAssets.mainmenubtnRegn.getRegionWidth()+270, 180, AirAttackAssets.playagainregn.getRegionWidth(),AirAttackAssets.playagainregn.getRegionHeight());
		shareRect=new Rectangle(220+AirAttackAssets.sharewithfrndstext.getRegionWidth()+30, 40, AirAttackAssets.sharebtnregn.getRegionWidth(),AirAttackAssets.sharebtnregn.getRegionHeight());
		// At 682 - 90 = 592 this matches the pause image drawn in drawRunning.
		pauseRect=new Rectangle(360, frustrumheight-90, AirAttackAssets.pausebtnregn.getRegionWidth(), AirAttackAssets.pausebtnregn.getRegionHeight());
		quitRect=new Rectangle(280-60, 180, AirAttackAssets.quitregn.getRegionWidth(),AirAttackAssets.quitregn.getRegionHeight());
		resumeRect=new Rectangle(AirAttackAssets.mainmenubtnRegn.getRegionWidth()+270, 180, AirAttackAssets.resumeregn.getRegionWidth(),AirAttackAssets.resumeregn.getRegionHeight());
		
		// An actorselected value of 1 picks the boy regions; any other value picks the girl
		// regions.
		if(AirCharacterScreen.actorselected==1){
			actorSelectedAnimation=AirAttackAssets.actorAnimation;
			actorregn=AirAttackAssets.boyselectedregn;
		}else{
			actorSelectedAnimation=AirAttackAssets.girlAnimation;
			actorregn=AirAttackAssets.girlselectedregn;
		}
		
		// The score is a static in World, so it is zeroed here for every new screen, including
		// next level.
		World.scoreCounter=0;
	}

	@Override
	public void render(float delta) {
		Gdx.app.log("devtag", state+" state");
		// update may call game.setScreen, which calls hide and disposes this batch; the check
		// stops draw from using a screen that is no longer current.
		update(delta);
		if (game.getScreen() != this) return;
		draw();

	}

	/**
	 * Clears only the color buffer, renders the world inside the same batch pass, then adds the
	 * state overlay; each overlay method must leave the batch begun because batch.end follows the
	 * switch.
	 */
	private void draw() {

		camera.update();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		worldrenderer.render(Y_Cord);

		switch (state) {
		case GAME_READY:
			drawReady();
			break;
		case GAME_RUNNING:
			drawRunning();
			break;
		case LEVEL_OVER:
			drawLevelOver();
			break;
		case GAME_OVER:
			drawGameover();
			break;
		case GAME_PAUSED:
			drawPaused();
			break;
		default: break;
		}

		batch.end();
	}

	/**
	 * Quit and resume are drawn at the same coordinates as quitRect and resumeRect so the taps in
	 * updatePaused line up with them.
	 */
	private void drawPaused() {
		batch.draw(AirAttackAssets.commontexture, 0, 0);
		batch.draw(AirAttackAssets.topbtnRegn, AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2, 450);
		batch.draw(AirAttackAssets.gamepausedtxtregn, AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.levelclearedRegn.getRegionWidth()/2+15, 495);
		batch.draw(AirAttackAssets.quitregn, 280-60, 180);
		batch.draw(AirAttackAssets.resumeregn,AirAttackAssets.mainmenubtnRegn.getRegionWidth()+270, 180);
		screenfontfile.draw(batch, "Score:"+World.scoreCounter, AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2+50, 400);
		screenfontfile.draw(batch, "Level:"+world.curretLevel, AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2+50, 350);
	}

	private void drawGameover() {
		batch.draw(AirAttackAssets.commontexture, 0, 0);
		batch.draw(AirAttackAssets.topbtnRegn, AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2, 450);
		batch.draw(AirAttackAssets.gameoverRegn, AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.gameoverRegn.getRegionWidth()/2, 500);
		batch.draw(AirAttackAssets.mainmenubtnRegn, 280-60, 180);
		batch.draw(AirAttackAssets.sharewithfrndstext, 220, 100);
		batch.draw(AirAttackAssets.sharebtnregn, 220+AirAttackAssets.sharewithfrndstext.getRegionWidth()+30, 40);
		screenfontfile.draw(batch, "Your Score:"+World.scoreCounter, AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2+50, 450);

		// In multiplayer, once every named participant has finished, the play-again button is
		// replaced by a countdown to the automatic restart.
		if(AirStartGame.playMultiplayer && AirStartGame.mFinishedParticipants.size()==AirStartGame.mParticipantName.size()){
			// Remaining milliseconds are integer-divided by 1000, so 7400 ms left shows 7.
			screenfontfile.draw(batch, "Game Restart in "+(int)((restartDeadline - System.currentTimeMillis())/1000), 300, 300);

		}else{
			batch.draw(AirAttackAssets.playagainregn, AirAttackAssets.mainmenubtnRegn.getRegionWidth()+270, 180);
		}
		// The batch is ended here and each participant row is drawn in its own begin and end pair.
		batch.end();
		counter=0;

		if(AirStartGame.playMultiplayer){
			Iterator<String> it=AirStartGame.mParticipantScore.keySet().iterator();
			while(it.hasNext()){
				counter++;
				String id=it.next();
				batch.begin();
				// Rows sit at y = 460 - 60 * counter, so the first three participants appear at
				// 400, 340 and 280; a finished participant's entry from mFinishedParticipants is
				// appended.
				screenfontfile.draw(batch, AirStartGame.mParticipantName.get(id)+" "+AirStartGame.mParticipantScore.get(id)+"  "+ (AirStartGame.mFinishedParticipants.containsKey(id)?AirStartGame.mFinishedParticipants.get(id):" "), 350,  (460 - counter*60));
				batch.end();
				Gdx.app.log("devtag", "draw score "+AirStartGame.mParticipantName.get(id));

			}
		}

		// Re-opened so the batch.end in draw finds the batch begun.
		batch.begin();

	}

	private void drawLevelOver() {
		batch.draw(AirAttackAssets.commontexture, 0, 0);
		batch.draw(AirAttackAssets.topbtnRegn, AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2, 450);
		batch.draw(AirAttackAssets.levelclearedRegn, AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.levelclearedRegn.getRegionWidth()/2+20, 500);
		batch.draw(AirAttackAssets.mainmenubtnRegn, 90, 150);
		batch.draw(AirAttackAssets.retrybtnRegn, 90+AirAttackAssets.mainmenubtnRegn.getRegionWidth()+10, 150);
		batch.draw(AirAttackAssets.nextlevelRegn, 90+AirAttackAssets.mainmenubtnRegn.getRegionWidth()+10+AirAttackAssets.retrybtnRegn.getRegionWidth(), 150);

		screenfontfile.draw(batch, "Score:"+World.scoreCounter, AirAttackAssets.commontexture.getWidth()/2-AirAttackAssets.topbtnRegn.getRegionWidth()/2+50, 400);

	}

	/**
	 * Draws the top bar at y 592: pause button, score box, hits against target and, in
	 * multiplayer, a row per participant below it.
	 */
	private void drawRunning() {
		batch.draw(AirAttackAssets.pausebtnregn, 360, frustrumheight-90);
		batch.draw(AirAttackAssets.scorebaseregn, 440, frustrumheight-90);
		batch.draw(AirAttackAssets.noofplansebase, 720, frustrumheight-90);
		scorefile.draw(batch, world.hitcounter+"/"+noOfPlanes, 770, frustrumheight-25);
		if(AirStartGame.playMultiplayer){
			scorefile.draw(batch, "YOU", 490, frustrumheight-25);
		}else{
			batch.draw(AirAttackAssets.scoretxtregn, 490, frustrumheight-60);
		}
		scorefile.draw(batch, world.ShowScoreStr, 600, frustrumheight-25);

		batch.end();
		if(AirStartGame.playMultiplayer){

			// Publishes the local score to AirStartGame each frame so the broadcast in update
			// sends the current value.
			AirStartGame.score=World.scoreCounter;
			Iterator<String> it=AirStartGame.mParticipantScore.keySet().iterator();
			while(it.hasNext()){
				counter++;
				String id=it.next();
				batch.begin();
				// counter is zero on entry because it is reset after the loop, so rows fall at 657
				// - 90 * counter, giving 567 and 477 for two participants.
				scorefile.draw(batch, AirStartGame.mParticipantName.get(id)+" "+AirStartGame.mParticipantScore.get(id)+"  "+ (AirStartGame.mFinishedParticipants.containsKey(id)?AirStartGame.mFinishedParticipants.get(id):" "), 450,  (frustrumheight-25  - counter*90));
				batch.end();
			}

		}
		counter=0;
		batch.begin();
		batch.draw(AirAttackAssets.timebasergn, 870, frustrumheight-90);
		// The cast binds to the difference before division by 1000, so 12345 ms left shows 12;
		// after the deadline the value goes negative.
		scorefile.draw(batch, ""+(int)(leveltime-System.currentTimeMillis())/1000, 900, frustrumheight-25);
		if(targetReached){
			// Centered horizontally; txty moves it up the screen each frame in updateRunning.
			batch.draw(AirAttackAssets.nxtlvlunlocktxt, frustrumwidth/2-AirAttackAssets.nxtlvlunlocktxt.getRegionWidth()/2, txty);
		}

	}

	private void drawReady() {
		// The actor is drawn at a fixed 66 by 122 size at the World actor's rectangle, with the
		// gun at half its region size offset from it.
		batch.draw(actorregn, world.actorobj.actorRectObj.x, world.actorobj.actorRectObj.y, 66,122);
    	batch.draw(AirAttackAssets.gunregn, world.actorobj.actorRectObj.x-AirAttackAssets.gunregn.getRegionWidth()/12, world.actorobj.actorRectObj.y+actorregn.getRegionHeight()/2.5f-AirAttackAssets.gunregn.getRegionHeight()/4, AirAttackAssets.gunregn.getRegionWidth()/2,AirAttackAssets.gunregn.getRegionHeight()/2);
		batch.draw(AirAttackAssets.bg3texture, 0, 0);
		// The origin is half the region size, so the pulsing scale grows and shrinks the tap text
		// about its center.
		batch.draw(AirAttackAssets.taptextregn, 350, 400,AirAttackAssets.taptextregn.getRegionWidth()/2,AirAttackAssets.taptextregn.getRegionHeight()/2,AirAttackAssets.taptextregn.getRegionWidth(),AirAttackAssets.taptextregn.getRegionHeight(),scale,scale,0);
		fontfile.setColor(Color.ORANGE);
		// The label is positioned by the font texture region's width, not by the width of the text
		// itself.
		fontfile.draw(batch, "Current Level = "+currentLevel, frustrumwidth/2-fontfile.getRegion().getRegionWidth()/2, frustrumheight/2);

	}

	private void update(float delta) {

		if(Gdx.input.justTouched()){
			// touchPoint is static and shared; each state handler unprojects it again before
			// testing its rectangles.
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));
		}

		// pulse the "tap" text between scale 0.5 and 1
		if(scale>1 && scalingUp){
			// The flip happens only after the bound is crossed, so scale runs slightly past 0.5
			// and 1; at 0.008 per frame one half-cycle takes about 63 frames.
			scalingUp=false;
		}else if(!scalingUp && scale<0.5f){
			scalingUp=true;
		}if(scalingUp){
			scale+=0.008f;
		}else{
			scale-=0.008f;
		}

		switch (state) {
		case GAME_READY:
			updateReady(delta);
			break;
		case GAME_RUNNING:
			// updateRunning runs before the comparison, so a score change made by this frame's
			// world.update is broadcast in the same frame.
			updateRunning(delta);
			if(prevScore!=World.scoreCounter && Resolver.myActionResolver!=null){
				Resolver.myActionResolver.broadcastScore();				
			}

			prevScore=World.scoreCounter;

			break;
		case LEVEL_OVER:
			updatelevelOver(delta);
			break;
		case GAME_OVER:
			// broadcastFinalScore is set true in the constructor, so the final score goes out once
			// per screen instance.
			if(broadcastFinalScore && Resolver.myActionResolver!=null ){
				// finalScore is set by the gameover callback and by updateRunning before this
				// state is reached, so the broadcast goes out on the first game-over frame.
				if(AirStartGame.finalScore){

					Resolver.myActionResolver.broadcastScore();

					broadcastFinalScore=false;
				}

			}
			updateGameover(delta);
			break;
		case GAME_PAUSED:
			updatePaused(delta);
			break;
		default:break;
		}

	}

	/**
	 * Handles the paused state: captures remaining power-up times once, then waits for the back
	 * key, resume or quit.
	 */
	private void updatePaused(float delta) {
		if (savetimeBool) {
			// Remaining time is deadline minus now; a deadline 3000 ms ahead gives 3000, and an
			// expired one gives a negative value.
			invincibleTimeLeft=World.timeinvincibleEnable-System.currentTimeMillis();
			ropeTimeLeft=World.timeropeEnable-System.currentTimeMillis();

			savetimeBool=false;
		}

		// AirMenuScreen.time is a shared debounce: each accepted back press blocks further presses
		// for 400 ms.
		if(Gdx.input.isKeyPressed(Keys.BACK) && AirMenuScreen.time<System.currentTimeMillis()){
			AirMenuScreen.time=System.currentTimeMillis()+400;	
			// shift all game timers by the time spent paused, as the resume button does
			resumetime=System.currentTimeMillis();
			// Adding the pause length keeps each deadline's remaining time unchanged; paused at
			// 10000 and resumed at 15000, each timer moves 5000 ms later.
			World.timefornet=World.timefornet+resumetime-pausetime;
			World.timeforPower=World.timeforPower+resumetime-pausetime;
			World.timeforinvinciblePower=World.timeforinvinciblePower+resumetime-pausetime;
			World.timeforcornerBomb=World.timeforcornerBomb+resumetime-pausetime;
			World.timeforBomb1=World.timeforBomb1+resumetime-pausetime;
			World.timeforBomb2=World.timeforBomb2+resumetime-pausetime;
			World.timeforBomb3=World.timeforBomb3+resumetime-pausetime;
			leveltime=leveltime+resumetime-pausetime;
			World.timeforPlane=World.timeforPlane+resumetime-pausetime;
			World.timeForHeli=World.timeForHeli+resumetime-pausetime;
			World.timeforPlane2=World.timeforPlane2+resumetime-pausetime;
			state=GAME_RUNNING;
		}

		if(Gdx.input.justTouched()){
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));
			if(resumeRect.contains(touchPoint.x, touchPoint.y))
			{
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("pause state resume btn Clicked");				
				}

				// shift all game timers by the time spent paused
				resumetime=System.currentTimeMillis();
				World.timefornet=World.timefornet+resumetime-pausetime;
				World.timeforPower=World.timeforPower+resumetime-pausetime;
				World.timeforinvinciblePower=World.timeforinvinciblePower+resumetime-pausetime;
				World.timeforcornerBomb=World.timeforcornerBomb+resumetime-pausetime;
				World.timeforBomb1=World.timeforBomb1+resumetime-pausetime;
				World.timeforBomb2=World.timeforBomb2+resumetime-pausetime;
				World.timeforBomb3=World.timeforBomb3+resumetime-pausetime;
				leveltime=leveltime+resumetime-pausetime;
				World.timeforPlane=World.timeforPlane+resumetime-pausetime;
				World.timeForHeli=World.timeForHeli+resumetime-pausetime;
				World.timeforPlane2=World.timeforPlane2+resumetime-pausetime;
				
				state=GAME_RUNNING;
			}else if(quitRect.contains(touchPoint.x, touchPoint.y))
			{
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("quit btn Clicked");
					// In single player the quit path may show an interstitial, but only when
					// getLevelInApp is true.
					if(!AirStartGame.playMultiplayer&& Resolver.myActionResolver!=null){
						if(pref.getLevelInApp()){
							Resolver.myActionResolver.showAdmobInterestialOnExit(3);
						}
					}
				}
				// Leaving a multiplayer game drops the room and clears all three participant maps,
				// including names, before returning to the multiplayer screen.
				if(AirStartGame.playMultiplayer){

					if(Resolver.myActionResolver!=null){
						Resolver.myActionResolver.leaveRoom();				
					}
					AirStartGame.mFinishedParticipants.clear();
					AirStartGame.mParticipantName.clear();
					AirStartGame.mParticipantScore.clear();
					
					game.setScreen(new MultiPlayerScreen(game));
					
				}else{
					
					game.setScreen(new AirMenuScreen(game,true));
				}
			}


		}

	}

	/**
	 * Runs every game-over frame: republishes finalScore and the score, handles the back key,
	 * checks the multiplayer auto-restart, and tests the three buttons.
	 */
	private void updateGameover(float delta) {
		AirStartGame.finalScore=true;
		AirStartGame.score=World.scoreCounter;
		if(Gdx.input.isKeyPressed(Keys.BACK) && AirMenuScreen.time<System.currentTimeMillis()){
			AirMenuScreen.time=System.currentTimeMillis()+400;	
			if(Resolver.myActionResolver!=null){
				if(AirStartGame.playMultiplayer){
					Resolver.myActionResolver.leaveRoom();
					
				}
				Resolver.myActionResolver.flurry("game over back btn Clicked");
			}
			
			// Multiplayer back returns to the multiplayer screen with empty maps; single player
			// goes to the menu.
			if(AirStartGame.playMultiplayer){
				game.setScreen(new MultiPlayerScreen(game));
				AirStartGame.mFinishedParticipants.clear();
				AirStartGame.mParticipantName.clear();
				AirStartGame.mParticipantScore.clear();
				AirStartGame.finalScore=false;
			}else{
				game.setScreen(new AirMenuScreen(game,true));
				if(Resolver.myActionResolver!=null ){
					if(pref.getLevelInApp()){
						Resolver.myActionResolver.showAdmobInterestialOnExit(3);
					}
				}
			}

		}
		
		// Restart needs multiplayer, the ten-second deadline passed and the finished count equal
		// to the name count; the new round always starts at level 1 with speed 1.
		if( AirStartGame.playMultiplayer &&  restartDeadline<System.currentTimeMillis()  && AirStartGame.mFinishedParticipants.size()==AirStartGame.mParticipantName.size() ){
				AirStartGame.finalScore=false;
				game.setScreen(new AirAttackPlayingScreen(game, 1,1));
			
			
		}
		if(Gdx.input.justTouched()){
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));
			if(mainemenurect2.contains(touchPoint.x, touchPoint.y))
			{
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("game over main menu btn Clicked");
					

				}
				
				if(AirStartGame.playMultiplayer){
					Resolver.myActionResolver.leaveRoom();
					AirStartGame.finalScore=false;
					AirStartGame.mFinishedParticipants.clear();
					AirStartGame.mParticipantName.clear();
					AirStartGame.mParticipantScore.clear();
					game.setScreen(new MultiPlayerScreen(game));

				
				}else{
					if(Resolver.myActionResolver!=null ){
						if(pref.getLevelInApp()){
							Resolver.myActionResolver.showAdmobInterestialOnExit(1);
						}					
					}
					
					game.setScreen(new AirMenuScreen(game,true));
				}
				
				// After either branch, leaveRoom is called again whenever a resolver exists, in
				// single player too.
				if(Resolver.myActionResolver!=null ){
					Resolver.myActionResolver.leaveRoom();
				}
			}else if(playagainrect.contains(touchPoint.x, touchPoint.y)){
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("game over play again Clicked");
					
				}
				
				
				// Play again restarts multiplayer directly at level 1, but sends a single player
				// to level selection.
				if(AirStartGame.playMultiplayer){
					
					game.setScreen(new AirAttackPlayingScreen(game,1,1));
				}else{
					game.setScreen(new LevelScreen(game));
				}
				

			}
			// Tested separately from the buttons above, so a tap is checked against the share area
			// even after another button has been handled.
			if(shareRect.contains(touchPoint.x, touchPoint.y)){
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("share btn Clicked");
					Resolver.myActionResolver.share("");
				}

			}
		}


	}

	/**
	 * Handles the level-cleared state: back key to menu, or next level, main menu and retry taps,
	 * each checked as an independent if.
	 */
	private void updatelevelOver(float delta) {
		statetimestar += Gdx.graphics.getDeltaTime();

		if(Gdx.input.isKeyPressed(Keys.BACK) && AirMenuScreen.time<System.currentTimeMillis()){
			AirMenuScreen.time=System.currentTimeMillis()+400;	
			if(Resolver.myActionResolver!=null){
				Resolver.myActionResolver.flurry("level over back btn Clicked");
			}
			if(Resolver.myActionResolver!=null ){
				if(pref.getLevelInApp()){
					Resolver.myActionResolver.showAdmobInterestialOnExit(3);
				}				
			}
			game.setScreen(new AirMenuScreen(game,true));
		}


		if(Gdx.input.justTouched()){
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));
			if(nextlevelRect.contains(touchPoint.x, touchPoint.y))
			{
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				// Restores the full health bar width on the current World before the next screen
				// is built.
				world.healthbarWidth=AirAttackAssets.healthbarregn.getRegionWidth();
				currentLevel++;	
				pref.setLevel(currentLevel);
				// Speed rises by 0.2 only while below 15, so 14.9 becomes 15.1 and then stays
				// there.
				if(speed<15){
				speed=speed+increaseSpeed;}
				pref.setlevelspeed(speed);
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("next level btn Clicked");
				}
				// The new level and speed are saved in preferences before the next screen is
				// created with them.
				game.setScreen(new AirAttackPlayingScreen(game, currentLevel,speed));
			}
			if(mainmenuRect.contains(touchPoint.x, touchPoint.y))
			{
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				if(Resolver.myActionResolver!=null){
					Resolver.myActionResolver.flurry("main menu btn Clicked");
				}
				if(Resolver.myActionResolver!=null ){
					if(pref.getLevelInApp()){
						Resolver.myActionResolver.showAdmobInterestialOnExit(1);
					}
				}
				game.setScreen(new AirMenuScreen(game,true));
			}
			if(retryRect.contains(touchPoint.x, touchPoint.y))
			{
				AirAttackAssets.playSound(AirAttackAssets.clickSound);
				// The score is zeroed before retrying, and the same level and speed are reused.
				World.scoreCounter=0;
				game.setScreen(new AirAttackPlayingScreen(game, currentLevel,speed));
			}
		}


	}

	/**
	 * Submits the score through the resolver, then inserts it into the local top-three list,
	 * shifting lower entries down.
	 */
	void highScore() {
		if(Resolver.myActionResolver!=null){
			Resolver.myActionResolver.submitScoreGooglePlay(World.scoreCounter);
			Resolver.myActionResolver.submitAchievmentGooglePlay(World.scoreCounter);
		}
		// With highs 500, 300, 200 and a score of 400, the second branch runs: second becomes 400
		// and third becomes 300; a score equal to an entry is not inserted because the comparisons
		// are strict.
		if(World.scoreCounter>pref.getFirstHighscore()){

			int temp=pref.getFirstHighscore();
			pref.setFirstHighscore(World.scoreCounter);
			int temp1=pref.getSecondHighscore();
			pref.setSecondHighscore(temp);
			pref.setThirdHighscore(temp1);
		}else if(World.scoreCounter>pref.getSecondHighscore()){
			int temp=pref.getSecondHighscore();
			pref.setSecondHighscore(World.scoreCounter);
			pref.setThirdHighscore(temp);
		}else if(World.scoreCounter>pref.getThirdHighscore()){

			pref.setThirdHighscore(World.scoreCounter);
		}

	}

	/**
	 * Runs each playing frame: pause input, restoring saved power-up times, target tracking,
	 * level-end and game-over checks, then the World update.
	 */
	private void updateRunning(float delta) {

		if(Gdx.input.isKeyPressed(Keys.BACK) && AirMenuScreen.time<System.currentTimeMillis()){
			AirMenuScreen.time=System.currentTimeMillis()+400;	
			if(Resolver.myActionResolver!=null){
				Resolver.myActionResolver.flurry("Back key clicked");
			}
			AirStartGame.score=World.scoreCounter;
			highScore();
			// Pausing also records the score in the high-score table, so a game quit from pause
			// still counts.
			savetimeBool=true;
			state=GAME_PAUSED;
			pausetime=System.currentTimeMillis();
		}
		// Stored in World each frame so World can compare against the current time.
		World.gameRunningtime=System.currentTimeMillis();
		if(invincibleTimeLeft!=0){
			if(world.invinciblebool){
				// The saved remaining time is re-applied only if the power is still active; either
				// way the pending value is cleared so this runs once after a resume.
				World.timeinvincibleEnable=World.gameRunningtime+invincibleTimeLeft;
			}
			invincibleTimeLeft=0;
		}



		if(ropeTimeLeft!=0){ // for rope time saving 
			if(world.ropebool){
				World.timeropeEnable=World.gameRunningtime+ropeTimeLeft;
			}ropeTimeLeft=0;
		}



		stateTime+= Gdx.graphics.getDeltaTime();
		if(Gdx.input.justTouched()){

			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));

			if(pauseRect.contains(touchPoint.x, touchPoint.y))
			{
				savetimeBool=true;
				highScore();
				state=GAME_PAUSED;
				pausetime=System.currentTimeMillis();
			}
		}
		// Exact equality sets the flag; once set it stays true for this screen.
		if(world.hitcounter==noOfPlanes){
			targetReached=true;
		}
		if(targetReached && txty<800){
			txty=txty+2;
		}
		// Once time runs out with the target met, this plays the cheer sound and the level is
		// over.
		if(leveltime<System.currentTimeMillis() && world.hitcounter>=noOfPlanes){
			worldListener.cheer();
			state=LEVEL_OVER;
		}
		// && binds tighter than ||, so an empty health bar ends the game at any time, while a
		// timeout ends it only below the target; if both this and the level-over check fire in one
		// frame, GAME_OVER wins because it runs second.
		if(world.healthbarWidth<=0 || leveltime<System.currentTimeMillis() && world.hitcounter<noOfPlanes){
			worldListener.gameover();
			state=GAME_OVER;
			if(Resolver.myActionResolver!=null ){
				if(pref.getLevelInApp()){
					Resolver.myActionResolver.showAdmobInterestialOnExit(2);
				}
			}
			AirStartGame.finalScore=true;
			restartDeadline=System.currentTimeMillis()+1000*10;
		}
		// World still updates on the frame the state changes to LEVEL_OVER or GAME_OVER.
		world.update(delta);
	}



	private void updateReady(float delta) {
		// The back key leaves the ready screen only when a resolver exists; it then also leaves
		// the room and clears the multiplayer maps.
		if(Gdx.input.isKeyPressed(Keys.BACK) && AirMenuScreen.time<System.currentTimeMillis()){
			AirMenuScreen.time=System.currentTimeMillis()+400;	
			if(Resolver.myActionResolver!=null){
				Resolver.myActionResolver.flurry("Back key clicked");
				Resolver.myActionResolver.leaveRoom();
				clearMaps();
				game.setScreen(new AirMenuScreen(game,true));
			}
			
		
		}

		if(Gdx.input.justTouched()){
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));
			System.out.println("here");
			AirAttackAssets.playSound(AirAttackAssets.clickSound);
			// Level length is 45 s for levels 1 to 5, 60 s for 6 to 10, and 75 s for anything
			// else, including values below 1.
			if(currentLevel >= 1 && currentLevel <=5){
				leveltime=System.currentTimeMillis()+1000*45;
			}else if(currentLevel >5 && currentLevel<=10){
				leveltime=System.currentTimeMillis()+1000*60;
			}else{
				leveltime=System.currentTimeMillis()+1000*75;
			}
			state=GAME_RUNNING;
			// world.time is called after the state switch, on the same tap that sets leveltime.
			world.time();

		}


	}

	/**
	 * Resets every multiplayer result map and the finalScore flag.
	 */
	private void clearMaps() {
		AirStartGame.finalScore=false;
		AirStartGame.mFinishedParticipants.clear();
		AirStartGame.mParticipantName.clear();
		AirStartGame.mParticipantScore.clear();	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	/**
	 * Game.setScreen calls hide on the outgoing screen, so the batch is disposed when this screen
	 * is replaced; render returns before drawing in that case.
	 */
	@Override
	public void hide() {
		batch.dispose();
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
