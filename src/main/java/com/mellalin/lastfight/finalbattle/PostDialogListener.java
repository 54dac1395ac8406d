package com.mellalin.lastfight.finalbattle;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Listener for the Facebook feed dialog: tells the player, with a toast, how the post went.
 */
public class PostDialogListener implements Facebook.DialogListener {

	private final Context context;

	public PostDialogListener(Context context) {
		this.context = context;
	}

	@Override
	public void onComplete(Bundle values) {
		// The feed dialog hands back a post id only when the story was published.
		show(values.getString("post_id") != null ? "Score posted on Facebook" : "Post cancelled");
	}

	@Override
	public void onFacebookError(FacebookError e) {
		show("Facebook error: " + e.getMessage());
	}

	@Override
	public void onError(DialogError e) {
		show("Facebook error: " + e.getMessage());
	}

	@Override
	public void onCancel() {
		show("Post cancelled");
	}

	private void show(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
