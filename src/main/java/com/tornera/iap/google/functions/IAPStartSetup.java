/*
 * Builds a new IabHelper on the context from the first argument, which the tests pass as the
 * billing public key. It then starts that helper's setup with the helper's own finished listener.
 * Any failure, including a missing argument, is only printed, and null is returned.
 */
package com.tornera.iap.google.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.vending.billing.util.IabHelper;
import com.tornera.iap.google.IAPContext;

public class IAPStartSetup implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			((IAPContext) context).setmHelper(args[0].getAsString());
			IabHelper mHelper = ((IAPContext) context).getmHelper();
			mHelper.startSetup(mHelper.mSetupFinishedListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
