// Stand-in for Google Play services (see README).
package com.google.android.gms.ads.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
	public static final class Info {
		final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	/**
	 * The id comes from a secure setting seeded with a random UUID, not Play services, and
	 * main-thread calls don't throw as the real ones do.
	 */
	public static synchronized Info getAdvertisingIdInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		ContentResolver device = context.getContentResolver();
		String id = Settings.Secure.getString(device, "advertising_id");
		if (id == null)
			Settings.Secure.putString(device, "advertising_id", id = UUID.randomUUID().toString());
		return new Info(id);
	}
}
