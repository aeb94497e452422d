/*
 * Turns an activity result code into a readable name for logs. Codes it does not know come back as
 * the number itself, so 42 gives "42".
 */
package com.google.games.utils;

import android.app.Activity;

public class GameHelperUtils {
	public static String activityResponseCodeToString(int respCode) {
		switch (respCode) {
		case Activity.RESULT_OK:
			return "RESULT_OK";
		case Activity.RESULT_CANCELED:
			return "RESULT_CANCELED";
		case 10001:
			return "RESULT_RECONNECT_REQUIRED";
		default:
			return String.valueOf(respCode);
		}
	}
}
