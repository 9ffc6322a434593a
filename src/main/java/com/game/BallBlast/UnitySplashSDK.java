/*
 * Overlays a splash image and a spinner on the Unity player view for a fixed time, then removes
 * them. onCreate takes the player from UnityPlayerActivity, shows the image and adds the spinner.
 * After 3000 ms on the main looper it runs the caller's created callback and then hides both
 * views. The singleton keeps bgView and progressBar between these calls. onShowSplash does nothing
 * when bgView is already set, while SetProgressBar and onHideSplash do nothing while it is null,
 * so the spinner appears only when an image was found. Views are built with
 * UnityPlayer.currentActivity, which must already be set.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.game.hcrjjdo.cn.honor.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK {


    /**
     * Created lazily by getInstance, which uses double-checked locking on the class.
     */
    public static UnitySplashSDK mInstance = null;
    public ImageView bgView = null;
    public ProgressBar progressBar = null;
    public UnityPlayer mUnityPlayer = null;
    public ICreateCallback callback;

    public static UnitySplashSDK getInstance() {
        if (null == mInstance) {
            synchronized (UnitySplashSDK.class) {
                if (null == mInstance) {
                    mInstance = new UnitySplashSDK();
                }
            }
        }
        return mInstance;
    }
    /**
     * dp 转像素
     *
     * @param dp 度量单位dp
     * @return int 像素
     */
    private int dpToPx(int dp) {
        // Example: 40 dp at density 2.75 gives 40 * 2.75 + 0.5 = 110.5, cast to 110; adding 0.5
        // rounds to the nearest pixel instead of truncating.
        float density = UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
    public void SetProgressBar(Activity activity){
        if ( bgView == null) {
            return;
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        activity.getLocalClassName();
        progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(false);
        // The 40 dp spinner is centered, and a negative bottom margin pushes it below center: 120
        // dp in landscape, 200 dp otherwise.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));
        lp.gravity = Gravity.CENTER;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 横屏
        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            int bottomDp = 120;
            lp.bottomMargin = -dpToPx(bottomDp);
        } else {
            int bottomDp = 200;
            lp.bottomMargin = -dpToPx(bottomDp);
        }
        progressBar.setLayoutParams(lp);
        // Brought to the front so it draws above the player's other children, including the splash
        // image.
        mUnityPlayer.addView(progressBar);
        mUnityPlayer.bringChildToFront(progressBar);
    }


    public void onCreate(Activity activity, ICreateCallback  callback){

        // The cast requires a UnityPlayerActivity; any other activity type throws
        // ClassCastException here.
        mUnityPlayer = ((UnityPlayerActivity)activity).mUnityPlayer;

        onShowSplash();
        SetProgressBar(activity);
        this.callback = callback;
        // The main looper runs this on the UI thread after 3000 ms. Any exception from the
        // callback is swallowed, so the splash is still hidden.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != callback){
                        callback.created();
                    }

                }catch (Exception e){}
                onHideSplash();
            }
        },3000);
    }

    public  void onHideSplash() {

        try {
            if (bgView == null) {
                return;
            }
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});

            // View removal runs on the UI thread. The progress bar is removed only if
            // SetProgressBar created it, and both fields are reset to null so a later onShowSplash
            // can add a new image.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bgView.setVisibility(View.GONE);
                    mUnityPlayer.removeView(bgView);
                    bgView = null;
                    if (progressBar!=null){
                        progressBar.setVisibility(View.GONE);
                        mUnityPlayer.removeView(progressBar);
                        progressBar = null;
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public  void onShowSplash() {

        if (bgView != null) {
            return;
        }

        try {
            // The resource id is looked up by name and type in the app package. A result of 0
            // means no such resource, so no splash is shown, and SetProgressBar then skips the
            // spinner as well.
            int resId = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
            if (resId == 0) {
                return;
            }

            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            bgView = new ImageView(UnityPlayer.currentActivity);
            bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            bgView.setBackgroundResource(resId);
            bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image fills the whole player view and is brought in front of the game surface.
            mUnityPlayer.addView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            mUnityPlayer.bringChildToFront(bgView);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Implemented by the caller of onCreate; created runs on the main thread 3000 ms later, just
     * before the splash is hidden.
     */
    public interface ICreateCallback {
        /**
         * 创建完成
         */
        void created();
    }
}
