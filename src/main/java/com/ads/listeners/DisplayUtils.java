/*
 * Converts dp to pixels, rounding to the nearest pixel: 20 dp at density 1.5 gives 30.
 */
package com.ads.listeners;

import android.content.Context;

public final class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
