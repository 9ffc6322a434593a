/*
 * Keeps one shared manager, reached through getInstance, that starts banner, floating and template
 * loads and holds what they share: the last banner's gravity and width, the shown views and ads,
 * and the per-slot flag sets. Each load builds an MMAdConfig with the position id and hands it to
 * the SDK together with a listener object. The template path also passes a fresh FrameLayout as
 * the template container and wraps the loaded list with it. The flag checks only look the slot up
 * in the matching set. Delayed work runs on the main thread through one Handler.
 */
package com.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.ads.listeners.AdSchedule;
import com.ads.listeners.AdTracker;
import com.ads.listeners.ConfigStore;
import com.ads.listeners.TemplateAdData;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The ad layer: loads banner/feed, template and floating ads through the mediation SDK, places them on
 * the screen and reports their states (1 shown, 2 closed, 3 failed, 4 clicked) to the caller's AdCallback.
 * The slot flags (by ad type: 3 feed, 7 template, 9 floating) come with the remote config; all are off by default.
 */
public class BannerAdManager {
    /**
     * Log tag for every state, error and event line written here.
     */
    public static final String TAG = "BannerAdManager";

    /**
     * The holder creates the instance the first time getInstance runs, and class initialization
     * runs once, so every caller gets the same manager.
     */
    public static class Holder {
        public static final BannerAdManager INSTANCE = new BannerAdManager();
    }

    /**
     * Carries an ad's position, title, source id, price and bidding flag in one call.
     */
    public interface AdStateListener {
        void onAdStateChanged(String positionId, String title, String sourceId, int price, boolean bidding);
    }

    public AdStateListener stateListener;
    /**
     * Both stores are opened together on the first fetchConfig and are null until then.
     */
    public ConfigStore configStore;
    public ConfigStore timeStore;
    /**
     * Has a single thread, so tasks posted to it run one at a time in the order they were
     * submitted.
     */
    public final Executor configExecutor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so the fallback banner, the long-show count and the delayed report
     * all run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean feedMode;
    public boolean checkExpiry = true;
    public boolean useConfigPosition;
    public boolean useCachedConfig;
    public boolean compactCloseDisabled;
    public boolean adActive;
    public boolean retainAd;
    /**
     * Each loadBanner overwrites gravity and bannerWidth, and requestFallbackBanner reads them
     * back, so a fallback repeats the last banner's placement.
     */
    public int gravity = Gravity.BOTTOM;
    public int bannerWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int showDuration;
    /** The eCPM of the ads; a click on ads past 2000 is reported as high-value. */
    public int ecpm;
    /**
     * getHintMargin uses this only when it is above zero.
     */
    public float hintMargin;
    public final AdSchedule config = new AdSchedule();

    /**
     * The open floating window; clearPreviousAd dismisses it and drops it, and showCachedAd shows
     * it again.
     */
    public FloatingAdWindow dialog;
    public MMFeedAd currentFeedAd;
    /**
     * Cleared by clearCachedAd and by hideAd; tryShowCached counts this or currentFeedAd as a held
     * ad.
     */
    public MMFeedAd currentAd;
    public View currentView;
    /**
     * The banner frame on screen; hideAd detaches it and drops the reference.
     */
    public FrameLayout adLayout;
    public View adView;
    public View bannerView;
    /**
     * tryCachedShow treats any non-null value here as a held template ad.
     */
    public MMTemplateAd templateAd;
    public MMTemplateAd biddingAd;

    /**
     * Each set holds the slot numbers for which one feature is on, so an empty set means the
     * feature is off for every slot.
     */
    public final Set<Integer> slotFlag = new HashSet<>();
    public final Set<Integer> loadFlag = new HashSet<>();
    public final Set<Integer> typeFlag = new HashSet<>();
    public final Set<Integer> cacheFlag = new HashSet<>();
    public final Set<Integer> dspFlag = new HashSet<>();
    public final Set<Integer> biddingFlag = new HashSet<>();
    public final Set<Integer> timerFlag = new HashSet<>();
    public final Set<Integer> closeFlag = new HashSet<>();
    public final Set<Integer> hintFlag = new HashSet<>();
    public final Set<Integer> animationFlag = new HashSet<>();
    public final Set<Integer> interstitialFlag = new HashSet<>();
    public final Set<Integer> bannerFlag = new HashSet<>();
    public final Set<Integer> splashFlag = new HashSet<>();
    public final Set<Integer> nativeFlag = new HashSet<>();
    /**
     * Maps a position id to the ad types listed for it; AdCacheChecker looks up one type under one
     * position.
     */
    public final Map<String, Set<Integer>> dspCache = new HashMap<>();
    public final Map<String, Set<Integer>> priorityCache = new HashMap<>();

