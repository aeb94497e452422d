/*
 * Opens the screen for the leaderboard named by the first argument.
 * GooglePlayContext.REQUEST_LEADERBOARD is the request code; errors are printed and null is
 * returned.
 */
package com.tornera.googleplay.functions.score;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.android.gms.games.Games;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;

public class GooglePlayShowLeaderBoardFunc extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			ctx.getActivity().startActivityForResult(Games.Leaderboards.getLeaderboardIntent(GooglePlayContext.getGoogleApiClient(), passedArgs[0].getAsString()),
					GooglePlayContext.REQUEST_LEADERBOARD);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
