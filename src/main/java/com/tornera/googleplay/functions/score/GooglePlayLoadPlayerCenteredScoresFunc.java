/*
 * Keeps the parent's argument parsing and JSON reporting, but loads the scores around the player
 * instead of the top ones.
 */
package com.tornera.googleplay.functions.score;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class GooglePlayLoadPlayerCenteredScoresFunc extends GooglePlayLoadTopScoresFunc {
	@Override
	protected PendingResult<Leaderboards.LoadScoresResult> load(GoogleApiClient client, String id, int span, int collection, int maxResults) {
		return Games.Leaderboards.loadPlayerCenteredScores(client, id, span, collection, maxResults);
	}
}
