package com.mellalin.lastfight.finalbattle;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
