/*
 * Status strings for ad events, one for each stage from loading to leaving the app.
 */
package com.tornera.googleplay.status;

public class AdStatus {
	public static final String Status_AdLoaded = "AD_LOADED";
	public static final String Status_AdFailedToLoad = "AD_FAILED_TO_LOAD";
	public static final String Status_AdOpened = "AD_OPENED";
	public static final String Status_AdClosed = "AD_CLOSED";
	public static final String Status_AdLeftApplication = "AD_LEFT_APPLICATION";
}
