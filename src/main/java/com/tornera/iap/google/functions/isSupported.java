/*
 * Reports billing as supported by returning true without checking the device; the result is null
 * only when creating the value throws FREWrongThreadException.
 */
package com.tornera.iap.google.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class isSupported implements FREFunction {
	// Check IAP support on android
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			result = FREObject.newObject(true);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}
}
