/*
 * Holds and advances the whole state of one level: the actor, the tank, the corner plane and many
 * lists of planes, bombs, missiles, explosions, nets and power-ups. The constructor builds the
 * fixed objects and empty lists. time() then sets the wall-clock deadlines that drive spawning.
 * Each frame update(delta) spawns whatever is due, fires a missile on touch, runs hit tests that
 * change score, health bar width and timed flags, and finally moves every object. Timed effects
 * compare static deadlines with gameRunningtime, which this class reads but never assigns. Game
 * events are reported through WorldListener.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Animation.MixBlend;
import com.esotericsoftware.spine.Animation.MixDirection;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.util.ArrayList;

/**
 * Many fields are static, so score, deadlines and the blast flag are shared by every World and
 * survive a new level.
 */
public class World 
{
	
	/**
	 * View width used for spawn positions and off-screen tests; planes enter at x 1024 and leave
	 * past it.
	 */
	public float frustrumwidth=1024;
		/**
		 * Text copy of scoreCounter, rebuilt each time the score changes.
		 */
		String ShowScoreStr="0";
    public   float firstplane=0;
    /**
     * View height; corner planes fly at 682-150 = 532 and gun missiles are dropped above 682-50 =
     * 632.
     */
    float frustrumheight=682;
    
		/**
		 * Set when a blast power is picked up and cleared by checkinvincibleboolornot once
		 * gameRunningtime passes timeforCollisionpower. While set, planes turn into big blasts and
		 * the corner plane and tank are replaced.
		 */
		public static  boolean blastPower=false;
		public boolean flag = false;
	    /**
	     * Compared with 3 to decide that the corner plane is destroyed; this class only reads it
	     * and resets it to 0.
	     */
	    static int hitCornerPlaneCounter=0;
	    static int hittankCounter=0;
	/**
	 * While gameRunningtime has not reached this, the actor is held by a net: no missiles fire,
	 * the actor does not move and second nets stay.
	 */
	public static long timeropeEnable;
     public int generatedPlanes; 
     /**
      * Deadline for the next health or shield drop; all spawn deadlines here are absolute
      * System.currentTimeMillis values.
      */
     public static long timeforinvinciblePower;
     
     int counter =0;
     public int randomshieldpowerComingValue;
     public int shieldx;
     public int healthx;
     public int randompowerVar;
    public int randominvinciblepowerComingValue;
    public int powerVar;
    public int randomPowerValue;
    public int randomPlane2ComingValue;
    public static long timeforcornerBomb;
    public  static long timeforPlane;
	public static long timeForHeli;
	public int randomPlaneComingValue;
	public  int randomHeliComingValue;
	int randomBomb1Comingvalue;
	int randomBomb3comingvalue;
	int randomBomb2comingvalue;
    /**
     * Picked once per World from 1 to 3 inclusive.
     */
    public static int randomlayers;
   
	public static long timeforPower;
	public static long timeforPlane2;
	static long timeforBomb1;
	static long timeforBomb2;

	
	public static long timefornet;
	int randomcornerBombComingValue;
	public long randomnetValue;
	public static long timefornetvalue=38000;
	/**
	 * Shared score: +100 per kill, -100 per bomb hit, and the >= 100 check keeps it from going
	 * below zero.
	 */
	static int scoreCounter=0;
	
	float x1;
	/**
	 * Actor centre x, refreshed by updateActor and used to centre a falling net over the actor.
	 */
	public static float actorPosition;
	public static long gameRunningtime;
	/*Spine characters*/
	private Animation animation;
	SkeletonData skeletonData;
	Skeleton skeleton;
	SkeletonRenderer renderer;
	Bone root;
	float stateTime;
	float degreeAngle;
	int blastpowerx;
	int bomb1x;
    float randomly;
    float randomx;
    float anglecorner;
    
	  /**
	   * Shield end time on the gameRunningtime clock; while it is ahead, bombs, nets, corner bombs
	   * and the tank cannot hurt the actor.
	   */
	  static long timeinvincibleEnable;
	  public long timeforshieldpower;
	  public long timeforhealthPower;
	boolean collisionbomb=false;
	boolean collisionPower=false;
	boolean invinciblebool=false;
	public boolean ropebool=false;
	/**
	 * Callbacks fired on game events: bomb per dropped bomb, explode per kill, lifedown per hit
	 * taken, lifeup and powerup per pickup, gameover on tank contact.
	 */
	public interface WorldListener
	{
		public void click();
		public void bomb();
		public void explode();
		public void powerup();
		public void lifedown();
		public void lifeup();
		public void cheer();
		public void gameover();
	}
	public WorldListener worldListener;
	Game game;
	int curretLevel;
	public float levelspeed;
	public Actor actorobj;
	
	int directionTank;
	public Tank tankobj;
	public int tankdir;
	public float tanky;
	public float tankx;
	
	float touchedAngle;
	float angletodegree;
	
	public int direction;
	
	int directionCornerPlane;
	public CornerPlanes cornerplaneobj;
	public int cornerblastside;
	
	public ArrayList<Planes> planeslst;
	public ArrayList<Planes> helilst;
	public ArrayList<Planes> plane2lst;
	public ArrayList<Planes> collisionlst;
	public ArrayList<Planes> bigblastlst;
	public ArrayList<Planes> cornerblastlst;
	public ArrayList<Tank> tankblastlst;
	
	public ArrayList<Missiles> missilebomblst;
	public ArrayList<Missiles> blastingmissiles;
	
	public ArrayList<Missiles> missilelst;
	public ArrayList<Missiles> cornerbomblst;
	public ArrayList<Planes> missilepowerlst;
	public ArrayList<Planes> invinciblepowerlst;
	public ArrayList<Planes> blastpowerlst;
	public ArrayList<Planes> ropenetlst;
	public ArrayList<Planes> ropenetlst2;
	public ArrayList<Planes> poweruplst;
	public ArrayList<Planes> shieldpowerlst;
	public ArrayList<Planes> healthpowerlst;
	
