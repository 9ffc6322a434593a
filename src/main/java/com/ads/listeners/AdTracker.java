/*
 * Keeps counters in private SharedPreferences named after TAG, one int for each pair of type and
 * state.
 */
package com.ads.listeners;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts ad events per ad type and state on this device. */
public class AdTracker {
    public static final String TAG = "AdTracker";
    public static final AdTracker DEFAULT = new AdTracker();
    public final Reporter reporter = new Reporter();

    public static class Reporter {
        public void track(Context context, int type, int state) {
            SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            String key = type + "_" + state;
            // For type 0 and state 5 this reads key 0_5, which is 0 when absent, and stores 1;
            // apply writes to disk in the background.
            prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
        }
    }
}
