// Stand-in for Google Play services (see README).
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
	final R result;

	/**
	 * The result is fixed when the call runs, and only the callback is delayed, posted to the main
	 * looper.
	 */
	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback<R> callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
	}
}
