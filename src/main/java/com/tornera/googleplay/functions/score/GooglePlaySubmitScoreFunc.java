/*
 * Submits argument 1 as an int score to the leaderboard named by argument 0 at once. When the
 * result arrives, it dispatches the converted status with the leaderboard id as the level.
 */
package com.tornera.googleplay.functions.score;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.android.gms.games.Games;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;
import com.tornera.googleplay.status.GameClientStatus;

public class GooglePlaySubmitScoreFunc extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			String id = passedArgs[0].getAsString();
			Games.Leaderboards.submitScoreImmediate(GooglePlayContext.getGoogleApiClient(), id, passedArgs[1].getAsInt()).setResultCallback(
					result -> GooglePlayContext.getInstance().dispatchStatusEventAsync(GameClientStatus.convertStatus(result.getStatus().getStatusCode()), id));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
