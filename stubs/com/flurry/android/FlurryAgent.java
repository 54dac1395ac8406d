// Stand-in for the Flurry analytics agent: keeps what it is told in memory; sends nothing.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlurryAgent {

	private static boolean sessionActive;
	private static int sessionCount;
	private static int pageViewCount;
	private static final List<String> events = new ArrayList<String>();

	private FlurryAgent() {
	}

	/**
	 * The apiKey is ignored here, unlike the real agent, which starts a session reported under
	 * that key.
	 */
	public static synchronized void onStartSession(Context context, String apiKey) {
		sessionActive = true;
		sessionCount++;
	}

	public static synchronized void onEndSession(Context context) {
		sessionActive = false;
	}

	public static synchronized void onPageView() {
		pageViewCount++;
	}

	public static synchronized void logEvent(String eventId) {
		events.add(eventId);
	}

	public static synchronized boolean isSessionActive() {
		return sessionActive;
	}

	public static synchronized int getSessionCount() {
		return sessionCount;
	}

	public static synchronized int getPageViewCount() {
		return pageViewCount;
	}

	public static synchronized List<String> getLoggedEvents() {
		return Collections.unmodifiableList(new ArrayList<String>(events));
	}

	/** For tests: forget everything recorded so far. */
	public static synchronized void reset() {
		sessionActive = false;
		sessionCount = 0;
		pageViewCount = 0;
		events.clear();
	}
}
