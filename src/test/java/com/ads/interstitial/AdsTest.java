package com.ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.mi.Constans;
import com.android.mi.MiAdManager;
import com.android.support.sdk.Gs;
import com.game.BallBlast.GameActivity;
import com.game.BallBlast.GameSdk;
import com.game.BallBlast.MyAdCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private GameActivity game;
    private final List<Integer> codes = new ArrayList<>();
    private final BannerAdManager ads = BannerAdManager.getInstance();

    @Before
    public void open() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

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

    @Test
    public void bannerIsShownClickedAndClosed() {
        ads.loadBanner(game, "banner-1", 80, codes::add);
        View title = onScreen("banner-1");
        assertTrue(title.isAttachedToWindow());
        assertTrue(codes.contains(1));

        ((View) title.getParent()).performClick();
        assertTrue(codes.contains(4));
        onScreen("\u00d7").performClick();
        assertEquals(2, (int) codes.get(codes.size() - 1));
        assertNull(onScreen("banner-1"));
    }

    @Test
    public void bannerFailsForAnEmptyPositionId() {
        ads.loadBanner(game, "", 80, codes::add);
        assertEquals(List.of(3), codes);
    }

    @Test
    public void rewardIsGivenWhenTheTemplateAdIsClosedAndFailsWithoutAd() {
        final int[] success = {0};
        final int[] failed = {0};
        MyAdCallback callback = new MyAdCallback() {
            @Override
            public void onSuccess() {
                success[0]++;
            }

            @Override
            public void onFailed() {
                failed[0]++;
            }
        };
        Constans.DEFAULT_RewardVideo_POSITION_ID = "reward-1";
        GameSdk.showRewardAd(game, callback);
        assertEquals(0, success[0]);
        onScreen("Close").performClick();
        assertEquals(1, success[0]);
        assertNull(onScreen("reward-1"));

        Constans.DEFAULT_RewardVideo_POSITION_ID = "";
        GameSdk.showRewardAd(game, callback);
        assertEquals(1, failed[0]);
    }

    @Test
    public void templateAdIsShownAndTakenOffWhenClicked() {
        ads.loadTemplate(game, "template-1", 300, codes::add);
        assertTrue(onScreen("template-1").isAttachedToWindow());
        assertEquals(List.of(1, 12), codes);
        onScreen("template-1").performClick();
        assertEquals(4, (int) codes.get(2));
        assertNull(onScreen("template-1"));
    }

    @Test
    public void interstitialFallsBackToTheFloatingAd() {
        Constans.DEFAULT_INTERSTIAL_POSITION_ID = "";
        Constans.SUPPLY_INTERSTIAL_POSITION_ID = "float-1";
        MiAdManager.getInstance().showInsert();
        assertTrue(ads.dialog.isShowing());
        assertEquals("float-1", ads.currentFeedAd.getTitle());

        FloatingAdWindow window = ads.dialog;
        find(window.contentView, "\u00d7").performClick();
        assertFalse(window.isShowing());
        assertNull(ads.dialog);
    }

    @Test
    public void configAnswerIsStoredAndServesWhenEmpty() throws Exception {
        String json = "{\"a\":1}";
        game.getSharedPreferences(Gs.STORE, Context.MODE_PRIVATE).edit().putString("cfg", json).commit();
        List<String> answers = new ArrayList<>();
        ads.fetchConfig(game, "cfg", answers::add);
        ((ExecutorService) ads.configExecutor).submit(() -> { }).get();
        assertEquals(json, ads.configStore.get("cfg"));

        game.getSharedPreferences(Gs.STORE, Context.MODE_PRIVATE).edit().clear().commit();
        ads.fetchConfig(game, "cfg", answers::add);
        assertEquals(List.of(json, json), answers);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
