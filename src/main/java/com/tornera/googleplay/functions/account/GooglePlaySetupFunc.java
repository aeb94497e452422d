/*
 * Performs the Google Play setup once: while GooglePlayContext reports it is not set up, it stores
 * a new GameHelper for the context's activity, configures it with the requested client value and
 * at once starts a user-initiated sign-in. A status event is dispatched after setup and again
 * after sign-in begins.
 */
package com.tornera.googleplay.functions.account;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.google.games.utils.GameHelper;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;

public class GooglePlaySetupFunc extends AndroidFunction {
	
	protected String[] mAdditionalScopes;

	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		if(!GooglePlayContext.isSetup()){
			try {
				// The cast requires that the context passed in is a GooglePlayContext.
				GooglePlayContext gpCtx = (GooglePlayContext) ctx;
				GooglePlayContext.setHelper(new GameHelper(gpCtx.getActivity()));
				GameHelper mHelper = GooglePlayContext.getHelper();
				// The first ActionScript argument carries the requested-clients value that is
				// handed to setup.
				int mRequestedClients = passedArgs[0].getAsInt();
				mHelper.setup(gpCtx, mRequestedClients);
				ctx.dispatchStatusEventAsync("GOOGLE_PLAY_SETUP_SUCCEEDED", "");
				mHelper.beginUserInitiatedSignIn();
				ctx.dispatchStatusEventAsync("AUTO_SIGN_IN", "");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (FRETypeMismatchException e) {
				e.printStackTrace();
			} catch (FREInvalidObjectException e) {
				e.printStackTrace();
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
