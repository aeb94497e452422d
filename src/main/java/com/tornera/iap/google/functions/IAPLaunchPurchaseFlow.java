/*
 * Starts IAPPurchaseActivity with the first argument as "sku" and the item type as "type". That
 * activity runs the purchase and reports through the helper.
 */
package com.tornera.iap.google.functions;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.vending.billing.util.IabHelper;
import com.tornera.iap.google.IAPContext;
import com.tornera.iap.google.IAPPurchaseActivity;

public class IAPLaunchPurchaseFlow implements FREFunction {
	/**
	 * Kept in a protected field so that a subclass can buy another item type.
	 */
	protected String itemType = IabHelper.ITEM_TYPE_INAPP;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			IabHelper mHelper = ((IAPContext) context).getmHelper();
			if (mHelper != null) {
				// Throws when setup is not done, so the buy activity is never started. The
				// exception is caught and printed.
				mHelper.checkSetupDone();
				context.getActivity().startActivity(
						new Intent(context.getActivity(), IAPPurchaseActivity.class).putExtra("sku", args[0].getAsString()).putExtra("type", itemType));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
