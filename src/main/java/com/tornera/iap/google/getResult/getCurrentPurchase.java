/*
 * Acts as an FRE function that reads one stored JSON string from the context's IabHelper and wraps
 * it as an FREObject. Subclasses override get to choose which string. This base returns the last
 * purchase.
 */
package com.tornera.iap.google.getResult;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.vending.billing.util.IabHelper;
import com.tornera.iap.google.IAPContext;

public class getCurrentPurchase implements FREFunction {
	protected String get(IabHelper mHelper) {
		return mHelper.mPurchase == null ? null : mHelper.mPurchase.json;
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		IabHelper mHelper = ((IAPContext) context).getmHelper();
		try {
			// get runs twice, so it must have no side effects. A missing helper or a null string
			// gives null instead of an FRE object.
			return mHelper == null || get(mHelper) == null ? null : FREObject.newObject(get(mHelper));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
