// Stand-in for the BugSense crash reporter: records that it was started; sends nothing.
package com.bugsense.trace;

import android.content.Context;

public final class BugSenseHandler {

	private static boolean started;

	private BugSenseHandler() {
	}

	public static synchronized void initAndStartSession(Context context, String apiKey) {
		started = true;
	}

	public static void sendExceptionMessage(String key, String value, Exception exception) {
	}

	public static synchronized boolean isStarted() {
		return started;
	}

	/** For tests: forget the start. */
	public static synchronized void reset() {
		started = false;
	}
}