	/**
	 * Level 1 gives 3, level 2 gives 6, level 4 gives 12.
	 */
	public int noOfPlanes;
	/**
	 * Counts kills of planes, helicopters, plane2s, corner planes, tanks and blast pickups.
	 */
	public int hitcounter;
	int noofmissiles;
	int planey;
	int directionPlane2;;
	int directionHeli;
	/**
	 * Current health bar width in pixels, starting at the full region width and changed in steps
	 * of healthStep.
	 */
	float healthbarWidth;
	float healthbarHeight;
	double healthStep;
	 /**
	  * One expiry time shared by every sprite in collisionlst, so each new hit extends the life of
	  * older explosions too.
	  */
	 public long timeCollision;
	 public long timeCollisionCornerplane;
	 /**
	  * End of the blast power effect; blastPower and the big blasts are cleared against it.
	  */
	 long timeforCollisionpower;
	public World(WorldListener worldListener,Game game,int level,float speed)
	{
		this.worldListener=worldListener;
		this.game=game;
		this.curretLevel=level;
		this.levelspeed=speed;
		  
		
		// The actor starts at the horizontal centre, x 512, standing at y 62, which is also the
		// tank's y.
		actorobj=new Actor(frustrumwidth/2,62,66,122);
		// Direction 0 puts the tank off the right edge at 1200; direction 1 puts it off the left
		// edge at -200.
		directionTank=MathUtils.random(0, 1);
		if(directionTank==0)
			tankobj=new Tank(1200,62,187,83,directionTank);
		else
			tankobj=new Tank(-200,62,187,83,directionTank);
		// The corner plane likewise starts off screen, at -300 for 0 or 1250 for 1, at y 532.
		directionCornerPlane=MathUtils.random(0, 1);
		if(directionCornerPlane==0)
			cornerplaneobj=new CornerPlanes(-300,frustrumheight-150,160,103,directionCornerPlane);
		else
			cornerplaneobj=new CornerPlanes(1250,frustrumheight-150,160,103,directionCornerPlane);
		planeslst = new ArrayList<Planes>();
		helilst = new ArrayList<Planes>();
		plane2lst = new ArrayList<Planes>();
		collisionlst = new ArrayList<Planes>();
		bigblastlst = new ArrayList<Planes>();
		cornerblastlst = new ArrayList<Planes>();
		tankblastlst = new ArrayList<Tank>();
		missilebomblst = new ArrayList<Missiles>();
		blastingmissiles = new ArrayList<Missiles>();
		missilelst = new ArrayList<Missiles>();
		cornerbomblst = new ArrayList<Missiles>();
		missilepowerlst = new ArrayList<Planes>();
		invinciblepowerlst = new ArrayList<Planes>();
		blastpowerlst = new ArrayList<Planes>();
		ropenetlst = new ArrayList<Planes>();
		ropenetlst2 = new ArrayList<Planes>();
	
		poweruplst = new ArrayList<Planes>();
		shieldpowerlst=new ArrayList<Planes>();  
		healthpowerlst=new ArrayList<Planes>();  
		//the number of planes grows with the level
		noOfPlanes = 3 +3*(curretLevel-1);
		healthbarWidth=AirAttackAssets.healthbarregn.getRegionWidth();
		healthbarHeight=AirAttackAssets.healthbarregn.getRegionHeight();
		// A quarter of the full bar, so four hits take a full bar down to zero.
		healthStep=0.25*healthbarWidth;
		randomlayers=MathUtils.random(1, 3);
		// Must run after actorobj exists, because the root bone is placed at the actor's x.
		InitializeSpineCharacter();	
	}
	
	/**
	 * Sets every first spawn deadline relative to now and draws the random repeat intervals in
	 * milliseconds. MathUtils.random(int,int) includes both ends. Must be called before update, or
	 * the static deadlines keep their earlier values. The first plane comes after 1 s, a
	 * helicopter and a corner bomb after 5 s, a plane2 after 9 s, a blast power after 15 s, a
	 * health or shield drop after 20 s and a net after 38 s.
	 */
	public void time()
	{
		timeforPlane = System.currentTimeMillis() + 1000;
		timeforBomb1 = System.currentTimeMillis() + 2000;
		timeforBomb2 = System.currentTimeMillis() + 4000;
		timeforBomb3 = System.currentTimeMillis() + 8000;
		timeforcornerBomb = System.currentTimeMillis() + 5000;
		timeForHeli = System.currentTimeMillis() + 5000;
		timeforPower = System.currentTimeMillis() + 15000;
		timeforPlane2 = System.currentTimeMillis() + 9000;
		timeforinvinciblePower=System.currentTimeMillis()+20000;
		timefornet = System.currentTimeMillis() + 38000;
		// A net repeats every 70 to 80 s; the other intervals follow the same pattern.
		randomnetValue=MathUtils.random(70000, 80000);
		randomPlaneComingValue=MathUtils.random(5000,6000);
		randomHeliComingValue=MathUtils.random(8000,9000);
		randomPowerValue=MathUtils.random(35000,40000);
		randomPlane2ComingValue=MathUtils.random(10000, 11000);
		randomBomb1Comingvalue=MathUtils.random(1500, 2000);
		randomBomb2comingvalue=MathUtils.random(2000, 2500);
		randomBomb3comingvalue=MathUtils.random(3000, 3500);
		randominvinciblepowerComingValue=MathUtils.random(35000, 40000);
		randomshieldpowerComingValue=MathUtils.random(50000, 55000);
		randomcornerBombComingValue=MathUtils.random(15000,20000); //delay between corner bombs
	}
		
