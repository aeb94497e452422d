/*
 * Returns the conflict stored by GooglePlayLoadState as a three-element AIR array. The data bytes
 * become strings in the platform charset. Before any conflict the field is null, so the exception
 * is caught and null is returned.
 */
package com.tornera.googleplay.getResult;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.google.android.gms.appstate.AppStateManager;
import com.tornera.googleplay.functions.AndroidFunction;

// [version to resolve against, local data, server data] of the last conflict
public class getConflictData extends AndroidFunction {
	public static AppStateManager.StateResult conflict;

	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			FREArray array = FREArray.newArray(3);
			array.setObjectAt(0, FREObject.newObject(conflict.getConflictResult().getResolvedVersion()));
			array.setObjectAt(1, FREObject.newObject(new String(conflict.getConflictResult().getLocalData())));
			array.setObjectAt(2, FREObject.newObject(new String(conflict.getConflictResult().getServerData())));
			return array;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
