package com.ads.interstitial;

import android.app.Activity;
import android.view.View;

import com.ads.listeners.ByteStrings;

public class CloseClickListener implements View.OnClickListener {
   public final FeedAdLoadListener parent;

   public CloseClickListener(FeedAdLoadListener parent) {
      this.parent = parent;
   }

   @Override
   public void onClick(View view) {
      this.parent.outer.setState(1);
      this.parent.outer.hideAd(1);
      BannerAdManager manager = this.parent.outer;
      Activity activity = this.parent.activity;
      String positionId = this.parent.adPositionId;
      String title = this.parent.adTitle;
      String adId = this.parent.adId;
      String detail = ByteStrings.decode(new byte[]{}, new byte[]{});
      FeedAdLoadListener loadListener = this.parent;
      manager.reportEvent(activity, positionId, title, adId, detail, loadListener.slotIndex, 2, "");
      BannerAdManager.reportState(this.parent.outer, this.parent.callback, 2);
   }
}
