/*
 * Serves as the base of the save functions. androidFunc calls send, which subclasses override to
 * resolve or update, and every StateResult is handled the same way. A conflict is stored in
 * getConflictData.conflict, and loaded local data is stored as a string in getLoadData.data. The
 * event then tells ActionScript which getter to call, with the key as the level.
 */
package com.tornera.googleplay.functions.save;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.games.utils.AppStateClientStatus;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;
import com.tornera.googleplay.getResult.getConflictData;
import com.tornera.googleplay.getResult.getLoadData;

public class GooglePlayLoadState extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			int key = passedArgs[0].getAsInt();
			send(GooglePlayContext.getGoogleApiClient(), key, passedArgs).setResultCallback(result -> {
				String code = AppStateClientStatus.convertStatusCode(result.getStatus().getStatusCode());
				if (result.getConflictResult() != null) {
					getConflictData.conflict = result;
					// A conflict replaces whatever the status code was, so the caller always
					// learns to fetch the conflict data.
					code = AppStateClientStatus.STATUS_NEED_RESOLVE_CONFLICT;
				} else if (result.getLoadedResult() != null)
					getLoadData.data = new String(result.getLoadedResult().getLocalData());
				GooglePlayContext.getInstance().dispatchStatusEventAsync(code, "" + key);
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This is the hook subclasses override. Argument 0 has already been read as the key.
	 */
	protected PendingResult<AppStateManager.StateResult> send(GoogleApiClient client, int key, FREObject[] args) throws Exception {
		return AppStateManager.load(client, key);
	}
}
