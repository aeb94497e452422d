/*
 * Shows a dialog whose message is the first argument, with one OK button that only dismisses it.
 * Errors are printed, and the call always returns null.
 */
package com.tornera.googleplay.functions.account;

import android.app.AlertDialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.tornera.googleplay.functions.AndroidFunction;

public class GooglePlayShowAlertFunc extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			new AlertDialog.Builder(ctx.getActivity()).setMessage(passedArgs[0].getAsString()).setNeutralButton("OK", null).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
