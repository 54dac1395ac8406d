/*
 * Reads and writes persistent game settings, such as high scores, level, speed, music and account
 * flags, in one libGDX Preferences store. Every setter writes its value and flushes at once, and
 * every getter supplies a default when the key is missing.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferenceLevel {

	/**
	 * Every instance opens the same named store, so separate PreferenceLevel objects see each
	 * other's saved values. Gdx.app must be set up before one is built.
	 */
	public Preferences pref = Gdx.app.getPreferences("Prefrences");

	PreferenceLevel() {

	}
	


	public boolean getIsTab () {
		return pref.getBoolean("TabBool",false);
	}

	public void setIsTab (boolean isTab) {
		pref.putBoolean("TabBool", isTab);
		// Flushing after each put writes the value immediately, so it is kept even if the app is
		// stopped before any later save.
		pref.flush();
	}
	
	public boolean getGooglePlus() {
		return pref.getBoolean("GooglePlus",true);
		
	}
	
	public void setGooglePlusEnable(boolean googleplusBool) {
		pref.putBoolean("GooglePlus", googleplusBool);
		pref.flush();
		
	}
	
	

	public void setLevelInApp(boolean setLevel11InApp) {
		pref.putBoolean("Level11InApp", setLevel11InApp);
		pref.flush();
		
	}

	public boolean getLevelInApp() {
		return pref.getBoolean("Level11InApp",true);
	}


public void setFirstHighscore(int Highscore){
		
		pref.putInteger("AirAttackHighScore", Highscore);
		pref.flush();
		
	}
public int getFirstHighscore(){
	
	return pref.getInteger("AirAttackHighScore", 0);
	
}

public void setSecondHighscore(int Highscore){
	
	pref.putInteger("AirAttackHighScore1", Highscore);
	pref.flush();
	
}
public int getSecondHighscore(){
	
	return pref.getInteger("AirAttackHighScore1", 0);
	
}


public void setThirdHighscore(int Highscore){
	
	pref.putInteger("AirAttackHighScore2", Highscore);
	pref.flush();
	
}
public int getThirdHighscore(){
	
	return pref.getInteger("AirAttackHighScore2", 0);	
}
	
	
public String getUserName() {
	return pref.getString("USER_NAME","Enter Your Name");
}

public void setUserName(String name) {
	pref.putString("USER_NAME",name);
	pref.flush();
}


public void setLevel(int level) {
	pref.putInteger("Level", level);
	pref.flush();
}

public int getLevel() {
	// Defaults to 1, so the continue path in LevelScreen starts at level 1 when nothing has been
	// saved.
	return pref.getInteger("Level",1);
}

public void setlevelspeed(float levelspeed) {
	pref.putFloat("levelspeed", levelspeed);
	pref.flush();
}

public float getlevelspeed() {
	// Defaults to 1, matching the speed a new game passes.
	return pref.getFloat("levelspeed",1);
}

public void setGameCounter(int counter) {
	pref.putInteger("counter1", counter);
	pref.flush();
}

public int getGameCounter() {
	return pref.getInteger("counter1",1);
}

public void setMusic(boolean Music) {
	pref.putBoolean("Music", Music);
	pref.flush();
}

public boolean getMusic() {
	// Defaults to true, so music is on until something saves false.
	return pref.getBoolean("Music",true);
}
}