    public static BannerAdManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * With a null callback the state is only logged, which is what happens for the banner that
     * requestFallbackBanner loads.
     */
    public static void reportState(BannerAdManager manager, AdCallback callback, int state) {
        Log.d(TAG, "state " + state);
        if (callback != null) {
            callback.result(state);
        }
    }

    /**
     * Logs the code at warning level and then reports only the state, so the code itself never
     * reaches the callback.
     */
    public static void reportError(BannerAdManager manager, AdCallback callback, int state, String code) {
        Log.w(TAG, "error " + code);
        reportState(manager, callback, state);
    }

    /** Nothing reads the ad info here, so it is not kept. */
    public static void cacheInfo(BannerAdManager manager, Object info) {
    }

    // Entry points of the facade

    public void loadBanner(Activity activity, String positionId, int gravity, int width, AdCallback callback) {
        // Stored before the load starts, so a fallback requested later reuses them.
        this.gravity = gravity;
        this.bannerWidth = width;
        // The position id is passed to the listener and also stored in its baseId field.
        FeedAdLoadListener listener = new FeedAdLoadListener(this, positionId, callback, activity, positionId, 0);
        listener.baseId = positionId;
        // Feed requests carry no template container.
        new MMAdFeed(activity).load(request(positionId, null), listener);
    }

    public void loadFloating(Activity activity, String positionId, int width, int height, AdCallback callback) {
        FloatingAdLoadListener listener = new FloatingAdLoadListener(this, positionId, callback, activity, positionId, 0, width, height);
        // requestTag is set to the position id after the listener is constructed.
        listener.requestTag = positionId;
        new MMAdFeed(activity).load(request(positionId, null), listener);
    }

