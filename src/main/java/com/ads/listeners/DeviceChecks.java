package com.ads.listeners;

public final class DeviceChecks {
    /** The small close button of the floating ad (set by the remote config). */
    public static boolean compactClose;

    /** The SDK starts once. */
    public static boolean isInitDisabled() {
        return AppUtils.state != AppUtils.NOT_STARTED;
    }

    public static boolean useCompactClose() {
        return compactClose;
    }
}
