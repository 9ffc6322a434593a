package com.adkit.listeners;

import android.content.Context;

import com.ads.listeners.AppUtils;

public class AdConfig {
    /** The id of the remote config in use. */
    public static int configId;

    public static boolean isBiddingSource(Context context, String sourceId) {
        return AppUtils.checkAvailable(context, sourceId);
    }
}
