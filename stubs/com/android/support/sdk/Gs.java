// Stand-in for the remote-config client (not available here): no server, no network.
// It answers a config key from the local settings store "gs_config" on this machine
// (an empty answer when the key is not set there).
package com.android.support.sdk;

import android.content.Context;

public final class Gs {
    public static final String STORE = "gs_config";

    public interface ConfigCallback {
        void onResult(String result);
    }

    private Gs() {
    }

    public static void getConfig(Context context, String key, ConfigCallback callback) {
        callback.onResult(context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(key, ""));
    }
}
