/*
 * Names of the status events sent to the host side; each value is the code string passed to
 * dispatchStatusEventAsync, as getmHelper does with IAP_NEED_SETUP.
 */
package com.tornera.iap.google.status;

public class IAPStatus {
	// Event Name
	public static final String IAP_SETUP_SUCCEEDED = "IAP_SETUP_SUCCEEDED";
	/**
	 * Holds the same string as IAP_NEED_SETUP, so a listener receives the same code for both.
	 */
	public static final String IAP_NEED_GAMECLIENT = "IAP_NEED_SETUP";
	public static final String IAP_SETUP_FAILED = "IAP_SETUP_FAILED";
	public static final String IAP_NEED_SETUP="IAP_NEED_SETUP";
	public static final String IAP_QUERY_INVENTORY_FAILED = "IAP_QUERY_INVENTORY_FAILED";
	public static final String IAP_QUERY_INVENTORY_SUCCEEDED = "IAP_QUERY_INVENTORY_SUCCEEDED";
	public static final String IAP_PURCHASE_FAILED = "IAP_PURCHASE_FAILED";
	public static final String IAP_PURCHASE_SUCCEEDED = "IAP_PURCHASE_SUCCEEDED";
	public static final String IAP_PURCHASE_VERIFICATION_FAILED = "IAP_PURCHASE_VERIFICATION_FAILED";
	public static final String IAP_PURCHASE_ALREADY_OWNED = "IAP_PURCHASE_ALREADY_OWNED";
	public static final String IAP_CONSUME_FAILED = "IAP_CONSUME_FAILED";
	public static final String IAP_CONSUME_SUCCEEDED = "IAP_CONSUME_SUCCEEDED";
}
