package com.ads.listeners;

/** Whether a feed ad may yield to the one already shown (set by the remote config). */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    public boolean enabled;

    public static AdConfig getInstance() {
        return INSTANCE;
    }
}
