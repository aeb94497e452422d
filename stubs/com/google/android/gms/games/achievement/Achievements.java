// Stand-in for Google Play services (see README).
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

public class Achievements {
	public static class UpdateAchievementResult extends Status {
		final String id;

		UpdateAchievementResult(String id) {
			super(0);
			this.id = id;
		}

		public String getAchievementId() { return id; }
	}

	public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient c, String id) {
		return incrementImmediate(c, id, 0);
	}

	/**
	 * Steps are ignored and nothing is stored, and every call succeeds with code 0, unlike the
	 * real service.
	 */
	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient c, String id, int steps) {
		c.getPlayer(Games.API);
		return new PendingResult<>(new UpdateAchievementResult(id));
	}

	public Intent getAchievementsIntent(GoogleApiClient c) {
		c.getPlayer(Games.API);
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}
}