    public void loadTemplate(Activity activity, String positionId, int width, AdCallback callback) {
        // The decor view is captured now and handed to the request object, which receives the ads
        // later.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final TemplateAdRequest request = new TemplateAdRequest(this, positionId, activity, 0, width, callback, positionId, decorView);
        request.placement = positionId;
        // A new frame is made for each load; the SDK gets it as the template container, and the
        // same frame travels with the loaded list in TemplateAdData.
        final FrameLayout container = new FrameLayout(activity);
        // Both the success and the error go to the same TemplateAdRequest, which also holds the
        // callback.
        new MMAdTemplate(activity).load(request(positionId, container), new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                request.onTemplateLoaded(new TemplateAdData(ads, container));
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                request.onTemplateAdLoadError(error);
            }
        });
    }

    /**
     * Sets only the position id and the container, and the other MMAdConfig fields keep their
     * defaults; feed loads pass null as the container.
     */
    private static MMAdConfig request(String positionId, ViewGroup container) {
        MMAdConfig config = new MMAdConfig();
        config.adPositionId = positionId;
        config.templateContainer = container;
        return config;
    }

    public void fetchConfig(Context context, String key, Gs.ConfigCallback callback) {
        // The stores open only on the first call; later calls reuse them, even when given another
        // context.
        if (configStore == null) {
            configStore = ConfigStore.open(context, "ad_config");
            timeStore = ConfigStore.open(context, "ad_config_timed");
        }
        // The answer goes to a ConfigResultCallback holding this manager, the caller's callback
        // and the key.
        Gs.getConfig(context, key, new ConfigResultCallback(this, callback, key));
    }

    // State and reports

    /** Nothing reads the load state here, so it is not kept. */
    public void setState(int state) {
    }

    /** Takes the banner off the screen. */
    public void hideAd(int state) {
        // removeView ignores a null or detached layout, so a second hideAd only clears the fields
        // again.
        removeView(adLayout);
        adLayout = null;
        clearCachedAd();
    }

    public void reportEvent(Activity activity, String positionId, String title, String adId, String detail, String slot, int state, String extra) {
        // Only logs: position, slot and state come first, then title, ad id and detail, with extra
        // appended to detail with no space between them.
        Log.i(TAG, positionId + " " + slot + " state " + state + " " + title + " " + adId + " " + detail + extra);
    }

    public void notifyLoadFailed(Activity activity, String positionId, String detail, String slot, int state, String message) {
        // Title and ad id are passed as null, so they print as null in the log line.
        reportEvent(activity, positionId, null, null, detail, slot, state, message);
    }

    public boolean isFeedMode() {
        return feedMode;
    }

    /** The same switch as isFeedMode, under the name the template ads call. */
    public boolean isAdEnabled() {
        return feedMode;
    }

    public void reportHighValue(Activity activity, int ecpm) {
        Log.i(TAG, "high-value click, ecpm " + ecpm);
    }

    /** Requests a banner for the position after the delay, at the last banner's gravity and width. */
    public void requestFallbackBanner(final Activity activity, final String positionId, String detail, String sourceId, String title, String slot, int delay) {
        // The task reads gravity and bannerWidth when it runs, not when it is posted, so a
        // loadBanner in between changes the fallback's placement; the delay is in milliseconds.
        handler.postDelayed(() -> loadBanner(activity, positionId, gravity, bannerWidth, null), delay);
    }

    /** Counts an ad that stayed on the screen for the given time after its click. */
    public void scheduleLongShowReport(final Activity activity, int duration) {
        // AdTracker counts this as type 0, state 5, under the key 0_5.
        handler.postDelayed(() -> AdTracker.DEFAULT.reporter.track(activity, 0, 5), duration);
    }

    public void scheduleDelayedReport(final Activity activity, final String positionId, final String detail, final String adId, final String title, final String slot, int delay) {
        // Logged as state 6 with an empty extra once the delay in milliseconds has passed.
        handler.postDelayed(() -> reportEvent(activity, positionId, title, adId, detail, slot, 6, ""), delay);
    }

    // The shown ads

    public void clearCachedAd() {
        currentAd = null;
    }

    /** The load state is not kept (see setState). */
    public void resetLoadState() {
    }

    /** Closes the floating ad. */
    public void clearPreviousAd() {
        // Nulling the window after dismissing it keeps a second call from dismissing it again; the
        // feed ad and its view are dropped even when there is no window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        currentView = null;
        currentFeedAd = null;
    }

    public void prepareAdView() {
        // Detaches the current floating view from its parent so it can be added elsewhere; a null
        // or detached view is left alone.
        removeView(currentView);
    }

    public void removeView(View view) {
        // The instanceof test also rejects a null parent, so a view that is not attached is left
        // alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void applyAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /** Keeps the floating ad on the screen in place of the new one. */
    public void showCachedAd(Activity activity, String positionId, AdCallback callback, String slot, MMFeedAd ad) {
        // Only shows a window that exists but is hidden; posX and posY hold its last dragged place
        // and are both -1 before any drag.
        if (dialog != null && !dialog.isShowing()) {
            // The offsets are measured from the decor view's top left corner.
            dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, dialog.posX, dialog.posY);
        }
    }

    public boolean tryShowCached(Activity activity, int slot, String positionId, String title, String adId, String weight, int price, boolean canOpen) {
        // True only when the slot's cache flag is on and some ad is held, either the floating feed
        // ad or the banner's currentAd.
        return isCacheEnabled(slot) && (currentFeedAd != null || currentAd != null);
    }

    public boolean tryBiddingLoad(Activity activity, int slot, String positionId, String title, String sourceId, long weight, int price, boolean bidding) {
        // Both the bidding argument and the slot's bidding flag must be on.
        return bidding && isBiddingEnabled(slot);
    }

    public boolean tryCachedShow(Activity activity, int slot, String positionId, String title, String sourceId, long weight, int price) {
        // Needs a held template ad as well as the slot's cache flag.
        return templateAd != null && isCacheEnabled(slot);
    }

    /** Nothing is held per slot here. */
    public void releaseSlot(int slot) {
    }

    public void notifySlotFree(int slot) {
        Log.d(TAG, "slot " + slot + " free");
    }

    // Slot flags

    public boolean checkFlag(Set<Integer> flags, int slot, boolean once) {
        // With once, the slot's entry is removed and the result tells whether it was there. For
        // example, slot 3 in the set gives true and then false on the next call. Without once, the
        // set is left unchanged.
        return once ? flags.remove(slot) : flags.contains(slot);
    }

    /**
     * This check and the ones below it only look the slot up in their own set.
     */
    public boolean isSlotEnabled(int slot) {
        return slotFlag.contains(slot);
    }

    public boolean isLoadAllowed(int slot) {
        return loadFlag.contains(slot);
    }

    public boolean isTypeEnabled(int slot) {
        return typeFlag.contains(slot);
    }

    public boolean isCacheEnabled(int slot) {
        return cacheFlag.contains(slot);
    }

    public boolean isDspAllowed(int slot) {
        return dspFlag.contains(slot);
    }

    public boolean isBiddingEnabled(int slot) {
        return biddingFlag.contains(slot);
    }

    public boolean isTimerEnabled(int slot) {
        return timerFlag.contains(slot);
    }

    public boolean isCloseAllowed(int slot) {
        return closeFlag.contains(slot);
    }

    public boolean showCloseHint(int slot) {
        return hintFlag.contains(slot);
    }

    public boolean hasAnimation(int slot) {
        return animationFlag.contains(slot);
    }

    public float getHintMargin(int slot, int defaultDp) {
        // A hintMargin of zero or less gives the default: hintMargin 0 with default 12 gives 12.0,
        // and hintMargin 8.5 gives 8.5.
        return hintMargin > 0 ? hintMargin : defaultDp;
    }
}
