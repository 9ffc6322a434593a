// Stand-in for the Xiaomi ad mediation SDK (not available here): no ad service, no network.
// Once started for an app, it answers every request with one plain ad built from the request;
// a request made before the start is answered with a load error.
package com.xiaomi.ad.mediation;

import android.content.Context;

public final class MMAdLoader {
    public static final String NOT_STARTED = "-100";

    private static Context startedApp;

    private MMAdLoader() {
    }

    /** Starts the SDK for the app of the given context. */
    public static void start(Context context) {
        startedApp = context.getApplicationContext();
    }

    /** The error for a request the SDK cannot answer, or null when it serves one. */
    public static MMAdError check(Context context) {
        if (startedApp != context.getApplicationContext()) {
            return new MMAdError(NOT_STARTED, "the ad SDK is not started");
        }
        return null;
    }
}
