/*
 * Drives the daily bonus the way a user meets it. lastCollected() writes the bonus state into
 * preferences. openFromDashboard() opens DashBoard, lets its delayed work run, and builds the
 * DailyBonus3 it started, if any. collect() waits past the screen's tap guard and taps collect.
 * The tests then read chips, DB_COUNT and DB_COLLECT_DAY to check the day's reward, how the 7-day
 * ladder moves on, wraps or resets, the double collect after a video, and the dashboard's
 * progress-ring arrow.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.utils.PreferenceManager;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The daily bonus as the dashboard opens it: the day's chips, the 7-day ladder and the coin burst. */
@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {

    /** Stores the bonus state of a player who last collected daysAgo days ago at ladder index count. */
    private static void lastCollected(int daysAgo, int count) {
        Calendar day = Calendar.getInstance();
        // daysAgo is counted in days of the year. A gap of 1 keeps the ladder going, while 3
        // resets it in dayLadder.
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // DB_DATE is set to yesterday's day of month. DashBoardTest shows the dashboard storing
        // today's date there when it opens, so this makes today a new day. commit writes the
        // values before the activity reads them, and chips start at 5000 for the sums below.
        PreferenceManager.preferences.edit().putInt("DB_COLLECT_DAY", day.get(Calendar.DAY_OF_YEAR))
                .putInt("DB_COUNT", count).putInt("DB_DATE", yesterday.get(Calendar.DATE))
                .putBoolean("DailyBonusCollect", false).putLong("CHIPS", 5000).commit();
    }

    /** Opens the dashboard and returns the daily bonus screen it opens, or null. */
    private static DailyBonus3 openFromDashboard() {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        // The dashboard starts the bonus screen after a short delay, so 300 ms of looper time runs
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next;
        // Started activities are drained in order, and any that is not DailyBonus3 is skipped.
        while ((next = shadowOf(dash).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(DailyBonus3.class.getName())) {
                DailyBonus3 bonus = Robolectric.buildActivity(DailyBonus3.class, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                return bonus;
            }
        }
        return null;
    }

    /** Taps collect as a user does, past the screen's 2 s tap guard (the test clock starts near 0). */
    private static void collect(DailyBonus3 bonus) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        bonus.collectButton.performClick();
    }

    @After
    public void noVideo() {
        MagicBoxTest.noVideo();
    }

    @Test
    public void collectAddsTheDaysChipsAndBurstsCoins() {
        lastCollected(1, 3);
        DailyBonus3 bonus = openFromDashboard();
        assertNotNull(bonus);
        // Ladder index 3 offers 1000 chips.
        assertEquals(" 1000", bonus.chipText.getText().toString());
        ViewGroup content = bonus.findViewById(android.R.id.content);
        final int[] particles = new int[1];
        // Each view added to the content root counts as one particle.
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                particles[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        collect(bonus);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // 5000 + 1000 = 6000. DB_COUNT moves from 3 to 4, and the collect day becomes today.
        assertEquals(6000, PreferenceManager.getChips());
        assertEquals(4, PreferenceManager.preferences.getInt("DB_COUNT", -1));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), PreferenceManager.preferences.getInt("DB_COLLECT_DAY", 0));
        // dust (4 particles) and the coin burst: 10 coins for each day up to today's (index 3)
        assertEquals(4 + 4 * 10, particles[0]);

        // After about 2 s the bonus screen finishes, and the dashboard shows the confirmation
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(bonus.isFinishing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertTrue(message.getText().toString().startsWith("You Have Collect 1,000 Chips"));
    }

    @Test
    public void dayLadder() {
        // consecutive day: the ladder goes on; the seventh day wraps to the first
        lastCollected(1, 6);
        DailyBonus3 bonus = openFromDashboard();
        // Index 6 is the seventh day. Its reward is 2500, since 5000 + 2500 = 7500, and the count
        // wraps to 0.
        assertEquals(6, bonus.bonusIndex);
        collect(bonus);
        assertEquals(7500, PreferenceManager.getChips());
        assertEquals(0, PreferenceManager.preferences.getInt("DB_COUNT", -1));

        // same day twice: collected today, so the dashboard does not open the bonus again
        assertNull(openFromDashboard());

        // opened twice on the same day without collecting: the ladder stays
        lastCollected(1, 2);
        // Opening without collecting leaves DB_COUNT at 2, so a second opening shows the same
        // index.
        assertEquals(2, openFromDashboard().bonusIndex);
        assertEquals(2, openFromDashboard().bonusIndex);

        // missed day: back to day 1
        lastCollected(3, 5);
        bonus = openFromDashboard();
        assertEquals(0, bonus.bonusIndex);
        // After a missed day the ladder restarts at index 0, which is worth 100 chips: 5000 + 100
        // = 5100, and the count becomes 1.
        assertEquals(" 100", bonus.chipText.getText().toString());
        collect(bonus);
        assertEquals(5100, PreferenceManager.getChips());
        assertEquals(1, PreferenceManager.preferences.getInt("DB_COUNT", -1));
    }

    @Test
    public void doubleCollectAfterAVideo() {
        lastCollected(1, 1);
        DailyBonus3 bonus = openFromDashboard();
        DashBoard.videoAd.rewardedAd = new MagicBoxTest.WatchedVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        bonus.doubleCollectButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Index 1 after a watched video gives 5000 + 500. The ladder still moves forward by one,
        // to 2.
        assertEquals(5500, PreferenceManager.getChips());
        assertEquals(2, PreferenceManager.preferences.getInt("DB_COUNT", -1));
        assertTrue(bonus.isFinishing());
    }

    @Test
    public void theArrowOfTheSeventhBonusDayIsStartedOnce() {
        // DAY is set to 6 before the dashboard opens. The test expects the arrow once the bonus is
        // collected.
        PreferenceManager.preferences.edit().putInt("DAY", 6).commit();
        lastCollected(1, 0);
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next;
        // This spins until DailyBonus3 is found. If it never was, getNextStartedActivity returns
        // null and the test fails with a NullPointerException.
        while (!DailyBonus3.class.getName().equals((next = shadowOf(dash).getNextStartedActivity()).getComponent().getClassName())) { }
        collect(Robolectric.buildActivity(DailyBonus3.class, next).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Animation arrow = dash.bottomUserProgressRing.getAnimation();
        assertNotNull(arrow);
        // the same day's next collect message leaves the running arrow alone
        DashBoard.handler.sendEmptyMessage(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The very same Animation object must still be attached, which shows the arrow was not
        // restarted.
        assertSame(arrow, dash.bottomUserProgressRing.getAnimation());
    }
}
