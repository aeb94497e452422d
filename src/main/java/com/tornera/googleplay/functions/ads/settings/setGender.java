/*
 * Stores the first argument as the static gender without range checks, so any other number is kept
 * as given.
 */
package com.tornera.googleplay.functions.ads.settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.tornera.googleplay.functions.AndroidFunction;

public class setGender extends AndroidFunction {
	/** 0 unknown, 1 male, 2 female, as AdRequest counts them. */
	public static int gender;

	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			gender = passedArgs[0].getAsInt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
