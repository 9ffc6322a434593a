package com.ads.listeners;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/** The loaded template ads and the view they render into. */
public class TemplateAdData {
    public final List<MMTemplateAd> ads;
    public final ViewGroup view;

    public TemplateAdData(List<MMTemplateAd> ads, ViewGroup view) {
        this.ads = ads;
        this.view = view;
    }
}
