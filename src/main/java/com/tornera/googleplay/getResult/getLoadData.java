/*
 * Returns the data that GooglePlayLoadState stored from the last load, as an AIR string. The field
 * stays null until a load result arrives.
 */
package com.tornera.googleplay.getResult;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.tornera.googleplay.functions.AndroidFunction;

public class getLoadData extends AndroidFunction {
	public static String data;

	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			return FREObject.newObject(data);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}
}
