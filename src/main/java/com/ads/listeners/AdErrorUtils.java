/*
 * Gives the error's toString text, or the fallback when the error is null.
 */
package com.ads.listeners;

import com.xiaomi.ad.mediation.MMAdError;

public final class AdErrorUtils {
    public static String getMessage(MMAdError error, String fallback) {
        return error == null ? fallback : error.toString();
    }
}
