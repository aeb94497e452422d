// Stand-in for Google Play services (see README).
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {
	final Map<String, Map<String, Long>> best = new HashMap<>();

	public static class LoadScoresResult extends Status {
		final List<LeaderboardScore> scores = new ArrayList<>();

		LoadScoresResult() { super(0); }

		public List<LeaderboardScore> getScores() { return scores; }
	}

	public PendingResult<Status> submitScoreImmediate(GoogleApiClient c, String id, long score) {
		best.computeIfAbsent(id, k -> new HashMap<>()).merge(c.getPlayer(Games.API), score, Math::max);
		return new PendingResult<>(new Status(0));
	}

	/**
	 * Span and collection are ignored, and both loads rank one in-memory best score per player
	 * with no network, unlike the real service.
	 */
	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient c, String id, int span, int collection, int max) {
		return load(c, id, max, false);
	}

	public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient c, String id, int span, int collection, int max) {
		return load(c, id, max, true);
	}

	PendingResult<LoadScoresResult> load(GoogleApiClient c, String id, int max, boolean centred) {
		Map<String, Long> board = best.getOrDefault(id, Map.of());
		List<String> players = new ArrayList<>(board.keySet());
		players.sort((a, b) -> Long.compare(board.get(b), board.get(a)));
		int from = Math.max(0, Math.min(centred ? players.indexOf(c.getPlayer(Games.API)) - max / 2 : 0, players.size() - max));
		LoadScoresResult result = new LoadScoresResult();
		for (int i = from; i < Math.min(players.size(), from + max); i++)
			result.scores.add(new LeaderboardScore(i + 1, board.get(players.get(i)), players.get(i)));
		return new PendingResult<>(result);
	}

	public Intent getLeaderboardIntent(GoogleApiClient c, String id) {
		c.getPlayer(Games.API);
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES");
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient c) {
		c.getPlayer(Games.API);
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}
}
