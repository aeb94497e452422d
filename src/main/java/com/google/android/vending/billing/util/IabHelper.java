/*
 * Talks to the Play Store billing service through its bound interface. startSetup must succeed
 * first: it sets mService, which checkSetupDone and every later call depend on. A purchase starts
 * with launchPurchaseFlow from an activity and ends in handleActivityResult, which checks the
 * signed JSON against the RSA public key. queryInventoryAsync and consumeAsync run on their own
 * threads, re-read owned purchases through query and post their result to the main looper. The
 * four built-in listeners forward each result as a status event through send, and they replace the
 * stored inventory or purchase only on success.
 */
package com.google.android.vending.billing.util;

import static com.tornera.iap.google.status.IAPStatus.*;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.tornera.iap.google.IAPContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buys through the Play Store's billing service (API version 3). The listener fields report to
 * ActionScript and keep the current inventory, purchase and consumed purchase.
 */
public class IabHelper {
	/**
	 * Item types sent to the service. Inventory queries cover both types, while consumption reads
	 * only "inapp" purchases.
	 */
	public static final String ITEM_TYPE_INAPP = "inapp", ITEM_TYPE_SUBS = "subs";
	// Billing API response codes, then the helper's own
	static final int ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8, ERROR = -1001, VERIFICATION_FAILED = -1003, USER_CANCELLED = -1005;

	/**
	 * Setup and failed purchase launches pass null as the value, so listeners must test the result
	 * before using it.
	 */
	public interface Listener<T> {
		void onIabFinished(IabResult result, T value);
	}

	// A response code and the event's level
	public static class IabResult {
		/**
		 * Zero means success. This is the only value that send and the listeners test.
		 */
		final int response;
		/**
		 * Holds the SKU for purchase and consume results, and the code as text for setup and
		 * inventory results.
		 */
		final String message;

		IabResult(int response, String message) {
			this.response = response;
			this.message = message;
		}
	}

	/**
	 * Purchases are keyed by SKU, so a later purchase of the same SKU replaces an earlier one.
	 * Details holds the raw JSON strings returned by getSkuDetails.
	 */
	public static class Inventory {
		public final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
		public final List<String> details = new ArrayList<String>();
	}

	public static class Purchase {
		public final String json, sku, token;

		/**
		 * Parses the JSON once per field. A missing productId or purchaseToken throws
		 * JSONException, which verify turns into null.
		 */
		Purchase(String json) throws JSONException {
			this.json = json;
			sku = new JSONObject(json).getString("productId");
			token = new JSONObject(json).getString("purchaseToken");
		}
	}

	Context mContext;
	/**
	 * mSku is set by launchPurchaseFlow so that handleActivityResult can name the SKU. Only the
	 * latest launch is remembered.
	 */
	String mPublicKey, mPackage, mSku;
	/**
	 * Stays null until the service answers 0 to isBillingSupported, and is cleared again on
	 * disconnect.
	 */
	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	boolean mDebugLog;
	/**
	 * These three are written only by the listeners below, and each keeps its previous value when
	 * a call fails.
	 */
	public Inventory mInventory;
	public Purchase mPurchase, mConsumed;

	public final Listener<Void> mSetupFinishedListener = (r, v) -> send(r, IAP_SETUP_SUCCEEDED, IAP_SETUP_FAILED);

	public final Listener<Inventory> mGotInventoryListener = (r, v) -> mInventory = send(r, IAP_QUERY_INVENTORY_SUCCEEDED, IAP_QUERY_INVENTORY_FAILED) ? v : mInventory;

	/**
	 * Picks the failure event from the code: 7 gives ALREADY_OWNED and -1003 gives
	 * VERIFICATION_FAILED. Any other non-zero code, such as -1005 from a cancel, gives
	 * IAP_PURCHASE_FAILED.
	 */
	public final Listener<Purchase> mPurchaseFinishedListener = (r, v) -> mPurchase = send(r, IAP_PURCHASE_SUCCEEDED, r.response == ITEM_ALREADY_OWNED
			? IAP_PURCHASE_ALREADY_OWNED : r.response == VERIFICATION_FAILED ? IAP_PURCHASE_VERIFICATION_FAILED : IAP_PURCHASE_FAILED) ? v : mPurchase;

	public final Listener<Purchase> mConsumeFinishedListener = (r, v) -> mConsumed = send(r, IAP_CONSUME_SUCCEEDED, IAP_CONSUME_FAILED) ? v : mConsumed;

	/**
	 * Sends the message as the event level, and returns whether the code was 0 so that callers can
	 * keep or drop the value.
	 */
	static boolean send(IabResult r, String succeeded, String failed) {
		IAPContext.getInstance().dispatchStatusEventAsync(r.response == 0 ? succeeded : failed, r.message);
		return r.response == 0;
	}

	public IabHelper(Activity activity, String base64PublicKey) {
		mContext = activity.getApplicationContext();
		mPackage = mContext.getPackageName();
		mPublicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	void logDebug(String msg) {
		if (mDebugLog)
			Log.d("IabHelper", msg);
	}

	/**
	 * The async methods call this first, so a missing setup throws on the caller's thread rather
	 * than inside a worker.
	 */
	public void checkSetupDone() {
		if (mService == null)
			throw new IllegalStateException("Not set up");
	}

	/**
	 * If no service answers the bind intent, this reports response 3 without binding. Otherwise
	 * the listener runs from onServiceConnected after the billing check.
	 */
	public void startSetup(Listener<Void> listener) {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		if (mContext.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
			listener.onIabFinished(new IabResult(3, "3"), null);
			return;
		}
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				int response;
				try {
					response = IInAppBillingService.Stub.asInterface(service).isBillingSupported(3, mPackage, ITEM_TYPE_INAPP);
				} catch (RemoteException e) {
					response = ERROR;
				}
				// The service is kept only when billing is supported, so checkSetupDone still
				// throws after a non-zero answer.
				mService = response == 0 ? IInAppBillingService.Stub.asInterface(service) : null;
				listener.onIabFinished(new IabResult(response, "" + response), null);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}
		};
		mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Unbinds only if startSetup got as far as binding. mService is not cleared here.
	 */
	public void dispose() {
		if (mServiceConn != null)
			mContext.unbindService(mServiceConn);
	}

