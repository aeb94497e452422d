/*
 * Appends the first argument to a static list shared by the whole process. Duplicates are kept,
 * and nothing here removes entries.
 */
package com.tornera.googleplay.functions.ads.settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.tornera.googleplay.functions.AndroidFunction;

import java.util.ArrayList;
import java.util.List;

public class addKeyword extends AndroidFunction {
	public static List<String> keywords = new ArrayList<String>();

	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			keywords.add(passedArgs[0].getAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
