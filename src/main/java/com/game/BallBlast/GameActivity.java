/*
 * Unity player activity that wires the ad SDK into startup and quitting. onCreate drops the title
 * bar, lets the Unity activity set up, and then starts the ad and privacy hooks through GameSdk
 * and the splash SDK. Showing interstitials is delegated to GameSdk.
 */
package com.game.BallBlast;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.game.hcrjjdo.cn.honor.StringFog;

public class GameActivity extends UnityPlayerActivity {
    public void show_Inter_Ad() {
    }

    /**
     * Quitting goes through the ad manager's exit handling instead of finishing directly.
     */
    @Override
    public void AD_QuitGame() {
        GameSdk.exit(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //初始化广告sdk
        GameSdk.activityOnCreate(this);
        // 启动开屏SDK
        UnitySplashSDK.getInstance().onCreate(this, null);
    }

    public void checkSendFlag_Again() {
    }

    public void get_Show_Cm_Button() {
    }

    public void get_UI_Type() {
    }

    public void get_Show_Video_Button() {
    }

    public void check_Budan_Now() {
    }
    /**
     * Delegates to the ad manager's insert ad.
     */
    public void showInterstitial() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
       GameSdk.showInterstitial();
    }
    /**
     * Toast needs a thread with a Looper, normally the UI thread.
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
