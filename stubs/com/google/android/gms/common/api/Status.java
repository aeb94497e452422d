// Stand-in for Google Play services (see README).
package com.google.android.gms.common.api;

public class Status {
	final int code;

	public Status(int code) {
		this.code = code;
	}

	public Status getStatus() {
		return this;
	}

	public int getStatusCode() {
		return code;
	}
}
