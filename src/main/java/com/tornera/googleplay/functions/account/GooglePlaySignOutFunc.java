/*
 * Signs the player out through the shared GameHelper and returns nothing; like sign-in, it needs a
 * helper to have been stored first.
 */
package com.tornera.googleplay.functions.account;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;

public class GooglePlaySignOutFunc extends AndroidFunction {

	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		GooglePlayContext.getHelper().signOut();
		return null;
	}

}
