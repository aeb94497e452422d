/*
 * Relays interstitial ad callbacks to ActionScript as AdStatus events, shows the ad as soon as it
 * loads, and finishes the given host activity when the ad closes.
 */
package com.tornera.googleplay.functions.ads;

import com.google.ads.InterstitialAdActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.status.AdStatus;

public class InterstitialAdListener extends AdListener{
	
	private InterstitialAd mInterstitial;
	private InterstitialAdActivity mInterstitialAdActivity;
	
	public InterstitialAdListener(InterstitialAd interstitial, InterstitialAdActivity interstitialAdActivity) {
		mInterstitial = interstitial;
		mInterstitialAdActivity = interstitialAdActivity;
	}

	@Override
	public void onAdLoaded() {
		// Because mInterstitial is cleared after show, a later load callback on this listener
		// neither shows the ad again nor sends a second loaded event.
		if(mInterstitial != null && mInterstitial.isLoaded()){
			mInterstitial.show();
			mInterstitial = null;
			GooglePlayContext.getInstance().dispatchStatusEventAsync(AdStatus.Status_AdLoaded, "");
		}
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		GooglePlayContext.getInstance().dispatchStatusEventAsync(AdStatus.Status_AdFailedToLoad, "");
	}
	
	@Override
	public void onAdOpened() {
		GooglePlayContext.getInstance().dispatchStatusEventAsync(AdStatus.Status_AdOpened, "");
	}
	
	@Override
	public void onAdClosed() {
		GooglePlayContext.getInstance().dispatchStatusEventAsync(AdStatus.Status_AdClosed, "");
		// The host activity is finished only after the closed event has been queued.
		mInterstitialAdActivity.finish();
	}
	
	@Override
	public void onAdLeftApplication() {
		GooglePlayContext.getInstance().dispatchStatusEventAsync(AdStatus.Status_AdLeftApplication, "");
	}
}