	/**
	 * Per-frame step in a fixed order: spawn, touch input, corner bomb, timer expiry, hit tests,
	 * then movement. Hit tests therefore use the positions left by the previous frame's movement.
	 */
	public void update(float delta)
	{
	updateSpineCharacter();	//For character	
		//Planes generation
		if(timeforPlane<System.currentTimeMillis())
		{
			direction = MathUtils.random(0, 1);
			collisionPower = false;
			generatePlanes(direction);
			timeforPlane =System.currentTimeMillis() + randomPlaneComingValue; 
		}
		else
		{
		  // Helicopters and plane2s are only checked on frames where no plane spawns, so a due one
		  // waits at most one more frame.
		  if(timeForHeli<System.currentTimeMillis())
		   {
			directionHeli=MathUtils.random(0, 1);
			generateHeli(directionHeli);
			timeForHeli=System.currentTimeMillis()+randomHeliComingValue;
		   }
		 if(timeforPlane2<System.currentTimeMillis())
		 {
			directionPlane2=MathUtils.random(0, 1);
			generateplane2(directionPlane2);
			timeforPlane2=System.currentTimeMillis()+ randomPlane2ComingValue;
		 }
		}
		
		// A net drops only when its deadline has passed, no shield is active and hitcounter
		// differs from the screen's noOfPlanes minus 4. For example, with noOfPlanes 12 no net
		// falls while hitcounter is 8.
		if(timefornet<System.currentTimeMillis() && AirAttackPlayingScreen.noOfPlanes-4!=hitcounter && timeinvincibleEnable<gameRunningtime)
		{
			// Subtracting half the net width makes the net's centre line up with actorPosition.
			generateRope(actorPosition-AirAttackAssets.netRegn1.getRegionWidth()/2);
			timefornet =System.currentTimeMillis() + randomnetValue;
		}
		
		
		
		
		if(timeforPower<System.currentTimeMillis())
		{
		blastpowerx=MathUtils.random(100,800);
	    generateBlastPower(blastpowerx);
		// The deadline moves on even below level 3, where generateBlastPower adds nothing.
		timeforPower =System.currentTimeMillis() + randomPowerValue; 
		}
		
		
		//generates health and shield power here
		if(timeforinvinciblePower<System.currentTimeMillis())
		{
			 // 1 gives health when the bar is below full, at x 200 to 800; otherwise, and for 2, a
			 // shield is placed at x 100 to 900. Both kinds go through generateInvinciblepower
			 // into the same list; only the x range differs.
			 randompowerVar=MathUtils.random(1,2);

			 switch(randompowerVar)
			 {
			 case 1:
				 if(healthbarWidth < AirAttackAssets.healthbarregn.getRegionWidth())
				 {
					healthx=MathUtils.random(200,800);	
					generateInvinciblepower(healthx);
				 }
				 else
				 {
					 shieldx=MathUtils.random(100,900);
					 generateInvinciblepower(shieldx);
					
				 }
				 break;
			 case 2:
				 shieldx=MathUtils.random(100,900);
				generateInvinciblepower(shieldx);
				 break;
				 default:
			 }
			
			
			timeforinvinciblePower = System.currentTimeMillis()+randominvinciblepowerComingValue;  
		}
		
		
		//Touch fires a missile towards the touch point
	  if(Gdx.input.justTouched())
		   {
		    // atan2(dy, dx) from the actor's left x and a height of 15 to the touch point. A touch
		    // 100 right of the actor at y 115 gives atan2(100, 100) = 45 degrees.
		    touchedAngle = MathUtils.atan2(AirAttackPlayingScreen.touchPoint.y -15,AirAttackPlayingScreen.touchPoint.x-actorobj.actorRectObj.x);
		    degreeAngle=touchedAngle*MathUtils.radiansToDegrees;
		    
		    
		    // A held actor can aim but cannot fire.
		    if(timeropeEnable<gameRunningtime)
		    {
		        generatemissile();
			}
			   }
	  if(timeforcornerBomb<System.currentTimeMillis())
		{
	    // The bomb angle is taken from the corner plane's side. Case 0 (left) uses a positive dx
	    // to the actor's centre, so the angle lies between 0 and 90 degrees. Case 1 (right) uses
	    // actor x minus 1024 plus width, a negative dx, so the angle lies between 90 and 180.
	    switch(directionCornerPlane)
	    {
		case 0:
		
			anglecorner=MathUtils.atan2((cornerplaneobj.y+actorobj.actorRectObj.getHeight()/2 ) ,actorobj.actorRectObj.x+actorobj.actorRectObj.getWidth()/2);
	        angletodegree= anglecorner*MathUtils.radiansToDegrees;
	        generateCornerBomb();
			timeforcornerBomb = gameRunningtime+randomcornerBombComingValue;
		break;
		case 1:
			anglecorner=MathUtils.atan2((cornerplaneobj.y +actorobj.actorRectObj.getHeight()/2) ,actorobj.actorRectObj.x-frustrumwidth+actorobj.actorRectObj.getWidth());
	        angletodegree= anglecorner*MathUtils.radiansToDegrees;
	        generateCornerBomb();
			timeforcornerBomb = System.currentTimeMillis()+randomcornerBombComingValue;
		break;
	    }
		}
	    
	    // Expired timers are cleared before the hit tests, so an ended shield, net or blast has no
	    // effect this frame.
	    checkinvincibleboolornot(delta);
		
		//For collisions
		collisionPlane();
		collisonPlane2();
		collisionHeli();
		collisionHealthpowerandActor();
		collisionMissileandCornerPlanes();
	    collisionsheildpowerAndactor();
		collisionBlastPower();
		collisionMissileandTank();
		
		//Checking bombs and cornerbombs with actor to reset the action
		if(!invinciblebool)
			detectCollision();
		
		//update different objects
  	    updateMissile(delta);
		updateplane(delta);
		updateHelicop(delta);
		updatePlane2(delta);
		updateCollision(delta);
	    updateBlastPower(delta);
	    if(timeropeEnable<gameRunningtime)
	      updateActor(delta);
		updateMissileBomb(delta);
		updateTank();
        updateCornerPlanes(delta);
        updateinvinciblepower(delta);
        updateHealthpower(delta);
        updateCornerBomb(delta);
        updatepowerup(delta);
        updateshieldpower(delta);
        updateRopenet(delta);
        updatenet2(delta);
        updateBigblast(delta);
        updateBlastingmissiles(delta);
	}
	
	
	
