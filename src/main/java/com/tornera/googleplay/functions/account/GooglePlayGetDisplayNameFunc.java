/*
 * Returns the current Games player's display name to ActionScript, read through the shared API
 * client held by GooglePlayContext; when that client is null the caller gets the placeholder
 * string "<Blank>" instead.
 */
package com.tornera.googleplay.functions.account;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;

public class GooglePlayGetDisplayNameFunc extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		FREObject returnVal = null;
		try {
			// The placeholder is set first so that it is what comes back whenever no client is
			// available.
			returnVal = FREObject.newObject("<Blank>");
			GoogleApiClient mGamesClient = GooglePlayContext.getGoogleApiClient();
			if(mGamesClient != null){
				Player p = Games.Players.getCurrentPlayer(mGamesClient);
				String displayName = p.getDisplayName();
				returnVal = FREObject.newObject(displayName);
			}
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return returnVal;
	}
}
