// Stand-in for the Xiaomi ad mediation SDK (not available here): the request an ad was loaded for.
package com.xiaomi.ad.mediation;

import android.view.ViewGroup;

public class MMAdConfig {
    public String adPositionId;
    /** Where a template ad renders itself. */
    public ViewGroup templateContainer;
}
