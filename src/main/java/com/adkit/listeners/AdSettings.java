package com.adkit.listeners;

/** Whether template ads go into the decor view itself rather than a strip (set by the remote config). */
public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();
    public boolean active;

    public static AdSettings getInstance() {
        return INSTANCE;
    }
}
