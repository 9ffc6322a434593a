package com.ads.interstitial;

import com.ads.listeners.AdErrors;
import com.ads.listeners.AdStats;
import com.ads.listeners.ByteStrings;
import com.ads.listeners.StringBuilders;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdListener implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoadCallback2 loadCallback;
    public final int interactionType;
    public final String dspInfo;
    public boolean clicked;
    public boolean shown;
    public boolean delayedReportSent;
    public boolean thresholdReached;

    @Override
    public void onAdClicked(MMFeedAd feedAd) {
        FeedAdLoadCallback2 cb = this.loadCallback;
        BannerAdManager mgr = cb.manager;
        BannerAdManager.sendAdEvent(mgr, cb.callback, 4);

        if (!clicked) {
            clicked = true;
            loadCallback.manager.reportFeedEvent(loadCallback.activity, loadCallback.positionId, StringBuilders.create("").append(loadCallback.adFormat).toString(), loadCallback.adKey, ByteStrings.decode(new byte[]{}, new byte[]{}), loadCallback.sourceId, 4, loadCallback.adKey);
            if (!thresholdReached && loadCallback.manager.isFeedEnabled() && loadCallback.manager.bidPrice > 2000) {
                thresholdReached = true;
                loadCallback.manager.reportBidPrice(loadCallback.activity, loadCallback.manager.bidPrice);
            }
            if (!delayedReportSent && !loadCallback.isAvailable && loadCallback.manager.isFeedEnabled()) {
                delayedReportSent = true;
                loadCallback.manager.scheduleDelayedReport(loadCallback.activity, loadCallback.positionId, ByteStrings.decode(new byte[]{}, new byte[]{}), loadCallback.adKey, loadCallback.title, loadCallback.sourceId, 10000);
            }
            String statKey = AdStats.TAG;
            AdStats.Holder.INSTANCE.record(loadCallback.activity, 9, 4);
        }
        loadCallback.manager.clearPreviousAd();
    }

    @Override
    public void onAdClosed(MMFeedAd feedAd) {
        FeedAdLoadCallback2 cb = this.loadCallback;
        BannerAdManager mgr = cb.manager;
        String logTag = BannerAdManager.logTag;
        mgr.reportAdStatus(cb.callback, 2);
    }

    @Override
    public void onAdError(MMFeedAd feedAd, MMAdError error) {
        FeedAdLoadCallback2 cb = this.loadCallback;
        BannerAdManager mgr = cb.manager;
        String logTag = BannerAdManager.logTag;
        mgr.reportAdStatus(cb.callback, 3);
        loadCallback.manager.reportFeedEvent(loadCallback.activity, loadCallback.positionId, loadCallback.title, loadCallback.adKey, ByteStrings.decode(new byte[]{}, new byte[]{}), loadCallback.sourceId, 3, AdErrors.describe(error, ""));
    }

    @Override
    public void onAdShown(MMFeedAd feedAd) {
        if (!shown) {
            shown = true;
            FeedAdLoadCallback2 cb = this.loadCallback;
            BannerAdManager mgr = cb.manager;
            BannerAdManager.sendAdEvent(mgr, cb.callback, 1);
            loadCallback.manager.reportFeedEvent(loadCallback.activity, loadCallback.positionId, loadCallback.title, loadCallback.adKey, ByteStrings.decode(new byte[]{}, new byte[]{}), loadCallback.sourceId, 1, dspInfo + ByteStrings.decode(new byte[]{}, new byte[]{}) + interactionType + ByteStrings.decode(new byte[]{}, new byte[]{}) + loadCallback.isAvailable);
        }
    }

    public FeedAdListener(FeedAdLoadCallback2 loadCallback, String dspInfo, int interactionType) {
        this.loadCallback = loadCallback;
        this.dspInfo = dspInfo;
        this.interactionType = interactionType;
        clicked = false;
        shown = false;
        delayedReportSent = false;
        thresholdReached = false;
    }
}
