// Stand-in for the Facebook SDK's sign-in and dialog client: no network, nothing is posted.
// authorize signs in at once with a locally made token valid for an hour; dialog, given a valid
// session, records its action and params and completes ("feed" hands back a counted post_id).
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Facebook {

	private static final long SESSION_MILLIS = 60 * 60 * 1000L;

	private String accessToken;
	private long accessExpires;
	private String lastAction;
	private Bundle lastParams;
	private int postCount;

	public Facebook(String appId) {
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < accessExpires;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putLong("access_expires", accessExpires);
		listener.onComplete(values);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void dialog(Context context, String action, Bundle params, DialogListener listener) {
		if (!isSessionValid()) {
			listener.onFacebookError(new FacebookError("Session not valid"));
			return;
		}
		lastAction = action;
		lastParams = params == null ? new Bundle() : new Bundle(params);
		Bundle values = new Bundle();
		if ("feed".equals(action)) {
			postCount++;
			values.putString("post_id", String.valueOf(postCount));
		}
		listener.onComplete(values);
	}

	public String getLastAction() {
		return lastAction;
	}

	public Bundle getLastParams() {
		return lastParams;
	}

	public int getPostCount() {
		return postCount;
	}

	public static interface DialogListener {

		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
