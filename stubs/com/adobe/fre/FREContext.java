// Stand-in for the AIR runtime (see README).
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	public static Activity activity;
	public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Only stores "code level" for the host, whereas AIR dispatches a StatusEvent to ActionScript.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		events.add(code + " " + level);
	}
}
