/*
 * Treats the source id as a package name and reports whether that package is installed.
 */
package com.adkit.listeners;

import android.content.Context;

import com.ads.listeners.AppUtils;

public class AdConfig {
    public static boolean isBiddingSource(Context context, String sourceId) {
        return AppUtils.checkAvailable(context, sourceId);
    }
}
