// Stand-in for the Xiaomi ad mediation SDK (not available here): a plain template ad built from its
// request. showAd renders its kind and position id and a close word into the request's container; it reports
// shown, clicked (the text) and dismissed (the close word) through the listener.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFailed();

        void onAdShow();

        void onError(MMAdError error);
    }

    private final Context context;
    private final MMAdConfig config;
    private ViewGroup rendered;

    public MMTemplateAd(Context context, MMAdConfig config) {
        this.context = context;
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

    public void showAd(TemplateAdInteractionListener listener) {
        ViewGroup container = config.templateContainer;
        if (container == null) {
            listener.onAdRenderFailed();
            return;
        }
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(context);
        text.setText(("Template ad " + config.adPositionId).trim());
        text.setTextColor(Color.BLACK);
        text.setOnClickListener(v -> listener.onAdClicked());
        ad.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(v -> {
            destroy();
            listener.onAdDismissed();
        });
        ad.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(ad);
        rendered = ad;
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        if (rendered != null && rendered.getParent() instanceof ViewGroup) {
            ((ViewGroup) rendered.getParent()).removeView(rendered);
        }
        rendered = null;
    }
}
