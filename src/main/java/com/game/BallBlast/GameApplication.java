package com.game.BallBlast;

import android.app.Application;

import com.ads.interstitial.SdkInitTask;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // the ad SDK starts once the user has agreed to the privacy policy
        GameSdk.initialization(this, new SdkInitTask(this));
    }
}
