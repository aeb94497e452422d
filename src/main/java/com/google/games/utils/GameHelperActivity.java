package com.google.games.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.tornera.googleplay.GooglePlayContext;

/**
 * Starts the resolution for the helper's stored connection result, hands the outcome back to the
 * helper, then finishes.
 */
public class GameHelperActivity  extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		// Needs setup to have stored a helper first. Otherwise getHelper returns null and the
		// lines below throw.
		GameHelper mHelper = GooglePlayContext.getHelper();
		
		try {
			// Marks a resolution as in flight. onActivityResult clears it for request code 9001.
			mHelper.mExpectingResolution = true;
			// 9001 must match the request code checked in onActivityResult, or the result is
			// ignored.
			mHelper.mConnectionResult.startResolutionForResult(this, 9001);
		} catch (IntentSender.SendIntentException e) {
            // Try connecting again
            mHelper.debugLog("SendIntentException, so connecting again.");
            mHelper.connect();
            finish();
        }
	}
	
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    	GameHelper mHelper = GooglePlayContext.getHelper();

        mHelper.debugLog("onActivityResult: req=" +
                (requestCode == 9001 ? "RC_RESOLVE" : String.valueOf(requestCode)) +
                ", resp=" + GameHelperUtils.activityResponseCodeToString(responseCode));
        // Results for other request codes leave the helper state untouched.
        if (requestCode != 9001) {
            mHelper.debugLog("onActivityResult: request code not meant for us. Ignoring.");
            finish();
            return;
        }

        // no longer expecting the resolution
        mHelper.mExpectingResolution = false;
        

        if (!mHelper.mConnecting) {
            mHelper.debugLog("onActivityResult: ignoring because we are not connecting.");
            finish();
            return;

        }
        // We're coming back from an activity that was launched to resolve a connection
        // failure. Figure out the right result through a few cases:
        if (responseCode == Activity.RESULT_OK) {
            // we're good; go ahead and connect again
            mHelper.debugLog("onAR: Resolution was RESULT_OK, so connecting current client again.");
            mHelper.connect();

        } else if (responseCode == 10001) {
            // The game services wants us to reconnect immediately, so let's try to do it.
            mHelper.debugLog("onAR: Resolution was RECONNECT_REQUIRED, so reconnecting.");
            mHelper.connect();
        	
        } else if (responseCode == Activity.RESULT_CANCELED) {
            // User cancelled.
            mHelper.debugLog("onAR: Got a cancellation result, so disconnecting.");
            // Cancelling turns off auto connect on start and clears any failure reason, so no
            // error is shown. It also counts toward the cancellation total.
            mHelper.mSignInCancelled = true;
            mHelper.mConnectOnStart = false;
            mHelper.mUserInitiatedSignIn = false;
            mHelper.mSignInFailureReason = null; // cancelling is not a failure!
            mHelper.mConnecting = false;
            mHelper.mGoogleApiClient.disconnect();

            // increment # of cancellations
            int prevCancellations = mHelper.getSignInCancellations();
            int newCancellations = mHelper.incrementSignInCancellations();
            mHelper.debugLog("onAR: # of cancellations " + prevCancellations + " --> "
                    + newCancellations + ", max " + mHelper.mMaxAutoSignInAttempts);

            mHelper.notifyListener(false);


        } else {
            // Whatever the problem we were trying to solve, it was not solved.
            // So give up and show an error message.
            mHelper.debugLog("onAR: responseCode=" + GameHelperUtils.activityResponseCodeToString(responseCode) +
                    ", so giving up.");
            // The failure reason pairs the original connection error code with this activity's
            // response code.
            mHelper.giveUp(new GameHelper.SignInFailureReason(mHelper.mConnectionResult.getErrorCode(), responseCode));
        }
    	this.finish();
    }
}
