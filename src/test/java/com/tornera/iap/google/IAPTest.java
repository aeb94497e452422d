/*
 * Drives the in-app billing extension through AirHost against the InAppBillingService that offers
 * gem as an in-app product and vip as a subscription. call waits for IabHelper threads and settles
 * again before reading the log. buy launches a flow and answers its purchase screen, and dispose
 * runs after every test.
 */
package com.tornera.iap.google;

import static com.tornera.AirHost.billing;
import static org.junit.Assert.assertEquals;

import com.android.vending.billing.InAppBillingService;
import com.tornera.AirHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IAPTest {
	static String setUp(String key) throws Exception {
		AirHost.start();
		AirHost.device("billing", "gem:inapp", "vip:subs");
		return call("startSetup", key != null ? key : billing.publicKey());
	}

	static String call(String function, Object... args) throws Exception {
		String out = AirHost.call("iap", function, args) + "";
		// Background IabHelper work must finish first, or its events could miss this comparison.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("IabHelper"))
				t.join();
		AirHost.settle();
		return (out + AirHost.events()).replace("\n  event", "");
	}

	static String buy(String function, String sku, boolean paid) throws Exception {
		call(function, sku);
		// A paid answer is -1 with billing.pay's signed purchase data, and an unpaid answer is 0
		// with no data.
		return AirHost.answer(paid ? -1 : 0, paid ? billing.pay() : null).replace("\n  event", "");
	}

	@After
	public void dispose() throws Exception {
		call("dispose");
	}

	@Test
	public void startSetupAndDispose() throws Exception {
		AirHost.start();
		assertEquals("null IAP_NEED_SETUP ", call("queryInventory", true, List.of()));
		// Without device billing, setup fails with code 3.
		assertEquals("null IAP_SETUP_FAILED 3", call("startSetup", "key"));
		dispose();
		assertEquals("null IAP_SETUP_SUCCEEDED 0", setUp(null));
		dispose();
		assertEquals("null IAP_NEED_SETUP ", call("consume", "gem"));
	}

	@Test
	public void debugLogging() throws Exception {
		setUp(null);
		call("debugLogging", true);
		call("consume", "gem");
		call("debugLogging", false);
		call("consume", "gem");
		assertEquals(1, ShadowLog.getLogsForTag("IabHelper").size());
	}

	@Test
	public void queryInventory() throws Exception {
		setUp(null);
		// coin is unknown to the service, so details cover only gem and vip, and nothing is owned
		// yet.
		assertEquals("null IAP_QUERY_INVENTORY_SUCCEEDED 0", call("queryInventory", true, List.of("gem", "vip", "coin")));
		assertEquals("\"{\"details\":[{\"productId\":\"gem\",\"type\":\"inapp\"},{\"productId\":\"vip\",\"type\":\"subs\"}],\"purchases\":[]}\"", call("getCurrentInventory"));
	}

	@Test
	public void purchaseAndConsume() throws Exception {
		setUp(null);
		assertEquals(" IAP_PURCHASE_FAILED gem", buy("launchPurchaseFlow", "gem", false));
		assertEquals(" IAP_PURCHASE_SUCCEEDED gem", buy("launchPurchaseFlow", "gem", true));
		assertEquals("\"{\"productId\":\"gem\"", call("getCurrentPurchase").substring(0, 19));
		// A paid gem stays owned until it is consumed, and a second consume of it fails.
		assertEquals("null IAP_PURCHASE_ALREADY_OWNED gem", call("launchPurchaseFlow", "gem"));
		assertEquals("null IAP_CONSUME_SUCCEEDED gem", call("consume", "gem"));
		assertEquals(call("getCurrentPurchase"), call("getCurrentConsume"));
		assertEquals("null IAP_CONSUME_FAILED gem", call("consume", "gem"));
		assertEquals(" IAP_PURCHASE_SUCCEEDED vip", buy("launchSubscriptionPurchaseFlow", "vip", true));
		assertEquals("null IAP_PURCHASE_ALREADY_OWNED vip", call("launchSubscriptionPurchaseFlow", "vip"));
		dispose();
		// setUp installs a service with new keys, so this other key cannot verify its signatures
		// and the paid purchase fails verification.
		setUp(new InAppBillingService().publicKey());
		assertEquals(" IAP_PURCHASE_VERIFICATION_FAILED gem", buy("launchPurchaseFlow", "gem", true));
	}
}
