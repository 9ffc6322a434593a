/*
 * Stand-in for the Unity player view of the Unity engine, which cannot be had here.
 * It renders nothing; it keeps the state the wrapper's calls set, so the wrapper runs on it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    private boolean paused = true;
    private boolean focused;
    private boolean lowMemory;
    private Configuration configuration;
    private InputEvent lastEvent;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void windowFocusChanged(boolean hasFocus) {
        focused = hasFocus;
    }

    public boolean hasGameFocus() {
        return focused;
    }

    public void configurationChanged(Configuration newConfig) {
        configuration = newConfig;
    }

    public Configuration getLastConfiguration() {
        return configuration;
    }

    public void lowMemory() {
        lowMemory = true;
    }

    public boolean isLowMemory() {
        return lowMemory;
    }

    /** Takes a key or motion event for the game; it is handled. */
    public boolean injectEvent(InputEvent event) {
        lastEvent = event;
        return true;
    }

    public InputEvent getLastEvent() {
        return lastEvent;
    }
}
