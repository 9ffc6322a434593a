/*
 * Tracks the ad SDK's start-up in a static state: initialize moves it to INITIALIZED, and start
 * moves it to STARTED. It also checks through the PackageManager whether a package is installed.
 */
package com.ads.listeners;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdLoader;

/** The state of the ad SDK's start-up, and whether an advertised app is installed. */
public final class AppUtils {
    public static final int NOT_STARTED = 0;
    public static final int INITIALIZED = 1;
    public static final int STARTED = 2;
    /**
     * Shared by every caller in the process; DeviceChecks reads it too.
     */
    public static int state = NOT_STARTED;

    public static boolean checkAvailable(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 asks for no extra package details, since only whether the lookup throws
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void initialize(Context context, String packageName) {
        state = INITIALIZED;
    }

    public static void start(Context context) {
        // A start before initialize does nothing, and a second start finds STARTED and also does
        // nothing, so MMAdLoader.start runs at most once per initialize.
        if (state == INITIALIZED) {
            state = STARTED;
            MMAdLoader.start(context);
        }
    }
}
