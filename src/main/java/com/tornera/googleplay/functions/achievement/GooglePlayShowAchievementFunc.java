package com.tornera.googleplay.functions.achievement;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;

public class GooglePlayShowAchievementFunc extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext context, FREObject[] args) {
		Activity act = context.getActivity();
		GoogleApiClient mGamesClient = GooglePlayContext.getGoogleApiClient();
		Intent gameIntent = Games.Achievements.getAchievementsIntent(mGamesClient);
		// Opens the achievements screen; its result comes back under REQUEST_ACHIEVEMENTS. The
		// intent is built from the shared API client.
		act.startActivityForResult(gameIntent, GooglePlayContext.REQUEST_ACHIEVEMENTS);
		return null;
	}
}
