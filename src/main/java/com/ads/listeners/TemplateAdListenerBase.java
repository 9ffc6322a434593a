/*
 * Abstract listener for template ad loads: subclasses handle a load error, the loaded ad list, or
 * the ads bundled with their render view.
 */
package com.ads.listeners;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public abstract class TemplateAdListenerBase {
    /** The position id the ad was requested for. */
    public Object placement;

    public abstract void onTemplateAdLoadError(MMAdError error);

    public abstract void onTemplateAdLoaded(List<MMTemplateAd> ads);

    public abstract void onTemplateLoaded(TemplateAdData data);
}
