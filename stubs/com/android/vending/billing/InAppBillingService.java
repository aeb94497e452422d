// Stand-in for the Play Store's billing service (see README).
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class InAppBillingService extends IInAppBillingService.Stub {
	final Map<String, String> products = new HashMap<String, String>();
	final Map<String, String[]> owned = new HashMap<String, String[]>();
	final KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
	String buying;

	public InAppBillingService(String... products) throws NoSuchAlgorithmException {
		for (String p : products)
			this.products.put(p.split(":")[0], p.split(":")[1]);
	}

	public String publicKey() {
		return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
	}

	static Bundle response(int code, String... lists) {
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", code);
		for (String list : lists)
			b.putStringArrayList(list, new ArrayList<String>());
		return b;
	}

	@Override
	public int isBillingSupported(int api, String pkg, String type) {
		return api >= 3 ? 0 : 3;
	}

	@Override
	public Bundle getSkuDetails(int api, String pkg, String type, Bundle skus) {
		// Details hold only productId and type, while the Play Store's details also carry price,
		// title and description.
		Bundle b = response(0, "DETAILS_LIST");
		for (String sku : skus.getStringArrayList("ITEM_ID_LIST"))
			if (type.equals(products.get(sku)))
				b.getStringArrayList("DETAILS_LIST").add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\"}");
		return b;
	}

	@Override
	public Bundle getBuyIntent(int api, String pkg, String sku, String type, String payload) {
		Bundle b = response(owned.containsKey(sku) ? 7 : type.equals(products.get(sku)) ? 0 : 4);
		buying = b.getInt("RESPONSE_CODE") == 0 ? sku : null;
		Intent buy = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
		if (buying != null)
			b.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(), 0, buy, PendingIntent.FLAG_IMMUTABLE));
		return b;
	}

	@Override
	public Bundle getPurchases(int api, String pkg, String type, String token) {
		// Ignores the continuation token and returns no INAPP_PURCHASE_ITEM_LIST, unlike the Play
		// Store's getPurchases.
		Bundle b = response(0, "INAPP_PURCHASE_DATA_LIST", "INAPP_DATA_SIGNATURE_LIST");
		for (String[] o : owned.values())
			if (o[3].equals(type)) {
				b.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add(o[0]);
				b.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").add(o[1]);
			}
		return b;
	}

	@Override
	public int consumePurchase(int api, String pkg, String token) {
		return owned.values().removeIf(o -> o[2].equals(token)) ? 0 : 8;
	}

	public Intent pay() throws Exception {
		String token = "" + System.nanoTime();
		// Leaves out orderId, packageName, purchaseTime, purchaseState and the developer payload
		// that real purchase data carries.
		String data = "{\"productId\":\"" + buying + "\",\"purchaseToken\":\"" + token + "\"}";
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initSign(keys.getPrivate());
		s.update(data.getBytes());
		owned.put(buying, new String[] { data, Base64.getEncoder().encodeToString(s.sign()), token, products.get(buying) });
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", owned.get(buying)[1]);
	}
}
