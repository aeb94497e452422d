/*
 * Maps numeric app-state client status codes to readable string names so they can be passed on as
 * text. It also exposes two further status strings that convertStatusCode never returns.
 */
package com.google.games.utils;

public class AppStateClientStatus {
	public static final String STATUS_DELETED = "APP_STATE_CLIENT_STATUS_DELETED";
	public static final String STATUS_NEED_RESOLVE_CONFLICT = "APP_STATE_CLIENT_STATUS_NEED_RESOLVE_CONFLICT";
    
    /**
     * This is a pure lookup with no state. For example, 2002 yields
     * APP_STATE_CLIENT_STATUS_STATE_KEY_NOT_FOUND and 5 yields
     * APP_STATE_CLIENT_STATUS_NETWORK_ERROR_OPERATION_DEFERRED. The 2000-range cases are listed
     * out of numeric order, which has no effect in a switch.
     */
    public static String convertStatusCode(int statusCode){
    	String statusStr;
    	
    	switch (statusCode){
        case 0:
        	statusStr = "APP_STATE_CLIENT_STATUS_OK";
        	break;
        case 1:
        	statusStr = "APP_STATE_CLIENT_STATUS_INTERNAL_ERROR";
        	break;
        case 2:
        	statusStr = "APP_STATE_CLIENT_STATUS_CLIENT_RECONNECT_REQUIRED";
        	break;
        case 3:
        	statusStr = "APP_STATE_CLIENT_STATUS_NETWORK_ERROR_STALE_DATA";
        	break;
        case 4:
        	statusStr = "APP_STATE_CLIENT_STATUS_NETWORK_ERROR_NO_DATA";
        	break;
        case 5:
        	statusStr = "APP_STATE_CLIENT_STATUS_NETWORK_ERROR_OPERATION_DEFERRED";
        	break;
        case 6:
        	statusStr = "APP_STATE_CLIENT_STATUS_NETWORK_ERROR_OPERATION_FAILED";
        	break;
        case 7:
        	statusStr = "APP_STATE_CLIENT_STATUS_DEVELOPER_ERROR";
        	break;
        case 2002:
        	statusStr = "APP_STATE_CLIENT_STATUS_STATE_KEY_NOT_FOUND";
        	break;
        case 2003:
        	statusStr = "APP_STATE_CLIENT_STATUS_STATE_KEY_LIMIT_EXCEEDED";
        	break;
        case 2000:
        	statusStr = "APP_STATE_CLIENT_STATUS_WRITE_OUT_OF_DATE_VERSION";
        	break;
        case 2001:
        	statusStr = "APP_STATE_CLIENT_STATUS_WRITE_SIZE_EXCEEDED";
        	break;
        // Any code not listed, such as negatives or gaps like 8 and 1999, lands here instead of
        // throwing, so the method never returns null.
        default:
        	statusStr = "APP_STATE_CLIENT_UNKNOWN_STATUS";
        	break;
    	}
    	
    	return statusStr;
    }
}
