/*
 * Builds and shows a banner ad. androidFunc reads a size name, position bits and an ad unit id
 * from ActionScript, removes any previous banner through HideBanner, places a new AdView in a new
 * RelativeLayout according to those bits, and loads a request from buildRequest. The layout joins
 * the window later, when BannerAdListener sees the ad load, through the static currentLayout and
 * currentAdView fields it shares with both classes.
 */
package com.tornera.googleplay.functions.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREReadOnlyException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;
import com.tornera.googleplay.functions.ads.settings.addKeyword;
import com.tornera.googleplay.functions.ads.settings.setBirthday;
import com.tornera.googleplay.functions.ads.settings.setGender;
import com.tornera.googleplay.functions.ads.settings.tagForChildDirectedTreatment;

public class ShowBanner extends AndroidFunction{
	
	/**
	 * Shared with HideBanner and BannerAdListener; null when no banner exists.
	 */
	public static RelativeLayout currentLayout;
	public static AdView currentAdView;
	/**
	 * In position, the low two bits pick the horizontal placement and the next two pick the
	 * vertical one, so CENTER and MIDDLE each set both bits of their pair.
	 */
	private static final int LEFT = 0x01;
	private static final int RIGHT = 0x02;
	private static final int CENTER = 0x03;
	private static final int TOP = 0x04;
	private static final int BOTTOM = 0x08;
	private static final int MIDDLE = 0x0C;
	
	/** The next ad request, with the targeting that the settings functions set. */
	public static AdRequest buildRequest() {
		AdRequest.Builder builder = new AdRequest.Builder();
		
		// Targeting comes from static fields of the settings functions, so it applies to every
		// later request.
		builder.setGender(setGender.gender);
		
		// A tagForChild value other than 0 or 1 leaves the child-directed tag unset.
		if(tagForChildDirectedTreatment.tagForChild == 0)
			builder.tagForChildDirectedTreatment(false);
		else if(tagForChildDirectedTreatment.tagForChild == 1)
			builder.tagForChildDirectedTreatment(true);
		
		if(setBirthday.date != null)
			builder.setBirthday(setBirthday.date);
		
		if(addKeyword.keywords != null)
			for(int i = 0; i < addKeyword.keywords.size(); i++){
				String str = addKeyword.keywords.get(i);
				if(str != null)
					builder.addKeyword(str);
			}
		
		return builder.build();
	}

	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		FREObject returnVal = null;
		try {
			// The first argument is read but not used
			passedArgs[0].getAsBool();
			String size = passedArgs[1].getAsString();
			AdSize mAdsize;
			// An unknown or null size name falls back to SMART_BANNER.
			if("BANNER".equals(size))
				mAdsize = AdSize.BANNER;
			else if("FULL_BANNER".equals(size))
				mAdsize = AdSize.FULL_BANNER;
			else if("LARGE_BANNER".equals(size))
				mAdsize = AdSize.LARGE_BANNER;
			else if("LEADERBOARD".equals(size))
				mAdsize = AdSize.LEADERBOARD;
			else if("MEDIUM_RECTANGLE".equals(size))
				mAdsize = AdSize.MEDIUM_RECTANGLE;
			else if("WIDE_SKYSCRAPER".equals(size))
				mAdsize = AdSize.WIDE_SKYSCRAPER;
			else
				mAdsize = AdSize.SMART_BANNER;
			int position = passedArgs[2].getAsInt();
			String mAdUnitId = passedArgs[3].getAsString();
			
			// Teardown sets currentAdView to null, so a new AdView is always created below and the
			// old layout is gone from the window.
			HideBanner.perform();
			
			GooglePlayContext gpCtx = GooglePlayContext.getInstance();
			Activity mActivity = gpCtx.getActivity();
			
			if(currentAdView == null)
				currentAdView = new AdView(mActivity, null);
			currentAdView.setAdUnitId(mAdUnitId);
			currentAdView.setAdSize(mAdsize);
			currentAdView.setBackgroundColor(Color.TRANSPARENT);
			
			currentLayout = new RelativeLayout(mActivity);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			// For position 0x06 (TOP|RIGHT), 0x06 & 0x03 = 0x02 is not CENTER and 0x06 & 0x01 = 0,
			// so the ad aligns right; 0x06 & 0x0C = 0x04 is not MIDDLE but matches TOP. A position
			// of 0 lands bottom right.
			if((position & CENTER) == CENTER)
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			else if((position & LEFT) == LEFT)
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			else
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			
			if((position & MIDDLE) == MIDDLE)
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			else if((position & TOP) == TOP)
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			else
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			
			currentLayout.addView(currentAdView, layoutParams);
			
			AdRequest adRequest = buildRequest();
			
			// The listener attaches currentLayout to the window once the ad loads.
			currentAdView.setAdListener(new BannerAdListener());
			currentAdView.loadAd(adRequest);
			
			// These are the AdSize's declared dimensions, for example 320 by 50 for BANNER;
			// SMART_BANNER reports its special full-width and auto-height values rather than pixel
			// sizes.
			FREObject width = FREObject.newObject(mAdsize.getWidth());
			FREObject height = FREObject.newObject(mAdsize.getHeight());
			// The sizes are stored as the named properties width and height, so ActionScript reads
			// them by name.
			FREArray array = FREArray.newArray(2);
			array.setProperty("width", width);
			array.setProperty("height", height);
			
			returnVal = array;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (FREASErrorException e) {
			e.printStackTrace();
		} catch (FRENoSuchNameException e) {
			e.printStackTrace();
		} catch (FREReadOnlyException e) {
			e.printStackTrace();
		}
		return returnVal;
	}
}
