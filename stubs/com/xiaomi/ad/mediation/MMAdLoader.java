// Stand-in for the Xiaomi ad mediation SDK (not available here): no ad service, no network.
// A request for a position id is answered with one plain ad built from the request;
// an empty position id is answered with a load error.
package com.xiaomi.ad.mediation;

import android.text.TextUtils;

public final class MMAdLoader {
    public static final String NO_POSITION = "-100";

    private MMAdLoader() {
    }

    /** The error for a request the service cannot answer, or null when it serves one. */
    public static MMAdError check(MMAdConfig config) {
        if (config == null || TextUtils.isEmpty(config.adPositionId)) {
            return new MMAdError(NO_POSITION, "no ad position id");
        }
        return null;
    }
}
