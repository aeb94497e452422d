// Stand-in for Google Play services (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	String adUnitId;
	AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The size is dropped here, unlike the real AdView, which keeps it for loading.
	 */
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null)
				return;
			// Any non-empty unit id "loads" with no network fetch, and an empty one fails with
			// code 1.
			if (adUnitId.isEmpty())
				listener.onAdFailedToLoad(1);
			else
				listener.onAdLoaded();
		});
	}

	public void destroy() {
		listener = null;
	}
}
