// Stand-in for the Play Store's billing service (see README).
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {
	int isBillingSupported(int api, String pkg, String type) throws RemoteException;

	Bundle getSkuDetails(int api, String pkg, String type, Bundle skus) throws RemoteException;

	Bundle getBuyIntent(int api, String pkg, String sku, String type, String payload) throws RemoteException;

	Bundle getPurchases(int api, String pkg, String type, String token) throws RemoteException;

	int consumePurchase(int api, String pkg, String token) throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService {
		/**
		 * Only casts the binder, whereas generated AIDL code wraps a remote binder in a proxy.
		 */
		public static IInAppBillingService asInterface(IBinder obj) {
			return (IInAppBillingService) obj;
		}
	}
}
