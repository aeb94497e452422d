/*
 * Opens the screen listing all leaderboards for the shared client.
 * GooglePlayContext.REQUEST_ALL_LEADERBOARDS is the request code the result comes back with.
 */
package com.tornera.googleplay.functions.score;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.android.gms.games.Games;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;

public class GooglePlayShowAllLeaderBoardsFunc extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		ctx.getActivity().startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GooglePlayContext.getGoogleApiClient()),
				GooglePlayContext.REQUEST_ALL_LEADERBOARDS);
		return null;
	}
}
