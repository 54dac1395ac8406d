// Stand-in for the StartApp SDK's set-up call: records the ids it was given; no ad network.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {

	private static boolean initialized;
	private static String devId;
	private static String appId;

	private StartAppSDK() {
	}

	public static synchronized void init(Context context, String devId, String appId, boolean option) {
		StartAppSDK.devId = devId;
		StartAppSDK.appId = appId;
		initialized = true;
	}

	public static synchronized boolean isInitialized() {
		return initialized;
	}

	public static synchronized String getDevId() {
		return devId;
	}

	public static synchronized String getAppId() {
		return appId;
	}

	/** For tests: forget any earlier init. */
	public static synchronized void reset() {
		initialized = false;
		devId = null;
		appId = null;
	}
}
