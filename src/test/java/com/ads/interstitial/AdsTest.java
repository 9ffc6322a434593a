/*
 * Robolectric tests that drive the ad flow end to end. Each one starts the launcher and agrees to
 * the privacy dialog. It then builds the game from the intent the launcher started, finds ad views
 * by their text and clicks them. BannerAdManager is a process-wide singleton, so its switches are
 * reset before every test. The SDK start state is reset too, so each test begins unstarted.
 */
package com.ads.interstitial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.listeners.AppUtils;
import com.android.mi.StartActivity;
import com.android.support.sdk.Gs;
import com.game.BallBlast.GameActivity;
import com.game.BallBlast.GameSdk;
import com.game.BallBlast.MyAdCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/** The ads as the app itself requests them: launcher, agreement, game screen, then the game's calls. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private GameActivity game;
    /** Calls of the reward callback: successes, failures. */
    private final int[] reward = new int[2];
    private final MyAdCallback rewardCallback = new MyAdCallback() {
        @Override
        public void onSuccess() {
            reward[0]++;
        }

        @Override
        public void onFailed() {
            reward[1]++;
        }
    };

    @Before
    public void newProcess() {
        // a test is a new start of the app, whose ad SDK has not been started yet
        AppUtils.state = AppUtils.NOT_STARTED;
        // These switches live in the singleton, so a test that sets them would otherwise change
        // every later test.
        BannerAdManager.getInstance().feedMode = false;
        BannerAdManager.getInstance().hintFlag.clear();
    }

    private void startGame() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Building the game from the launcher's own intent starts it as the app would.
        game = Robolectric.buildActivity(GameActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when none matches; tests use null to assert an ad is gone.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View onScreen(String text) {
        return find(game.getWindow().getDecorView(), text);
    }

    private void pressBack() {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void gameScreenShowsTheBannerAtThreeQuartersWidthAndTheSplashAd() {
        startGame();
        View title = onScreen("Feed ad");
        assertTrue(title.isAttachedToWindow());
        // The banner is the grandparent of its title text. Its width must be 75% of the screen
        // width, e.g. a 1080 px screen gives 1080 * 75 / 100 = 810.
        View banner = (View) title.getParent().getParent();
        assertEquals(game.getResources().getDisplayMetrics().widthPixels * 75 / 100, banner.getLayoutParams().width);
        assertTrue(onScreen("Template ad").isAttachedToWindow());

        onScreen("\u00d7").performClick();
        assertNull(onScreen("Feed ad"));
    }

    @Test
    public void interstitialShowsAnAd() {
        startGame();
        // Closing the splash template ad first means the later "Template ad" lookup can only match
        // the interstitial.
        onScreen("Close").performClick();
        assertNull(onScreen("Template ad"));
        game.showInterstitial();
        assertTrue(onScreen("Template ad").isAttachedToWindow());
    }

    @Test
    public void templateCloseIconShownByTheConfigClosesTheAd() {
        startGame();
        onScreen("Close").performClick();
        BannerAdManager ads = BannerAdManager.getInstance();
        // the remote config's switches, whose keys are hidden here
        ads.feedMode = true;
        ads.hintFlag.add(7);
        game.showInterstitial();
        View ad = onScreen("Template ad");
        while (!(ad instanceof AdContainerLayout)) {
            ad = (View) ad.getParent();
        }
        ViewGroup slot = (ViewGroup) ad;
        // The last child of the slot is taken as the close icon added by the config switch;
        // clicking it must remove the ad.
        slot.getChildAt(slot.getChildCount() - 1).performClick();
        assertNull(onScreen("Template ad"));
    }

    @Test
    public void rewardIsGivenWhenItsAdIsClosed() {
        startGame();
        GameSdk.showRewardAd(game, rewardCallback);
        // Showing the ad alone gives no reward; only closing it moves the counts from {0, 0} to
        // {1, 0}.
        assertArrayEquals(new int[]{0, 0}, reward);
        onScreen("Close").performClick();
        assertArrayEquals(new int[]{1, 0}, reward);
        assertNull(onScreen("Template ad"));
    }

    @Test
    public void backShowsTheQuitAdAndItsCloseEndsTheGame() {
        startGame();
        // Back opens the quit ad instead of finishing; the game finishes only once that ad's Close
        // is clicked.
        pressBack();
        assertFalse(game.isFinishing());
        onScreen("Close").performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void withoutTheSdkStartTheRewardFailsAndBackEndsAtOnce() {
        // Built without the launcher, so no agreement ran and the SDK never started. There is no
        // banner, the reward fails at once with counts {0, 1}, and back finishes without an ad.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertNull(onScreen("Feed ad"));
        GameSdk.showRewardAd(game, rewardCallback);
        assertArrayEquals(new int[]{0, 1}, reward);
        pressBack();
        assertTrue(game.isFinishing());
    }

    @Test
    public void configAnswerIsStoredAndServesWhenEmpty() throws Exception {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        BannerAdManager ads = BannerAdManager.getInstance();
        String json = "{\"a\":1}";
        game.getSharedPreferences(Gs.STORE, Context.MODE_PRIVATE).edit().putString("cfg", json).commit();
        List<String> answers = new ArrayList<>();
        ads.fetchConfig(game, "cfg", answers::add);
        ((ExecutorService) ads.configExecutor).submit(() -> { }).get();
        assertEquals(json, ads.configStore.get("cfg"));

        // With the store cleared, the client answers empty; the second fetch must still deliver
        // the stored JSON, so both answers equal it.
        game.getSharedPreferences(Gs.STORE, Context.MODE_PRIVATE).edit().clear().commit();
        ads.fetchConfig(game, "cfg", answers::add);
        assertEquals(List.of(json, json), answers);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
