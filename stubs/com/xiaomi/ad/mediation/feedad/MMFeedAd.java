// Stand-in for the Xiaomi ad mediation SDK (not available here): a plain feed ad built from its
// request. It renders nothing itself; it reports shown when its view is attached to a window and
// clicked when one of its click views is clicked.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, com.xiaomi.ad.mediation.MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
    }

    private final MMAdConfig config;
    private final MMAdImage image = new MMAdImage("", 0, 0);

    public MMFeedAd(MMAdConfig config) {
        this.config = config;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    /**
     * This stub always returns false, whereas ads from the SDK expire some time after loading.
     */
    public boolean isExpired() {
        return false;
    }

    /**
     * This stub returns a fixed name, whereas the SDK names the ad network that supplied the ad.
     */
    public String getDspName() {
        return "standin";
    }

    public int getWeight() {
        return 0;
    }

    public int getInteractionType() {
        return 0;
    }

    public String getTitle() {
        return ("Feed ad " + config.adPositionId).trim();
    }

    public String getBrand() {
        return config.adPositionId;
    }

    public MMAdImage getIcon() {
        return image;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(image);
    }

    public void registerView(Context context, ViewGroup container, ViewGroup imageLayout, List<View> clickViews, List<View> creativeViews, FrameLayout.LayoutParams adChoicesParams, final FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShown(this);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShown(MMFeedAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
