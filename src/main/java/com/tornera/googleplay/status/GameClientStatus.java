/*
 * Maps a Games status code to an event name. Codes 0 to 7 index GENERAL, 3000 to 3003 index
 * ACHIEVEMENT, and anything else is unknown.
 */
package com.tornera.googleplay.status;

public class GameClientStatus {
	static final String[] GENERAL = { "OK", "INTERNAL_ERROR", "CLIENT_RECONNECT_REQUIRED", "NETWORK_ERROR_STALE_DATA", "NETWORK_ERROR_NO_DATA",
			"NETWORK_ERROR_OPERATION_DEFERRED", "NETWORK_ERROR_OPERATION_FAILED", "LICENSE_CHECK_FAILED" };
	// 3000 to 3003
	static final String[] ACHIEVEMENT = { "UNLOCK_FAILURE", "UNKNOWN", "NOT_INCREMENTAL", "UNLOCKED" };

	public static String convertStatus(int statusCode) {
		if (statusCode >= 0 && statusCode < GENERAL.length)
			return "GAME_CLIENT_STATUS_" + GENERAL[statusCode];
		// For example, 3002 gives "GAME_CLIENT_STATUS_ACHIEVEMENT_NOT_INCREMENTAL".
		if (statusCode >= 3000 && statusCode < 3004)
			return "GAME_CLIENT_STATUS_ACHIEVEMENT_" + ACHIEVEMENT[statusCode - 3000];
		return "GAME_CLIENT_UNKNOWN_STATUS";
	}
}
