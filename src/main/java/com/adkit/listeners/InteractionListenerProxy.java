/*
 * Forwards each template ad callback, with the same arguments, to the wrapped listener and adds no
 * behavior of its own.
 */
package com.adkit.listeners;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/** Hands the SDK's template ad events on to the project's listener. */
public class InteractionListenerProxy implements MMTemplateAd.TemplateAdInteractionListener {
    /**
     * Must not be null: every callback calls it without a check, so a null listener fails at the
     * first event.
     */
    public final MMTemplateAd.TemplateAdInteractionListener listener;

    public InteractionListenerProxy(MMTemplateAd.TemplateAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded();
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdDismissed() {
        listener.onAdDismissed();
    }

    @Override
    public void onAdRenderFailed() {
        listener.onAdRenderFailed();
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onError(MMAdError error) {
        listener.onError(error);
    }
}
