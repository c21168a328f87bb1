/*
 * Runs the offline tutorial the way a user reaches it, from login through the dashboard. It then
 * steps through the scripted deal, the trump choice and the first tricks on Robolectric's paused
 * main looper. All timing is simulated: idle advances the looper clock, waitFor polls a condition
 * in half-second steps, and next waits for the next button before tapping it. A card is played by
 * tapping its view twice. Other tests check that only the highlighted card is accepted, that a
 * turn notification appears once the process is reported as cached, and that the back menu's
 * entries, toggles and skip work.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.ads.GameDialogs;
import com.utils.PreferenceManager;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {

    /**
     * Advances the main looper's clock by ms, running every posted or delayed message that falls
     * due in that time.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    static void waitFor(BooleanSupplier done) {
        // At most 120 rounds of 500 ms, so a condition gets 60 simulated seconds before the
        // assertion after the loop fails.
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) idle(500);
        assertTrue(done.getAsBoolean());
    }

    static How_To_Play open() {
        // A hook that does nothing, for tests that need no change before the tap.
        return open(() -> { });
    }

    /** Login, dashboard, then the dashboard's how-to-play button, as a user opens the tutorial. */
    static How_To_Play open(Runnable beforeTap) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten simulated seconds let the login screen start the dashboard; the dashboard is then
        // built from that started intent.
        idle(10000);
        DashBoard dash = Robolectric.buildActivity(DashBoard.class, shadowOf(login).getNextStartedActivity()).setup().get();
        idle(3000);
        // Takes whatever the dashboard started during its own start-up off the queue, so the next
        // read returns the intent from the how-to-play button.
        shadowOf(dash).getNextStartedActivity();
        // Runs after the dashboard's start-up and before the tap, so a change made here affects
        // only how the tutorial opens.
        beforeTap.run();
        dash.findViewById(R.id.howtoplay_btn).performClick();
        How_To_Play play = Robolectric.buildActivity(How_To_Play.class, shadowOf(dash).getNextStartedActivity()).setup().get();
        idle(3000);
        return play;
    }

    static void next(How_To_Play play) {
        // The button is tapped only once it is both shown and enabled; the 1100 ms afterwards lets
        // the next step's delayed work run.
        waitFor(() -> play.nextButton.isShown() && play.nextButton.isEnabled());
        play.nextButton.performClick();
        idle(1100);
    }

    /** Intro texts, the one-card draw, the deal, and the trump choice; ends on the human's first turn. */
    static void dealAndChooseTrump(How_To_Play play) {
        assertTrue(play.tutorialText.getText().toString().startsWith("Let me give you brief information"));
        next(play);
        assertTrue(play.tutorialText.getText().toString().startsWith("1 card are dealt"));
        next(play);
        assertTrue(play.tutorialText.getText().toString().startsWith("Congratulation! You are the winner!"));
        next(play);
        // After the deal the text changes only after a delay, so it is polled rather than asserted
        // right after next.
        waitFor(() -> play.tutorialText.getText().toString().startsWith("The trump-caller player looks five cards"));
        next(play);
        assertEquals(View.VISIBLE, play.findViewById(R.id.select_rung_frame).getVisibility());
        // Taps circut_btn in the trump panel; once the human's turn comes, trumpSuit is "S" and
        // partnerCards still holds all 13 cards.
        play.findViewById(R.id.circut_btn).performClick();
        waitFor(() -> play.isHumanTurn);
        assertEquals("S", play.gameState.trumpSuit);
        assertEquals(13, play.gameState.partnerCards.size());
    }

    static void doubleTap(How_To_Play play, int index) {
        // Two taps on the same view play a card; the short idle then runs the work the play posts.
        play.cardViews[index].performClick();
        play.cardViews[index].performClick();
        idle(100);
    }

    @Test
    public void tutorialPlaysItsScriptUntilThePlayNowDialog() {
        How_To_Play play = open();
        dealAndChooseTrump(play);
        TextView ourHands = play.findViewById(R.id.deck_red_counter_hath);
        TextView theirHands = play.findViewById(R.id.deck_green_counter_hath);
        // First trick: the human leads the highlighted ace of hearts, the three bots follow, the trick is ours.
        doubleTap(play, 8);
        waitFor(() -> play.gameState.currentTrick.size() == 4);
        // Cards appear in the order they were played: the human's card first, then the three bots.
        assertEquals("[L-14-0, L-10-0, L-5-0, L-3-0]", play.gameState.currentTrick.toString());
        // contentEquals is used because getText returns a CharSequence, not a String.
        waitFor(() -> "1".contentEquals(ourHands.getText()) && play.isHumanTurn);
        // Second trick: the last heart; the right bot's queen takes it.
        assertEquals("Tap on last heart two card.", play.tutorialText.getText().toString());
        doubleTap(play, 8);
        waitFor(() -> "1".contentEquals(theirHands.getText()));
        // Third trick: the right bot leads, the human, out of hearts, trumps with the highlighted ace of spades.
        waitFor(() -> play.isHumanTurn);
        // The right bot has led and another card has followed, so three cards are on the table
        // when the human trumps.
        assertEquals("[L-13-0, L-9-0, L-6-0]", play.gameState.currentTrick.toString());
        doubleTap(play, 0);
        waitFor(() -> "2".contentEquals(ourHands.getText()));
        // The latest dialog Robolectric recorded as shown; its title and button2 come from that
        // dialog's own layout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Congratulation!!", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        TextView playNow = dialog.findViewById(R.id.button2);
        assertEquals("Play Now", playNow.getText().toString());
        playNow.performClick();
        assertTrue(play.isFinishing());
    }

    @Test
    public void turnReminderOnItsChannelOnceTheUserHasLeftTheApp() {
        How_To_Play play = open();
        dealAndChooseTrump(play);
        doubleTap(play, 8);
        waitFor(() -> play.gameState.currentTrick.size() == 4);
        // Reports this app's own process at IMPORTANCE_CACHED through the shadowed
        // ActivityManager, the state the test name calls having left the app, before the next
        // human turn comes.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(play.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(play.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        // Waits until the first trick is cleared and it is the human's turn again; the reminder
        // must have been posted by then.
        waitFor(() -> play.isHumanTurn && play.gameState.currentTrick.isEmpty());
        NotificationManager manager = play.getSystemService(NotificationManager.class);
        Notification turn = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Take your turn...", shadowOf(turn).getContentText());
        // The notification's channel must exist, because from API 26 the platform does not show a
        // notification posted to an unknown channel.
        assertNotNull(manager.getNotificationChannel(turn.getChannelId()));
    }

    @Test
    public void opensWithNoStoredScreenHeightAndExitInTheMenuClosesIt() {
        // Clears the stored screen height after the dashboard has started and before the tutorial
        // opens, so the tutorial has to open with zero.
        How_To_Play play = open(() -> GameDialogs.getInstance().screenHeight = 0);
        assertFalse(play.isFinishing());
        play.findViewById(R.id.back_btn).performClick();
        idle(1100);
        play.findViewById(R.id.exit_text).performClick();
        assertTrue(play.isFinishing());
    }

    @Test
    public void onlyTheHighlightedCardCanBePlayed() {
        How_To_Play play = open();
        dealAndChooseTrump(play);
        // Indices 0 and 12 are not the highlighted card, so after three more idle seconds nothing
        // has left the hand and the trick is still empty.
        doubleTap(play, 0);
        doubleTap(play, 12);
        idle(3000);
        assertEquals(13, play.gameState.partnerCards.size());
        assertTrue(play.gameState.currentTrick.isEmpty());
        // Index 8 is the highlighted ace of hearts; it leaves partnerCards and opens the trick
        // within the 100 ms that doubleTap idles.
        doubleTap(play, 8);
        assertEquals(12, play.gameState.partnerCards.size());
        assertFalse(play.gameState.partnerCards.contains("L-14-0"));
        assertEquals("[L-14-0]", play.gameState.currentTrick.toString());
    }

    @Test
    public void backKeyStaysMenuOpensHelpTableInfoBuyChipsTogglesAndSkips() {
        How_To_Play play = open();
        // The back key does not close the tutorial; only the menu's exit entry or skip does.
        play.onBackPressed();
        assertFalse(play.isFinishing());
        play.findViewById(R.id.back_btn).performClick();
        assertEquals(View.VISIBLE, play.findViewById(R.id.back_menu_frame).getVisibility());
        idle(1100);
        play.findViewById(R.id.table_info_text).performClick();
        // Table info starts HelpInfo with DATA true and hides the menu, while help_icon starts it
        // with DATA false. Each getBooleanExtra default is the opposite of the expected value, so
        // a missing extra makes the check fail.
        Intent info = shadowOf(play).getNextStartedActivity();
        assertEquals(HelpInfo.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getBooleanExtra("DATA", false));
        assertEquals(View.GONE, play.findViewById(R.id.back_menu_frame).getVisibility());
        idle(1100);
        play.findViewById(R.id.help_icon).performClick();
        Intent help = shadowOf(play).getNextStartedActivity();
        assertEquals(HelpInfo.class.getName(), help.getComponent().getClassName());
        assertFalse(help.getBooleanExtra("DATA", true));
        idle(1100);
        play.findViewById(R.id.chip_btn).performClick();
        assertEquals(BuyChips.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        idle(1100);
        play.findViewById(R.id.frm_timer).performClick();
        assertEquals(View.VISIBLE, play.findViewById(R.id.frm_time_list).getVisibility());
        // The current settings are read first, so the toggles are checked as flips whatever state
        // earlier tests left in the shared preferences.
        boolean sound = PreferenceManager.isSoundEnabled(), vibrate = PreferenceManager.isVibrateEnabled();
        play.findViewById(R.id.sound_check).performClick();
        play.findViewById(R.id.vibrate_check).performClick();
        assertEquals(!sound, PreferenceManager.isSoundEnabled());
        assertEquals(!vibrate, PreferenceManager.isVibrateEnabled());
        idle(1100);
        play.findViewById(R.id.skip).performClick();
        // Skip stores FIRST_TIME as 1 and finishes; the default of 0 makes a missing key fail the
        // check.
        assertEquals(1, PreferenceManager.preferences.getInt("FIRST_TIME", 0));
        assertTrue(play.isFinishing());
    }
}
