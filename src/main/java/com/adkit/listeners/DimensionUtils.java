/*
 * Converts a value in the given TypedValue unit to pixels, using the context's display metrics.
 */
package com.adkit.listeners;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtils {
    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
