// Stand-in for Google Play services (see README).
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	public static final Api API = new Api();
	public static final PlayersApi Players = new PlayersApi();
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();

	public static class PlayersApi {
		public Player getCurrentPlayer(GoogleApiClient client) {
			return new Player(client.getPlayer(API));
		}
	}

	/**
	 * This only disconnects this client and returns nothing, where the real call returns a
	 * PendingResult.
	 */
	public static void signOut(GoogleApiClient client) {
		client.getPlayer(API);
		client.disconnect();
	}
}
