// Stand-in for the AdMob SDK's interstitial ad: shows nothing; no ad network.
// loadAd marks it loaded; show() on a loaded ad counts one showing and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private boolean loaded;
	private int shownCount;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		shownCount++;
	}

	public int getShownCount() {
		return shownCount;
	}
}
