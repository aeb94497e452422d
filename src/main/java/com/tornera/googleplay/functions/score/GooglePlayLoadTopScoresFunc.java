/*
 * Loads a page of leaderboard scores and reports it as one status event. The code comes from
 * GameClientStatus.convertStatus, and the level is JSON holding leaderboardId and an array of
 * rank, score and name. The load method is the only part subclasses change.
 */
package com.tornera.googleplay.functions.score;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;
import com.tornera.googleplay.status.GameClientStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Args: leaderboard id, time span, collection, max results
public class GooglePlayLoadTopScoresFunc extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			String id = passedArgs[0].getAsString();
			load(GooglePlayContext.getGoogleApiClient(), id, passedArgs[1].getAsInt(), passedArgs[2].getAsInt(), passedArgs[3].getAsInt()).setResultCallback(result -> {
				try {
					JSONArray scores = new JSONArray();
					// Keeps the service's order. Each entry's score is the raw value, not a
					// formatted one.
					for (LeaderboardScore s : result.getScores())
						scores.put(new JSONObject().put("rank", s.getRank()).put("score", s.getRawScore()).put("name", s.getScoreHolderDisplayName()));
					// For example, status 0 with one score gives "GAME_CLIENT_STATUS_OK" and
					// {"leaderboardId":id,"scores":[{"rank":1,...}]}.
					GooglePlayContext.getInstance().dispatchStatusEventAsync(GameClientStatus.convertStatus(result.getStatus().getStatusCode()),
							new JSONObject().put("leaderboardId", id).put("scores", scores).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected PendingResult<Leaderboards.LoadScoresResult> load(GoogleApiClient client, String id, int span, int collection, int maxResults) {
		return Games.Leaderboards.loadTopScores(client, id, span, collection, maxResults);
	}
}
