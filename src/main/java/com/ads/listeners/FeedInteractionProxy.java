/*
 * Forwards feed ad events to the given listener in the same way InteractionWrapper does, adding
 * nothing.
 */
package com.ads.listeners;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedInteractionProxy extends InteractionWrapper {
    public FeedInteractionProxy(MMFeedAd.FeedAdInteractionListener listener) {
        super(listener);
    }
}
