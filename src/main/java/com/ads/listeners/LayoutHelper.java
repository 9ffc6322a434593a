/*
 * Finds or creates a full-width FrameLayout strip inside a parent view, tagged by gravity, so
 * repeated calls with the same gravity on the same parent reuse one strip instead of stacking new
 * ones.
 */
package com.ads.listeners;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A full-width strip at the given gravity of a parent view, that ads are placed in. */
public class LayoutHelper {
    private static final LayoutHelper INSTANCE = new LayoutHelper();

    public static LayoutHelper getInstance() {
        return INSTANCE;
    }

    public ViewGroup wrapWithGravity(Activity activity, int gravity, ViewGroup parent) {
        // The tag carries the gravity, e.g. Gravity.BOTTOM (80) gives "ad_strip_80".
        // findViewWithTag also searches descendants, so a strip made by an earlier call is found
        // again.
        String tag = "ad_strip_" + gravity;
        ViewGroup strip = parent.findViewWithTag(tag);
        if (strip == null) {
            strip = new FrameLayout(activity);
            strip.setTag(tag);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = gravity;
            parent.addView(strip, params);
        }
        return strip;
    }
}
