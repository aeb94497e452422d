/*
 * Returns the last consumed purchase's json, or null when nothing has been consumed, through
 * getCurrentPurchase's call.
 */
package com.tornera.iap.google.getResult;

import com.google.android.vending.billing.util.IabHelper;

public class getCurrentConsume extends getCurrentPurchase {
	@Override
	protected String get(IabHelper mHelper) {
		return mHelper.mConsumed == null ? null : mHelper.mConsumed.json;
	}
}
