/*
 * Starts InterstitialAdActivity with the first argument as its "adUnitId" extra, which that
 * activity loads. Returns null without waiting for the ad.
 */
package com.tornera.googleplay.functions.ads;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.ads.InterstitialAdActivity;
import com.tornera.googleplay.functions.AndroidFunction;

public class ShowInterstitial extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			Activity mActivity = ctx.getActivity();
			mActivity.startActivity(new Intent(mActivity, InterstitialAdActivity.class).putExtra("adUnitId", passedArgs[0].getAsString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
