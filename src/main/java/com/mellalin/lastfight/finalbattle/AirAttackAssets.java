/*
 * Loads the game's textures, atlases, fonts, sounds, music tracks, frame animations and one Spine
 * skeleton, and keeps them in public static fields. Loading happens in two steps. loadAssets
 * queues the image and font files on the shared AssetManager and creates the music and sound
 * effects at once. Once the manager has finished those files, getLoadAssets fetches them and cuts
 * regions and animations out of the atlases. Other code reads the static fields directly, so the
 * fields filled by getLoadAssets stay null until it has run.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;

public class AirAttackAssets {
	/**
	 * Set to true at the start of getLoadAssets, before any lookup runs, so it shows that fetching
	 * began rather than that the fields are filled.
	 */
	public static boolean isLoaded = false;
	/**
	 * One manager serves the whole class. load only queues a path, and get for that path throws
	 * unless it has finished loading, so the paths in loadAssets and getLoadAssets must match
	 * exactly, including the double space in "gameplay  sheet".
	 */
	public static AssetManager manager = new AssetManager();
	public static Music music, mainmenu;
	public static Sound clickSound, cheersound, bombsound, explodesound,
			lifeup, lifedown, powerup, gameOverSound, lifesound;
	public static Texture maintexture, commontexture, maintexture2, 
	                 bg3texture, bg2texture, bg1texture, planetext;
	public static TextureAtlas mainsheetAtlas, blast_sheetAtlas, latestTextureAtlas,
	                    gameplayAtlas, planeAtlas, actorAtlas, boyAtlas, powerupAtlas, immuneAtlas;
	
	/**
	 * Created when the class is initialized; playSound reads it on each call to decide whether an
	 * effect is heard.
	 */
	public static PreferenceLevel pref= new PreferenceLevel();
	public static BitmapFont font,playscorefnt,scorefnt;
	/**
	 * Built at the end of getLoadAssets from the immune 1 .skel file, with its attachments
	 * resolved against immuneAtlas.
	 */
	public static SkeletonData blastskelData;
	
	public static TextureRegion healthbarbaseregn, healthbarregn, healthbariconregn;
	
	public static TextureRegion girlregn, boyregn, glasertxtregn, felinatextregn,crazyshootertextregn;
	

	   public static TextureRegion helpRegn,  playbtnregn,  highscoreRegn,  googleservicesRegn, shareRegn,
	    multiplayerRgn,removeaddRegn,topbtnRegn, localRegn,globalRegn,signinbtnRegn,achievementRegn,leaderboradRegn,
	    globalServiceTextRegn,mainmenubtnRegn, soundoffregn,soundonregn,fbbtnregn,  googleplusbtnregn, moregamebtnregn,
	    tankregn2;
	    
	   public static TextureRegion retrybtnRegn,nextlevelRegn,levelclearedRegn,gameoverRegn,playagainregn,sharewithfrndstext,
	   loveitregn,needsimproveregn,laterregn,whatsappregn,feedbackregn,taptextregn,highscoretextregn,sharebtnregn,scoretxtregn;
	   public static TextureRegion gunregn, actorRegn2, girlselectedregn, boyselectedregn, missileBombregn,cornerbombregn;

	   public static TextureRegion invinciblepowerRegn,missilesregn, healthpowerRegn,missilepower, playregnfrhelp,yesregn, noregn, nxtlvlunlocktxt,noofplansebase;

	   public static Animation<TextureRegion> shieldpowerAnim,powerAnimation , parachuteBlastanimation ;
	   public static Animation<TextureRegion> girlAnimation,tankAnimation,goliAnimation , healthpowerAnimation;
	   
	   public static Animation<TextureRegion> helicopterAnimation,missilebombAnimation , blastAnimation,planeAnimation, hoopAnimation,
	   bombBlastAnimation, sideplaneAnimation , orangeAnimation, starAnim,blastingmissiles,actorAnimation,blastPowerAnim;
	   
       public static TextureRegion continueregn,startregn, selectlevelregn,pausebtnregn, gamepausedtxtregn,resumeregn, quitregn,
                   paynowregn,laterpayregn,paydollartxt,nxtbtnregn,backbtnregn,soundenabltxtregn,netRegn,netRegn1,
			       netRegn2, netRegn3,scorebaseregn,oncollision;
	
          public static TextureRegion feedbacktxtregn,timebasergn;
          
       /**
        * Only queues the file and returns at once; the texture can be fetched with getTexture only
        * after the manager has loaded it.
        */
       public static void loadTexture(String path) {
		manager.load(path, Texture.class);
	}

	public static void loadTextureAtlas(String path) {
		manager.load(path, TextureAtlas.class);
	}

	/**
	 * Also stores the result in latestTextureAtlas, so that field always holds the atlas
	 * fetched most recently, whichever one it was.
	 */
	public static TextureAtlas getTextureAtlas(String path) {
		latestTextureAtlas = manager.get(path, TextureAtlas.class);
		return latestTextureAtlas;
	}

	public static void loadFont(String path) {
		manager.load(path, BitmapFont.class);
	}

	/**
	 * Music and Sound objects are created synchronously here, outside the manager, so they can be
	 * played as soon as this returns, while the queued textures, atlases and fonts cannot.
	 */
	public static void loadAssets() {
		// The in-game background track loops at 0.7 volume.
		music = Gdx.audio.newMusic(Gdx.files.internal("data/bg.ogg"));
		music.setLooping(true);
		music.setVolume(0.7f);
		loadTexture("data/bg.jpg");
		loadTexture("data/mainmenubg2.png");
		loadTexture("data/allscore.png");
		loadFont("data/allscore.fnt");
		
		loadTexture("data/playscore.png");
		loadFont("data/playscore.fnt");
		
		loadTexture("data/score_0.png");
		loadFont("data/score.fnt");
		
		loadTexture("data/common.png");
		loadFont("data/common.fnt");

		loadTexture("data/gameplay  sheet.png");
		loadTextureAtlas("data/gameplay  sheet.txt");
		

		loadTexture("data/bg_1.jpg");
		loadTexture("data/bg_2.jpg");
		loadTexture("data/bg_3.jpg");
		
		loadTexture("data/boy animation.png");
		loadTextureAtlas("data/boy animation.txt");
		
		loadTexture("data/blast_sheet.png");
		loadTextureAtlas("data/blast_sheet.txt");
		
		loadTexture("data/plane.png");
		loadTextureAtlas("data/plane.txt");
		
		loadTexture("data/powerups sheet.png");
		loadTextureAtlas("data/powerups sheet.txt");
		
		loadTexture("data/mainsheet.png");
		loadTextureAtlas("data/mainsheet.txt");
		
		loadTexture("data/commaon-bg.jpg");
		
		loadTextureAtlas("data/immune 1.atlas");
		
		// The track starts only if the splash screen's soundState is true at the moment this runs,
		// even though the queued images are still loading; nothing here reacts if the flag changes
		// later.
		if (AirSplashScreen.soundState) {
			music.play();
		}
		// The menu track is set to loop at full volume but is not started here.
		mainmenu = Gdx.audio.newMusic(Gdx.files.internal("data/main_menu.ogg"));
		mainmenu.setLooping(true);
		mainmenu.setVolume(1.0f);
		
		
		bombsound=Gdx.audio.newSound(Gdx.files.internal("data/bomb_drop.ogg"));
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/click.ogg"));
		cheersound = Gdx.audio.newSound(Gdx.files.internal("data/cheer.ogg"));
		explodesound = Gdx.audio.newSound(Gdx.files.internal("data/blast.ogg"));
		lifeup = Gdx.audio.newSound(Gdx.files.internal("data/life_up.ogg"));
		lifedown = Gdx.audio.newSound(Gdx.files.internal("data/life_down.ogg"));
		powerup = Gdx.audio.newSound(Gdx.files.internal("data/power_up.ogg"));
		gameOverSound= Gdx.audio.newSound(Gdx.files.internal("data/game_over.ogg"));
	}

	/**
	 * Precondition: every path fetched below must already be loaded by the manager, or its get
	 * call throws.
	 */
	public static void getLoadAssets() {
		isLoaded = true;
		
		maintexture = getTexture("data/bg.jpg");
		commontexture = getTexture("data/commaon-bg.jpg");
		maintexture2 = getTexture("data/mainmenubg2.png");
		mainsheetAtlas = getTextureAtlas("data/mainsheet.txt");
	
		bg3texture = getTexture("data/bg_3.jpg");
		bg2texture = getTexture("data/bg_2.jpg");
		bg1texture = getTexture("data/bg_1.jpg");
		
		planeAtlas = getTextureAtlas("data/plane.txt");
		blast_sheetAtlas = getTextureAtlas("data/blast_sheet.txt");
		gameplayAtlas = getTextureAtlas("data/gameplay  sheet.txt");
		boyAtlas = getTextureAtlas("data/boy animation.txt");
		powerupAtlas = getTextureAtlas("data/powerups sheet.txt");
		// This is the last atlas fetched, so from here on latestTextureAtlas refers to
		// immuneAtlas.
		immuneAtlas = getTextureAtlas("data/immune 1.atlas");
		
	    // findRegion returns null for a name the atlas does not contain, and nothing here checks
	    // it, so a wrong name surfaces only when that field is used.
	    healthbarregn = gameplayAtlas.findRegion("healthbar-fill.");
		healthbarbaseregn = gameplayAtlas.findRegion("healthbar-base");
		healthbariconregn = gameplayAtlas.findRegion("health-icon");
  	  	missilepower = powerupAtlas.findRegion("parachute");
		
    
	     	    // Animation takes seconds per frame: 4 frames × 0.02 s gives a 0.08 s cycle. With
	     	    // index -1, findRegion matches only a region packed without a numeric index.
	     	    goliAnimation=new Animation(0.02f,
	     	    				blast_sheetAtlas.findRegion("gungoli1",-1),
	     						blast_sheetAtlas.findRegion("gungoli2",-1),
	     						blast_sheetAtlas.findRegion("gungoli3",-1),
	     						blast_sheetAtlas.findRegion("gungoli4",-1)); 			
		font = getFont("data/common.fnt");
		
		playscorefnt = getFont("data/playscore.fnt");
		scorefnt = getFont("data/score.fnt");
		
		 boyselectedregn = boyAtlas.findRegion("soldier1");
		 girlselectedregn = boyAtlas.findRegion("girlsoldier1");
		
		// 9 frames at 0.08 s make one 0.72 s cycle.
		actorAnimation = new Animation(0.08f,
				boyAtlas.findRegion("soldier1", -1),
				boyAtlas.findRegion("soldier2", -1),
				boyAtlas.findRegion("soldier2", -1),
				boyAtlas.findRegion("soldier4", -1),
				boyAtlas.findRegion("soldier5", -1),
				boyAtlas.findRegion("soldier6", -1),
  				boyAtlas.findRegion("soldier7", -1),
  				boyAtlas.findRegion("soldier8", -1),
   				boyAtlas.findRegion("soldier9", -1));
		
		// These lookups use the one-argument findRegion, which matches by name only; 10 frames ×
		// 0.10 s give a 1.0 s cycle.
		girlAnimation = new Animation(0.10f,
				boyAtlas.findRegion("girlsoldier1"),
				boyAtlas.findRegion("girlsoldier2"),
				boyAtlas.findRegion("girlsoldier4"),
				boyAtlas.findRegion("girlsoldier5"),
				boyAtlas.findRegion("girlsoldier6"),
				boyAtlas.findRegion("girlsoldier7"),
  				boyAtlas.findRegion("girlsoldier8"),
  				boyAtlas.findRegion("girlsoldier10"),
   				boyAtlas.findRegion("girlsoldier11"),
   				boyAtlas.findRegion("girlsoldier12"));
		
		gunregn = boyAtlas.findRegion("gun");
		
		missileBombregn = gameplayAtlas.findRegion("bomb_normal");
		// missileBombregn reuses the first frame as a still image; the animation runs 3 frames ×
		// 0.09 s = 0.27 s.
		missilebombAnimation = new Animation(0.09f,
				gameplayAtlas.findRegion("bomb_normal", -1),
				gameplayAtlas.findRegion("bomb_normal1", -1),
				gameplayAtlas.findRegion("bomb_normal3", -1));
		
		cornerbombregn = gameplayAtlas.findRegion("bomb");
		
		// Two frames at 0.1 s alternate every tenth of a second. tankregn2 is a separate "tank"
		// region taken from gameplayAtlas, not blast_sheetAtlas.
		tankAnimation=new Animation(0.1f,
				blast_sheetAtlas.findRegion("tank",-1),
				blast_sheetAtlas.findRegion("tank1",-1));
		tankregn2=gameplayAtlas.findRegion("tank");
		
		helicopterAnimation = new Animation(0.02f,
				gameplayAtlas.findRegion("greenplane-1", -1),
				gameplayAtlas.findRegion("greenplane-2", -1),
				gameplayAtlas.findRegion("greenplane-3", -1),
				gameplayAtlas.findRegion("greenplane-4", -1),
				gameplayAtlas.findRegion("greenplane-5", -1));
		
		// 11 frames × 0.06 s make a 0.66 s blast.
		blastAnimation = new Animation(0.06f,
				blast_sheetAtlas.findRegion("blast1", -1),
				blast_sheetAtlas.findRegion("blast2", -1),
				blast_sheetAtlas.findRegion("blast3", -1),
				blast_sheetAtlas.findRegion("blast4", -1),
  				blast_sheetAtlas.findRegion("blast5", -1),
  				blast_sheetAtlas.findRegion("blast6", -1),
  				blast_sheetAtlas.findRegion("blast7", -1),
   				blast_sheetAtlas.findRegion("blast8", -1),
   				blast_sheetAtlas.findRegion("blast9", -1),
   				blast_sheetAtlas.findRegion("blast10", -1),
   				blast_sheetAtlas.findRegion("blast11", -1));
		
		planeAnimation = new Animation(0.02f,
				gameplayAtlas.findRegion("redplane1", -1),
				gameplayAtlas.findRegion("redplane2", -1),
				gameplayAtlas.findRegion("redplane3", -1),
				gameplayAtlas.findRegion("redplane4", -1),
				gameplayAtlas.findRegion("redplane5", -1),
				gameplayAtlas.findRegion("redplane6", -1));
		
		orangeAnimation = new Animation(0.02f,
				planeAtlas.findRegion("orangepalne1", -1),
				planeAtlas.findRegion("orangepalne2", -1),
				planeAtlas.findRegion("orangepalne3", -1),
				planeAtlas.findRegion("orangepalne4",-1) );
		
		bombBlastAnimation = new Animation(0.06f,
				blast_sheetAtlas.findRegion("bombblast1",-1),
				blast_sheetAtlas.findRegion("bombblast2",-1),
				blast_sheetAtlas.findRegion("bombblast3",-1),
				blast_sheetAtlas.findRegion("bombblast4",-1),
				blast_sheetAtlas.findRegion("bombblast5",-1),
				blast_sheetAtlas.findRegion("bombblast6",-1),
				blast_sheetAtlas.findRegion("bombblast7",-1),
				blast_sheetAtlas.findRegion("bombblast8",-1));
	
		invinciblepowerRegn = powerupAtlas.findRegion("balloonblast1");
		// balloonblast1 is kept as the still power-up image, and the animation starts at
		// balloonblast2, giving 5 frames × 0.10 s = 0.5 s.
		parachuteBlastanimation = new Animation(0.10f,
				powerupAtlas.findRegion("balloonblast2"),
				powerupAtlas.findRegion("balloonblast3"),
				powerupAtlas.findRegion("balloonblast4"),
				powerupAtlas.findRegion("balloonblast5"),
				powerupAtlas.findRegion("balloonblast6"));
		
			powerAnimation = new Animation(0.10f,
				powerupAtlas.findRegion("freez1"),
				powerupAtlas.findRegion("freez2"),
				powerupAtlas.findRegion("freez3"),
				powerupAtlas.findRegion("freez4"),
				powerupAtlas.findRegion("freez5"),
				powerupAtlas.findRegion("freez6"));
			
			// shieldprotect1 is both the first and last frame, so in a looping cycle of 0.3 s it
			// is shown for 0.2 s in a row at the wrap.
			hoopAnimation = new Animation(0.10f,
				powerupAtlas.findRegion("shieldprotect1"),
				powerupAtlas.findRegion("shieldprotect2"),
				powerupAtlas.findRegion("shieldprotect1"));
			
			netRegn1 = powerupAtlas.findRegion("ropenet1");
			netRegn2 = powerupAtlas.findRegion("ropenet2");
			netRegn3 = powerupAtlas.findRegion("ropenet3");
		      
			// 5 frames × 0.2 s give a 1.0 s cycle.
			healthpowerAnimation = new Animation(0.2f,
					powerupAtlas.findRegion("health1",-1),
					powerupAtlas.findRegion("health2",-1),
					powerupAtlas.findRegion("health3",-1),
					powerupAtlas.findRegion("health4",-1),
					powerupAtlas.findRegion("health5",-1));
			
			healthpowerRegn = powerupAtlas.findRegion("heart");
         
			
			shieldpowerAnim = new Animation(0.09f,
			powerupAtlas.findRegion("sheild1",-1),powerupAtlas.findRegion("shield2",-1),
			powerupAtlas.findRegion("shield3",-1),powerupAtlas.findRegion("shield4",-1),
			powerupAtlas.findRegion("shield5",-1),powerupAtlas.findRegion("shield6",-1),
			powerupAtlas.findRegion("shield7",-1),powerupAtlas.findRegion("shield8",-1),
			powerupAtlas.findRegion("shield9",-1));	
			
			
			  // 5 frames × 0.02 s give a 0.1 s cycle.
			  sideplaneAnimation = new Animation(0.02f,
					planeAtlas.findRegion("different plane 1", -1),
					planeAtlas.findRegion("different plane 2", -1),
					planeAtlas.findRegion("different plane 3", -1),
					planeAtlas.findRegion("different plane 4", -1),
					planeAtlas.findRegion("different plane 5", -1));
		  
			  blastingmissiles=new Animation(0.02f, 
					  gameplayAtlas.findRegion("missile1",-1),
					  gameplayAtlas.findRegion("missile2",-1),
					  gameplayAtlas.findRegion("missile3",-1),
					  gameplayAtlas.findRegion("missile4",-1),
					  gameplayAtlas.findRegion("missile5",-1),
					  gameplayAtlas.findRegion("missile6",-1), 
					  gameplayAtlas.findRegion("missile7",-1));
			  
			  
			  // 2 frames × 0.3 s give a 0.6 s cycle, the slowest animation built here.
			  blastPowerAnim = new Animation(0.3f,
						 powerupAtlas.findRegion("parachute",-1),powerupAtlas.findRegion("parachute1",-1));
					  
		// The regions from here on are single images for buttons and text, taken from whichever
		// atlas holds them.
		taptextregn = blast_sheetAtlas.findRegion("tap-screen-text");
		
		playbtnregn = mainsheetAtlas.findRegion("play");
		highscoreRegn = mainsheetAtlas.findRegion("highscore");
		googleservicesRegn = mainsheetAtlas.findRegion("google-service-btn");
		shareRegn = mainsheetAtlas.findRegion("share");
		helpRegn = mainsheetAtlas.findRegion("help");
		multiplayerRgn = mainsheetAtlas.findRegion("challenge-btn");
	
		soundoffregn = mainsheetAtlas.findRegion("sound-off");
		soundonregn = mainsheetAtlas.findRegion("sound-on");
		removeaddRegn = mainsheetAtlas.findRegion("remove-add");	
		topbtnRegn = mainsheetAtlas.findRegion("top-btn");
		localRegn = mainsheetAtlas.findRegion("local");
		globalRegn=mainsheetAtlas.findRegion("global");
		signinbtnRegn=mainsheetAtlas.findRegion("sign-in");
		achievementRegn=mainsheetAtlas.findRegion("achievements");	
		leaderboradRegn = mainsheetAtlas.findRegion("leaderboard");
		globalServiceTextRegn = mainsheetAtlas.findRegion("google-service-text");
		mainmenubtnRegn=mainsheetAtlas.findRegion("main-menu");
		
		retrybtnRegn=mainsheetAtlas.findRegion("retry");
		nextlevelRegn= mainsheetAtlas.findRegion("next-level");
		levelclearedRegn=mainsheetAtlas.findRegion("level-cleard");
		gameoverRegn=mainsheetAtlas.findRegion("game-over-text");
		playagainregn= mainsheetAtlas.findRegion("play-again");
		sharewithfrndstext=mainsheetAtlas.findRegion("share-frnds-text");
		loveitregn=mainsheetAtlas.findRegion("love-it");
		needsimproveregn=mainsheetAtlas.findRegion("needs");
		laterregn= mainsheetAtlas.findRegion("later");
		selectlevelregn=blast_sheetAtlas.findRegion("select-level");
		
		continueregn=blast_sheetAtlas.findRegion("continue");
		startregn = blast_sheetAtlas.findRegion("start-new-game");
		
		scorebaseregn=gameplayAtlas.findRegion("score-base");
		pausebtnregn=gameplayAtlas.findRegion("pause");
		
		 fbbtnregn=mainsheetAtlas.findRegion("fb");
		 googleplusbtnregn=mainsheetAtlas.findRegion("g+");
		 moregamebtnregn=mainsheetAtlas.findRegion("more-games");
		 highscoretextregn=mainsheetAtlas.findRegion("highscoretext");
		 whatsappregn = mainsheetAtlas.findRegion("whatsapp");
		 feedbackregn = mainsheetAtlas.findRegion("feedback");
		 sharebtnregn=mainsheetAtlas.findRegion("sharebtn");
	
         // The character portraits come from powerupAtlas, while crazyshootertextregn comes from
         // mainsheetAtlas.
         girlregn = powerupAtlas.findRegion("girl");
		 boyregn = powerupAtlas.findRegion("boy");	
		 glasertxtregn = powerupAtlas.findRegion("glaser");
		 felinatextregn = powerupAtlas.findRegion("felina");	
		 crazyshootertextregn = mainsheetAtlas.findRegion("crazy-shooters");
		    
		 feedbacktxtregn = mainsheetAtlas.findRegion("feedback top text");
		 
		 
		 gamepausedtxtregn=mainsheetAtlas.findRegion("game-paused-text");
		 quitregn= mainsheetAtlas.findRegion("quit");
		 resumeregn=mainsheetAtlas.findRegion("resume");
		 
		 // gameplayAtlas and mainsheetAtlas each have a region named "later". These fields come
		 // from gameplayAtlas, while laterregn comes from mainsheetAtlas.
		 paynowregn = gameplayAtlas.findRegion("pay-now");
		 laterpayregn = gameplayAtlas.findRegion("later");
		 paydollartxt=gameplayAtlas.findRegion("pay-text");
		 nxtbtnregn=gameplayAtlas.findRegion("next");
		 backbtnregn=gameplayAtlas.findRegion("backbtn");
		 soundenabltxtregn=gameplayAtlas.findRegion("sound-text");
		 
		  yesregn = gameplayAtlas.findRegion("yes");
		  noregn = gameplayAtlas.findRegion("no");
		  noofplansebase= gameplayAtlas.findRegion("levelbase");
		  scoretxtregn=gameplayAtlas.findRegion("scoretext");
		  playregnfrhelp=gameplayAtlas.findRegion("play");
		  nxtlvlunlocktxt=gameplayAtlas.findRegion("unlock-text");
			timebasergn =mainsheetAtlas.findRegion("time base");

	    	// This must follow the fetch of immuneAtlas, because the skeleton's attachments are
	    	// looked up in that atlas. The .skel file is read synchronously in this call, outside
	    	// the AssetManager.
	    	SkeletonBinary blastbinary = new SkeletonBinary(immuneAtlas);
			blastskelData = blastbinary.readSkeletonData(Gdx.files
					.internal("data/immune 1.skel"));

	}	

	/**
	 * Throws if the path was never queued or has not finished loading.
	 */
	public static Texture getTexture(String path) {
		return manager.get(path, Texture.class);
	}

	/**
	 * Throws if the path was never queued or has not finished loading.
	 */
	public static BitmapFont getFont(String path) {
		return manager.get(path, BitmapFont.class);
	}

	/**
	 * Plays at full volume only when pref.getMusic() is true; it does not consult
	 * AirSplashScreen.soundState. loadAssets must have run first, or the Sound fields passed in
	 * are still null.
	 */
	public static void playSound(Sound sound) {
		if (pref.getMusic())
			sound.play(1);
	}
}
