// Stand-in for Google Play services (see README).
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppStateManager {
	public static final Api API = new Api();
	/**
	 * State lives only in these static maps, shared by every client in the process and lost when
	 * it ends, where the real service keeps it in the cloud.
	 */
	static final Map<List<Object>, StateResult> saved = new HashMap<>();
	static final Map<List<Object>, Integer> seen = new HashMap<>();
	static int versions;

	public static class StateResult extends Status {
		final int version;
		final byte[] data, server;

		StateResult(int code, int version, byte[] data, byte[] server) {
			super(code);
			this.version = version;
			this.data = data;
			this.server = server;
		}

		public StateResult getLoadedResult() { return getStatusCode() == 0 ? this : null; }

		public StateResult getConflictResult() { return server != null ? this : null; }

		public String getResolvedVersion() { return "" + version; }

		public byte[] getLocalData() { return data; }

		public byte[] getServerData() { return server; }
	}

	static List<Object> slot(GoogleApiClient c, int key) {
		return List.of(c.getPlayer(API), key);
	}

	public static PendingResult<StateResult> load(GoogleApiClient c, int key) {
		StateResult state = saved.getOrDefault(slot(c, key), new StateResult(2002, 0, null, null));
		seen.put(List.of(c, key), state.version);
		return new PendingResult<>(state);
	}

	public static PendingResult<StateResult> updateImmediate(GoogleApiClient c, int key, byte[] data) {
		return resolve(c, key, "" + seen.getOrDefault(List.of(c, key), 0), data);
	}

	public static PendingResult<StateResult> resolve(GoogleApiClient c, int key, String version, byte[] data) {
		StateResult state = saved.get(slot(c, key));
		if (state != null && !version.equals(state.getResolvedVersion()))
			return new PendingResult<>(new StateResult(2000, state.version, data, state.data));
		saved.put(slot(c, key), state = new StateResult(0, ++versions, data, null));
		seen.put(List.of(c, key), state.version);
		return new PendingResult<>(state);
	}

	public static PendingResult<Status> delete(GoogleApiClient c, int key) {
		return new PendingResult<>(new Status(saved.remove(slot(c, key)) == null ? 2002 : 0));
	}
}
