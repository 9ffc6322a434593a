package com.ads.listeners;

import android.content.Context;

public final class AdUtils {
    public static final int TYPE_FEED = 3;

    public static boolean isAllowed(Context context, String packageName) {
        return AppUtils.checkAvailable(context, packageName);
    }
}
