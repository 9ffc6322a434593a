/*
 * bind builds the view of one feed ad: a white frame holding a row with a 40 dp image and the
 * title, plus a 16 dp close button at the top right. The image is the first entry of the ad's
 * image list, or the ad's icon when that list is null or empty. bind ends by passing the frame,
 * the row as a one-element list and the image to the ad's registerView, together with the
 * interaction listener.
 */
package com.ads.interstitial;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.listeners.DisplayUtils;
import com.ads.listeners.ImageLoader;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Collections;

/** The view of a feed ad: its image and title, with a close button. */
public class FeedAdView extends FrameLayout {
    /**
     * Set by bind and null until bind runs.
     */
    public MMFeedAd feedAd;
    public View.OnClickListener closeListener;
    public MMFeedAd.FeedAdInteractionListener interactionListener;

    public FeedAdView(Activity activity) {
        super(activity);
    }

    public FeedAdView(Activity activity, int paddingDp) {
        super(activity);
        // The same padding on all four sides, converted from dp to pixels.
        int padding = dpToPx(paddingDp);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Rounds to the nearest pixel: 16 dp at density 2.75 gives 44.
     */
    public int dpToPx(float dp) {
        return DisplayUtils.dpToPx(getContext(), dp);
    }

    public void setDragListener(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    /**
     * Call bind once per view: each call adds another row and another close button without
     * removing the old ones.
     */
    public void bind(MMFeedAd ad, MMFeedAd.FeedAdInteractionListener listener, View.OnClickListener onClose) {
        feedAd = ad;
        interactionListener = listener;
        closeListener = onClose;
        setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        ImageView image = new ImageView(getContext());
        // An icon that is null leaves the image blank.
        MMAdImage icon = ad.getImageList() != null && !ad.getImageList().isEmpty() ? ad.getImageList().get(0) : ad.getIcon();
        if (icon != null) {
            ImageLoader.with(getContext()).load(image, icon.getUrl());
        }
        row.addView(image, new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40)));
        TextView title = new TextView(getContext());
        title.setTextColor(Color.BLACK);
        title.setText(ad.getTitle());
        row.addView(title);
        // The row is added before the close button, so the button is drawn above it.
        addView(row);
        CloseButton close = new CloseButton(getContext());
        close.setOnClickListener(onClose);
        addView(close, new LayoutParams(dpToPx(16), dpToPx(16), Gravity.TOP | Gravity.RIGHT));
        // This runs last, because the row and the image it is given must already exist; the layout
        // params passed here are 0 by 0.
        ad.registerView(getContext(), this, row, Collections.<View>singletonList(row), Collections.<View>singletonList(image), new LayoutParams(0, 0), listener, null);
    }
}
