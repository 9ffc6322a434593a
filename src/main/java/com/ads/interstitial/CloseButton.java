package com.ads.interstitial;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The close button of an ad: a white cross on a dark square. */
public class CloseButton extends TextView {
    public CloseButton(Context context) {
        super(context);
        setText("\u00d7");
        setTextColor(Color.WHITE);
        setTextSize(10.0F);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setBackgroundColor(Color.argb(160, 0, 0, 0));
    }
}
