/*
 * Shows a full-screen interstitial. It builds the ad for the "adUnitId" extra, hands the ad and
 * this activity to InterstitialAdListener, and starts loading with the shared request from
 * ShowBanner.
 */
package com.google.ads;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.tornera.googleplay.functions.ads.InterstitialAdListener;
import com.tornera.googleplay.functions.ads.ShowBanner;

public class InterstitialAdActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getIntent().getStringExtra("adUnitId"));
		interstitial.setAdListener(new InterstitialAdListener(interstitial, this));
		interstitial.loadAd(ShowBanner.buildRequest());
	}
}
