/*
 * Launcher that shows a non-cancelable privacy dialog on first start. Agreement is stored in the
 * "privacy" preferences. It then runs the one-shot agreement callback, starts the game activity by
 * class name and finishes itself. Later starts find the flag and skip the dialog. Its static
 * isOnline gate is shared with the ad facade.
 */
package com.android.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.game.BallBlast.R;

/**
 * The launcher: asks for the privacy agreement, then opens the game.
 */
public class StartActivity extends Activity {
    private static final String PREFS = "privacy";
    private static final String AGREED = "agreed";

    /** Runs once the user has agreed to the privacy policy. */
    public static Runnable sUserAgreedPrivacyCallback;
    /** The launch-date gate: no ads are shown before it answers true. */
    public static OnlineStartTimeCallback onlineStartTimeCallback;

    public interface OnlineStartTimeCallback {
        boolean isOnline();
    }

    public static boolean isOnline() {
        // A null callback counts as offline, so until one is set every ad call is refused.
        return onlineStartTimeCallback != null && onlineStartTimeCallback.isOnline();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            startGame();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_text)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (dialog, which) -> {
                    prefs.edit().putBoolean(AGREED, true).apply();
                    startGame();
                })
                .setNegativeButton(R.string.privacy_disagree, (dialog, which) -> finish())
                .show();
    }

    private void startGame() {
        // The field is cleared before the callback runs, so a second startGame in the same process
        // never runs it twice.
        Runnable agreed = sUserAgreedPrivacyCallback;
        sUserAgreedPrivacyCallback = null;
        if (agreed != null) {
            agreed.run();
        }
        // The target is the package name plus ".GameActivity", so the game class must sit in the
        // app's root package.
        startActivity(new Intent().setClassName(this, getPackageName() + ".GameActivity"));
        finish();
    }
}
