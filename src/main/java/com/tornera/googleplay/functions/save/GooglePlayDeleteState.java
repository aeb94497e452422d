/*
 * Deletes the cloud-save slot for the integer key. When the callback fires, it dispatches
 * STATUS_DELETED for code 0, or else the converted status. The key is the event level, so the
 * caller can tell which slot it was.
 */
package com.tornera.googleplay.functions.save;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.android.gms.appstate.AppStateManager;
import com.google.games.utils.AppStateClientStatus;
import com.tornera.googleplay.GooglePlayContext;
import com.tornera.googleplay.functions.AndroidFunction;

public class GooglePlayDeleteState extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			int key = passedArgs[0].getAsInt();
			AppStateManager.delete(GooglePlayContext.getGoogleApiClient(), key).setResultCallback(result -> {
				int status = result.getStatus().getStatusCode();
				GooglePlayContext.getInstance().dispatchStatusEventAsync(status == 0 ? AppStateClientStatus.STATUS_DELETED : AppStateClientStatus.convertStatusCode(status), "" + key);
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
