package com.ads.listeners;

import android.content.Context;
import android.content.SharedPreferences;

/** A local store of the remote config answers. */
public class ConfigStore {
    private final SharedPreferences prefs;

    private ConfigStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ConfigStore open(Context context, String name) {
        return new ConfigStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    /** The time of the last answer: nothing reads it, so it is not kept. */
    public void setLastTime(long time) {
    }
}
