/*
 * Forwards the outcome of an achievement update to ActionScript as a status event, using the Games
 * status code converted by GameClientStatus as the code and the achievement id as the level.
 */
package com.tornera.googleplay.functions.achievement;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.status.GameClientStatus;

public class AchievementUpdatedListener implements ResultCallback<Achievements.UpdateAchievementResult>{

	@Override
	public void onResult(Achievements.UpdateAchievementResult ach) {
		GooglePlayContext.getInstance().dispatchStatusEventAsync(GameClientStatus.convertStatus(ach.getStatus().getStatusCode()), ach.getAchievementId());
	}

}
