package com.ads.listeners;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

public abstract class BaseFeedLoadListener implements MMAdFeed.FeedAdListener {
    /** The position id the ad was requested for. */
    public Object baseId;
}
