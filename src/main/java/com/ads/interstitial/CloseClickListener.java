/*
 * Handles taps on a feed ad's close control for one of two owners. A floating owner is closed
 * through its own closeAd. Otherwise the banner manager is set to state 1, its ad is hidden, event
 * 2 is logged and state 2 is reported to the owner's callback.
 */
package com.ads.interstitial;

import android.view.View;

import com.ads.listeners.ByteStrings;

public class CloseClickListener implements View.OnClickListener {
   public final FeedAdLoadListener parent;
   public final FloatingAdLoadListener floatingListener;

   public CloseClickListener(FeedAdLoadListener parent) {
      this.parent = parent;
      this.floatingListener = null;
   }

   public CloseClickListener(FloatingAdLoadListener floatingListener) {
      this.parent = null;
      this.floatingListener = floatingListener;
   }

   @Override
   public void onClick(View view) {
      // Each constructor leaves the other owner null, so this test picks the path.
      if (this.floatingListener != null) {
         FloatingAdLoadListener.closeAd(this.floatingListener, true);
         return;
      }
      this.parent.outer.setState(1);
      this.parent.outer.hideAd(1);
      this.parent.outer.reportEvent(this.parent.activity, this.parent.positionId, this.parent.title, this.parent.adId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.parent.placementId, 2, "");
      BannerAdManager.reportState(this.parent.outer, this.parent.callback, 2);
   }
}
