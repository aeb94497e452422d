// Stand-in for Google Play services (see README).
package com.google.android.gms.games;

public class Player {
	final String name;

	Player(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return name;
	}
}
