package com.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.ads.listeners.AdErrorUtils;
import com.ads.listeners.AdInfoExtractor;
import com.ads.listeners.AdSchedule;
import com.ads.listeners.AppUtils;
import com.ads.listeners.BaseFeedAdListener;
import com.ads.listeners.ByteStrings;
import com.ads.listeners.CloseClickListener;
import com.ads.listeners.CompactCloseListener;
import com.ads.listeners.DeviceChecks;
import com.ads.listeners.DisplayUtils;
import com.ads.listeners.FeedInteractionProxy;
import com.ads.listeners.FeedVideoListener;
import com.ads.listeners.ImageLoader;
import com.ads.listeners.RemoteSettings;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FloatingAdLoadListener extends BaseFeedAdListener {
    public final Activity activity;
    public final AdCallback callback;
    public final int adFormat;
    public final int dialogHeight;
    public final int dialogWidth;
    public final BannerAdManager manager;
    public String positionId;
    public final String sourceId;
    public boolean isAvailable;
    public String title;
    public String adKey;
    public int priority;

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd feedAd = null;
        if (ads != null && ads.size() > 0) {
            feedAd = ads.get(0);
        }
        if (feedAd == null || (manager.checkExpiry && feedAd.isExpired())) {
            BannerAdManager.reportState(manager, callback, 3);
            manager.reportEvent(activity, (String) requestTag, title, adKey, ByteStrings.decode(new byte[]{}, new byte[]{}), sourceId, 3, "");
            return;
        }
        positionId = (String) requestTag;
        if (manager.useConfigPosition && feedAd.getConfig() != null) {
            positionId = feedAd.getConfig().adPositionId;
        }
        Object feedAdObj = AdInfoExtractor.extract(feedAd);
        if (feedAdObj != null) {
            title = AdInfoExtractor.getTitle(feedAdObj);
            adKey = AdInfoExtractor.getAdKey(feedAdObj);
            priority = AdInfoExtractor.getPriority(feedAdObj);
            isAvailable = AppUtils.checkAvailable(activity, adKey);
            if (manager.isFeedMode()) {
                if (manager.isTypeEnabled(9)) {
                    BannerAdManager.cacheInfo(manager, feedAdObj);
                }
            }
        }
        String adInfo = feedAd.getDspName() + ByteStrings.decode(new byte[]{}, new byte[]{}) + feedAd.getWeight();
        int interactionType = feedAd.getInteractionType();
        if (TextUtils.isEmpty(title)) {
            title = feedAd.getTitle();
        }

        if (manager.isLoadAllowed(9)) {
            if (RemoteSettings.getInstance().enabled && manager.tryShowCached(activity, 9, positionId, title, adKey, ByteStrings.intToString(feedAd.getWeight()), priority, isAvailable)) {
                if (manager.dialog != null) {
                    manager.showCachedAd(activity, (String) requestTag, callback, sourceId, feedAd);
                    manager.reportEvent(activity, positionId, title, adKey, ByteStrings.decode(new byte[]{}, new byte[]{}), sourceId, 3, ByteStrings.decode(new byte[]{}, new byte[]{}) + isAvailable);
                    return;
                }
            }
        }
        if (manager.isFeedMode() && manager.useCachedConfig) {
            AdSchedule config = BannerAdManager.Holder.INSTANCE.config;
            boolean intersToday = false;
            if (!TextUtils.isEmpty(config.rule) && config.dayValues.containsKey(config.currentDay)) {
                int week = config.dayValues.get(config.currentDay);
                intersToday = week == 100 || config.matches(week);
            }
            if (!intersToday && manager.dialog != null && manager.currentFeedAd != null) {
                manager.showCachedAd(activity, (String) requestTag, callback, sourceId, feedAd);
                return;
            }
        }
        manager.clearPreviousAd();
        manager.prepareAdView();
        FeedAdView content = new FeedAdView(activity);
        FeedInteractionProxy listener = new FeedInteractionProxy(new FeedAdListener(this, adInfo, interactionType));
        content.feedAd = feedAd;
        content.closeListener = new com.ads.interstitial.CloseClickListener(this);
        content.interactionListener = listener;
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-2, -2);
        contentParams.gravity = Gravity.CENTER;
        content.setLayoutParams(contentParams);
        Context c = content.getContext();
        LinearLayout imageLayout = new LinearLayout(c);
        imageLayout.setOrientation(LinearLayout.HORIZONTAL);
        imageLayout.setGravity(Gravity.CENTER);
        imageLayout.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams fillLayout = new FrameLayout.LayoutParams(-2, -2);
        fillLayout.gravity = Gravity.CENTER;
        content.addView(imageLayout, fillLayout);
        // icon size in dp, clamped to 60..150
        int imgW = 60;
        int viewMinWidth = ByteStrings.iconSizeDp;
        int viewMaxWidth = 150;
        if (viewMinWidth <= 60) {
            viewMinWidth = imgW;
        } else if (viewMinWidth >= 150) {
            viewMinWidth = viewMaxWidth;
        }
        int aw = content.dpToPx(viewMinWidth);
        ImageView imgIcon = new ImageView(c);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(aw, aw);
        imgParams.gravity = Gravity.CENTER;
        imgIcon.setLayoutParams(imgParams);
        imgIcon.setBackgroundColor(Color.TRANSPARENT);
        imageLayout.addView(imgIcon);
        imgIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        MMAdImage icon;
        if (content.feedAd.getImageList() == null || content.feedAd.getImageList().size() <= 0) {
            icon = content.feedAd.getIcon();
            if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                ImageLoader.with(c).load(imgIcon, icon.getUrl());
            }
        } else {
            icon = content.feedAd.getImageList().get(0);
            ImageLoader.with(c).load(imgIcon, icon.getUrl());
            float ratio = 1.5f;
            if (icon.getWidth() > 0 && icon.getHeight() > 0) {
                ratio = icon.getWidth() * 1.0F / icon.getHeight();
            }
            imgParams.width = (int) (aw * ratio);
            imgParams.height = aw;
        }

        String brand = content.feedAd.getBrand();
        TextView adSignIcon = new TextView(c);
        adSignIcon.setTextSize(8.0F);
        adSignIcon.setTextColor(Color.WHITE);
        adSignIcon.setSingleLine(true);
        adSignIcon.setText(ByteStrings.decode(new byte[]{}, new byte[]{}));
        adSignIcon.setBackgroundColor(Color.argb(80, 0, 0, 0));
        FrameLayout.LayoutParams signParams = new FrameLayout.LayoutParams(-2, -2);
        signParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        signParams.rightMargin = content.dpToPx(3.0F);
        signParams.bottomMargin = content.dpToPx(1.0F);
        adSignIcon.setLayoutParams(signParams);
        content.addView(adSignIcon);
        ArrayList<View> clickViews = new ArrayList<View>();
        clickViews.add(content);
        ArrayList<View> creativeViews = new ArrayList<View>();
        creativeViews.add(content);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(0, 0);
        content.feedAd.registerView(c, content, imageLayout, clickViews, creativeViews, bannerParams, content.interactionListener, new FeedVideoListener());

        if (DeviceChecks.useCompactClose() && !BannerAdManager.Holder.INSTANCE.compactCloseDisabled) {
            int pad = content.dpToPx(3.0F);
            int imgCloseW = content.dpToPx(11.0F);
            View closeIcon = new CloseButton(content.getContext());
            closeIcon.setPadding(pad, pad, pad, pad);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(imgCloseW, imgCloseW);
            closeParams.topMargin = closeParams.rightMargin = content.dpToPx(5.0F);
            closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
            if (content.closeListener == null) {
                content.closeListener = new CompactCloseListener(content);
            }
            BannerAdManager adManager = BannerAdManager.Holder.INSTANCE;
            if (!adManager.isFeedMode() || !adManager.isCloseAllowed(9)) {
                closeIcon.setOnClickListener(content.closeListener);
            }
            content.addView(closeIcon, closeParams);
        } else {
            int pad = content.dpToPx(4.0F);
            int imgCloseW = content.dpToPx(16.0F);
            View closeIcon = new CloseButton(content.getContext());
            closeIcon.setPadding(pad, pad, pad, pad);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(imgCloseW, imgCloseW);
            closeParams.topMargin = closeParams.rightMargin = content.dpToPx(5.0F);
            closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
            if (content.closeListener == null) {
                content.closeListener = new CloseClickListener(content);
            }
            closeIcon.setOnClickListener(content.closeListener);
            content.addView(closeIcon, closeParams);
        }

        manager.currentFeedAd = feedAd;
        manager.dialog = new FloatingAdWindow(activity, dialogWidth, dialogHeight);
        manager.dialog.contentView = content;
        content.setDragListener(manager.dialog.dragListener);
        manager.dialog.setContentView(manager.dialog.contentView);

        FloatingAdWindow dialog = manager.dialog;
        if (dialog.posX < 0 || dialog.posY < 0) {
            Rect visibleFrame = new Rect();
            dialog.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
            int w = visibleFrame.width();
            int h = visibleFrame.height();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            dialog.activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            if (w <= 0) {
                w = displayMetrics.widthPixels;
            }
            dialog.posX = w;
            int sh = h;
            if (h <= 0) {
                sh = displayMetrics.heightPixels;
            }
            dialog.posY = sh / 4;
            int mx = (int) (dialog.posX - DisplayUtils.dpToPx(dialog.activity, 14.0F));
            dialog.posX = mx - DisplayUtils.dpToPx(dialog.activity, 65.0F);
        }
        dialog.showAtLocation(dialog.activity.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, dialog.posX, dialog.posY);
        manager.currentView = content;

    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        BannerAdManager.reportState(manager, callback, 3);
        manager.notifyLoadFailed(activity, (String) requestTag, ByteStrings.decode(new byte[]{}, new byte[]{}), sourceId, 3, AdErrorUtils.getMessage(error, ""));
    }

    /** Closes the floating ad, and reports it closed when asked. */
    public static void closeAd(FloatingAdLoadListener listener, boolean notify) {
        listener.manager.clearPreviousAd();
        if (notify) {
            BannerAdManager.reportState(listener.manager, listener.callback, 2);
        }
    }

    public FloatingAdLoadListener(BannerAdManager manager, String positionId, AdCallback callback, Activity activity, String sourceId, int adFormat, int dialogWidth, int dialogHeight) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.sourceId = sourceId;
        this.adFormat = adFormat;
        this.dialogWidth = dialogWidth;
        this.dialogHeight = dialogHeight;
        this.priority = -1;
        this.isAvailable = false;
        this.positionId = positionId;
    }
}
