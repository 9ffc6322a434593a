package com.android.mi;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.ads.interstitial.BannerAdManager;
import com.android.gs.mi.AdCallback;
import com.game.BallBlast.MiAdCallback;

/**
 * The ad facade the game calls; it drives the ad layer (BannerAdManager).
 * No ad is shown before the launch date (StartActivity.onlineStartTimeCallback).
 */
public class MiAdManager {
    // AdCallback result codes of the ad layer
    private static final int CLOSED = 2;
    private static final int FAILED = 3;

    private static final MiAdManager INSTANCE = new MiAdManager();

    private Activity activity;
    private int width;

    public static MiAdManager getInstance() {
        return INSTANCE;
    }

    private BannerAdManager ads() {
        return BannerAdManager.getInstance();
    }

    public void initApp(Application application, String appId, String appKey, String configKey, String channel) {
        // the ad SDK itself starts with the privacy-gated task; here the remote config is fetched
        ads().fetchConfig(application, configKey, null);
    }

    /** Shows the banner at the given gravity, width in percent of the screen width. */
    public void init(Activity activity, int gravity, int widthPercent) {
        this.activity = activity;
        this.width = activity.getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
        if (!StartActivity.isOnline()) {
            return;
        }
        ads().loadBanner(activity, Constans.DEFAULT_BANNER_POSITION_ID, gravity, width, code -> {
            if (code == FAILED) {
                ads().loadBanner(activity, Constans.SUPPLY_BANNER_POSITION_ID, gravity, width, null);
            }
        });
    }

    public void showAdSplash(Activity activity) {
        if (StartActivity.isOnline()) {
            ads().loadTemplate(activity, Constans.SPLASH_POSITION_ID, ViewGroup.LayoutParams.MATCH_PARENT, null);
        }
    }

    /** The interstitial: a template ad, or the floating ad of the supply position when it fails. */
    public void showInsert() {
        if (activity == null || !StartActivity.isOnline()) {
            return;
        }
        ads().loadTemplate(activity, Constans.DEFAULT_INTERSTIAL_POSITION_ID, width, code -> {
            if (code == FAILED) {
                ads().loadFloating(activity, Constans.SUPPLY_INTERSTIAL_POSITION_ID, width, width, null);
            }
        });
    }

    /** The reward is given when the shown ad is closed; a failed ad fails the reward. */
    public void displayRewardVideoAd(Activity activity, final MiAdCallback callback) {
        if (!StartActivity.isOnline()) {
            callback.onFailed();
            return;
        }
        ads().loadTemplate(activity, Constans.DEFAULT_RewardVideo_POSITION_ID, ViewGroup.LayoutParams.MATCH_PARENT, code -> {
            if (code == CLOSED) {
                callback.onSuccess();
            } else if (code == FAILED) {
                callback.onFailed();
            }
        });
    }

    /** Shows the quit ad, then finishes the game when it is closed or fails. */
    public void exit(final Activity activity) {
        if (!StartActivity.isOnline()) {
            activity.finish();
            return;
        }
        AdCallback quit = code -> {
            if (code == CLOSED || code == FAILED) {
                activity.finish();
            }
        };
        ads().loadTemplate(activity, Constans.DEFAULT_INTERSTIAL_POSITION_ID, ViewGroup.LayoutParams.MATCH_PARENT, quit);
    }
}
