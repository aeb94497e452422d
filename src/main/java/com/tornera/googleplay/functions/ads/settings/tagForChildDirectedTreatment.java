/*
 * Stores the first argument in the static tag, replacing the -1 default. Values are not
 * range-checked.
 */
package com.tornera.googleplay.functions.ads.settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.tornera.googleplay.functions.AndroidFunction;

public class tagForChildDirectedTreatment extends AndroidFunction {
	/** 1 child-directed, 0 not; the tag stays unset (-1) until set. */
	public static int tagForChild = -1;

	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			tagForChild = passedArgs[0].getAsInt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
