/*
 * Opens the quest and achievement screens from the dashboard with counters seeded in preferences
 * and checks shown progress, claims and chip totals. Both DATE and DB_DATE are set to today's day
 * of month before the dashboard starts. The badge count on the dashboard comes from the same
 * counters. After each test MagicBoxTest.noVideo runs.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/** Quests and achievements as the dashboard opens them: progress shown, a reached target claimed once. */
@RunWith(RobolectricTestRunner.class)
public class QuestTest {

    /**
     * The dashboard both screens are started from.
     */
    private DashBoard dash;

    private ActivityQuestAchivement open(View button) {
        button.performClick();
        Intent intent = shadowOf(dash).getNextStartedActivity();
        ActivityQuestAchivement screen = Robolectric.buildActivity(ActivityQuestAchivement.class, intent).setup().get();
        // Idles the looper so the grid is filled before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static View row(ActivityQuestAchivement screen, int position) {
        return screen.questGrid.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @After
    public void noVideo() {
        MagicBoxTest.noVideo();
    }

    @Test
    public void questsAndAchievements() {
        // Calendar.DATE is the day of the month.
        int today = Calendar.getInstance().get(Calendar.DATE);
        PreferenceManager.preferences.edit().putLong("CHIPS", 5000).putInt("DATE", today).putInt("DB_DATE", today)
                .putInt("quest_52court_today", 1).putInt("quest_won_todaySingleSir", 0)
                .putInt("quest_wongameDoubleSir", 12).commit();
        dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the one quest ready to claim shows on the dashboard's quest badge
        TextView badge = dash.findViewById(R.id.notiquest);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Only quest_52court_today has reached its target, so the badge shows 1.
        assertEquals("1", badge.getText().toString());

        ActivityQuestAchivement quests = open(dash.questButton);
        assertEquals("Quest", quests.titleText.getText().toString());
        View court = row(quests, 0), single = row(quests, 1);
        assertEquals("1/1", text(court, R.id.quest_progress_text));
        assertEquals("0/1", text(single, R.id.quest_progress_text));

        // not complete: nothing to claim
        single.findViewById(R.id.quest_collect).performClick();
        assertEquals(5000, PreferenceManager.getChips());

        // Tapped twice, yet chips rise by 500 only once: the claim flag is set, today's count goes
        // back to 0 and the screen closes.
        court.findViewById(R.id.quest_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        court.findViewById(R.id.quest_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5500, PreferenceManager.getChips());
        assertEquals(1, PreferenceManager.preferences.getInt("quest_52court_calim_today", 0));
        assertEquals(0, PreferenceManager.preferences.getInt("quest_52court_today", -1));
        assertTrue(quests.isFinishing());
        assertEquals("500 Chips Added", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());

        // achievements: lifetime wins against the step target; a claim moves to the next step
        ActivityQuestAchivement achievements = open(dash.achievementButton);
        assertEquals("Achievement", achievements.titleText.getText().toString());
        View doubleSir = row(achievements, 2);
        // 12 lifetime wins are shown as 10/10 against the first step target.
        assertEquals("10/10", text(doubleSir, R.id.quest_progress_text));
        // Row 1 has nothing reached, so its collect button is off.
        assertFalse(row(achievements, 1).findViewById(R.id.quest_collect).isEnabled());
        // Claiming adds 1000 chips (5500 to 6500), and the row moves to the next target, showing
        // 12/50.
        doubleSir.findViewById(R.id.quest_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6500, PreferenceManager.getChips());
        assertEquals(1, PreferenceManager.preferences.getInt("quest_won_calim_lifeDoubleSir", 0));
        assertEquals("12/50", text(row(achievements, 2), R.id.quest_progress_text));
    }

    @Test
    public void doubleClaimAfterAVideo() {
        int today = Calendar.getInstance().get(Calendar.DATE);
        PreferenceManager.preferences.edit().putLong("CHIPS", 5000).putInt("DATE", today).putInt("DB_DATE", today)
                .putInt("quest_won_todayDoubleSir", 1).commit();
        dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActivityQuestAchivement quests = open(dash.questButton);
        // MagicBoxTest.WatchedVideo is put in place before the double-claim tap.
        DashBoard.videoAd.rewardedAd = new MagicBoxTest.WatchedVideo();
        row(quests, 2).findViewById(R.id.quest_collect2x).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The double claim takes chips from 5000 to 5500, and the dialog reports 500.
        assertEquals(5500, PreferenceManager.getChips());
        assertEquals(1, PreferenceManager.preferences.getInt("quest_won_calim_todayDoubleSir", 0));
        assertTrue(quests.isFinishing());
        assertEquals("500 Chips Added", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
    }
}
