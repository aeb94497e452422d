/*
 * Entry point of the extension, returning the shared IAPContext for every context type and
 * disposing that context's helper when the extension itself is disposed.
 */
package com.tornera.iap.google;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class IAPExtension implements FREExtension {

    @Override
    public FREContext createContext(String arg0) {
        return IAPContext.getInstance();
    }

    @Override
    public void dispose() {
    	try {
    		IAPContext.getInstance().dispose();
    	}
    	catch (IllegalStateException e) {
    		e.printStackTrace();
    	}
    }

    @Override
    public void initialize() {
    }

}
