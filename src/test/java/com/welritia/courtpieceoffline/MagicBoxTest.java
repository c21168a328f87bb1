/*
 * Exercises the magic-box bonus from inside a live game. openMagicBox seeds chips and a collect
 * count in shared preferences, enters a single-sir game from the dashboard, ends the bonus
 * countdown by hand and taps the box to start MagicBoxCollector. The tests then collect either
 * plainly or doubled after a rewarded video, which WatchedVideo supplies through the static
 * DashBoard.videoAd. closeGame tears the game down after each test and removes any loaded video,
 * because both outlive the test otherwise.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.utils.PreferenceManager;


import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The magic box of the game: collect (or 2X after a video) adds the chips through the game (messages 1121 / 10035). */
@RunWith(RobolectricTestRunner.class)
public class MagicBoxTest {

    /** A rewarded video that the user watches to the end; it closes after the app has asked for it. */
    static class WatchedVideo extends RewardedAd {
        /**
         * Kept from setFullScreenContentCallback so that show can report the ad's lifecycle; show
         * needs it to be set first.
         */
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, final OnUserEarnedRewardListener listener) {
            // Showing is reported at once, but the reward and the dismissal are posted to the main
            // looper, so they run only when the test idles, after show has returned.
            callback.onAdShowedFullScreenContent();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The reward is granted before the dismissal, the order in which a video
                    // watched to the end reports them.
                    listener.onUserEarnedReward(new RewardItem() {
                    });
                    callback.onAdDismissedFullScreenContent();
                }
            });
        }
    }

    private DashBoard dash;
    private PlayingActivity game;
    private ActivityController<PlayingActivity> gameController;

    /** From the dashboard into a game whose magic box timer has run out; returns the magic box the tap opens. */
    private MagicBoxCollector openMagicBox() {
        // commit writes synchronously, so the dashboard reads 50000 chips and a collect count of
        // 2; a collect raises the count to 3.
        PreferenceManager.preferences.edit().putLong("CHIPS", 50000).putInt("playing_bonus_collect_count", 2).commit();
        dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        // Three simulated seconds let the dashboard finish starting before singleSirButton is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dash.singleSirButton.performClick();
        gameController = Robolectric.buildActivity(PlayingActivity.class, shadowOf(dash).getNextStartedActivity()).setup();
        game = gameController.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Calls the countdown's onFinish directly instead of waiting it out, which makes the box
        // ready to tap.
        game.bonusCountdown.onFinish();
        game.animatedFrame.performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(MagicBoxCollector.class.getName(), intent.getComponent().getClassName());
        MagicBoxCollector box = Robolectric.buildActivity(MagicBoxCollector.class, intent).setup().get();
        // At a collect count of 2 the box offers 300 chips, and 600 for the doubled collect.
        assertEquals("300", box.chipText.getText().toString());
        assertEquals("600", box.doubleChipText.getText().toString());
        return box;
    }

    @After
    public void closeGame() {
        if (gameController != null) {
            gameController.pause().stop().destroy(); // stops the game's round timer thread
        }
        noVideo();
    }

    /** Drops a watched video a test left loaded, so later tests see the stand-in's unfilled ads again. */
    static void noVideo() {
        // The null check covers a run in which the dashboard never created videoAd.
        if (DashBoard.videoAd != null) {
            DashBoard.videoAd.rewardedAd = null;
        }
    }

    @Test
    public void collectAddsTheChipsThroughTheGame() {
        MagicBoxCollector box = openMagicBox();
        long before = PreferenceManager.getChips();
        box.chipText.performClick();
        // Idling runs the work the collect posts, which adds the chips through the open game
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.isFinishing());
        // 300 chips are added to the balance read just before the tap, and the count goes from 2
        // to 3.
        assertEquals(before + 300, PreferenceManager.getChips());
        assertEquals(3, PreferenceManager.getBonusCollectCount());
    }

    @Test
    public void doubleCollectAfterAVideo() {
        MagicBoxCollector box = openMagicBox();
        long before = PreferenceManager.getChips();
        // The video is installed after the box opens and before the tap, so the doubled collect
        // finds it loaded.
        DashBoard.videoAd.rewardedAd = new WatchedVideo();
        box.doubleCollectBg.performClick();
        // Four seconds covers the posted reward and dismissal and whatever the box does after
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(box.isFinishing());
        assertEquals(before + 600, PreferenceManager.getChips());
        assertEquals(3, PreferenceManager.getBonusCollectCount());

        // the free-chips video, watched on the dashboard once the game is closed, pays the dashboard's reward
        gameController.pause().stop().destroy();
        // The controller is cleared after the game is destroyed, so closeGame does not destroy the
        // game a second time.
        gameController = null;
        // A second WatchedVideo is loaded for the dashboard's own video button.
        DashBoard.videoAd.rewardedAd = new WatchedVideo();
        dash.videoIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dashboard pays 150 chips for its free video, on top of the 600 already collected.
        assertEquals(before + 600 + 150, PreferenceManager.getChips());
    }
}
