package com.ads.interstitial;

import android.content.Context;

/** The close mark beside the hint of a template ad. */
public class CloseIconView extends CloseButton {
    public CloseIconView(Context context) {
        super(context);
    }
}
