// Stand-in for the StartApp SDK's interstitial ad: shows nothing; no ad network.
// loadAd marks it loaded; showAd on a loaded ad counts one showing and uses the ad up.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	private boolean loaded;
	private boolean resumed;
	private int shownCount;

	public StartAppAd(Context context) {
	}

	public void loadAd() {
		loaded = true;
	}

	/** Returns whether an ad was shown, which needs an earlier loadAd. */
	public boolean showAd() {
		if (!loaded) {
			return false;
		}
		loaded = false;
		shownCount++;
		return true;
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isResumed() {
		return resumed;
	}

	public int getShownCount() {
		return shownCount;
	}
}
