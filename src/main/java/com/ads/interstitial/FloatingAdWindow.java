/*
 * A PopupWindow for the floating ad that follows drags. dragListener records the finger's raw
 * screen position on a down event. On each move it shifts posX and posY by the change and moves
 * the window there. posX and posY start at -1 and are also the place where showCachedAd shows the
 * window again.
 */
package com.ads.interstitial;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/** The window of the floating ad, dragged by its content. */
public class FloatingAdWindow extends PopupWindow {
    public final Activity activity;
    public View contentView;
    public int posX = -1;
    public int posY = -1;
    public final View.OnTouchListener dragListener = new View.OnTouchListener() {
        private float lastX;
        private float lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastX = event.getRawX();
                lastY = event.getRawY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // If the last raw x was 100 and is now 130, posX moves from 200 to 230; any
                // fraction of the change is cut off at each move.
                posX += (int) (event.getRawX() - lastX);
                posY += (int) (event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Passing -1 keeps the window's current width and height.
                update(posX, posY, -1, -1);
                return true;
            }
            // Down and every other action return false, so the view's own touch handling still
            // runs for them.
            return false;
        }
    };

    public FloatingAdWindow(Activity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
    }
}
