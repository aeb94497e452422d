/*
 * Extension entry point. createContext ignores its argument and always returns the shared
 * GooglePlayContext singleton.
 */
package com.tornera.googleplay;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GooglePlayExtension implements FREExtension {
	@Override
	public FREContext createContext(String arg0) {
		return GooglePlayContext.getInstance();
	}

	@Override
	public void initialize() {
	}

	@Override
	public void dispose() {
	}
}