	/**
	 * Blast-power missiles move in mode 4 and are dropped once above y 700, past the top of the
	 * 682-high view.
	 */
	private void updateBlastingmissiles(float delta) 
	{
    for(int i=0;i<blastingmissiles.size();i++)
    {
    	Missiles missileobj =blastingmissiles.get(i);
		missileobj.update(delta,4);
        if(missileobj.y > 700)
             blastingmissiles.remove(i);
	}}




	/**
	 * Big blasts live until the blast power timer passes, then are removed.
	 */
	private void updateBigblast(float delta) 
	 {
		for(int i=0;i<bigblastlst.size();i++)
		{
			if(timeforCollisionpower<System.currentTimeMillis())
			 {
				bigblastlst.remove(i);
			 }
		}}




	private void updateBlastPower(float delta) 
	{
	  for(int i=0;i<blastpowerlst.size();i++)
	  {
		  Planes blastpowerobj =blastpowerlst.get(i);
		  blastpowerobj.update(delta, 5);
	  }}



	/**
	 * Blast pickups exist only from level 3 on; they start at y 500 and are 150 by 154.
	 */
	private void generateBlastPower(int x) 
	{
		if(curretLevel>2)
		{
		Planes blastpowtemp=new Planes(x, 500,150,154, direction,curretLevel ,levelspeed);
		blastpowerlst.add(blastpowtemp);
		}
	}




   /**
    * Second nets move in mode 2 and are removed as soon as the net hold has ended.
    */
   private void updatenet2(float delta) 
     {
	for(int i=0;i<ropenetlst2.size();i++)
	 {
		Planes net2obj=ropenetlst2.get(i);
		net2obj.update(delta,2);
		if(timeropeEnable<gameRunningtime)
		  ropenetlst2.remove(i);
	 }}




	private void updateRopenet(float delta) {
		for(int i=0;i<ropenetlst.size();i++)
		{
			Planes ropeobj =ropenetlst.get(i);
			ropeobj.update(delta,2);
		}}




	/**
	 * The net starts at y 700, just above the view top, and is 320 by 150.
	 */
	private void generateRope(float x) {
		
			Planes ropetemp=new Planes(x, 700,320,150, direction,curretLevel ,levelspeed);
			ropenetlst.add(ropetemp);
		
		
	}

	
	
	/**
	 * Builds a skeleton from the first animation of the blast skeleton data. Its root bone sits at
	 * the actor's x and y 0, at scale 1, and world transforms are computed once so the first frame
	 * is posed.
	 */
	public void InitializeSpineCharacter()
	   {
	       animation=AirAttackAssets.blastskelData.getAnimations().get(0);
	       skeleton=new Skeleton(AirAttackAssets.blastskelData);
	       skeleton.setToSetupPose();
	       Bone root=skeleton.getRootBone();
	       renderer=new SkeletonRenderer();
	       root.setX(actorobj.actorRectObj.x);
	       root.setY(0);
	       root.setScaleX(1f);
	       root.setScaleY(1f);
	       skeleton.updateWorldTransform();
	   }
	/**
	 * stateTime grows by Gdx's frame time, not by update's delta. The animation is applied
	 * looping, with alpha 1 and setup blending, so each frame fully replaces the previous pose.
	 */
	public void updateSpineCharacter()
	 {

	     stateTime += Gdx.graphics.getDeltaTime();
	     animation.apply(skeleton,stateTime,stateTime,true,null,1,MixBlend.setup,MixDirection.in);
	     
	     skeleton.updateWorldTransform();
	     skeleton.update(Gdx.graphics.getDeltaTime());
	 }

	

	
	/**
	 * Touching a shield pickup gives 10 s of protection on the gameRunningtime clock and removes
	 * that pickup by identity.
	 */
	private void collisionsheildpowerAndactor() 
	{
	for(int i=0;i<shieldpowerlst.size();i++)
	{
		Planes shieldobj=shieldpowerlst.get(i);
		if(shieldobj.shieldpowerRect.overlaps(actorobj.actorRectObj))
		{
			worldListener.powerup();
			timeinvincibleEnable = gameRunningtime + 10000;
			invinciblebool=true;
			shieldpowerlst.remove(shieldobj);
		}
		}
	}


	private void updatecornerblast(float delta) 
	{
	for(int i=0;i<cornerblastlst.size();i++)
	{
		Planes planes=cornerblastlst.get(i);
		}}

	

	private void updateshieldpower(float delta) 
	{
		for(int i=0;i<shieldpowerlst.size();i++)
		{
			Planes shieldobj=shieldpowerlst.get(i);
			shieldobj.update(delta, 5);
		}
	}

	
	/**
	 * Every health pickup fires lifeup, but the bar only grows by one step while it is below full
	 * width.
	 */
	private void collisionHealthpowerandActor() 
	{
		for(int i=0;i<healthpowerlst.size();i++)
		{
			Planes healthobj=healthpowerlst.get(i);
			if(healthobj.healthpowerRect.overlaps(actorobj.actorRectObj))
			{
				worldListener.lifeup();
				if(healthbarWidth < AirAttackAssets.healthbarregn.getRegionWidth())
				{
				healthbarWidth = (float) (healthbarWidth + healthStep);
				}
				healthpowerlst.remove(healthobj);
				
				
			}
			}
	}

	private void updatepowerup(float delta) {
		for(int i=0;i<poweruplst.size();i++)
		{
			Planes powerobj=poweruplst.get(i);
			powerobj.update(delta, 5);
		}
	}

	private void updateHealthpower(float delta) {
		for(int i=0;i<healthpowerlst.size();i++)
		{
			Planes healthobj=healthpowerlst.get(i);
			healthobj.update(delta, 5);
		}}



	public void generateHealthpower(float x, float y)
	{
		Planes healthtemp=new Planes(x, y,100,85, direction,curretLevel ,levelspeed);
		healthpowerlst.add(healthtemp);
	}
	
	public void updateCornerPlanes(float delta)
	{
	cornerplaneobj.update(directionCornerPlane);
	}
	
