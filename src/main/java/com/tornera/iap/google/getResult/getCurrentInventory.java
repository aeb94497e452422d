/*
 * Assembles the JSON by plain concatenation with no escaping. Each detail string is inserted as it
 * is, and each purchase adds its raw json. A null inventory gives null, which call turns into a
 * null result.
 */
package com.tornera.iap.google.getResult;

import com.google.android.vending.billing.util.IabHelper;

import java.util.stream.Collectors;

/** The last inventory as JSON: {"details":[SKU details],"purchases":[purchases]}. */
public class getCurrentInventory extends getCurrentPurchase {
	@Override
	protected String get(IabHelper mHelper) {
		IabHelper.Inventory inventory = mHelper.mInventory;
		return inventory == null ? null : "{\"details\":[" + String.join(",", inventory.details) + "],\"purchases\":["
				+ inventory.purchases.values().stream().map(p -> p.json).collect(Collectors.joining(",")) + "]}";
	}
}
