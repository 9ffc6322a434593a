/*
 * Shows a full-screen, touch-absorbing overlay with a spinner and a text line on the activity's
 * decor view, pausing the Unity player while it is up and resuming it on a normal hide. One lazily
 * created instance is shared. Its constructor finds the activity's UnityPlayer by reflection, and
 * show() does nothing if that lookup failed. Views are built and removed on the UI thread through
 * runOnUiThread, while a main-looper Handler schedules an auto-hide. show(callback) uses isLoading
 * so that only one loading cycle runs until hide() clears the flag.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.hcrjjdo.cn.honor.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class Loading {
    private static final Object LOCKER = new Object();

    @SuppressLint("StaticFieldLeak")
    private static Loading instance;

    /**
     * Set inside show(callback) and cleared only by hide(boolean). The auto-hide task calls
     * hideLoadingView directly, so a timeout leaves this flag true.
     */
    private boolean isLoading = false;

    private UnityPlayer mUnityPlayer;


    public interface LoadingCallback {
        void onLoading(Loading loading);
    }

    private FrameLayout loadingView;

    private final Handler handler;
    /**
     * Hides with positive true, so a timeout resumes the player just as hide() does.
     */
    private final Runnable delayTask;

    public Loading() {
        this.handler = new Handler(Looper.getMainLooper());
        delayTask = () -> hideLoadingView(true);

        // Walks up the activity's class hierarchy to the class that holds the UnityPlayer field.
        Class<?> ctx = UnityPlayer.currentActivity.getClass();
        try {
            // The loop stops at the first class in the chain whose name matches the decoded name,
            // and the field is read from that class. A missing or inaccessible field leaves
            // mUnityPlayer null, which turns show() into a no-op.
            while (ctx != null && !ctx.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ctx = ctx.getSuperclass();
            }
            Field fld = ctx.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            fld.setAccessible(true);
            mUnityPlayer = (UnityPlayer) fld.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
    }

    /**
     * Must run on the UI thread; it is only reached from the runnables in show(). The player is
     * paused before the overlay is attached.
     */
    private void createLoadingView() {
        mUnityPlayer.pause();

        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        loadingView.setLayoutParams(layoutParams);

        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));

        ProgressBar progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        int resId = UnityPlayer.currentActivity.getResources().getIdentifier(
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                UnityPlayer.currentActivity.getPackageName()
        );
        // getIdentifier returns 0 when no drawable matches, so the spinner keeps its default look.
        if (resId > 0) {
            progressBar.setIndeterminateDrawable(UnityPlayer.currentActivity.getResources().getDrawable(resId));
        }
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        loadingView.addView(progressBar);

        TextView loadingText = new TextView(UnityPlayer.currentActivity);
        // Chooses between two decoded texts depending on whether the first configured locale's
        // language is "en".
        if (UnityPlayer.currentActivity.getResources().getConfiguration().getLocales().get(0).getLanguage().equals(java.util.Locale.ENGLISH.getLanguage()))
            loadingText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        else
            loadingText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        loadingText.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white));
        loadingText.setTextSize(18);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textParams.gravity = Gravity.CENTER;
        // The 80 px top margin pushes the text below the centered spinner.
        textParams.setMargins(0, 80, 0, 0);
        loadingText.setLayoutParams(textParams);
        loadingView.addView(loadingText);

        // Being clickable lets the overlay consume touches, so views underneath get none while it
        // is shown.
        loadingView.setClickable(true);
        decorView().addView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    private ViewGroup decorView() {
        return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    }

    public static Loading getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new Loading();
                }
            }
        }
        return instance;
    }

    /**
     * The null check makes repeated hides harmless. positive is false when show() replaces an
     * existing overlay, so the player is not resumed between the old and new overlay. The view is
     * detached only when mUnityPlayer was found.
     */
    private synchronized void hideLoadingView(boolean positive) {
        if (loadingView == null) {
            return;
        }

        loadingView.setVisibility(View.GONE);
        if (mUnityPlayer != null) {
            if (positive)
                mUnityPlayer.resume();

            decorView().removeView(loadingView);
        }
        loadingView = null;
    }

    public void hide() {
        hide(true);
    }

    /**
     * Builds a string resource name from a decoded prefix plus the lowercased text with spaces
     * replaced. If no resource matches, the text is returned unchanged.
     */
    public String i18n(String text) {
        Resources res = UnityPlayer.currentActivity.getResources();
        int id = res.getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}) + text.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{})), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        if (id > 0) return res.getString(id);
        return text;
    }

    public boolean observe() {
        ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        if (rootView == null) {
            return false;
        }

        // Replaces any existing hierarchy listener on the decor view. On the first child added, it
        // removes itself and hides the overlay, so it fires once.
        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(child.getClass());
                rootView.setOnHierarchyChangeListener(null);
                Loading.this.hide();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(child.getClass());
            }
        });
        return true;
    }

    /**
     * If an overlay already exists, it is rebuilt on the UI thread without resuming the player,
     * and the pending timeout is left as it is. A fresh overlay gets a 5000 ms auto-hide.
     */
    public Loading show() {
        if (mUnityPlayer == null) {
            return this;
        }

        if (loadingView != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView(false);
                    createLoadingView();
                }
            });
            return this;
        }

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createLoadingView();
            }
        });
        timeout(5000);
        return this;
    }

    /**
     * Removing first keeps at most one pending auto-hide. Calling this again restarts the
     * countdown from the new timeout.
     */
    public Loading timeout(int timeout) {
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, timeout);
        return this;
    }

    /**
     * isLoading is cleared even when there is no overlay, which reopens show(callback). The
     * pending auto-hide is cancelled before the UI-thread hide is queued.
     */
    public void hide(boolean positive) {
        isLoading = false;
        if (loadingView == null) {
            return;
        }

        handler.removeCallbacks(delayTask);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(positive);
            }
        });
    }

    /**
     * The flag is checked again under LOCKER so two concurrent callers cannot both start. The
     * callback runs while the lock is held and after show() has only queued the view creation, so
     * the overlay may not be on screen yet.
     */
    public void show(LoadingCallback callback) {
        if (isLoading) {
            return;
        }

        synchronized (LOCKER) {
            if (isLoading) {
                return;
            }

            isLoading = true;
            show();
            callback.onLoading(this);
        }
    }
}
