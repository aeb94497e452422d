// Stand-in for Google Play services (see README).
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
	final long rank, score;
	final String player;

	LeaderboardScore(long rank, long score, String player) {
		this.rank = rank;
		this.score = score;
		this.player = player;
	}

	public long getRank() { return rank; }

	public long getRawScore() { return score; }

	public String getScoreHolderDisplayName() { return player; }
}
