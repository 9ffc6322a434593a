/*
 * Turns the result of one template ad load into an on-screen ad and tracks it for a
 * BannerAdManager. The SDK's rendered view enters through onTemplateLoaded, which builds a
 * two-layer centered container around it and may add a hint and close icon. It then passes the ad
 * list to onTemplateAdLoaded, where a chain of manager checks decides whether adLoadHandled is
 * set. If it is set, the ad goes onto the activity's decor view as the manager's templateAd and
 * adView; if not, it goes into the supplied container as biddingAd and bannerView. finishAd
 * removes the container and releases slot 7 on the manager, and TemplateInteractionListener reads
 * this object's ad fields when it reports.
 */
package com.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.adkit.listeners.AdCacheChecker;
import com.adkit.listeners.AdConfig;
import com.adkit.listeners.AdInfoUtils;
import com.adkit.listeners.AdSettings;
import com.ads.listeners.ByteStrings;
import com.adkit.listeners.ContainerWrapper;
import com.adkit.listeners.DimensionUtils;
import com.adkit.listeners.ErrorMessages;
import com.adkit.listeners.InteractionListenerProxy;
import com.ads.listeners.TemplateAdData;
import com.ads.listeners.TemplateAdListenerBase;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateAdRequest extends TemplateAdListenerBase {

    public final BannerAdManager bannerAdManager;
    public final Activity activity;
    public final int slotIndex;
    public final int adWidth;
    public final AdCallback callback;
    public final String adTag;
    public final ViewGroup container;
    /**
     * Starts as the constructor value, then onTemplateAdLoaded overwrites it with the placement or
     * the ad config's position id; every later report and cache lookup uses it.
     */
    public String adPositionId;
    /**
     * Stays null until onTemplateLoaded builds it, and onTemplateAdLoaded places it on screen, so
     * onTemplateLoaded must run first.
     */
    public FrameLayout adContainer;
    /**
     * Stays -1 until ad info with a price has been read.
     */
    public int adPrice = -1;
    public String adTitle;
    public boolean adIsBidding = false;
    public String adSourceId;
    /**
     * Once true, the ad is attached to the decor view instead of the container; the click report
     * in TemplateInteractionListener also reads it.
     */
    public boolean adLoadHandled;

    public TemplateAdRequest(BannerAdManager bannerAdManager, String adPositionId, Activity activity, int slotIndex, int adWidth, AdCallback callback, String adTag, ViewGroup container) {
        this.bannerAdManager = bannerAdManager;
        this.activity = activity;
        this.slotIndex = slotIndex;
        this.adWidth = adWidth;
        this.callback = callback;
        this.adTag = adTag;
        this.container = container;
        this.adPositionId = adPositionId;
        this.adLoadHandled = false;
    }

    @Override
    public void onTemplateAdLoadError(MMAdError error) {
        // A null error gives an empty code, and ErrorMessages.describe gets "" as its fallback
        // text.
        String code = error != null ? error.externalErrorCode : "";
        BannerAdManager.reportError(this.bannerAdManager, this.callback, 3, code);
        this.bannerAdManager.notifyLoadFailed(this.activity, (String) this.placement, ByteStrings.decode(new byte[]{}, new byte[]{}), this.adTag, 3, ErrorMessages.describe(error, ""));
        // Removes any container, frees slot 7 and notifies the manager, so the slot can be loaded
        // again.
        this.finishAd(true);
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
        // Only the first ad is used; a null or empty list counts as no ad.
        MMTemplateAd ad = (ads != null && ads.size() > 0) ? ads.get(0) : null;
        // An expired ad is rejected only while the manager's checkExpiry flag is on; a rejection
        // reports state 3 and an event and shows nothing.
        if (ad == null || (this.bannerAdManager.checkExpiry && ad.isExpired())) {
            BannerAdManager.reportState(this.bannerAdManager, this.callback, 3);
            this.bannerAdManager.reportEvent(this.activity, (String) this.placement, this.adTitle, this.adSourceId, ByteStrings.decode(new byte[]{}, new byte[]{}), this.adTag, 3, "");
        } else {
            // The inherited placement is the default position id; with useConfigPosition and a
            // non-null config, the config's id replaces it.
            this.adPositionId = (String) this.placement;
            if (this.bannerAdManager.useConfigPosition && ad.getConfig() != null) {
                this.adPositionId = ad.getConfig().adPositionId;
            }
            // If no ad info is found, title, source id, price and bidding flag keep their earlier
            // values, so a first load leaves adPrice at -1.
            Object adInfo = AdInfoUtils.extractAdInfo(ad);
            if (adInfo != null) {
                this.adTitle = AdInfoUtils.getTitle(adInfo);
                this.adSourceId = AdInfoUtils.getSourceId(adInfo);
                this.adPrice = AdInfoUtils.getPrice(adInfo);
                this.adIsBidding = AdConfig.isBiddingSource(this.activity, this.adSourceId);
                if (this.bannerAdManager.isAdEnabled() && this.bannerAdManager.isCacheEnabled(7)) {
                    BannerAdManager.cacheInfo(this.bannerAdManager, adInfo);
                }
            }
            // The next three blocks can each set adLoadHandled, tried in order: bidding load,
            // interstitial flag, then a DSP or priority cache match; once one succeeds, the later
            // ones are skipped.
            if (this.bannerAdManager.isSlotEnabled(7)) {
                if (AdSettings.getInstance().active && this.bannerAdManager.tryBiddingLoad(this.activity, 7, this.adPositionId, this.adTitle, this.adSourceId, ByteStrings.toLong(ad.getWeight()), this.adPrice, this.adIsBidding)) {
                    this.adLoadHandled = true;
                }
            }
            if (!this.adLoadHandled && this.bannerAdManager.isAdEnabled() && this.bannerAdManager.checkFlag(this.bannerAdManager.interstitialFlag, 7, true)) {
                this.adLoadHandled = true;
            }
            if (!this.adLoadHandled && this.bannerAdManager.isAdEnabled()) {
                AdCacheChecker cacheManager = AdCacheChecker.Holder.INSTANCE;
                if (cacheManager.matchesDsp(this.bannerAdManager.dspCache, this.adPositionId, 7) || cacheManager.matchesPriority(this.bannerAdManager.priorityCache, this.adPositionId, 7)) {
                    this.adLoadHandled = true;
                }
            }
            // tryCachedShow runs only when isDspAllowed(7) is true, because && short-circuits.
            boolean showedFromCache = this.bannerAdManager.isDspAllowed(7) && this.bannerAdManager.tryCachedShow(this.activity, 7, this.adPositionId, this.adTitle, this.adSourceId, ByteStrings.toLong(ad.getWeight()), this.adPrice);
            boolean cacheThisAd = this.bannerAdManager.isBiddingEnabled(7);
            boolean nextInCache = !showedFromCache && this.bannerAdManager.isTimerEnabled(7);
            // Each slot is 7 when its feature applies and -1 otherwise; for example,
            // showedFromCache true forces both to -1. wrapBanner receives both values.
            int cacheSlot = (!showedFromCache && this.bannerAdManager.isAdEnabled() && nextInCache) ? 7 : -1;
            int biddingSlot = (!showedFromCache && this.bannerAdManager.isAdEnabled() && cacheThisAd) ? 7 : -1;
            boolean checkCacheReady = false;
            // The assignment inside the condition runs only when both slots are -1 and slotIndex
            // is at most 0, so checkCacheReady stays false otherwise; it later decides whether
            // state 8888 is reported.
            if (this.bannerAdManager.isAdEnabled() && cacheSlot < 0 && biddingSlot < 0 && this.slotIndex <= 0 && (checkCacheReady = this.bannerAdManager.checkFlag(this.bannerAdManager.bannerFlag, 7, true))) {
                this.adLoadHandled = true;
            }
            // The key joins the DSP name and weight; the listener sends it with the show event.
            String adKey = ad.getDspName() + ByteStrings.decode(new byte[]{}, new byte[]{}) + ad.getWeight();
            InteractionListenerProxy interactionListener = new InteractionListenerProxy(new TemplateInteractionListener(this, adKey));
            // Width is adWidth and height is -2, WRAP_CONTENT.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.adWidth, -2);
            layoutParams.gravity = this.bannerAdManager.gravity;
            if (this.adLoadHandled && this.bannerAdManager.isAdEnabled()) {
                ViewGroup rootView = (ViewGroup) this.activity.getWindow().getDecorView();
                if (this.bannerAdManager.isAdEnabled() && !AdSettings.getInstance().active) {
                    rootView = ContainerWrapper.getInstance().wrap(this.activity, this.bannerAdManager.gravity, rootView);
                }
                // The previous template ad is destroyed before it is replaced, so the manager
                // holds one at a time.
                if (this.bannerAdManager.templateAd != null) {
                    this.bannerAdManager.templateAd.destroy();
                }
                this.bannerAdManager.templateAd = ad;
                this.bannerAdManager.removeView(this.bannerAdManager.adView);
                this.bannerAdManager.adView = AdInfoUtils.wrapWithCloseButton(this.adContainer, this.bannerAdManager.gravity, new TemplateAdRequestClickListener(this));
                // Index 0 puts the view first among the decor view's children, so it draws beneath
                // the others.
                rootView.addView(this.bannerAdManager.adView, 0, layoutParams);
                ad.showAd(interactionListener);
                if (this.bannerAdManager.isAdEnabled() && checkCacheReady) {
                    BannerAdManager.reportState(this.bannerAdManager, this.callback, 8888);
                }
            } else {
                // finishAd detaches adContainer and frees the slot first; adContainer is then
                // re-added below through wrapper.
                this.finishAd(true);
                BannerAdManager.AdStateListener stateListener = this.bannerAdManager.stateListener;
                if (stateListener != null) {
                    stateListener.onAdStateChanged(this.adPositionId, this.adTitle, this.adSourceId, this.adPrice, this.adIsBidding);
                }
                // The supplied container is wrapped with bottom gravity unless AdSettings is
                // active.
                ViewGroup rootView = this.bannerAdManager.isAdEnabled() && !AdSettings.getInstance().active ? ContainerWrapper.getInstance().wrap(this.activity, Gravity.BOTTOM, this.container) : this.container;
                this.adContainer.setLayoutParams(layoutParams);
                View wrapper = this.adContainer;
                // splashFlag is checked before nativeFlag: splash passes adContainer as both
                // arguments, native passes null as the second, and with neither flag the bare
                // container is used.
                if (this.bannerAdManager.checkFlag(this.bannerAdManager.splashFlag, 7, true)) {
                    wrapper = AdInfoUtils.wrapBanner(this.adContainer, this.adContainer, this.bannerAdManager.gravity, cacheSlot, biddingSlot);
                } else if (this.bannerAdManager.checkFlag(this.bannerAdManager.nativeFlag, 7, true)) {
                    wrapper = AdInfoUtils.wrapBanner(this.adContainer, null, this.bannerAdManager.gravity, cacheSlot, biddingSlot);
                }
                this.bannerAdManager.biddingAd = ad;
                this.bannerAdManager.removeView(this.bannerAdManager.bannerView);
                this.bannerAdManager.bannerView = wrapper;
                rootView.addView(wrapper);
                ad.showAd(interactionListener);
            }
        }
    }

    @Override
    public void onTemplateLoaded(TemplateAdData data) {
        List<MMTemplateAd> mmAds = data.ads;
        // Clears the previous container and slot before adContainer is replaced by the new one.
        this.finishAd(true);
        FrameLayout slotContainer = new AdContainerLayout(this.activity);
        FrameLayout.LayoutParams slotParams = new FrameLayout.LayoutParams(-2, -2);
        slotParams.gravity = Gravity.CENTER;
        slotContainer.setLayoutParams(slotParams);
        FrameLayout sdkAdView = new AdContainerLayout(this.activity);
        FrameLayout.LayoutParams sdkParams = new FrameLayout.LayoutParams(-2, -2);
        sdkParams.gravity = Gravity.CENTER;
        sdkAdView.setLayoutParams(sdkParams);
        slotContainer.addView(sdkAdView);
        this.bannerAdManager.removeView(this.adContainer);
        this.adContainer = slotContainer;

        // Both layers start at alpha 0.1 only when slotIndex is positive and the manager has an
        // animation for that slot.
        if (this.bannerAdManager.isAdEnabled() && this.slotIndex > 0 && this.bannerAdManager.hasAnimation(this.slotIndex)) {
            this.bannerAdManager.applyAlpha(slotContainer, 0.1F);
            this.bannerAdManager.applyAlpha(sdkAdView, 0.1F);
        }

        sdkAdView.addView(data.view, new ViewGroup.LayoutParams(this.adWidth, -2));

        // The hint is added only when ads are enabled and no cached show takes place; weight 0 is
        // passed here because no ad object exists yet, and onTemplateAdLoaded may call
        // tryCachedShow again with the real weight.
        if (this.bannerAdManager.isAdEnabled() && (!this.bannerAdManager.isDspAllowed(7) || !this.bannerAdManager.tryCachedShow(this.activity, 7, this.adPositionId, this.adTitle, this.adSourceId, 0L, this.adPrice))) {
            if (this.bannerAdManager.showCloseHint(7)) {
                // Text hint and close icon in the top-right corner of the ad view
                Context context = sdkAdView.getContext();
                TextView hintView = new TextView(context);
                hintView.setBackgroundColor(Color.GRAY);
                hintView.setText(ByteStrings.decode(new byte[]{}, new byte[]{}));
                hintView.setTextSize(12.0F);
                hintView.setTextColor(Color.WHITE);
                int hintPadding = ByteStrings.dpToPx(2.0F, context);
                hintView.setPadding(hintPadding, hintPadding, hintPadding, hintPadding);
                FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(-2, -2);
                hintParams.gravity = Gravity.TOP | Gravity.RIGHT;
                // The top and right margins share one value, getHintMargin(7, 4) taken as dp.
                hintParams.topMargin = hintParams.rightMargin = (int) DimensionUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, this.bannerAdManager.getHintMargin(7, 4));
                sdkAdView.addView(hintView, hintParams);
                // The icon is 18dp square, 25dp from the top and right, with 4dp padding; at
                // density 2 that is 36px, 50px and 8px.
                int iconPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, context.getResources().getDisplayMetrics());
                int iconMargin = (int) DimensionUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 25.0F);
                int iconSize = (int) DimensionUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                View closeIcon = new CloseIconView(context);
                closeIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
                iconParams.rightMargin = iconMargin;
                iconParams.topMargin = iconMargin;
                iconParams.gravity = Gravity.TOP | Gravity.RIGHT;
                closeIcon.setOnClickListener(new TemplateAdRequestClickListener(this));
                sdkAdView.addView(closeIcon, iconParams);
            }
        }

        // Delegating last ensures adContainer already holds the new container when
        // onTemplateAdLoaded lays it out.
        this.onTemplateAdLoaded(mmAds);
    }

    /**
     * The click path passes false so the slot is released without notifying the manager; every
     * other path passes true.
     */
    public final void finishAd(boolean notifyListener) {
        if (this.adContainer != null) {
            this.bannerAdManager.removeView(this.adContainer);
        }
        this.bannerAdManager.releaseSlot(7);
        if (notifyListener) {
            this.bannerAdManager.notifySlotFree(7);
        }
    }
}
