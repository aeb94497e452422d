/*
 * Starts a user-initiated sign-in on the shared GameHelper and tells ActionScript that signing in
 * is under way; getHelper must return a helper, which the setup function stores.
 */
package com.tornera.googleplay.functions.account;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;

public class GooglePlaySignInFunc extends AndroidFunction {

	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		GooglePlayContext.getHelper().beginUserInitiatedSignIn();
		ctx.dispatchStatusEventAsync("GOOGLE_PLAY_SIGNING_IN", "");
		return null;
	}

}
