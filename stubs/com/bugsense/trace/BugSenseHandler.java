// Stand-in for the BugSense crash reporter: keeps what it is told in memory; sends nothing.
package com.bugsense.trace;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BugSenseHandler {

	private static boolean started;
	private static String apiKey;
	private static final List<SentMessage> sent = new ArrayList<SentMessage>();

	private BugSenseHandler() {
	}

	public static synchronized void initAndStartSession(Context context, String apiKey) {
		BugSenseHandler.apiKey = apiKey;
		started = true;
	}

	public static synchronized void sendExceptionMessage(String key, String value, Exception exception) {
		sent.add(new SentMessage(key, value, exception));
	}

	public static synchronized boolean isStarted() {
		return started;
	}

	public static synchronized String getApiKey() {
		return apiKey;
	}

	public static synchronized List<SentMessage> getSentMessages() {
		return Collections.unmodifiableList(new ArrayList<SentMessage>(sent));
	}

	/** For tests: forget everything recorded so far. */
	public static synchronized void reset() {
		started = false;
		apiKey = null;
		sent.clear();
	}

	/** One sendExceptionMessage call as it was made. */
	public static final class SentMessage {

		public final String key;
		public final String value;
		public final Exception exception;

		SentMessage(String key, String value, Exception exception) {
			this.key = key;
			this.value = value;
			this.exception = exception;
		}
	}
}
