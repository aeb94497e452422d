/*
 * A function object whose call ignores its context and arguments and always returns null.
 */
package com.tornera.googleplay;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class isSupported implements FREFunction {

	@Override
	public FREObject call(FREContext arg0, FREObject[] arg1) {
		return null;
	}
	
}
