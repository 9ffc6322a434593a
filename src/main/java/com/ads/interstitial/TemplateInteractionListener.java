/*
 * Receives SDK callbacks for one shown template ad and forwards them to BannerAdManager as state
 * codes and events, reading its values from the owning TemplateAdRequest. Flags make the click and
 * show events fire once per listener even when the SDK repeats a callback. Dismissal, render
 * failure and errors each report and then call finishAd(true).
 */
package com.ads.interstitial;

import com.ads.listeners.ByteStrings;
import com.adkit.listeners.ErrorMessages;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {

    /**
     * Fields are read when a callback fires, so they reflect the request's latest load.
     */
    public final TemplateAdRequest request;
    public final String adKey;
    public boolean clicked;
    public boolean shown;
    public boolean fallbackRequested;
    public boolean highValueReported;

    public TemplateInteractionListener(TemplateAdRequest request, String adKey) {
        this.request = request;
        this.adKey = adKey;
        this.clicked = false;
        this.shown = false;
        this.fallbackRequested = false;
        this.highValueReported = false;
    }

    /**
     * Loading is handled by TemplateAdRequest, so nothing happens here.
     */
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked() {
        // State 4 is reported on every click; the event and follow-ups below run only on the
        // first.
        BannerAdManager.reportState(this.request.bannerAdManager, this.request.callback, 4);
        if (!this.clicked) {
            this.clicked = true;
            this.request.bannerAdManager.reportEvent(this.request.activity, this.request.adPositionId, this.request.adTitle, this.request.adSourceId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.request.adTag, 4, (this.request.adLoadHandled ? ByteStrings.decode(new byte[]{}, new byte[]{}) : "") + this.request.adSourceId);
            if (!this.highValueReported && this.request.bannerAdManager.isAdEnabled()) {
                BannerAdManager manager = this.request.bannerAdManager;
                int ecpm = manager.ecpm;
                // Strictly greater: an ecpm of 2000 is not reported, 2001 is, and at most once per
                // listener.
                if (ecpm > 2000) {
                    this.highValueReported = true;
                    manager.reportHighValue(this.request.activity, ecpm);
                }
            }
            // Applies only to non-bidding ads, at most once, with 10000 as the last argument.
            if (!this.fallbackRequested && !this.request.adIsBidding && this.request.bannerAdManager.isAdEnabled()) {
                this.fallbackRequested = true;
                this.request.bannerAdManager.requestFallbackBanner(this.request.activity, this.request.adPositionId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.request.adSourceId, this.request.adTitle, this.request.adTag, 10000);
            }
        }
        // Unless the manager keeps ads after clicks, the ad is removed without notifying that the
        // slot is free.
        if (!this.request.bannerAdManager.retainAd) {
            this.request.finishAd(false);
        }
    }

    @Override
    public void onAdDismissed() {
        BannerAdManager.reportState(this.request.bannerAdManager, this.request.callback, 2);
        this.request.finishAd(true);
    }

    @Override
    public void onAdRenderFailed() {
        BannerAdManager.reportState(this.request.bannerAdManager, this.request.callback, 3);
        this.request.bannerAdManager.reportEvent(this.request.activity, this.request.adPositionId, this.request.adTitle, this.request.adSourceId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.request.adTag, 3, "");
        this.request.finishAd(true);
    }

    @Override
    public void onAdShow() {
        // The show event carries adKey and is sent once; callback result 12 is sent on every show.
        if (!this.shown) {
            this.shown = true;
            BannerAdManager.reportState(this.request.bannerAdManager, this.request.callback, 1);
            this.request.bannerAdManager.reportEvent(this.request.activity, this.request.adPositionId, this.request.adTitle, this.request.adSourceId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.request.adTag, 1, this.adKey);
        }
        if (this.request.callback != null) {
            this.request.callback.result(12);
        }
    }

    @Override
    public void onError(MMAdError error) {
        // A null error gives an empty code and "" as the fallback description.
        String code = error != null ? error.externalErrorCode : "";
        BannerAdManager.reportError(this.request.bannerAdManager, this.request.callback, 3, code);
        this.request.bannerAdManager.reportEvent(this.request.activity, this.request.adPositionId, this.request.adTitle, this.request.adSourceId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.request.adTag, 3, ErrorMessages.describe(error, ""));
        this.request.finishAd(true);
    }
}
