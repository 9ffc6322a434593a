/*
 * Reads an ad's title, source and price through FeedAdInfo and builds the frames that put a close
 * button over a shown ad. The getters take the object from extractAdInfo, which is the ad itself.
 * When the ad lacks a getter, they fall back to null, or to -1 for the price.
 */
package com.adkit.listeners;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.interstitial.CloseButton;
import com.ads.listeners.DisplayUtils;
import com.ads.listeners.FeedAdInfo;

/** What a template ad tells of itself, and the frames it is shown in. */
public class AdInfoUtils {
    public static Object extractAdInfo(Object ad) {
        return FeedAdInfo.extract(ad);
    }

    public static String getTitle(Object info) {
        return FeedAdInfo.getTitle(info);
    }

    public static String getSourceId(Object info) {
        return FeedAdInfo.getAdId(info);
    }

    /**
     * Returns the ad's weight, or -1 when the ad has no getWeight that returns an Integer.
     */
    public static int getPrice(Object info) {
        return FeedAdInfo.getPrice(info);
    }

    /** The ad with a close button at its top right corner. */
    public static View wrapWithCloseButton(FrameLayout content, int gravity, View.OnClickListener onClose) {
        FrameLayout frame = new FrameLayout(content.getContext());
        // The content keeps its own size and sits in the frame at the caller's gravity; the close
        // button is added after it, so it is drawn on top.
        frame.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        CloseButton close = new CloseButton(content.getContext());
        close.setOnClickListener(onClose);
        // 20 dp at density 3.0 gives 60 px, since dpToPx truncates 20 * 3.0 + 0.5.
        int size = DisplayUtils.dpToPx(content.getContext(), 20.0F);
        frame.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        return frame;
    }

    /** The banner in a frame; with a close target, a close button that hides it. */
    public static View wrapBanner(View content, final View closeTarget, int gravity, int cacheSlot, int biddingSlot) {
        FrameLayout frame = new FrameLayout(content.getContext());
        // The frame spans the parent's width but only the banner's height, and its gravity takes
        // effect when the parent is a FrameLayout.
        frame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        frame.addView(content);
        if (closeTarget != null) {
            CloseButton close = new CloseButton(content.getContext());
            // Setting the close target to GONE stops it taking layout space; the frame itself
            // stays attached.
            close.setOnClickListener(v -> closeTarget.setVisibility(View.GONE));
            int size = DisplayUtils.dpToPx(content.getContext(), 16.0F);
            frame.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        }
        return frame;
    }
}
