/*
 * Holds the one native context that exposes the in-app billing functions to the host runtime and
 * owns a single shared IabHelper. Every function reaches the helper through getmHelper, which
 * returns null and sends IAP_NEED_SETUP until setmHelper has stored one. Each read and write of
 * the helper goes through getInstance rather than this object, so all callers see the same helper.
 * dispose releases the helper and clears the field so that a later setup can create a new one.
 */
package com.tornera.iap.google;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.google.android.vending.billing.util.IabHelper;
import com.tornera.iap.google.functions.IAPConsume;
import com.tornera.iap.google.functions.IAPDebugLogging;
import com.tornera.iap.google.functions.IAPLaunchPurchaseFlow;
import com.tornera.iap.google.functions.IAPLaunchSubscriptionPurchaseFlow;
import com.tornera.iap.google.functions.IAPQueryInventory;
import com.tornera.iap.google.functions.IAPStartSetup;
import com.tornera.iap.google.functions.isSupported;
import com.tornera.iap.google.getResult.getCurrentConsume;
import com.tornera.iap.google.getResult.getCurrentInventory;
import com.tornera.iap.google.getResult.getCurrentPurchase;
import com.tornera.iap.google.status.IAPStatus;

import java.util.HashMap;
import java.util.Map;

public class IAPContext extends FREContext {

	// Set once a helper has been created
	public Boolean isSetup = false;
	
	// START: SINGLETON
	protected static IAPContext _getInstance;
	private Activity mActivity;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static IAPContext getInstance() {
		if (_getInstance == null) {
			_getInstance = new IAPContext();
		}
		return _getInstance;
	}
	// END: SINGLETON

	// mHelper
	protected IabHelper mHelper;

	/**
	 * A null result has already sent IAP_NEED_SETUP with an empty payload, so callers only need to
	 * return when they get null.
	 */
	public IabHelper getmHelper() {
		IabHelper helper = IAPContext.getInstance().mHelper;
		if (helper == null) {
			IAPContext.getInstance().dispatchStatusEventAsync(
					IAPStatus.IAP_NEED_SETUP, "");
		}
		return helper;
	}

	/**
	 * While a helper exists, later calls are ignored, even with a different key; only dispose
	 * clears the field so that a new helper can be made.
	 */
	public void setmHelper(String publicKey) {

		// Only allow one helper
		if (IAPContext.getInstance().mHelper == null) {
			// Keeps the activity from this context, which the helper is built with.
			mActivity = this.getActivity();
			IabHelper helper = new IabHelper(mActivity, publicKey);
			if (helper != null) {
				IAPContext.getInstance().mHelper = helper;
				isSetup = true;
			}
		}
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap;
		functionMap = new HashMap<String, FREFunction>();

		functionMap.put("isSupported", new isSupported());
		functionMap.put("startSetup", new IAPStartSetup());
		functionMap.put("debugLogging", new IAPDebugLogging());
		functionMap.put("queryInventory", new IAPQueryInventory());

		functionMap.put("launchPurchaseFlow", new IAPLaunchPurchaseFlow());
		functionMap.put("launchSubscriptionPurchaseFlow", new IAPLaunchSubscriptionPurchaseFlow());
		functionMap.put("consume", new IAPConsume());

		functionMap.put("getCurrentInventory", new getCurrentInventory());
		functionMap.put("getCurrentPurchase", new getCurrentPurchase());
		functionMap.put("getCurrentConsume", new getCurrentConsume());

		return functionMap;
	}

	@Override
	public void dispose() {
		Log.d("Google Play IAP", "Destroying helper.");
		// The null check lets dispose run more than once without error.
		if (IAPContext.getInstance().mHelper != null) {
			IAPContext.getInstance().mHelper.dispose();
			IAPContext.getInstance().mHelper = null;
		}

	}
}
