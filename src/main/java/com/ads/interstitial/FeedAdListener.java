/*
 * Receives interaction events for one shown feed ad and forwards them to the banner manager as
 * state codes and logged events: 1 shown, 2 closed, 3 error, 4 clicked. It serves either a
 * FeedAdLoadListener or a FloatingAdLoadListener, whichever constructor set, and each handler
 * checks the floating owner first. The clicked and shown flags make click and show logging happen
 * once per listener. Two more flags limit the follow-up reports from the first click to one each.
 */
package com.ads.interstitial;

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
   /**
    * These four flags are per-instance guards; each is set at most once and never cleared here.
    */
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

   /**
    * This constructor leaves the four flags at Java's default false, the same values the other
    * constructor sets explicitly.
    */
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
         // State 4 is reported on every click; only the event log and the follow-ups below are
         // limited to the first click.
         BannerAdManager.reportState(cb.manager, cb.callback, 4);
         if (!this.clicked) {
            this.clicked = true;
            cb.manager.reportEvent(cb.activity, cb.positionId, "" + cb.adFormat, cb.adKey, ByteStrings.decode(new byte[]{}, new byte[]{}), cb.sourceId, 4, cb.adKey);
            // In feed mode, a first click when the manager's ecpm exceeds 2000 also reports high
            // value. For example, an ecpm of 2500 reports and 2000 does not.
            if (!this.longShowReported && cb.manager.isFeedMode() && cb.manager.ecpm > 2000) {
               this.longShowReported = true;
               cb.manager.reportHighValue(cb.activity, cb.manager.ecpm);
            }
            // When the owner's isAvailable is false in feed mode, a report is scheduled with 10000
            // as its last argument.
            if (!this.delayedReported && !cb.isAvailable && cb.manager.isFeedMode()) {
               this.delayedReported = true;
               cb.manager.scheduleDelayedReport(cb.activity, cb.positionId, ByteStrings.decode(new byte[]{}, new byte[]{}), cb.adKey, cb.title, cb.sourceId, 10000);
            }
            AdTracker.DEFAULT.reporter.track(cb.activity, 9, 4);
         }
         // Runs on every floating click, repeats included.
         cb.manager.clearPreviousAd();
         return;
      }
      BannerAdManager.reportState(this.parent.outer, this.parent.callback, 4);
      if (!this.clicked) {
         this.clicked = true;
         this.parent.outer.reportEvent(this.parent.activity, this.parent.positionId, this.parent.title, this.parent.adId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.parent.placementId, 4, this.parent.adId);
         // Unlike the floating path, this path tests the manager's showDuration. For example, 2500
         // schedules a long-show report with that duration, and 1500 does not.
         if (!this.longShowReported && this.parent.outer.isFeedMode()) {
            int showDuration = this.parent.outer.showDuration;
            if (showDuration > 2000) {
               this.longShowReported = true;
               this.parent.outer.scheduleLongShowReport(this.parent.activity, showDuration);
            }
         }

         // Uses the owner's canOpen, computed at load time from the ad id.
         if (!this.delayedReported && !this.parent.canOpen && this.parent.outer.isFeedMode()) {
            this.delayedReported = true;
            this.parent.outer.scheduleDelayedReport(this.parent.activity, this.parent.positionId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.parent.adId, this.parent.title, this.parent.placementId, 10000);
         }

         AdTracker.DEFAULT.reporter.track(this.parent.activity, 1, 4);
      }

      // Sets state 1 on every click, not just the first, while adActive is false.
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
      // A null error is reported with an empty code instead of failing on the field read.
      String errorCode;
      if (error != null) {
         errorCode = error.externalErrorCode;
      } else {
         errorCode = "";
      }

      BannerAdManager.reportError(this.parent.outer, this.parent.callback, 3, errorCode);
      this.parent.outer.reportEvent(this.parent.activity, this.parent.positionId, this.parent.title, this.parent.adId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.parent.placementId, 3, AdErrorUtils.getMessage(error, ""));
   }

   @Override
   public void onAdShown(MMFeedAd ad) {
      if (this.floatingListener != null) {
         if (!this.shown) {
            this.shown = true;
            FloatingAdLoadListener cb = this.floatingListener;
            BannerAdManager.reportState(cb.manager, cb.callback, 1);
            // The extra field joins the DSP info, the interaction type and the availability with
            // two decoded separators.
            cb.manager.reportEvent(cb.activity, cb.positionId, cb.title, cb.adKey, ByteStrings.decode(new byte[]{}, new byte[]{}), cb.sourceId, 1, this.dspInfo + ByteStrings.decode(new byte[]{}, new byte[]{}) + this.interactionType + ByteStrings.decode(new byte[]{}, new byte[]{}) + cb.isAvailable);
         }
         return;
      }
      if (!this.shown) {
         this.shown = true;
         BannerAdManager.reportState(this.parent.outer, this.parent.callback, 1);
         // Only the main path sends result 12 to the callback, and only on the first show.
         if (this.parent.callback != null) {
            this.parent.callback.result(12);
         }

         this.parent.outer.reportEvent(this.parent.activity, this.parent.positionId, this.parent.title, this.parent.adId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.parent.placementId, 1, this.dspInfo + ByteStrings.decode(new byte[]{}, new byte[]{}) + this.interactionType + ByteStrings.decode(new byte[]{}, new byte[]{}) + this.parent.canOpen);
      }
   }
}
