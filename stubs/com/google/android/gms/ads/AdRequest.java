// Stand-in for the AdMob SDK's ad request: an empty token built by its Builder; no ad network.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
