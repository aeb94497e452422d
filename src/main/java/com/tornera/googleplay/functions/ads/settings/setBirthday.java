/*
 * Stores the date built from the three arguments in a static field for later ad requests.
 */
package com.tornera.googleplay.functions.ads.settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.tornera.googleplay.functions.AndroidFunction;

import java.util.Date;
import java.util.GregorianCalendar;

public class setBirthday extends AndroidFunction {
	public static Date date;

	/** Arguments: year, month (1 to 12), day. */
	@Override
	protected FREObject androidFunc(FREContext ctx, FREObject[] passedArgs) {
		try {
			// GregorianCalendar counts months from 0, hence the minus one. For example, 1990, 3,
			// 15 gives 15 March 1990.
			date = new GregorianCalendar(passedArgs[0].getAsInt(), passedArgs[1].getAsInt() - 1, passedArgs[2].getAsInt()).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
