/*
 * Handles the result of a feed ad load for the banner manager. On a usable first ad, it makes that
 * ad the manager's current ad and pulls its title, id and price. It then either hands off to the
 * manager's cached-ad path or builds a two-level centered container holding a FeedAdView and adds
 * it to the activity's decor view. An empty list, an expired ad when expiry checking is on, or a
 * load error is reported as state 3 with an event.
 */
package com.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.ads.listeners.AdConfig;
import com.ads.listeners.AdErrorUtils;
import com.ads.listeners.AdUtils;
import com.ads.listeners.BaseFeedLoadListener;
import com.ads.listeners.ByteStrings;
import com.ads.listeners.DisplayUtils;
import com.ads.listeners.FeedAdInfo;
import com.ads.listeners.InteractionWrapper;
import com.ads.listeners.LayoutHelper;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public class FeedAdLoadListener extends BaseFeedLoadListener {
   public final BannerAdManager outer;
   public final AdCallback callback;
   public final Activity activity;
   public String positionId;
   public final int slotIndex;
   public final String placementId;
   /**
    * price stays -1 and canOpen stays false when no ad info can be extracted.
    */
   public int price = -1;
   public boolean canOpen = false;
   public String title;
   public String adId;

   public FeedAdLoadListener(BannerAdManager outer, String positionId, AdCallback callback, Activity activity, String placementId, int slotIndex) {
      this.outer = outer;
      this.callback = callback;
      this.activity = activity;
      this.placementId = placementId;
      this.slotIndex = slotIndex;
      this.positionId = positionId;
   }

   @Override
   public void onFeedAdLoaded(List<MMFeedAd> list) {
      // Only the first ad of the list is used; a null or empty list falls to the else branch.
      MMFeedAd ad = list != null && list.size() > 0 ? list.get(0) : null;
      if (ad != null && (!this.outer.checkExpiry || !ad.isExpired())) {
         // The previous cached ad and load state are cleared before the new ad becomes currentAd,
         // which the title fallback below reads.
         this.outer.clearCachedAd();
         this.outer.resetLoadState();
         this.outer.currentAd = ad;
         String dspInfo = ad.getDspName() + ByteStrings.decode(new byte[]{}, new byte[]{}) + ad.getWeight();
         // positionId becomes the base id, or the ad config's position id when useConfigPosition
         // is set and the config exists.
         this.positionId = (String)this.baseId;
         if (this.outer.useConfigPosition && ad.getConfig() != null) {
            this.positionId = ad.getConfig().adPositionId;
         }

         Object info = FeedAdInfo.extract(ad);
         if (info != null) {
            this.title = FeedAdInfo.getTitle(info);
            this.adId = FeedAdInfo.getAdId(info);
            this.price = FeedAdInfo.getPrice(info);
            this.canOpen = AdUtils.isAllowed(this.activity, this.adId);
            if (this.outer.isFeedMode() && this.outer.isSlotEnabled(3)) {
               BannerAdManager.cacheInfo(this.outer, info);
            }
         }

         int interactionType = ad.getInteractionType();
         // Falls back to the ad's own title when the info gave none or was missing.
         if (TextUtils.isEmpty(this.title)) {
            this.title = this.outer.currentAd.getTitle();
         }

         if (this.outer.isLoadAllowed(3)) {
            // When loading is allowed, the config is enabled and tryShowCached returns true, state
            // 3 is reported and no view is built here.
            if (AdConfig.getInstance().enabled && this.outer.tryShowCached(this.activity, 3, this.positionId, this.title, this.adId, ByteStrings.intToString(ad.getWeight()), this.price, this.canOpen)) {
               BannerAdManager.reportState(this.outer, this.callback, 3);
               this.outer.showCachedAd(this.activity, (String)this.baseId, this.callback, this.placementId, ad);
               this.outer.reportEvent(this.activity, this.positionId, this.title, this.adId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.placementId, 3, ByteStrings.decode(new byte[]{}, new byte[]{}) + this.canOpen);
               return;
            }
         }

         FeedAdView adView = new FeedAdView(this.activity, 5);
         adView.bind(ad, new InteractionWrapper(new FeedAdListener(this, dspInfo, interactionType)), new CloseClickListener(this));
         FrameLayout outerLayout = new AdContainerLayout(this.activity);
         // -2 is WRAP_CONTENT in both dimensions.
         FrameLayout.LayoutParams outerParams = new FrameLayout.LayoutParams(-2, -2);
         outerParams.gravity = Gravity.CENTER;
         outerLayout.setLayoutParams(outerParams);
         FrameLayout innerLayout = new AdContainerLayout(this.activity);
         FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(-2, -2);
         innerParams.gravity = Gravity.CENTER;
         innerLayout.setLayoutParams(innerParams);
         outerLayout.addView(innerLayout);
         // The old adLayout is removed from the manager before the field is replaced; otherwise
         // the reference to it would be lost.
         this.outer.removeView(this.outer.adLayout);
         this.outer.adLayout = outerLayout;
         // In feed mode, with an animation for a positive slot, both containers start at alpha
         // 0.1.
         if (this.outer.isFeedMode() && this.slotIndex > 0 && this.outer.hasAnimation(this.slotIndex)) {
            this.outer.applyAlpha(outerLayout, 0.1F);
            this.outer.applyAlpha(innerLayout, 0.1F);
         }

         // The ad view is bannerWidth wide and wraps its height.
         adView.setLayoutParams(new FrameLayout.LayoutParams(this.outer.bannerWidth, -2));
         innerLayout.addView(adView);
         // The CENTER gravity set here is overwritten below in either branch.
         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
         params.gravity = Gravity.CENTER;
         if (this.outer.isFeedMode()) {
            params.gravity = this.outer.gravity;
         } else {
            params.gravity = Gravity.CENTER;
         }

         // Side margins of 10 dp, converted to pixels for this activity's density.
         params.leftMargin = DisplayUtils.dpToPx(this.activity, 10.0F);
         params.rightMargin = DisplayUtils.dpToPx(this.activity, 10.0F);
         ViewGroup decorView = (ViewGroup)this.activity.getWindow().getDecorView();
         // In feed mode the ad is placed in a bottom-aligned wrapper instead of the decor view itself
         if (this.outer.isFeedMode() && !AdConfig.getInstance().enabled) {
            decorView = LayoutHelper.getInstance().wrapWithGravity(this.activity, Gravity.BOTTOM, decorView);
         }

         // Adds through the manager's adLayout field, which now holds outerLayout.
         decorView.addView(this.outer.adLayout, params);
      } else {
         BannerAdManager.reportState(this.outer, this.callback, 3);
         // Failure uses the base id, since positionId is only updated on success.
         this.outer.reportEvent(this.activity, (String)this.baseId, this.title, this.adId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.placementId, 3, "");
      }
   }

   @Override
   public void onFeedAdLoadError(MMAdError error) {
      // A null error yields an empty code, and the message falls back to an empty string.
      String errorCode;
      if (error != null) {
         errorCode = error.externalErrorCode;
      } else {
         errorCode = "";
      }

      BannerAdManager.reportError(this.outer, this.callback, 3, errorCode);
      this.outer.notifyLoadFailed(this.activity, (String)this.baseId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.placementId, 3, AdErrorUtils.getMessage(error, ""));
   }
}
