/*
 * Resolves a conflict by sending argument 1 as the resolved version and the bytes of argument 2 as
 * the data. The parent reports the result, and a new conflict is handled the same way.
 */
package com.tornera.googleplay.functions.save;

import com.adobe.fre.FREObject;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public class GooglePlayResolveState extends GooglePlayLoadState {
	@Override
	protected PendingResult<AppStateManager.StateResult> send(GoogleApiClient client, int key, FREObject[] args) throws Exception {
		return AppStateManager.resolve(client, key, args[1].getAsString(), args[2].getAsString().getBytes());
	}
}
