/*
 * Reports splash show and hide events to one registered SplashListener held by a lazily created
 * singleton. attach() reads the UnityPlayer field from the activity's superclass, then a View
 * field of the player, both by reflection, and forwards that view's attach and detach to
 * notifyShow and notifyHide. If a field is missing or inaccessible, or the view is null, it fires
 * onShow at once and notifyHide 3000 ms later on the main looper.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.game.hcrjjdo.cn.honor.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {
    private static final Object LOCKER = new Object();

    private static SplashScreen instance;
    /**
     * May be null; onShow and onHide then do nothing. In the fallback path, onShow runs before
     * attach() returns, so a listener set on the returned instance sees only the later hide.
     */
    private SplashListener splashListener;

    public static SplashScreen attach(Activity ctx) {
        // Finds the player's splash view by reflection; if that fails, show and hide the splash on a fixed delay.
        try {
            Field field = ctx.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            UnityPlayer player = (UnityPlayer) field.get(ctx);
            field = player.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            View view = (View) field.get(player);
            if (view == null) {
                // A null view is routed into the catch so the fallback timer still runs.
                throw new IllegalAccessException();
            }
            // The listener stays registered, so each attach and detach of the view fires a
            // callback again.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    notifyShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    notifyHide();
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            onShow();
            new Handler(UnityPlayer.currentActivity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyHide();
                }
            }, 3000);
        }

        return SplashScreen.getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }

    private static void onHide() {
        SplashListener splashListener = getInstance().splashListener;
        if (splashListener != null) splashListener.onSplashHide();
    }

    private static void onShow() {
        SplashListener splashListener = getInstance().splashListener;
        if (splashListener != null) splashListener.onSplashShow();
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public static void notifyShow() {
        SplashScreen.onShow();
    }

    public static void notifyHide() {
        SplashScreen.onHide();
    }

    /**
     * onSplashShow has an empty default, so implementers need to supply only onSplashHide.
     */
    public interface SplashListener {
        default void onSplashShow() {
        }
        void onSplashHide();
    }
}
