/*
 * Static bridge between the game and the MiAdManager and PrivacyManager singletons. initialization
 * runs with the Application. It registers the privacy-agreed task and a time-check callback,
 * copies placement IDs into com.android.mi.Constans, and then calls initApp, so the IDs are in
 * place before that call. activityOnCreate runs from GameActivity.onCreate and shows the privacy
 * prompt, sets up the ad manager for the activity and requests the splash ad. The remaining
 * methods forward ad requests and the quit flow.
 */
package com.game.BallBlast;

import android.app.Application;
import android.view.Gravity;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.game.hcrjjdo.cn.honor.StringFog;
import com.game.privacy.PrivacyManager;

public class GameSdk {

    public static void activityOnCreate(GameActivity gameActivity) {
        //隐私协议
        PrivacyManager.getInstance().showFloatPrivacy(gameActivity);
        // Passes bottom gravity and the value 75 to the ad manager for this activity.
        MiAdManager.getInstance().init(gameActivity, Gravity.BOTTOM, 75);
        MiAdManager.getInstance().showAdSplash(gameActivity);
    }

    public static void exit(GameActivity gameActivity) {
        //退出游戏广告
        MiAdManager.getInstance().exit(gameActivity);
    }

    public static void initialization(Application application, Runnable task) {
        //隐私协议
        StartActivity.sUserAgreedPrivacyCallback = task;
        //是否已过指定上线时间
        StartActivity.onlineStartTimeCallback = () -> System.currentTimeMillis() > 1753113600000L;

        // Only the splash ID comes from this package's Constans; the other IDs are assigned
        // directly from StringFog.decrypt.
        com.android.mi.Constans.SPLASH_POSITION_ID = com.game.BallBlast.Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

        MiAdManager.getInstance().initApp(application, com.game.BallBlast.Constans.AppId, com.game.BallBlast.Constans.AppKey, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void showInterstitial() {
        MiAdManager.getInstance().showInsert();
    }

    /**
     * Adapts the ad manager's MiAdCallback to the game's MyAdCallback, forwarding success and
     * failure one to one.
     */
    public static void showRewardAd(final GameActivity context, final MyAdCallback myAdCallback) {
        MiAdManager.getInstance().displayRewardVideoAd(context, new MiAdCallback() {
            @Override
            public void onSuccess() {
                myAdCallback.onSuccess();
            }

            @Override
            public void onFailed() {
                myAdCallback.onFailed();
            }
        });
    }
}
