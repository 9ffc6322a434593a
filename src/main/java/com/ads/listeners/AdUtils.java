/*
 * Reports whether the named package is installed, and false for a null context or an empty name.
 */
package com.ads.listeners;

import android.content.Context;

public final class AdUtils {
    public static boolean isAllowed(Context context, String packageName) {
        return AppUtils.checkAvailable(context, packageName);
    }
}
