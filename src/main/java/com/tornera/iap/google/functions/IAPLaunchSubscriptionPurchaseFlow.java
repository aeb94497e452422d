/*
 * Reuses IAPLaunchPurchaseFlow and only sets itemType to IabHelper.ITEM_TYPE_SUBS on construction.
 */
package com.tornera.iap.google.functions;

import com.google.android.vending.billing.util.IabHelper;

public class IAPLaunchSubscriptionPurchaseFlow extends IAPLaunchPurchaseFlow {
	public IAPLaunchSubscriptionPurchaseFlow() {
		itemType = IabHelper.ITEM_TYPE_SUBS;
	}
}
