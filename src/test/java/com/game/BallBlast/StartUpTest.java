/*
 * Robolectric tests of app start: the launcher's privacy dialog and what agreeing sets off, namely
 * the agreement task running, the SDK state becoming started and the game opening. Further tests
 * cover the game's privacy float, skipping the dialog on later starts, refusing it, and the
 * launch-date gate that blocks ads.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.listeners.AppUtils;
import com.android.mi.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void newProcess() {
        // a test is a new start of the app, whose ad SDK has not been started yet
        AppUtils.state = AppUtils.NOT_STARTED;
    }

    private StartActivity launch() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Clicks a button of the showing dialog, then idles the main looper so work posted by the
     * click runs before the asserts.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherLeadsThroughAgreementIntoGame() {
        StartActivity start = launch();
        assertFalse(start.isFinishing());
        answer(DialogInterface.BUTTON_POSITIVE);

        // GameSdk.initialization set the agreement task, which has now run
        assertNull(StartActivity.sUserAgreedPrivacyCallback);
        assertEquals(AppUtils.STARTED, AppUtils.state);
        Intent next = shadowOf(start).getNextStartedActivity();
        // The launcher builds this name from getPackageName() plus ".GameActivity", so it must
        // equal GameActivity's real class name.
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        System.out.println("reached: " + game.getClass().getName());
        // After the agreement path the launch-date gate answers true, so ads are allowed.
        assertTrue(StartActivity.isOnline());

        // the privacy float of GameSdk.activityOnCreate opens the privacy text
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        View privacyFloat = null;
        // PrivacyManager adds the float straight to the decor view, so the last TextView child
        // found there is taken as the float.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TextView) {
                privacyFloat = decor.getChildAt(i);
            }
        }
        assertEquals(game.getString(R.string.privacy_title), ((TextView) privacyFloat).getText().toString());
        privacyFloat.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // a later start skips the agreement
        StartActivity again = launch();
        assertTrue(again.isFinishing());
        assertEquals(GameActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementEndsWithoutGame() {
        StartActivity start = launch();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Refusing never runs the agreement task, so the callback set at app start is still in
        // place.
        assertFalse(StartActivity.sUserAgreedPrivacyCallback == null);
    }

    @Test
    public void noAdBeforeTheLaunchDate() {
        // With the gate forced closed, the reward fails at once and exit finishes the activity
        // without showing an ad.
        StartActivity.onlineStartTimeCallback = () -> false;
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        final boolean[] failed = {false};
        GameSdk.showRewardAd(game, new MyAdCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                failed[0] = true;
            }
        });
        assertTrue(failed[0]);
        GameSdk.exit(game);
        assertTrue(game.isFinishing());
    }
}
