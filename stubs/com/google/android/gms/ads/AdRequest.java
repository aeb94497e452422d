// Stand-in for Google Play services (see README).
package com.google.android.gms.ads;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
	int gender;
	Date birthday;
	final Set<String> keywords = new HashSet<String>();

	public int getGender() {
		return gender;
	}

	public Date getBirthday() {
		return birthday;
	}

	public Set<String> getKeywords() {
		return keywords;
	}

	public static final class Builder {
		final AdRequest request = new AdRequest();

		public Builder setGender(int gender) {
			request.gender = gender;
			return this;
		}

		/**
		 * Ignores the flag, unlike the real builder, which stores it in the built request.
		 */
		public Builder tagForChildDirectedTreatment(boolean tag) {
			return this;
		}

		public Builder setBirthday(Date birthday) {
			request.birthday = birthday;
			return this;
		}

		public Builder addKeyword(String keyword) {
			request.keywords.add(keyword);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