	/**
	 * Each gun missile touching the corner plane is removed and reported with hitCornerPlane. When
	 * the counter reads 3, the plane is destroyed for 100 points, a blast is drawn on its side and
	 * a new plane starts on a random side.
	 */
	private void collisionMissileandCornerPlanes() 
	{
	for(int i=0;i<missilelst.size();i++)
	{
		Missiles missiletemp=missilelst.get(i);
		if(missiletemp.missilerect.overlaps(cornerplaneobj.cornerPlanerect))
	       {
			missilelst.remove(i);
			missiletemp.hitCornerPlane();
				if(hitCornerPlaneCounter==3)
				{
					hitcounter++;
					scoreCounter = scoreCounter + 100;
					ShowScoreStr = String.valueOf(scoreCounter);
					worldListener.explode();
					hitCornerPlaneCounter=0;
					cornerblastside=directionCornerPlane;
					generateblast(cornerblastside);
					directionCornerPlane=MathUtils.random(0, 1);
					if(directionCornerPlane==0)
						cornerplaneobj=new CornerPlanes(-300,frustrumheight-150,160,103,directionCornerPlane);
					else
						cornerplaneobj=new CornerPlanes(1250,frustrumheight-150,160,103,directionCornerPlane);	
				}
			}
	}
	
	
	// While blastPower is set, the corner plane is blown up and replaced on every frame with no
	// score.
	if(blastPower)
	{
		cornerblastside=directionCornerPlane;
		generateblast(cornerblastside);
		directionCornerPlane=MathUtils.random(0, 1);
		if(directionCornerPlane==0)
			cornerplaneobj=new CornerPlanes(-300,frustrumheight-150,160,103,directionCornerPlane);
		else
			cornerplaneobj=new CornerPlanes(1250,frustrumheight-150,160,103,directionCornerPlane);	
	}}

	/**
	 * Side 0 puts the blast at x 10 and side 1 puts it at x 850.
	 */
	private void generateblast(int side) {
		// Both blasts sit at y 532, the corner plane height, and are 50 by 50.
		if(side==0)
		{
			Planes planetemp=new Planes(10, frustrumheight-150, 50, 50, 0,curretLevel ,levelspeed);
			cornerblastlst.add(planetemp);	
		}
		if(side==1)
		{
			Planes planetemp1=new Planes(850, frustrumheight-150, 50, 50, 0,curretLevel ,levelspeed);
			cornerblastlst.add(planetemp1);	
		}
	}

	private void updateCornerBomb(float delta) {
		for(int i=0;i<cornerbomblst.size();i++)
		{
			Missiles missileobj =cornerbomblst.get(i);
			missileobj.update(delta, 3);
	
		}}

		/**
		 * Corner bombs launch from x 50 on the left or 900 on the right, at y 582, using the angle
		 * worked out in update.
		 */
		private void generateCornerBomb() {
			if(directionCornerPlane==0)
			{
			Missiles cornerBombtemp=new Missiles(50, frustrumheight-100,50,30, curretLevel,angletodegree,levelspeed, 0);
			cornerbomblst.add(cornerBombtemp);
			}
			else
			{
				Missiles cornerBombtemp=new Missiles(900, frustrumheight-100,50,30, curretLevel,angletodegree,levelspeed, 0);
				cornerbomblst.add(cornerBombtemp);
			}
			}

	/**
	 * All three timed effects end once gameRunningtime passes their end times.
	 */
	private void checkinvincibleboolornot(float delta) {
		if(timeinvincibleEnable<gameRunningtime)
	       {
			   invinciblebool=false;
		   }
		if(timeropeEnable<gameRunningtime)
		   {
		   ropebool=false;
	       }
		if(timeforCollisionpower<gameRunningtime)
		  {
		  blastPower=false;
	      }
	}

	
	private void updateinvinciblepower(float delta) {
	 for(int i=0;i<invinciblepowerlst.size();i++)
	 {
		 Planes InvincibleObj =invinciblepowerlst.get(i);
		 InvincibleObj.update(delta, 5);
	 }}

	 public void generatepowerup(float x, float y)
	{
		Planes powertemp=new Planes(x, y,80,80, direction,curretLevel ,levelspeed);
		poweruplst.add(powertemp);
	}

	/**
	 * Health and shield drops both start at y 600 and are 100 by 100.
	 */
	private void generateInvinciblepower(float x) 
	{
	 Planes invincibletemp=new Planes(x, 600,100,100, direction,curretLevel ,levelspeed);
	 invinciblepowerlst.add(invincibletemp);
	}

	/**
	 * The tank moves only from level 3 on, matching collisionActorTank and
	 * collisionMissileandTank.
	 */
	private void updateTank() 
	{
		if(curretLevel>2)
		{
		tankobj.update();
		}
	}

	 /**
	  * Enemy bombs move in mode 2 and are removed once their rectangle falls below y -300.
	  */
	 private void updateMissileBomb(float delta) 
     {
	for(int i=0;i<missilebomblst.size();i++)
	{
		Missiles missileobj =missilebomblst.get(i);
		missileobj.update(delta,2);
		
		if(missileobj.bombrect.y < -300)
		{
			missilebomblst.remove(i);
		}	
	}}

	private void updateActor(float delta)
	{
		actorobj.update(delta);
		// Centre x of the actor, using the drawn region width rather than the rectangle width.
		actorPosition=actorobj.actorRectObj.x+AirAttackPlayingScreen.actorregn.getRegionWidth()/2;
	}
	// Update Gun Missile
	private void updateMissile(float delta) {
		for(int i=0;i<missilelst.size();i++)
		{
			Missiles missileobj =missilelst.get(i);
			missileobj.update(delta,1);
			
			// A gun missile is dropped once it rises above 632.
			if(missileobj.y > frustrumheight-50)
			{
				missilelst.remove(i);
			}	
		}
	}
	
	/**
	 * Every explosion is removed together once the shared timeCollision passes.
	 */
	private void updateCollision(float delta) 
	{
		for(int i=0;i<collisionlst.size();i++)
		{
			if(timeCollision < System.currentTimeMillis())
			{
				collisionlst.remove(i);
			}	
		}
	}
	
	
	
