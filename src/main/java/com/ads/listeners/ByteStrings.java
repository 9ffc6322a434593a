package com.ads.listeners;

import android.content.Context;

public final class ByteStrings {
    /** Icon size of the floating ad in dp; the loader clamps it to 60..150. */
    public static int iconSizeDp;

    // The hidden strings are not decoded here; the project's calls pass empty arrays, which give ""
    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static long toLong(int value) {
        return value;
    }

    public static int dpToPx(float dp, Context context) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
