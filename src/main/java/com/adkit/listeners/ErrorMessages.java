/*
 * Turns a mediation error into text, returning the fallback when the error is null.
 */
package com.adkit.listeners;

import com.ads.listeners.AdErrorUtils;
import com.xiaomi.ad.mediation.MMAdError;

public final class ErrorMessages {
    public static String describe(MMAdError error, String fallback) {
        return AdErrorUtils.getMessage(error, fallback);
    }
}
