/*
 * Unlocks the achievement named by the first argument, using the shared client.
 * AchievementUpdatedListener receives the result later, and this call returns null straight away.
 */
package com.tornera.googleplay.functions.achievement;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.android.gms.games.Games;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;

public class GooglePlayUnlockAchievementFunc extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			Games.Achievements.unlockImmediate(GooglePlayContext.getGoogleApiClient(), passedArgs[0].getAsString())
					.setResultCallback(new AchievementUpdatedListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
