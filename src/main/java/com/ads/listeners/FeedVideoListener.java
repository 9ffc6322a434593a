package com.ads.listeners;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** The floating ad does not follow its video. */
public class FeedVideoListener implements MMFeedAd.FeedAdVideoListener {
}
