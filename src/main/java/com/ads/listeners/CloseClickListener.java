package com.ads.listeners;

import android.view.View;

import com.ads.interstitial.BannerAdManager;
import com.ads.interstitial.FeedAdView;

/** Closes the floating ad that holds the given view. */
public class CloseClickListener implements View.OnClickListener {
    public final FeedAdView view;

    public CloseClickListener(FeedAdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        BannerAdManager.getInstance().clearPreviousAd();
    }
}
