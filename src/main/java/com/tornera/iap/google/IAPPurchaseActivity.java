/*
 * Runs one purchase with the helper held by IAPContext. If the launch fails, the helper has
 * already reported the failure and the activity closes. Otherwise it waits for the buy screen's
 * result.
 */
package com.tornera.iap.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.vending.billing.util.IabHelper;

/** Opens the buy screen and hands its result to the helper. */
public class IAPPurchaseActivity extends Activity {
	/**
	 * Read when the activity is constructed, so IAPContext must already hold the helper.
	 */
	IabHelper mHelper = IAPContext.getInstance().mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!mHelper.launchPurchaseFlow(this, getIntent().getStringExtra("sku"), getIntent().getStringExtra("type"), 10001))
			finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded, whatever its request code.
		mHelper.handleActivityResult(resultCode, data);
		finish();
	}
}
