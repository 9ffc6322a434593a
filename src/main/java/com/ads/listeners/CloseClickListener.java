/*
 * Click listener that clears the previous ad through the BannerAdManager singleton.
 */
package com.ads.listeners;

import android.view.View;

import com.ads.interstitial.BannerAdManager;
import com.ads.interstitial.FeedAdView;

/** Closes the floating ad. */
public class CloseClickListener implements View.OnClickListener {
    /**
     * The view argument is ignored and nothing is stored.
     */
    public CloseClickListener(FeedAdView view) {
    }

    @Override
    public void onClick(View v) {
        BannerAdManager.getInstance().clearPreviousAd();
    }
}
