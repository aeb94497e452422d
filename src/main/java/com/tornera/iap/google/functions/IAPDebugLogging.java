/*
 * Turns the helper's debug logging on or off from the first argument, and does nothing when the
 * context has no helper.
 */
package com.tornera.iap.google.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.vending.billing.util.IabHelper;
import com.tornera.iap.google.IAPContext;

public class IAPDebugLogging implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			IabHelper mHelper = ((IAPContext) context).getmHelper();
			if (mHelper != null)
				mHelper.enableDebugLogging(args[0].getAsBool());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
