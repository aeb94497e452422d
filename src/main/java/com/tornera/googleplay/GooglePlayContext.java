/*
 * Holds the single native-extension context that links ActionScript calls to Google Play game
 * services and ads. The extension's createContext hands out this lazily created singleton, and
 * getFunctions tells the runtime which Java function object serves each ActionScript name. One
 * GameHelper, stored statically through setHelper, is shared by every caller of getHelper. Until a
 * helper is set, getHelper queues a GOOGLE_PLAY_NEED_SIGN_IN status event and returns null.
 * Sign-in outcomes come back through the listener methods and are forwarded as status events.
 */
package com.tornera.googleplay;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.games.utils.GameHelper;
import com.tornera.googleplay.functions.AdvertiserID;
import com.tornera.googleplay.functions.AttributionID;
import com.tornera.googleplay.functions.account.GooglePlayGetDisplayNameFunc;
import com.tornera.googleplay.functions.account.GooglePlayIsSignedInFunc;
import com.tornera.googleplay.functions.account.GooglePlaySetupFunc;
import com.tornera.googleplay.functions.account.GooglePlayShowAlertFunc;
import com.tornera.googleplay.functions.account.GooglePlaySignInFunc;
import com.tornera.googleplay.functions.account.GooglePlaySignOutFunc;
import com.tornera.googleplay.functions.achievement.GooglePlayIncrementAchievementFunc;
import com.tornera.googleplay.functions.achievement.GooglePlayShowAchievementFunc;
import com.tornera.googleplay.functions.achievement.GooglePlayUnlockAchievementFunc;
import com.tornera.googleplay.functions.ads.HideBanner;
import com.tornera.googleplay.functions.ads.ShowBanner;
import com.tornera.googleplay.functions.ads.ShowInterstitial;
import com.tornera.googleplay.functions.ads.settings.addKeyword;
import com.tornera.googleplay.functions.ads.settings.setBirthday;
import com.tornera.googleplay.functions.ads.settings.setGender;
import com.tornera.googleplay.functions.ads.settings.tagForChildDirectedTreatment;
import com.tornera.googleplay.functions.save.GooglePlayDeleteState;
import com.tornera.googleplay.functions.save.GooglePlayLoadState;
import com.tornera.googleplay.functions.save.GooglePlayResolveState;
import com.tornera.googleplay.functions.save.GooglePlayUpdateState;
import com.tornera.googleplay.functions.score.GooglePlayLoadPlayerCenteredScoresFunc;
import com.tornera.googleplay.functions.score.GooglePlayLoadTopScoresFunc;
import com.tornera.googleplay.functions.score.GooglePlayShowAllLeaderBoardsFunc;
import com.tornera.googleplay.functions.score.GooglePlayShowLeaderBoardFunc;
import com.tornera.googleplay.functions.score.GooglePlaySubmitScoreFunc;
import com.tornera.googleplay.getResult.getConflictData;
import com.tornera.googleplay.getResult.getLoadData;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayContext extends FREContext implements GameHelper.GameHelperListener {
	public static final int REQUEST_ACHIEVEMENTS = 1000;
	public static final int REQUEST_LEADERBOARD = 2000;
	public static final int REQUEST_ALL_LEADERBOARDS = 2001;

	/**
	 * The lazily built singleton. Static methods route their events through it, so they work even
	 * where no context reference is at hand.
	 */
	protected static GooglePlayContext _getInstance = null;
	/**
	 * The helper shared by every getHelper caller. It is null until setHelper runs.
	 */
	protected static GameHelper _mHelper = null;

	/**
	 * The first caller builds the instance and every later call returns that same object. Because
	 * of this, createContext and the static helpers all dispatch through one context.
	 */
	public static GooglePlayContext getInstance() {
		if (_getInstance == null) {
			_getInstance = new GooglePlayContext();
		}
		return _getInstance;
	}

	/**
	 * Returns true only once setHelper has stored a non-null helper. It says nothing about whether
	 * that helper is connected.
	 */
	public static Boolean isSetup() {
		return _mHelper != null;
	}
	
	/**
	 * With no helper stored, this still returns null after queuing the event, so callers must
	 * check the result before using it.
	 */
	public static GameHelper getHelper(){
		if(_mHelper==null){
			getInstance().dispatchStatusEventAsync("GOOGLE_PLAY_NEED_SIGN_IN", "");
		}
		return _mHelper;
	}
	
	/**
	 * Replaces the shared helper outright. Passing null puts the context back into the state where
	 * isSetup is false and getHelper queues the sign-in event.
	 */
	public static void setHelper(GameHelper helper){
		_mHelper = helper;
	}
	
	/**
	 * This goes through getHelper, so with no helper set it queues the sign-in event and then the
	 * getApiClient call on null throws NullPointerException.
	 */
	public static GoogleApiClient getGoogleApiClient(){
		return getHelper().getApiClient();
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A fresh map is built on every call. The keys are the exact names ActionScript uses to
		// invoke each function, so renaming a key breaks the matching ActionScript call.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		// -- Key Functions
		functionMap.put("isSupported", new com.tornera.googleplay.functions.isSupported());
		functionMap.put("AttributionID", new AttributionID());
		functionMap.put("AdvertiserID", new AdvertiserID());

		// -- GooglePlay Functions
		// Setup the plugin
		functionMap.put("setUp", new GooglePlaySetupFunc());
		functionMap.put("isSignedIn", new GooglePlayIsSignedInFunc());
		functionMap.put("signIn", new GooglePlaySignInFunc());
		functionMap.put("signOut", new GooglePlaySignOutFunc());
		functionMap.put("getPlayerDisplayName", new GooglePlayGetDisplayNameFunc());
		functionMap.put("showAlert", new GooglePlayShowAlertFunc());
		
		// GameService Save
		functionMap.put("getLoadData", new getLoadData());
		functionMap.put("getConflictData", new getConflictData());
		functionMap.put("GooglePlayLoadState", new GooglePlayLoadState());
		functionMap.put("GooglePlayResolveState", new GooglePlayResolveState());
		functionMap.put("GooglePlayUpdateState", new GooglePlayUpdateState());
		functionMap.put("GooglePlayDeleteState", new GooglePlayDeleteState());

		// GameService Achievements
		functionMap.put("unlockAchievement", new GooglePlayUnlockAchievementFunc());
		functionMap.put("incrementAchievement", new GooglePlayIncrementAchievementFunc());
		functionMap.put("showAchievement", new GooglePlayShowAchievementFunc());

		// GameService Leaderboards
		functionMap.put("submitScore", new GooglePlaySubmitScoreFunc());
		functionMap.put("showLeaderBoard", new GooglePlayShowLeaderBoardFunc());
		functionMap.put("showAllLeaderBoards", new GooglePlayShowAllLeaderBoardsFunc());
		functionMap.put("loadPlayerCenteredScores", new GooglePlayLoadPlayerCenteredScoresFunc());
		functionMap.put("loadTopScores", new GooglePlayLoadTopScoresFunc());

		// -- Add Mob Functions
		functionMap.put("addKeyword", new addKeyword());
		functionMap.put("setBirthday", new setBirthday());
		functionMap.put("setGender", new setGender());
		functionMap.put("tagForChildDirectedTreatment", new tagForChildDirectedTreatment());
		
		// Show Banner
		functionMap.put("HideBanner", new HideBanner());
		functionMap.put("ShowBanner", new ShowBanner());

		// Interstitial
		functionMap.put("ShowInterstitial", new ShowInterstitial());

		return functionMap;
	}

	/**
	 * GameHelperListener callback. It forwards the failure as a status event with an empty level
	 * string, dispatched through the singleton.
	 */
	public void onSignInFailed() {
		getInstance().dispatchStatusEventAsync("GOOGLE_PLAY_SIGN_IN_FAILED", "");
	}

	/**
	 * Same path as onSignInFailed, but it reports success under its own event code.
	 */
	public void onSignInSucceeded() {
		getInstance().dispatchStatusEventAsync("GOOGLE_PLAY_SIGN_IN_SUCCEEDED", "");
	}

	/**
	 * Nothing is released here. The static instance and helper survive, so a later getInstance
	 * returns this same object with its helper intact.
	 */
	public void dispose() {
	}

}
