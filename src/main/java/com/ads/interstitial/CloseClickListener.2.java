package com.ads.interstitial;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final BannerLoadListener bannerLoadListener;

    public CloseClickListener(BannerLoadListener bannerLoadListener) {
        this.bannerLoadListener = bannerLoadListener;
    }

    @Override
    public void onClick(View v) {
        BannerLoadListener.resetBanner(this.bannerLoadListener, true);
    }
}
