/*
 * Removes the current banner: perform detaches ShowBanner's layout from the decor view, destroys
 * the ad view and clears both shared fields. ShowBanner calls it before building a new banner, so
 * only one is held at a time.
 */
package com.tornera.googleplay.functions.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;

public class HideBanner extends AndroidFunction{
	public static void perform(){
		if(ShowBanner.currentLayout != null){
			GooglePlayContext gpCtx = GooglePlayContext.getInstance();
			Activity mActivity = gpCtx.getActivity();
			
			ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
			root.removeView(ShowBanner.currentLayout);
			ShowBanner.currentLayout = null;
		}
		
		if(ShowBanner.currentAdView != null){
			ShowBanner.currentAdView.destroy();
			ShowBanner.currentAdView = null;
		}
	}
	
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		perform();
		return null;
	}
}
