/*
 * Reports to ActionScript whether the shared GameHelper is signed in, answering false when
 * GooglePlayContext holds no helper.
 */
package com.tornera.googleplay.functions.account;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.google.games.utils.GameHelper;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;

public class GooglePlayIsSignedInFunc extends AndroidFunction{
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		FREObject returnVal = null;
		try {
			// Defaults to false so that a null helper reads as signed out rather than as a null
			// result.
			returnVal = FREObject.newObject(false);
			GameHelper mHelper = GooglePlayContext.getHelper();
			if(mHelper != null){
				returnVal = FREObject.newObject(mHelper.isSignedIn());
			}
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return returnVal;
	}
}
