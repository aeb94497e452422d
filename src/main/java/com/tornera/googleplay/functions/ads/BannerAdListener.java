/*
 * Relays banner ad lifecycle callbacks to ActionScript as AdStatus events. On a successful load it
 * also attaches the layout built by ShowBanner to the activity's decor view, so the banner enters
 * the window only once an ad has arrived.
 */
package com.tornera.googleplay.functions.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.status.AdStatus;

public class BannerAdListener extends AdListener{
	@Override
	public void onAdLoaded() {
		// The parent check keeps a later load from adding a layout that is already attached, which
		// Android rejects with an exception.
		if(ShowBanner.currentLayout.getParent() == null){
			GooglePlayContext gpCtx = GooglePlayContext.getInstance();
			Activity mActivity = gpCtx.getActivity();
			
			// The layout spans the window width and wraps its height around the ad.
			RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
			root.addView(ShowBanner.currentLayout, parentLayoutParams);
		}
		
		GooglePlayContext.getInstance().dispatchStatusEventAsync(AdStatus.Status_AdLoaded, "");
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
	}
	
	@Override
	public void onAdLeftApplication() {
		GooglePlayContext.getInstance().dispatchStatusEventAsync(AdStatus.Status_AdLeftApplication, "");
	}	
}
