// Stand-in for Google Play services (see README).
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashSet;
import java.util.Set;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			client.context = context;
			client.callbacks = callbacks;
			client.failedListener = failedListener;
		}

		public Builder addApi(Api api) {
			client.apis.add(api);
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}

	Context context;
	ConnectionCallbacks callbacks;
	OnConnectionFailedListener failedListener;
	final Set<Api> apis = new HashSet<Api>();
	String player;

	public void connect() {
		// This connects by taking the first Google account on the device as the player, with no
		// Play services, and with no account it reports sign-in required, resolved by the
		// add-account settings screen.
		new Handler(Looper.getMainLooper()).post(() -> {
			Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
			if (accounts.length == 0)
				failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, new Intent(Settings.ACTION_ADD_ACCOUNT)));
			else {
				player = accounts[0].name;
				callbacks.onConnected(null);
			}
		});
	}

	public void disconnect() {
		player = null;
	}

	public boolean isConnected() {
		return player != null;
	}

	public String getPlayer(Api api) {
		if (!apis.contains(api) || player == null)
			throw new IllegalStateException(player == null ? "GoogleApiClient is not connected yet." : "GoogleApiClient is not configured to use this API");
		return player;
	}
}
