/*
 * Exercises GooglePlayExtension through AirHost: each test calls functions by name and compares
 * the result with the host's log flattened into one string. call shortens that log, answer replies
 * to the screen last opened for a result, and accounts or the Facebook provider are added through
 * AirHost. GooglePlayContext keeps its helper statically, so start resets it along with the host
 * before every test.
 */
package com.tornera.googleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tornera.AirHost;
import com.tornera.googleplay.functions.ads.ShowBanner;
import com.tornera.googleplay.functions.ads.settings.tagForChildDirectedTreatment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayTest {
	@Before
	public void start() {
		AirHost.start();
		GooglePlayContext.setHelper(null);
	}

	static String call(String function, Object... args) throws Exception {
		// For example, an event line for GAME_CLIENT_STATUS_OK a1 leaves " GAME_CLIENT_STATUS_OK
		// a1". An opened x.y.NAME keeps only NAME, because the greedy \S+ backtracks to the last
		// dot. {"rank":1,"score":1200,"name":"p1"} shrinks to {1,1200,"p1"}.
		return AirHost.call("googleplay", function, args) + AirHost.events().replaceAll("\n  event|\n  opened \\S+\\.|\"rank\":|\"score\":|\"name\":", "");
	}

	static String answer(int resultCode) throws Exception {
		return AirHost.answer(resultCode, null).replace("\n  event", "");
	}

	static void signIn() throws Exception {
		AirHost.device("account", "p1");
		call("setUp", 5);
	}

	@Test
	public void setUpSignsInAsTheDevicesAccount() throws Exception {
		AirHost.device("account", "ann");
		// Each event prints as its code, a space and its level, so an empty level leaves a
		// trailing space and adjacent events show double spaces. After signOut, signIn alone signs
		// in again.
		assertEquals("null GOOGLE_PLAY_SETUP_SUCCEEDED  AUTO_SIGN_IN  GOOGLE_PLAY_SIGN_IN_SUCCEEDED ", call("setUp", 1));
		assertEquals("\"ann\"", call("getPlayerDisplayName"));
		call("signOut");
		assertEquals("false", call("isSignedIn"));
		assertEquals("null GOOGLE_PLAY_SIGNING_IN  GOOGLE_PLAY_SIGN_IN_SUCCEEDED ", call("signIn"));
		assertEquals("true", call("isSignedIn"));
	}

	@Test
	public void withNoAccountTheResolutionIsAnswered() throws Exception {
		// With no account, setUp opens the add-account screen for request 9001 and sign-in waits.
		// Once an account exists, answering -1 (RESULT_OK) completes it.
		assertEquals("nullADD_ACCOUNT_SETTINGS (request 9001) GOOGLE_PLAY_SETUP_SUCCEEDED  AUTO_SIGN_IN ", call("setUp", 1));
		AirHost.device("account", "ann");
		assertEquals(" GOOGLE_PLAY_SIGN_IN_SUCCEEDED ", answer(-1));
	}

	@Test
	public void cancelOrAnyOtherAnswerFails() throws Exception {
		call("setUp", 1);
		// The expected count is taken before answering. A cancel (0) must add exactly one
		// cancellation, while another code such as 10002 also fails but leaves the count unchanged
		// and records a failure reason.
		int cancellations = GooglePlayContext.getHelper().getSignInCancellations() + 1;
		assertEquals(" GOOGLE_PLAY_SIGN_IN_FAILED ", answer(0));
		assertEquals(cancellations, GooglePlayContext.getHelper().getSignInCancellations());
		call("signIn");
		assertEquals(" GOOGLE_PLAY_SIGN_IN_FAILED ", answer(10002));
		assertEquals(cancellations, GooglePlayContext.getHelper().getSignInCancellations());
		assertNotNull(GooglePlayContext.getHelper().mSignInFailureReason);
	}

	@Test
	public void supportedAndCallsBeforeOrWithoutSetUp() throws Exception {
		assertEquals("true", call("isSupported"));
		assertEquals("true", AirHost.call("iap", "isSupported").toString());
		// Before setUp, isSignedIn returns false and also emits GOOGLE_PLAY_NEED_SIGN_IN. setUp
		// given a string instead of a number returns null and emits no events.
		assertEquals("false GOOGLE_PLAY_NEED_SIGN_IN ", call("isSignedIn"));
		assertEquals("null", call("setUp", "x"));
	}

	@Test
	public void showAlertShowsTheMessage() throws Exception {
		assertEquals("null\n  alert Level up", call("showAlert", "Level up"));
	}

	@Test
	public void achievementsAndScreens() throws Exception {
		signIn();
		// Achievement events carry the achievement id as their level. Each screen reports its own
		// request code.
		assertEquals("null GAME_CLIENT_STATUS_OK a1", call("unlockAchievement", "a1"));
		assertEquals("null GAME_CLIENT_STATUS_OK a2", call("incrementAchievement", "a2", 3));
		assertEquals("nullVIEW_ACHIEVEMENTS (request 1000)", call("showAchievement"));
		assertEquals("nullVIEW_LEADERBOARD_SCORES (request 2000)", call("showLeaderBoard", "lb"));
		assertEquals("nullVIEW_LEADERBOARDS (request 2001)", call("showAllLeaderBoards"));
	}

	@Test
	public void bestScoresPaged() throws Exception {
		signIn();
		// p1's later, lower score of 900 must not replace its 1200. The account is then swapped to
		// p2 and the shared client reconnected and settled, so the next submission counts as p2's.
		call("submitScore", "lb", 1200);
		assertEquals("null GAME_CLIENT_STATUS_OK lb", call("submitScore", "lb", 900));
		shadowOf(AccountManager.get(AirHost.activities.get(0))).removeAllAccounts();
		AirHost.device("account", "p2");
		GooglePlayContext.getGoogleApiClient().connect();
		AirHost.settle();
		call("submitScore", "lb", 1000);
		String scores = "null GAME_CLIENT_STATUS_OK {\"leaderboardId\":\"lb\",\"scores\":[";
		assertEquals(scores + "{1,1200,\"p1\"},{2,1000,\"p2\"}]}", call("loadTopScores", "lb", 2, 0, 2));
		// Top scores list both players by rank. With these arguments, the player-centered load
		// returns only p2's row at rank 2.
		assertEquals(scores + "{2,1000,\"p2\"}]}", call("loadPlayerCenteredScores", "lb", 2, 0, 1));
	}

	@Test
	public void cloudSave() throws Exception {
		signIn();
		String ok = "null APP_STATE_CLIENT_STATUS_OK 1";
		assertEquals(ok, call("GooglePlayUpdateState", 1, "level=3"));
		assertEquals(ok, call("GooglePlayLoadState", 1));
		assertEquals("\"level=3\"", call("getLoadData"));
		// A second client loads slot 1 and writes level=4 directly, so the extension's next update
		// of that slot meets a conflict.
		GoogleApiClient other = new GoogleApiClient.Builder(AirHost.activities.get(0), hint -> {}, null).addApi(AppStateManager.API).build();
		other.connect();
		AirHost.settle();
		AppStateManager.load(other, 1);
		AppStateManager.updateImmediate(other, 1, "level=4".getBytes());
		assertEquals("null APP_STATE_CLIENT_STATUS_NEED_RESOLVE_CONFLICT 1", call("GooglePlayUpdateState", 1, "level=5"));
		String conflict = call("getConflictData");
		// The conflict array holds a number and then the local and server data, for example ["17",
		// "level=5", "level=4"]. The number is removed before comparing, and cut out (17) to
		// resolve the conflict with level=9.
		assertEquals("[\"level=5\", \"level=4\"]", conflict.replaceFirst("\"\\d+\", ", ""));
		assertEquals(ok, call("GooglePlayResolveState", 1, conflict.substring(2, conflict.indexOf("\"", 2)), "level=9"));
		call("GooglePlayLoadState", 1);
		assertEquals("\"level=9\"", call("getLoadData"));
		assertEquals("null APP_STATE_CLIENT_STATUS_DELETED 1", call("GooglePlayDeleteState", 1));
		assertEquals("null APP_STATE_CLIENT_STATUS_STATE_KEY_NOT_FOUND 1", call("GooglePlayLoadState", 1));
	}

	@Test
	public void advertiserIdOnceLookedUp() throws Exception {
		String id = call("AdvertiserID");
		assertEquals("\"\"", id);
		// The first call returns an empty string. The test polls up to 50 times until an id
		// appears, then expects the id to stay the same.
		for (int i = 0; i < 50 && id.equals("\"\""); i++)
			id = call("AdvertiserID");
		assertNotEquals("\"\"", id);
		assertEquals(id, call("AdvertiserID"));
	}

	@Test
	public void attributionIdFromFacebookApp() throws Exception {
		assertEquals("\"\"", call("AttributionID"));
		AirHost.device("facebook");
		assertNotEquals("\"\"", call("AttributionID"));
	}

	@Test
	public void nextRequestCarriesTargeting() throws Exception {
		call("setGender", 2);
		call("setBirthday", 1990, 5, 17);
		call("addKeyword", "puzzle");
		call("tagForChildDirectedTreatment", 1);
		AdRequest request = ShowBanner.buildRequest();
		assertEquals(2, request.getGender());
		// setBirthday's month counts from 1, so 5 must come out as GregorianCalendar month 4, May.
		assertEquals(new GregorianCalendar(1990, 4, 17).getTime(), request.getBirthday());
		assertEquals(Set.of("puzzle"), request.getKeywords());
		// The child-directed flag is checked on the setting class's static field, not on the built
		// request.
		assertEquals(1, tagForChildDirectedTreatment.tagForChild);
	}

	@Test
	public void showLoadHideAndFailBanner() throws Exception {
		// The returned array's width and height properties give the ad size, 320 by 50 for BANNER.
		// Position 9 aligns the ad view to the parent's left.
		assertEquals("{width=320, height=50}[null, null] AD_LOADED ", call("ShowBanner", true, "BANNER", 9, "unit"));
		RelativeLayout layout = ShowBanner.currentLayout;
		assertEquals(AirHost.activities.get(0).getWindow().getDecorView(), layout.getParent());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) ShowBanner.currentAdView.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
		call("HideBanner");
		assertNull(layout.getParent());
		// An unknown size and an empty unit give -1 by -2 and a load failure, and the layout stays
		// detached.
		assertEquals("{width=-1, height=-2}[null, null] AD_FAILED_TO_LOAD ", call("ShowBanner", true, "HUGE", 9, ""));
		assertNull(ShowBanner.currentLayout.getParent());
	}

	@Test
	public void interstitialShowsThenFinishes() throws Exception {
		assertEquals("null AD_LOADED  AD_OPENED  AD_CLOSED ", call("ShowInterstitial", "unit"));
		assertEquals(1, AirHost.activities.size());
	}
}
