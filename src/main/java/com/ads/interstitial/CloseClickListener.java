package com.ads.interstitial;

import android.app.Activity;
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
      if (this.floatingListener != null) {
         FloatingAdLoadListener.closeAd(this.floatingListener, true);
         return;
      }
      this.parent.outer.setState(1);
      this.parent.outer.hideAd(1);
      BannerAdManager manager = this.parent.outer;
      Activity activity = this.parent.activity;
      String positionId = this.parent.positionId;
      String title = this.parent.title;
      String adId = this.parent.adId;
      String detail = ByteStrings.decode(new byte[]{}, new byte[]{});
      FeedAdLoadListener loadListener = this.parent;
      manager.reportEvent(activity, positionId, title, adId, detail, loadListener.placementId, 2, "");
      BannerAdManager.reportState(this.parent.outer, this.parent.callback, 2);
   }
}
