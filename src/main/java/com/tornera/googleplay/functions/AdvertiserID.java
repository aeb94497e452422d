package com.tornera.googleplay.functions;

import android.app.Activity;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.tornera.googleplay.GooglePlayContext;

import java.io.IOException;

/**
 * Exposes the advertising ID to ActionScript. The ID and its info are kept in static fields that
 * every caller shares.
 */
public class AdvertiserID implements FREFunction{
	
	public static AdvertisingIdClient.Info info = null;
	public static String adID = "";
	
	/** Récupère les informations d'identifiant publicitaire si elles ne sont pas encore connues.
	 */
	public static Thread getIDThread = new Thread(new Runnable() {
		@Override
		public void run() {
			// Runs off the main thread because getAdvertisingIdInfo blocks. It fetches only while
			// info is still null, then hands the result to finished, which sets adID.
			GooglePlayContext gpCtx = GooglePlayContext.getInstance();
			Activity mActivity = gpCtx.getActivity();
			Context mContext = mActivity.getApplicationContext();
			try {
				if(info == null)
					info = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
				finished(mActivity, info);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			}
		}
	});
	
	/** Mémorise les informations d'identifiant publicitaire reçues.
	 * @param activity Activité de l'extension
	 * @param adInfo Informations d'identifiant publicitaire
	 */
	private static void finished(Activity activity, final AdvertisingIdClient.Info adInfo) {
		// info and adID are set together, and only when adInfo is non-null.
		if(adInfo != null){
			new Thread(new Runnable() {
				@Override
				public void run() {
					info = adInfo;
					adID = adInfo.getId();
				}
			}).start();
		}
	}

	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		FREObject object = null;
		try {
			
			// The first call starts the lookup.
			if(getIDThread.getState() == Thread.State.NEW)
				getIDThread.start();
			// Returns whatever adID holds at call time and does not wait for a lookup. If
			// newObject throws, null is returned.
			object = FREObject.newObject(adID);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return object;
	}

}
