/*
 * Robolectric tests for the game-screen helpers: toast, double-back quit, splash timing,
 * background music, the countdown overlay, the probability notice and the LimitCount gate. Time
 * moves only through idling the main looper, so delayed tasks run only when advance moves its
 * clock.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void open() {
        // Giving the window focus matches a visible game screen.
        controller = Robolectric.buildActivity(GameActivity.class).setup().windowFocusChanged(true);
        game = controller.get();
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ViewGroup decor() {
        return (ViewGroup) game.getWindow().getDecorView();
    }

    @Test
    public void toastShowsText() {
        game.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondQuitWithinTwoSecondsExits() {
        UnityPlayerActivity player = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        advance(2500);
        player.AD_QuitGame();
        assertFalse(player.isFinishing());
        assertTrue(ShadowToast.shownToastCount() > 0);
        // The first quit at 2.5 s only toasts. A second quit 2.5 s later falls outside the
        // two-second window and also only toasts. A third quit right after it finishes.
        advance(2500);
        player.AD_QuitGame();
        assertFalse(player.isFinishing());
        player.AD_QuitGame();
        assertTrue(player.isFinishing());
    }

    @Test
    public void splashHidesAfterDelayAndMusicHandlesMissingAsset() {
        final boolean[] hidden = {false};
        SplashScreen.getInstance().setSplashListener(() -> hidden[0] = true);
        // The listener fires between 2.9 s and 3.1 s after being set, which pins the hide delay
        // near 3 s.
        advance(2900);
        assertFalse(hidden[0]);
        advance(200);
        assertTrue(hidden[0]);

        BackgroundMusic music = BackgroundMusic.getInstance(game);
        // With no music asset to load, play leaves nothing playing, and the volume reads back 0
        // even after it is set to 0.8.
        music.play();
        assertFalse(music.isBackgroundMusicPlaying());
        music.setBackgroundVolume(0.8f);
        assertEquals(0f, music.getBackgroundVolume(), 0f);
        music.pauseBackgroundMusic();
        music.resumeBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
    }

    @Test
    public void countdownShowsLastSecondsAndCallsBack() {
        final int[] finished = {0};
        CountdownTimer timer = new CountdownTimer(game, () -> finished[0]++);
        // Timeline per the asserts: at 1 s there is no overlay yet, at 3 s there is one numeric
        // overlay, and at 13 s it is gone with one callback. By 33 s a second run has called back
        // again.
        timer.countdown(12, 20);
        advance(1000);
        int before = decor().getChildCount();
        advance(2000);
        TextView overlay = (TextView) decor().getChildAt(decor().getChildCount() - 1);
        assertEquals(before + 1, decor().getChildCount());
        assertTrue(overlay.getText().toString().matches("\\d+"));
        advance(10000);
        assertEquals(1, finished[0]);
        assertEquals(before, decor().getChildCount());
        // then it starts again on the interval
        advance(20000);
        assertEquals(2, finished[0]);
        // and stops once the screen is gone
        controller.pause().stop().destroy();
        advance(40000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void probNoticeExpandsCollapsesAndHides() {
        // After show and 10 ms, one view is added to the decor and the info text starts GONE.
        ProbNotice notice = new ProbNotice(game, "odds");
        int before = decor().getChildCount();
        notice.show();
        advance(10);
        assertEquals(before + 1, decor().getChildCount());
        View info = ProbNotice.getScrollView(notice);
        assertEquals(View.GONE, info.getVisibility());

        // Each icon tap toggles the info text, with 300 ms of clock allowed per toggle.
        ProbNotice.getIconView(notice).performClick();
        advance(300);
        assertEquals(View.VISIBLE, info.getVisibility());
        ProbNotice.getIconView(notice).performClick();
        advance(300);
        assertEquals(View.GONE, info.getVisibility());

        notice.hide();
        advance(300);
        assertEquals(before, decor().getChildCount());
    }

    @Test
    public void limitCountPassesEveryNthAndAfterTheTime() throws InterruptedException {
        // count passes on every third call per key, with "a" and "b" counted apart. limit stays
        // false until more than 50 ms have passed for a key, then gives true once and false right
        // after.
        LimitCount limit = new LimitCount(50, 3, 1);
        assertFalse(limit.count("a"));
        assertFalse(limit.count("a"));
        assertTrue(limit.count("a"));
        assertFalse(limit.count("b"));
        assertFalse(limit.count("a"));

        assertFalse(limit.limit("a"));
        assertFalse(limit.limit("a"));
        Thread.sleep(60);
        assertTrue(limit.limit("a"));
        assertFalse(limit.limit("a"));
        // the install time is read from a hidden field: no such field here, so the days gate stays shut
        assertFalse(limit.pass());
    }
}
