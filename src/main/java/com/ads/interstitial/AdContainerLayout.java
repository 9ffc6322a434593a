package com.ads.interstitial;

import android.app.Activity;
import android.widget.FrameLayout;

/** A frame an ad is placed in. */
public class AdContainerLayout extends FrameLayout {
    public AdContainerLayout(Activity activity) {
        super(activity);
    }
}
