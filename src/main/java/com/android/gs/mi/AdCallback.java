package com.android.gs.mi;

/** What the ad layer reports of an ad: 1 shown, 2 closed, 3 failed, 4 clicked, 12 rendered. */
public interface AdCallback {
    void result(int code);
}
