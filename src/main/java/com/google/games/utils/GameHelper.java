/*
 * Manages sign-in for a GoogleApiClient. setup must run first: it stores the listener and builds
 * the client with the Games and AppState APIs chosen by bit flags. connect or
 * beginUserInitiatedSignIn start a connection, and onConnected or giveUp end it with exactly one
 * listener callback. A failure that has a resolution is kept in mConnectionResult, and
 * GameHelperActivity is started to handle it. The count of cancellations persists in the
 * "GameHelper" shared preferences.
 */
package com.google.games.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs the player in with a client built for the requested clients. GameHelperActivity resolves a
 * failed connection.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * These are bit flags. For example, 0x05 adds both the Games and the AppState APIs.
	 */
	public static final int CLIENT_GAMES = 0x01, CLIENT_APPSTATE = 0x04;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	public static class SignInFailureReason {
		/**
		 * Used when a failure comes straight from the client, with no activity result behind it.
		 */
		public static final int NO_ACTIVITY_RESULT_CODE = -100;
		int mServiceErrorCode, mActivityResultCode;

		public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
			mServiceErrorCode = serviceErrorCode;
			mActivityResultCode = activityResultCode;
		}
	}

	Activity mActivity;
	GameHelperListener mListener;
	public GoogleApiClient mGoogleApiClient;
	public ConnectionResult mConnectionResult;
	public SignInFailureReason mSignInFailureReason;
	/**
	 * mConnectOnStart is cleared by signOut and giveUp, and set again by a user-started sign-in.
	 */
	public boolean mConnecting, mExpectingResolution, mSignInCancelled, mUserInitiatedSignIn, mConnectOnStart = true;
	public int mMaxAutoSignInAttempts = 3;

	public GameHelper(Activity activity) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener, int clients) {
		mListener = listener;
		// Registers this object for both the connected and the failed callbacks.
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
		if ((clients & CLIENT_GAMES) != 0)
			builder.addApi(Games.API);
		if ((clients & CLIENT_APPSTATE) != 0)
			builder.addApi(AppStateManager.API);
		mGoogleApiClient = builder.build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	/**
	 * False before setup has built the client.
	 */
	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		// Already connected, so success is reported at once without reconnecting.
		if (isSignedIn()) {
			notifyListener(true);
			return;
		}
		mSignInCancelled = false;
		mConnectOnStart = true;
		mUserInitiatedSignIn = true;
		connect();
	}

	public void connect() {
		mConnecting = true;
		mGoogleApiClient.connect();
	}

	/**
	 * Does nothing when not connected. Otherwise it also clears mConnectOnStart.
	 */
	public void signOut() {
		if (!isSignedIn())
			return;
		Games.signOut(mGoogleApiClient);
		mConnectOnStart = false;
		mGoogleApiClient.disconnect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mConnecting = false;
		mSignInFailureReason = null;
		notifyListener(true);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		mConnectionResult = result;
		// GameHelperActivity starts the resolution; we stay connecting until it answers.
		if (result.hasResolution())
			mActivity.startActivity(new Intent(mActivity, GameHelperActivity.class));
		else
			giveUp(new SignInFailureReason(result.getErrorCode(), SignInFailureReason.NO_ACTIVITY_RESULT_CODE));
	}

	/**
	 * Disconnects before notifying, so the listener sees a client that is not connected.
	 */
	public void giveUp(SignInFailureReason reason) {
		mConnectOnStart = false;
		mConnecting = false;
		mSignInFailureReason = reason;
		mGoogleApiClient.disconnect();
		notifyListener(false);
	}

	/**
	 * Needs setup to have stored mListener.
	 */
	public void notifyListener(boolean success) {
		if (success)
			mListener.onSignInSucceeded();
		else
			mListener.onSignInFailed();
	}

	public int getSignInCancellations() {
		return mActivity.getSharedPreferences("GameHelper", 0).getInt("cancellations", 0);
	}

	/**
	 * Reads, adds one and writes back with a synchronous commit. A stored 2 becomes 3, and 3 is
	 * returned.
	 */
	public int incrementSignInCancellations() {
		int cancellations = getSignInCancellations() + 1;
		mActivity.getSharedPreferences("GameHelper", 0).edit().putInt("cancellations", cancellations).commit();
		return cancellations;
	}

	public void debugLog(String message) {
		Log.d("GameHelper", message);
	}
}