	private void detectCollision() {
		
		collisionBomb();
    	collisionActorTank();
    	collisionActorCornerBomb();
    	collisionActorropenet();
    	
		
	}

	/**
	 * Touching a net costs a life and holds the actor for 3 s. The net is not removed on contact,
	 * so lifedown repeats on each frame of overlap. Nets below y 60 that are not touching are
	 * removed.
	 */
	private void collisionActorropenet() 
	{
		for(int i=0;i<ropenetlst.size();i++)
		{
			Planes ropeobj=ropenetlst.get(i);
				if(ropeobj.ropeRect.overlaps(actorobj.actorRectObj))
				{
					worldListener.lifedown();
					timeropeEnable = gameRunningtime + 3000;
					ropebool=true;
				}
				else if(ropeobj.y<60)
					ropenetlst.remove(i);
		}
		}

	/**
	 * A corner bomb hit costs a life, up to 100 points and one health step, and the bomb is
	 * removed.
	 */
	private void collisionActorCornerBomb() 
	{
		for(int i=0;i<cornerbomblst.size();i++)
		{
			Missiles cornerbombtemp =cornerbomblst.get(i);
			
		    if(cornerbombtemp.cornerBombrect.overlaps(actorobj.actorRectObj))
			    {
				   worldListener.lifedown();
				
					 if(scoreCounter >= 100)
						  scoreCounter = scoreCounter - 100;
					
				 ShowScoreStr = String.valueOf(scoreCounter);
					
					 cornerbomblst.remove(i);
				   	 cornerbomblst.trimToSize();
				   	 
				   	 if(healthbarWidth>0)
		    		 {
				   		healthbarWidth = (float) (healthbarWidth - healthStep);	 
		    		 }
			    }
			}}

	/**
	 * A powerup-list pickup gives 6 s of protection instead of the shield's 10 s.
	 */
	private void collisioninvincible()
	{
      for(int i=0;i<poweruplst.size();i++)
      {
      	Planes invincibleobj=poweruplst.get(i);
      	if(invincibleobj.powerupRect.overlaps(actorobj.actorRectObj))
			{
				timeinvincibleEnable = gameRunningtime + 6000;
				invinciblebool=true;
				poweruplst.remove(invincibleobj);		
			}
			}
	}

	/**
	 * From level 3, touching the tank ends the game at once through the screen's static state.
	 */
	private void collisionActorTank() 
	{
		if(curretLevel>2) 
		{
		if(actorobj.actorRectObj.overlaps(tankobj.tankRect))
		{
			worldListener.gameover();
			AirAttackPlayingScreen.state=AirAttackPlayingScreen.GAME_OVER;
		}
		}
	}
	
	
	/**
	 * Each overlapping missile is reported with hitTank; the missile is not removed here. When the
	 * counter reads 3, the tank explodes at its current position for 100 points and a new tank
	 * starts on a random side.
	 */
	private void collisionMissileandTank()
	{
		if(curretLevel>2) 
		{
		for(int i=0;i<missilelst.size();i++)
		{
			Missiles missiletemp=missilelst.get(i);
			if(missiletemp.missilerect.overlaps(tankobj.tankRect))
			{
				missiletemp.hitTank();
				
				if(hittankCounter==3)
				{
					hitcounter++;
					scoreCounter = scoreCounter + 100;
					ShowScoreStr = String.valueOf(scoreCounter);
					worldListener.explode();
					 hittankCounter=0;
					tankdir=directionTank;
					tankx=tankobj.tankRect.x;
					
					tanky=tankobj.tankRect.y;
					generatetankBlast(tankdir,tankx,tanky);
					directionTank=MathUtils.random(0, 1);	
					if(directionTank==0)
					   tankobj=new Tank(1200,62,187,83,directionTank);
					else
						tankobj=new Tank(-200,62,187,83,directionTank);		
				}
			
				
				}
			}}
		
		// During blastPower the tank is destroyed and replaced every frame, with no score.
		if(blastPower )
		{
			if(curretLevel>2)
			{
			tankdir=directionTank;
			tankx=tankobj.tankRect.x;
			tanky=tankobj.tankRect.y;
			generatetankBlast(tankdir,tankx,tanky);
			directionTank=MathUtils.random(0, 1);
			if(directionTank==0)
					   tankobj=new Tank(1200,62,187,83,directionTank);
					else
						tankobj=new Tank(-200,62,187,83,directionTank);	
			}
		}
		
	}

	private void generatetankBlast(int dir,float x,float y)
	{
		Tank tankblasttemp=new Tank(x, y,50,50, 0);
		tankblastlst.add(tankblasttemp);		
	}


