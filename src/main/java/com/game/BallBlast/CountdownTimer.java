/*
 * Runs a repeating countdown on an Activity. During the last ten seconds of each cycle, red text
 * laid over the window's decor view shows the remaining seconds. At the end of each cycle the
 * callback fires if the activity is visible. The timer then restarts with the interval length
 * until the activity finishes or is destroyed. The first cycle lasts initialSeconds and every
 * later one lasts interval.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.hcrjjdo.cn.honor.StringFog;

public class CountdownTimer {

    public interface TimerCallback {
        void onTimerFinish();
    }

    private CountDownTimer timer;
    private final Activity activity;
    private final TimerCallback callback;
    private final ViewGroup unityLayout;
    /**
     * Tracks whether the overlay is attached, so it is added once per cycle and removed only when
     * present.
     */
    private boolean isAdded = false;
    private final TextView overlayTextView;
    private final FrameLayout.LayoutParams params;

    public CountdownTimer(Activity activity, TimerCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The decor view is the container, so the overlay sits above everything the activity
        // draws.
        this.unityLayout = (ViewGroup) activity.getWindow().getDecorView();

        overlayTextView = new TextView(activity);
        overlayTextView.setTextSize(14f);
        overlayTextView.setTypeface(null, Typeface.BOLD);
        overlayTextView.setTextColor(Color.RED);
        overlayTextView.setGravity(Gravity.START | Gravity.TOP);

        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.START | Gravity.TOP;
        // These margins are raw pixels, not dp.
        params.leftMargin = 20;
        params.topMargin = 20;
    }

    /**
     * Builds a string resource name from a StringFog.decrypt prefix plus t in lower case with
     * spaces replaced. getIdentifier returns 0 when no such resource exists, and then t itself is
     * returned.
     */
    private String i18n(final String t) {
        final Resources resources = activity.getResources();
        final int resourceId = resources.getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}) + t.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{})), StringFog.decrypt(new byte[]{}, new byte[]{}), activity.getPackageName());
        if (resourceId > 0) {
            return resources.getString(resourceId);
        }
        return t;
    }

    /**
     * Cancels any running timer and detaches the overlay, so each call starts a clean chain. For
     * example, countdown(30, 60) fires first after 30 s and then every 60 s.
     */
    public void countdown(int initialSeconds, int interval) {
        if (timer != null) timer.cancel();
        if (isAdded) {
            unityLayout.removeView(overlayTextView);
            isAdded = false;
        }
        timer = new CountDownTimer(initialSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 10500 ms left gives 10 and the overlay appears
                // for roughly the last ten ticks.
                int seconds = (int) (millisUntilFinished / 1000);
                if (seconds <= 10 && isActivityVisible()) {
                    if (!isAdded) {
                        unityLayout.addView(overlayTextView, params);
                        isAdded = true;
                    }
                    overlayTextView.setText(i18n(StringFog.decrypt(new byte[]{}, new byte[]{})) + seconds + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                // If the window lacks focus at this point, the overlay stays attached with isAdded
                // still true until the next countdown call removes it.
                if (isAdded && isActivityVisible()) {
                    unityLayout.removeView(overlayTextView);
                    isAdded = false;
                }
                // The callback is skipped while the window lacks focus, but the cycle still
                // restarts below.
                if (isActivityVisible()) {
                  callback.onTimerFinish();
                }
                // Chains the next cycle; the chain ends only here or when a new countdown call
                // cancels the timer.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    countdown(interval, interval);
                }
            }
        }.start();
    }
    /**
     * Requires window focus, so a dialog or another window in front counts as not visible.
     */
    public boolean isActivityVisible() {
        return !activity.isFinishing()
                && !activity.isDestroyed()
                && activity.hasWindowFocus();
    }
}
