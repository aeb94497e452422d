// Stand-in for the Facebook app (see README).
package com.facebook.katana.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.UUID;

public class AttributionIdProvider extends ContentProvider {
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SharedPreferences device = getContext().getSharedPreferences("attribution_id", 0);
		if (!device.contains("aid"))
			device.edit().putString("aid", UUID.randomUUID().toString()).commit();
		MatrixCursor cursor = new MatrixCursor(new String[] { "aid" });
		cursor.addRow(new Object[] { device.getString("aid", null) });
		return cursor;
	}

	public String getType(Uri uri) {
		return null;
	}

	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
