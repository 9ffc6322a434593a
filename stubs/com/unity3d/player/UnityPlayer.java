/*
 * Stand-in for the Unity player view of the Unity engine, which cannot be had here.
 * It renders nothing; it takes the wrapper's calls (resume, pause, focus,
 * configuration, low memory, events, destroy), so the wrapper runs on it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void lowMemory() {
    }

    /** Ends the game; there is no engine here to release. */
    public void destroy() {
    }

    /** Takes a key or motion event for the game; it is handled. */
    public boolean injectEvent(InputEvent event) {
        return true;
    }
}
