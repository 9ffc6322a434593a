package com.ads.listeners;

/** Whether a floating ad may yield to the one already shown (set by the remote config). */
public class RemoteSettings {
    private static final RemoteSettings INSTANCE = new RemoteSettings();
    public boolean enabled;

    public static RemoteSettings getInstance() {
        return INSTANCE;
    }
}
