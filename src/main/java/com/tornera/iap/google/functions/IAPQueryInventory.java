/*
 * Starts an asynchronous inventory query from two host arguments: a flag that asks for item
 * details and an optional array of extra SKU strings. Results reach the host through the helper's
 * inventory listener, not the return value, which is null on every path.
 */
package com.tornera.iap.google.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.google.android.vending.billing.util.IabHelper;
import com.tornera.iap.google.IAPContext;

import java.util.ArrayList;
import java.util.List;

public class IAPQueryInventory implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		try {
			IabHelper mHelper = ((IAPContext) context).getmHelper();
			// Not set up yet; IAP_NEED_SETUP has already been dispatched
			if (mHelper == null) {
				return null;
			}

			// Expects at least two arguments; a shorter array throws
			// ArrayIndexOutOfBoundsException, which none of the catch blocks handles.
			boolean queryDetails = args[0].getAsBool();

			List<String> moreSkus = null;
			FREArray skuArray = (FREArray) args[1];
			// A null second argument leaves moreSkus as null rather than an empty list.
			if (skuArray != null) {
				moreSkus = new ArrayList<String>();

				for (int i = 0; i < skuArray.getLength(); i++) {
					String sku = skuArray.getObjectAt(i).getAsString();
					moreSkus.add(sku);
				}
			}

			mHelper.queryInventoryAsync(queryDetails, moreSkus,
					mHelper.mGotInventoryListener);

		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
			
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
			
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		}
		return null;
	}

}
