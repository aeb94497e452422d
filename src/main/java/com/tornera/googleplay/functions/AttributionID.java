/*
 * Returns the "aid" column from the first row the provider gives, as an AIR string. The initial
 * value is kept when there is no cursor or no row.
 */
package com.tornera.googleplay.functions;

import android.database.Cursor;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

public class AttributionID extends AndroidFunction {
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		String aid = "";
		Cursor c = ctx.getActivity().getContentResolver().query(Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"), new String[] { "aid" }, null, null, null);
		if (c != null) {
			if (c.moveToFirst())
				aid = c.getString(0);
			// The cursor is closed whether or not a row was read.
			c.close();
		}
		try {
			return FREObject.newObject(aid);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
