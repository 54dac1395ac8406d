/*
 * Holds the platform ActionResolver in a static field that screens can reach.
 */
package com.mellalin.lastfight.finalbattle;

class Resolver extends AirStartGame {

	public static ActionResolver myActionResolver;

	public Resolver(  ActionResolver actionResolver){
		myActionResolver = actionResolver;
	}


}
