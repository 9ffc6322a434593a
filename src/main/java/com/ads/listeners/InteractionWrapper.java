/*
 * Passes each of the four feed ad callbacks, with the same ad and error, straight to the wrapped
 * listener.
 */
package com.ads.listeners;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** Hands the SDK's feed ad events on to the project's listener. */
public class InteractionWrapper implements MMFeedAd.FeedAdInteractionListener {
    /**
     * Must not be null: every callback calls it without a check, so a null listener fails at the
     * first event.
     */
    public final MMFeedAd.FeedAdInteractionListener listener;

    public InteractionWrapper(MMFeedAd.FeedAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        listener.onAdClicked(ad);
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        listener.onAdClosed(ad);
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        listener.onAdError(ad, error);
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        listener.onAdShown(ad);
    }
}
