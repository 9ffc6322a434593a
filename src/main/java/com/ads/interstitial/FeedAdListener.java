package com.ads.interstitial;

import android.app.Activity;

import com.ads.listeners.AdErrorUtils;
import com.ads.listeners.AdTracker;
import com.ads.listeners.ByteStrings;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdListener implements MMFeedAd.FeedAdInteractionListener {
   public final FeedAdLoadListener parent;
   public final int interactionType;
   public final String dspInfo;
   public boolean clicked;
   public boolean shown;
   public boolean delayedReported;
   public boolean longShowReported;

   public FeedAdListener(FeedAdLoadListener parent, String dspInfo, int interactionType) {
      this.parent = parent;
      this.dspInfo = dspInfo;
      this.interactionType = interactionType;
      this.clicked = false;
      this.shown = false;
      this.delayedReported = false;
      this.longShowReported = false;
   }

   @Override
   public void onAdClicked(MMFeedAd ad) {
      BannerAdManager.reportState(this.parent.outer, this.parent.callback, 4);
      if (!this.clicked) {
         this.clicked = true;
         BannerAdManager manager = this.parent.outer;
         Activity activity = this.parent.activity;
         String positionId = this.parent.adPositionId;
         String title = this.parent.adTitle;
         String adId = this.parent.adId;
         String detail = ByteStrings.decode(new byte[]{}, new byte[]{});
         FeedAdLoadListener loadListener = this.parent;
         String slot = loadListener.slotIndex;
         String extra = loadListener.adId;
         manager.reportEvent(activity, positionId, title, adId, detail, slot, 4, extra);
         if (!this.longShowReported && this.parent.outer.isFeedMode()) {
            int showDuration = this.parent.outer.showDuration;
            if (showDuration > 2000) {
               this.longShowReported = true;
               this.parent.outer.scheduleLongShowReport(this.parent.activity, showDuration);
            }
         }

         if (!this.delayedReported && !this.parent.hasCachedAd && this.parent.outer.isFeedMode()) {
            this.delayedReported = true;
            BannerAdManager delayedManager = this.parent.outer;
            Activity delayedActivity = this.parent.activity;
            String delayedPositionId = this.parent.adPositionId;
            String delayedDetail = ByteStrings.decode(new byte[]{}, new byte[]{});
            FeedAdLoadListener delayedListener = this.parent;
            String delayedSlot = delayedListener.slotIndex;
            String delayedAdId = delayedListener.adId;
            String delayedTitle = delayedListener.adTitle;
            delayedManager.scheduleDelayedReport(delayedActivity, delayedPositionId, delayedDetail, delayedAdId, delayedTitle, delayedSlot, 10000);
         }

         String tag = AdTracker.TAG;
         AdTracker.DEFAULT.reporter.track(this.parent.activity, 1, 4);
      }

      if (!this.parent.outer.adActive) {
         this.parent.outer.setState(1);
      }

   }

   @Override
   public void onAdClosed(MMFeedAd ad) {
      BannerAdManager.reportState(this.parent.outer, this.parent.callback, 2);
   }

   @Override
   public void onAdError(MMFeedAd ad, MMAdError error) {
      String errorCode;
      if (error != null) {
         errorCode = error.externalErrorCode;
      } else {
         errorCode = "";
      }

      BannerAdManager.reportError(this.parent.outer, this.parent.callback, 3, errorCode);
      BannerAdManager manager = this.parent.outer;
      Activity activity = this.parent.activity;
      String positionId = this.parent.adPositionId;
      String title = this.parent.adTitle;
      String adId = this.parent.adId;
      String detail = ByteStrings.decode(new byte[]{}, new byte[]{});
      FeedAdLoadListener loadListener = this.parent;
      manager.reportEvent(activity, positionId, title, adId, detail, loadListener.slotIndex, 3, AdErrorUtils.getMessage(error, ""));
   }

   @Override
   public void onAdShown(MMFeedAd ad) {
      if (!this.shown) {
         this.shown = true;
         BannerAdManager.reportState(this.parent.outer, this.parent.callback, 1);
         if (this.parent.callback != null) {
            this.parent.callback.result(12);
         }

         BannerAdManager manager = this.parent.outer;
         Activity activity = this.parent.activity;
         String positionId = this.parent.adPositionId;
         String title = this.parent.adTitle;
         String adId = this.parent.adId;
         String detail = ByteStrings.decode(new byte[]{}, new byte[]{});
         FeedAdLoadListener loadListener = this.parent;
         manager.reportEvent(activity, positionId, title, adId, detail, loadListener.slotIndex, 1, this.dspInfo + ByteStrings.decode(new byte[]{}, new byte[]{}) + this.interactionType + ByteStrings.decode(new byte[]{}, new byte[]{}) + this.parent.hasCachedAd);
      }
   }
}
