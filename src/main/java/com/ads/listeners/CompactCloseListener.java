package com.ads.listeners;

import com.ads.interstitial.FeedAdView;

/** The close of the small close button. */
public class CompactCloseListener extends CloseClickListener {
    public CompactCloseListener(FeedAdView view) {
        super(view);
    }
}
