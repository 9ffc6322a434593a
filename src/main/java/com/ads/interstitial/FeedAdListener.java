package com.ads.interstitial;

import android.app.Activity;

import com.ads.listeners.AdErrorUtils;
import com.ads.listeners.AdTracker;
import com.ads.listeners.ByteStrings;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdListener implements MMFeedAd.FeedAdInteractionListener {
   public final FeedAdLoadListener parent;
   public final FloatingAdLoadListener floatingListener;
   public final int interactionType;
   public final String dspInfo;
   public boolean clicked;
   public boolean shown;
   public boolean delayedReported;
   public boolean longShowReported;

   public FeedAdListener(FeedAdLoadListener parent, String dspInfo, int interactionType) {
      this.parent = parent;
      this.floatingListener = null;
      this.dspInfo = dspInfo;
      this.interactionType = interactionType;
      this.clicked = false;
      this.shown = false;
      this.delayedReported = false;
      this.longShowReported = false;
   }

   public FeedAdListener(FloatingAdLoadListener floatingListener, String dspInfo, int interactionType) {
      this.parent = null;
      this.floatingListener = floatingListener;
      this.dspInfo = dspInfo;
      this.interactionType = interactionType;
   }

   @Override
   public void onAdClicked(MMFeedAd ad) {
      if (this.floatingListener != null) {
         FloatingAdLoadListener cb = this.floatingListener;
         BannerAdManager.reportState(cb.manager, cb.callback, 4);
         if (!this.clicked) {
            this.clicked = true;
            cb.manager.reportEvent(cb.activity, cb.positionId, "" + cb.adFormat, cb.adKey, ByteStrings.decode(new byte[]{}, new byte[]{}), cb.sourceId, 4, cb.adKey);
            if (!this.longShowReported && cb.manager.isFeedMode() && cb.manager.ecpm > 2000) {
               this.longShowReported = true;
               cb.manager.reportHighValue(cb.activity, cb.manager.ecpm);
            }
            if (!this.delayedReported && !cb.isAvailable && cb.manager.isFeedMode()) {
               this.delayedReported = true;
               cb.manager.scheduleDelayedReport(cb.activity, cb.positionId, ByteStrings.decode(new byte[]{}, new byte[]{}), cb.adKey, cb.title, cb.sourceId, 10000);
            }
            AdTracker.DEFAULT.reporter.track(cb.activity, 9, 4);
         }
         cb.manager.clearPreviousAd();
         return;
      }
      BannerAdManager.reportState(this.parent.outer, this.parent.callback, 4);
      if (!this.clicked) {
         this.clicked = true;
         BannerAdManager manager = this.parent.outer;
         Activity activity = this.parent.activity;
         String positionId = this.parent.positionId;
         String title = this.parent.title;
         String adId = this.parent.adId;
         String detail = ByteStrings.decode(new byte[]{}, new byte[]{});
         FeedAdLoadListener loadListener = this.parent;
         String slot = loadListener.placementId;
         String extra = loadListener.adId;
         manager.reportEvent(activity, positionId, title, adId, detail, slot, 4, extra);
         if (!this.longShowReported && this.parent.outer.isFeedMode()) {
            int showDuration = this.parent.outer.showDuration;
            if (showDuration > 2000) {
               this.longShowReported = true;
               this.parent.outer.scheduleLongShowReport(this.parent.activity, showDuration);
            }
         }

         if (!this.delayedReported && !this.parent.canOpen && this.parent.outer.isFeedMode()) {
            this.delayedReported = true;
            BannerAdManager delayedManager = this.parent.outer;
            Activity delayedActivity = this.parent.activity;
            String delayedPositionId = this.parent.positionId;
            String delayedDetail = ByteStrings.decode(new byte[]{}, new byte[]{});
            FeedAdLoadListener delayedListener = this.parent;
            String delayedSlot = delayedListener.placementId;
            String delayedAdId = delayedListener.adId;
            String delayedTitle = delayedListener.title;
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
      if (this.floatingListener != null) {
         BannerAdManager.reportState(this.floatingListener.manager, this.floatingListener.callback, 2);
         return;
      }
      BannerAdManager.reportState(this.parent.outer, this.parent.callback, 2);
   }

   @Override
   public void onAdError(MMFeedAd ad, MMAdError error) {
      if (this.floatingListener != null) {
         FloatingAdLoadListener cb = this.floatingListener;
         BannerAdManager.reportState(cb.manager, cb.callback, 3);
         cb.manager.reportEvent(cb.activity, cb.positionId, cb.title, cb.adKey, ByteStrings.decode(new byte[]{}, new byte[]{}), cb.sourceId, 3, AdErrorUtils.getMessage(error, ""));
         return;
      }
      String errorCode;
      if (error != null) {
         errorCode = error.externalErrorCode;
      } else {
         errorCode = "";
      }

      BannerAdManager.reportError(this.parent.outer, this.parent.callback, 3, errorCode);
      BannerAdManager manager = this.parent.outer;
      Activity activity = this.parent.activity;
      String positionId = this.parent.positionId;
      String title = this.parent.title;
      String adId = this.parent.adId;
      String detail = ByteStrings.decode(new byte[]{}, new byte[]{});
      FeedAdLoadListener loadListener = this.parent;
      manager.reportEvent(activity, positionId, title, adId, detail, loadListener.placementId, 3, AdErrorUtils.getMessage(error, ""));
   }

   @Override
   public void onAdShown(MMFeedAd ad) {
      if (this.floatingListener != null) {
         if (!this.shown) {
            this.shown = true;
            FloatingAdLoadListener cb = this.floatingListener;
            BannerAdManager.reportState(cb.manager, cb.callback, 1);
            cb.manager.reportEvent(cb.activity, cb.positionId, cb.title, cb.adKey, ByteStrings.decode(new byte[]{}, new byte[]{}), cb.sourceId, 1, this.dspInfo + ByteStrings.decode(new byte[]{}, new byte[]{}) + this.interactionType + ByteStrings.decode(new byte[]{}, new byte[]{}) + cb.isAvailable);
         }
         return;
      }
      if (!this.shown) {
         this.shown = true;
         BannerAdManager.reportState(this.parent.outer, this.parent.callback, 1);
         if (this.parent.callback != null) {
            this.parent.callback.result(12);
         }

         BannerAdManager manager = this.parent.outer;
         Activity activity = this.parent.activity;
         String positionId = this.parent.positionId;
         String title = this.parent.title;
         String adId = this.parent.adId;
         String detail = ByteStrings.decode(new byte[]{}, new byte[]{});
         FeedAdLoadListener loadListener = this.parent;
         manager.reportEvent(activity, positionId, title, adId, detail, loadListener.placementId, 1, this.dspInfo + ByteStrings.decode(new byte[]{}, new byte[]{}) + this.interactionType + ByteStrings.decode(new byte[]{}, new byte[]{}) + this.parent.canOpen);
      }
   }
}