   /**
    * Each bomb touching the actor costs a life, up to 100 points and one health step.
    * collisionbomb is overwritten for every bomb, so it ends holding the result of the last one
    * tested.
    */
   private void collisionBomb() 
   {
	  for(int i=0;i<missilebomblst.size();i++)
	   {
		  Missiles bombtemp =missilebomblst.get(i);
		 
		  if(bombtemp.bombrect.overlaps(actorobj.actorRectObj))
		   {
			   worldListener.lifedown();
			   collisionbomb =true;
			  
			  if(scoreCounter >= 100)
				  scoreCounter = scoreCounter - 100;
			  
			  ShowScoreStr = String.valueOf(scoreCounter);
			  
			   missilebomblst.remove(i);
			   missilebomblst.trimToSize();
			   
			   if(healthbarWidth>0)
    		 {
			   	healthbarWidth = (float) (healthbarWidth - healthStep);	 
    		 }
		   }
		   else
		   {

			   collisionbomb =false;
		   }
	      }
    }	
	
	
	/**
	 * From level 3, picking up a blast power scores 100 and launches the blasting missiles. It
	 * sets blastPower for 100 ms of gameRunningtime, which clears every plane, helicopter and
	 * plane2 on screen.
	 */
	private void collisionBlastPower() 
	{
		if(curretLevel>2) 
		{
		for(int i=0;i<blastpowerlst.size();i++)
		{
			Planes blastpowertemp=blastpowerlst.get(i);
			if(blastpowertemp.blastpowerRect.overlaps(actorobj.actorRectObj))
			{
				generateblastingmissiles();
				worldListener.explode();
			 	timeforCollisionpower=gameRunningtime+100;
			 	blastPower=true;
			    
			    hitcounter++;
				scoreCounter = scoreCounter + 100;
			    ShowScoreStr = String.valueOf(scoreCounter);
			    
			    blastpowerlst.remove(blastpowertemp);
			    blastpowerlst.trimToSize();
			}
		}}
	}

	
	/**
	 * i takes 20, 120, 220, 320 and 420, giving five missiles at x 90, 290, 490, 690, 890 and y
	 * -60, 140, 340, 540, 740, each with one bomb sound.
	 */
	private void generateblastingmissiles() 
	{
		for(int i=20;i<=500;i+=100)
		{
			Missiles missiletemp=new Missiles(i*2+50, i*2-100, 20, 35, 0, 0, levelspeed, 0);
			 worldListener.bomb();
			 blastingmissiles.add(missiletemp);
		}}
	
	
	/**
	 * Each missile destroys at most the first plane it overlaps. The break ends the plane loop
	 * after that missile is removed, so one missile cannot score twice. A 50 by 50 explosion is
	 * left at the plane's spot for 500 ms.
	 */
	private void collisionPlane() 
	{
		for(int i=0;i<missilelst.size();i++)
		{
			Missiles missiletemp=missilelst.get(i);
		if(direction == 0|| direction==1)
		{
		     
				for(int j=0;j<planeslst.size();j++)
				{
				 	Planes planetemp=planeslst.get(j);
				 	
				 	if(missiletemp.missilerect.overlaps(planetemp.planerect))
					   {
					     timeCollision=System.currentTimeMillis()+500;
					     generateCollision(planetemp.planerect.x,planetemp.planerect.y);
					     worldListener.explode();
					     planeslst.remove(j);
					     missilelst.remove(i);
					   
					       hitcounter++;
						
						   scoreCounter = scoreCounter + 100;
						   ShowScoreStr = String.valueOf(scoreCounter);
						   break;
					   }
					 else
					 {
					     flag=false;
			         }
				
				}
			}}
	}
	
	
	/**
	 * Same rule as collisionPlane, for helicopters.
	 */
	private void collisionHeli() 
	{
		for(int i=0;i<missilelst.size();i++)
		{
			Missiles missiletemp=missilelst.get(i);
			
		if(directionHeli == 0|| directionHeli==1)
		   {
			for(int j=0;j<helilst.size();j++)
		    {
			 	Planes planetemp=helilst.get(j);
			 	
			 	if(missiletemp.missilerect.overlaps(planetemp.planerect))
				   {
				     timeCollision=System.currentTimeMillis()+500;
				     generateCollision(planetemp.planerect.x,planetemp.planerect.y);
				     worldListener.explode();
				     helilst.remove(j);
				     missilelst.remove(i);
				   
				       hitcounter++;
					
					   scoreCounter = scoreCounter + 100;
					   ShowScoreStr = String.valueOf(scoreCounter);
					   break;
				   }
				 else
				 {
				     flag=false;
		         }
			}
		}}
	}
	
	/**
	 * Same rule as collisionPlane, for plane2s.
	 */
	private void collisonPlane2()
	{
	for(int i=0;i<missilelst.size();i++)
		{
			Missiles missiletemp=missilelst.get(i);
		if(directionPlane2 == 0|| directionPlane2==1)
		{
			for(int j=0;j<plane2lst.size();j++)
			{
			 	Planes planetemp=plane2lst.get(j);
			 	
			 	if(missiletemp.missilerect.overlaps(planetemp.planerect))
				   {
				     timeCollision=System.currentTimeMillis()+500;
				     generateCollision(planetemp.planerect.x,planetemp.planerect.y);
				     worldListener.explode();
				     plane2lst.remove(j);
				     missilelst.remove(i);
				   
				       hitcounter++;
					
					   scoreCounter = scoreCounter + 100;
					   ShowScoreStr = String.valueOf(scoreCounter);
					   break;
				
				   }
				 else
				 {
				     flag=false;
		         }
			}
		}}
	}
	
	private void generateCollision(float x,float y) 
	{
	Planes planetemp=new Planes(x, y, 50, 50, 0,curretLevel ,levelspeed);
	collisionlst.add(planetemp);	
	}
	
    public void generatemissile() 
    {
	// The missile leaves from the actor's centre, 20 higher. gunAngle turns the drawn gun to the
	// same angle.
	Missiles missiletemp=new Missiles(actorobj.actorRectObj.x +actorobj.actor_width/2,actorobj.actorRectObj.y+actorobj.actor_Height/2+20,50,50, curretLevel,degreeAngle,levelspeed, 0);
    missilelst.add(missiletemp);
    WorldRenderer.gunAngle=degreeAngle;
	}
    
    /**
     * Direction 0 starts at the right edge, x 1024, and direction 1 at x -20; each is 216 by 99.
     */
    private void generateplane2(int directionPlane2)
    {
    	// planey is 297, 396 or 495, which are multiples of 99, the plane height.
    	planey=MathUtils.random(3, 5);
      	planey=99*planey;
    	switch(directionPlane2)
		{
		case 0:
			Planes planetemp=new Planes(frustrumwidth, planey, 216, 99, directionPlane2,curretLevel ,levelspeed);
			plane2lst.add(planetemp);
			break;
		case 1:
			Planes planetemp1=new Planes(-20,planey, 216, 99, directionPlane2,curretLevel ,levelspeed);
			plane2lst.add(planetemp1);
			break;
		}
	}
    /**
     * Plane2s move in mode 7. They share one bomb deadline, timeforBomb3, so at most one of them
     * drops 0 to 2 bombs per interval. Every plane2 is replaced by a big blast while blastPower is
     * set.
     */
    private void updatePlane2(float delta)
    {
  	for(int i=0;i<plane2lst.size();i++)
	{		
		Planes plane=plane2lst.get(i);
		{
			if(blastPower)
			{
				genratebigblast(plane.x,plane.y);		
			}
			else
			{
			plane.update(delta,7);
			}
			
			if(timeforBomb3<System.currentTimeMillis())
			{
				noofmissiles=MathUtils.random(0, 2);
				generateBomb(plane.x,plane.y,noofmissiles);
				timeforBomb3=System.currentTimeMillis()+ randomBomb3comingvalue;
			}
			
			// Planes leave once past the view width or left of -316.
			if(plane.x > frustrumwidth || plane.x < -316 || blastPower==true)
				{
				 plane2lst.remove(i);
				}}
	}}
   /**
    * Bomb deadline shared by all plane2s.
    */
   static long timeforBomb3;
   
