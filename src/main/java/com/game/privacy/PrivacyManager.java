/*
 * Adds a small white label with the privacy title on a translucent black background to the top-end
 * corner of the activity's decor view. Tapping it opens a dialog with the privacy text and an OK
 * button.
 */
package com.game.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.BallBlast.R;

/**
 * A small float on the game screen that opens the privacy text.
 */
public class PrivacyManager {
    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public void showFloatPrivacy(final Activity activity) {
        TextView floatView = new TextView(activity);
        floatView.setText(R.string.privacy_title);
        floatView.setTextColor(Color.WHITE);
        // ARGB 0x99000000 is black at alpha 0x99, that is 153 of 255, about 60% opaque.
        floatView.setBackgroundColor(0x99000000);
        // These padding values are raw pixels, not scaled by screen density.
        floatView.setPadding(12, 6, 12, 6);
        floatView.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_text)
                .setPositiveButton(android.R.string.ok, null)
                .show());
        // The decor view is a FrameLayout, so the gravity in these params places the label. A
        // second call adds a second label.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.END;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(floatView, params);
    }
}
