// Stand-in for Google Play services (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	final Handler main = new Handler(Looper.getMainLooper());
	String adUnitId;
	AdListener listener;
	boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		main.post(() -> {
			loaded = !adUnitId.isEmpty();
			if (loaded)
				listener.onAdLoaded();
			else
				listener.onAdFailedToLoad(1);
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Nothing is shown here: opened and closed are just posted back to back.
	 */
	public void show() {
		loaded = false;
		main.post(listener::onAdOpened);
		main.post(listener::onAdClosed);
	}
}