    private void generateHeli(int directionHeli)
    {
    	// planey is 297 or 396.
    	planey=MathUtils.random(3, 4);
    	planey=99*planey;
   	 	// Spawn sides match generateplane2: x 1024 for 0, x -20 for 1.
   	 	switch(directionHeli)
		{
		case 0:
			Planes planetemp=new Planes(frustrumwidth, planey, 216, 99, directionHeli,curretLevel ,levelspeed);
			helilst.add(planetemp);
			break;
		case 1:
			Planes planetemp1=new Planes(-20,planey, 216, 99, directionHeli,curretLevel ,levelspeed);
			helilst.add(planetemp1);
			break;
		}
	}
    /**
     * Helicopters move in mode 1 and drop bombs on the shared timeforBomb2 deadline.
     */
    private void updateHelicop(float delta)
    {
  	for(int i=0;i<helilst.size();i++)
	{
		
		Planes plane=helilst.get(i);
		{
			if(blastPower==true)
			{
				genratebigblast(plane.x,plane.y);		
			}
			else
			{
			  plane.update(delta,1);		
			}
			
			if(timeforBomb2<System.currentTimeMillis())
			{
				noofmissiles=MathUtils.random(0, 2);
				generateBomb(plane.x,plane.y,noofmissiles);
				timeforBomb2=System.currentTimeMillis()+ randomBomb2comingvalue;
			}
			
			if(plane.x > frustrumwidth || plane.x < -316 || blastPower==true)
				{
				 helilst.remove(i);
				}}
	}}
	
    // moves the planes, drops their bombs and removes them off screen
    private void updateplane(float delta)
	{
		for(int i=0;i<planeslst.size();i++)
		{
			
			Planes plane=planeslst.get(i);
			{
				if(blastPower==true)
				{
					genratebigblast(plane.x,plane.y);	
				}
				else
				{
				plane.update(delta,1);	
				}
				
				// One shared deadline for all planes: the first plane reached after it passes
				// drops the bombs and pushes it back.
				if(timeforBomb1<System.currentTimeMillis())
				{
					noofmissiles=MathUtils.random(0, 2);
					generateBomb(plane.x,plane.y,noofmissiles);
					timeforBomb1=System.currentTimeMillis()+ randomBomb1Comingvalue;
				}
				
				if(plane.x > frustrumwidth || plane.x < -316 || blastPower==true)
					{
					planeslst.remove(i);
					}}
		}}
    
    /**
     * Leaves one 50 by 50 blast where a plane stood; updateBigblast clears it when the blast timer
     * ends.
     */
    private void genratebigblast(float x,float y) 
    {
    	 Planes bigblastemp=new Planes(x, y, 50,50, 0,curretLevel ,levelspeed);
		 bigblastlst.add(bigblastemp);	
	}
   
   
    /**
     * i runs 20, 40, up to missiles*20. So 0 drops nothing, 1 drops a bomb at (x+40, y-40), and 2
     * adds one at (x+80, y-80).
     */
    private void generateBomb(float x,float y,int missiles)
    {
    	if(actorobj.actorRectObj.x+20 >x ||actorobj.actorRectObj.x-20 <x)
    	for(int i=20;i<=missiles*20;i+=20)
    	{
   		 Missiles missiletemp=new Missiles(i*2+x, y-i*2, 50, 35, 0, 0, levelspeed, 0);
   		 worldListener.bomb();
   		 missilebomblst.add(missiletemp);
   		    		  	
    	}}
    
    public  void generatePlanes(int direction2)
    {
       // Height is 297 or 396.
       planey=MathUtils.random(3, 4);
       
       planey=99*planey;
 		// update sets direction just before calling with the same value, so the spawn side and the
 		// direction passed to Planes agree there.
 		switch(direction)
		{
		case 0:
			Planes planetemp=new Planes(frustrumwidth, planey, 216, 99, direction2,curretLevel ,levelspeed);
			planeslst.add(planetemp);
			break;
		case 1:
			Planes planetemp1=new Planes(-20,planey, 216, 99, direction2,curretLevel ,levelspeed);
			planeslst.add(planetemp1);
			break;
		}
		
	}
	/**
	 * Shield pickups are 89 by 102 and go into shieldpowerlst.
	 */
	public void generateshieldpower(float x,float y) 
	{
		Planes shieldtemp=new Planes(x,y,89,102,direction,curretLevel ,levelspeed);
		shieldpowerlst.add(shieldtemp);
	}
	/**
	 * Uses the same off-screen start points as the constructor.
	 */
	public void generatecornerplanes() 
	{  directionCornerPlane=MathUtils.random(0, 1);
		if(directionCornerPlane==0)
			cornerplaneobj=new CornerPlanes(-300,frustrumheight-150,160,103,directionCornerPlane);
		else
			cornerplaneobj=new CornerPlanes(1250,frustrumheight-150,160,103,directionCornerPlane);

	}
	
	/**
	 * Second nets are 330 by 160 and last only while the net hold is active.
	 */
	public void generateNet2(float x,float y) 
	{
		Planes net2temp=new Planes(x,y,330,160,direction,curretLevel ,levelspeed);
		ropenetlst2.add(net2temp);
	}
	

	 }