	/**
	 * Returns true once the buy screen is started, and the outcome then arrives through
	 * handleActivityResult. Every failure, including a null mService, is reported to the purchase
	 * listener. The reported code is the service's code, or -1001 if an exception happened before
	 * a code was read. For example, a service answer of 7 gives an ALREADY_OWNED event.
	 */
	public boolean launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode) {
		mSku = sku;
		int response = ERROR;
		try {
			Bundle buy = mService.getBuyIntent(3, mPackage, sku, itemType, "");
			if ((response = buy.getInt("RESPONSE_CODE")) == 0) {
				act.startIntentSenderForResult(((PendingIntent) buy.getParcelable("BUY_INTENT")).getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mPurchaseFinishedListener.onIabFinished(new IabResult(response, sku), null);
		return false;
	}

	public void handleActivityResult(int resultCode, Intent data) {
		String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		Purchase purchase = resultCode != Activity.RESULT_OK || json == null ? null : verify(json, data.getStringExtra("INAPP_DATA_SIGNATURE"));
		// Chooses the code as follows: a verified purchase gives 0, and data that fails
		// verification gives -1003. A cancelled screen, or a result without data, gives -1005.
		mPurchaseFinishedListener.onIabFinished(new IabResult(purchase != null ? 0 : json != null ? VERIFICATION_FAILED : USER_CANCELLED, mSku), purchase);
	}

	/**
	 * Checks the signature with SHA1withRSA over the data bytes, using the X.509-encoded key. Any
	 * exception, from bad Base64 to bad JSON, yields null.
	 */
	Purchase verify(String data, String signature) {
		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT))));
			sig.update(data.getBytes());
			return sig.verify(Base64.decode(signature, Base64.DEFAULT)) ? new Purchase(data) : null;
		} catch (Exception e) {
			return null;
		}
	}

	// Adds one type's verified purchases and, with SKUs, their details
	int query(Inventory inventory, String itemType, List<String> skus) throws RemoteException {
		// Passes a null continuation token and never follows one, so only the first page of
		// purchases is read.
		Bundle b = mService.getPurchases(3, mPackage, itemType, null);
		List<String> data = b.getStringArrayList("INAPP_PURCHASE_DATA_LIST"), sigs = b.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
		for (int i = 0; data != null && i < data.size(); i++) {
			// Entries that fail verification are left out of the inventory without changing the
			// response code.
			Purchase p = verify(data.get(i), sigs.get(i));
			if (p != null)
				inventory.purchases.put(p.sku, p);
		}
		// Without SKUs, or after a failed purchase read, this returns the code and asks for no
		// details.
		if (b.getInt("RESPONSE_CODE") != 0 || skus == null)
			return b.getInt("RESPONSE_CODE");
		// Reuses the response bundle as the request, adding the SKU list.
		b.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
		b = mService.getSkuDetails(3, mPackage, itemType, b);
		if (b.getInt("RESPONSE_CODE") == 0)
			inventory.details.addAll(b.getStringArrayList("DETAILS_LIST"));
		return b.getInt("RESPONSE_CODE");
	}

	<T> void post(Listener<T> listener, IabResult result, T value) {
		// Runs the listener on the main thread, whichever worker thread produced the result.
		new Handler(Looper.getMainLooper()).post(() -> listener.onIabFinished(result, value));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, Listener<Inventory> listener) {
		checkSetupDone();
		logDebug("Querying inventory");
		new Thread(() -> {
			Inventory inventory = new Inventory();
			int response;
			try {
				response = query(inventory, ITEM_TYPE_INAPP, querySkuDetails ? moreSkus : null);
				// Subscriptions are read only when the in-app read returned 0, so the first
				// non-zero code is the one reported. The inventory is posted even on failure.
				response = response != 0 ? response : query(inventory, ITEM_TYPE_SUBS, querySkuDetails ? moreSkus : null);
			} catch (RemoteException e) {
				response = ERROR;
			}
			post(listener, new IabResult(response, "" + response), inventory);
		}, "IabHelper").start();
	}

	public void consumeAsync(String sku) {
		checkSetupDone();
		logDebug("Consuming " + sku);
		new Thread(() -> {
			Inventory inventory = new Inventory();
			int response;
			try {
				response = query(inventory, ITEM_TYPE_INAPP, null);
				Purchase p = inventory.purchases.get(sku);
				// Looks up the token in a fresh read of owned purchases. A SKU that is not owned
				// gives 8, and consumePurchase is not called.
				response = response != 0 ? response : p == null ? ITEM_NOT_OWNED : mService.consumePurchase(3, mPackage, p.token);
			} catch (RemoteException e) {
				response = ERROR;
			}
			// Always goes to mConsumeFinishedListener. The value is the purchase found, or null
			// when the SKU was not owned.
			post(mConsumeFinishedListener, new IabResult(response, sku), inventory.purchases.get(sku));
		}, "IabHelper").start();
	}
}
