package com.ads.interstitial;

import android.view.View;

public class TemplateAdRequestClickListener implements View.OnClickListener {
    public final TemplateAdRequest request;

    public TemplateAdRequestClickListener(TemplateAdRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        request.finishAd(true);
    }
}
