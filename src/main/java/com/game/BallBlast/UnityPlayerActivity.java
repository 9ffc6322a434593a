/*
 * Hosts a UnityPlayer view inside an activity and forwards lifecycle, configuration, focus, memory
 * and input events to it. onCreate builds the player and attaches a SplashScreen whose hide
 * callback starts BackgroundMusic. It also looks up two UnityPlayer methods by reflection, which
 * onStart and onStop prefer over resume and pause. Back-key presses go through AD_QuitGame, which
 * finishes the activity only when a second press comes within 2000 ms of the first, and otherwise
 * shows a toast. BackgroundMusic pauses and resumes alongside the player and is ended in
 * onDestroy.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.game.hcrjjdo.cn.honor.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityPlayerActivity extends MiActivity implements SplashScreen.SplashListener {
    public UnityPlayer mUnityPlayer;

    // Setup activity layout
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView below, or the window
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        // The extra is read, passed through the overridable updateUnityCommandLineArguments hook,
        // and written back under the same key, all before the UnityPlayer is constructed.
        String extra = getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        extra = this.updateUnityCommandLineArguments(extra);
        getIntent().putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), extra);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The listener registered here receives onSplashHide, which starts the background music.
        SplashScreen.attach(this).setSplashListener(this);

        // Scans UnityPlayer's declared methods for two names and stops once both are found. If a
        // name is never found, its field stays null and onStart or onStop falls back to resume or
        // pause.
        for (Method method : UnityPlayer.class.getDeclaredMethods()) {
            if (method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                startMethod = method;
            } else if (method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                stopMethod = method;
            }

            if (startMethod != null && stopMethod != null)
                break;
        }
    }

    /**
     * Identity hook: returns cmdLine unchanged, including null when the intent has no such extra;
     * a subclass can override it to alter the arguments.
     */
    public String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so that later getIntent calls see the newest launch intent
        // rather than the one from onCreate.
        setIntent(intent);
    }

    @Override
    public void onDestroy() {
        // The music is ended before the player is destroyed and before super.onDestroy runs.
        BackgroundMusic.getInstance(this).end();
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    public void onUnityPlayerQuitted() {
    }

    public void onUnityPlayerUnloaded() {
        // When the player unloads, the task is sent to the background instead of the activity
        // being finished.
        moveTaskToBack(true);
    }

   
        /**
         * Elapsed-realtime timestamp of the last back press that did not exit; it starts at 0.
         */
        private long exitTime;//定义一个长整型变量  

        /**
         * Returns true when called again within 2000 ms of the recorded press. Example: a call at
         * 10000 ms gives 10000 - 0 > 2000, so it records 10000 and returns false. A call at 11500
         * gives 1500 and returns true; a call at 12500 instead gives 2500, so it records that time
         * and returns false.
         */
        private boolean doubleClickExit(Activity activity) {

            if (SystemClock.elapsedRealtime() - exitTime > 2000) {
                //当时间大于2000ms时，则间隔时间大于2000ms,不退出  
                exitTime = SystemClock.elapsedRealtime();
                return false;
            } else {//间隔时间小于2000ms,则退出  
                return true;
            }
        }

        public void AD_QuitGame() {
            try {
                // finish and Toast run on the UI thread this way, whichever thread calls
                // AD_QuitGame.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (doubleClickExit(UnityPlayerActivity.this)) {
                            finish();
                        } else {
                            Toast.makeText(UnityPlayerActivity.this, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } catch (Throwable e) {
            }
        }

        // 处理back键，点2次退出
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            AD_QuitGame();
        }

    
        /**
         * Set by the reflective scan in onCreate; null means that method name was not found.
         */
        private Method startMethod;
        private Method stopMethod;
    @Override
    public void onStart() {
        // Invokes the found method with no arguments and swallows any failure; when no method was
        // found, the regular resume is used.
        if (startMethod != null) {
            try {
                startMethod.invoke(mUnityPlayer);
            } catch (Throwable e) {
            }
        } else {
            mUnityPlayer.resume();
        }

        super.onStart();

    }

    @Override
    public void onStop() {
        if (stopMethod != null) {
            try {
                stopMethod.invoke(mUnityPlayer);
            } catch (Throwable e) {
            }
        } else {
            mUnityPlayer.pause();
        }

        super.onStop();

    }

    @Override
    public void onPause() {
        // Music is paused before the player; onResume resumes them in the same order.
        BackgroundMusic.getInstance(this).pauseBackgroundMusic();
        mUnityPlayer.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        BackgroundMusic.getInstance(this).resumeBackgroundMusic();
        mUnityPlayer.resume();
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events, which are repeated keys or character strings, go straight to the
        // player.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);

        // For the back key, only the down event triggers AD_QuitGame and returns false; the up
        // event falls through to the default dispatch.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if(event.getAction() == KeyEvent.ACTION_UP){
                // key up is passed on to the default handling
            }else {
                AD_QuitGame();
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the default handling; every other key is fed to the player.
        if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL forwards a low-memory notice; lesser trim levels are
        // ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onSplashHide() {
        BackgroundMusic.getInstance(this).play();
    }

    @Override
    public void startActivity( Intent intent )
    {
        // The intent is passed on unchanged, whether or not it carries an action.
        if(null != intent.getAction()) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        }else{
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        super.startActivity(intent);
    }
}
