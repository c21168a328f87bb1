/*
 * Drives the card table activity through real hands under Robolectric. A table is opened from the
 * dashboard or from a chosen table, then play idles the main looper and answers dialogs, the trump
 * prompt and the human's turns the way a user would. setUp leaves only a 5000 chip balance in
 * fresh preferences, so every chip check counts from 5000. tearDown cancels both timers and nulls
 * the static handlers so nothing fires into the next test. The trick-level tests stop the table's
 * own flow and feed hand-built tricks to its trick-end task, then check the counters and the seat
 * that leads next.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.utils.PreferenceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.GameDialogs;
import app.callbacks.PlayingActivityTask;

@RunWith(RobolectricTestRunner.class)
public class PlayingActivityTest {
    /**
     * The table under test; tearDown cancels its timers, so each test assigns it before playing.
     */
    PlayingActivity pa;
    /**
     * When false, play leaves the human's turns alone, so only the turn timer can play for them.
     */
    boolean humanTaps = true;

    @Before
    public void setUp() {
        // Clearing before setting chips means sound, vibrate and quest counters start from their
        // defaults in every test.
        PreferenceManager.preferences.edit().clear().commit();
        PreferenceManager.setChips(5000);
        // The singleton keeps this field between tests, so it is zeroed here and in tearDown after
        // a test raises it.
        GameDialogs.getInstance().bonusDelay = 0;
    }

    @After
    public void tearDown() {
        GameDialogs.getInstance().bonusDelay = 0;
        if (pa != null) {
            // Both timers are stopped, because one still running would keep acting on a finished
            // table.
            pa.cancelTimer();
            if (pa.turnTimer != null) pa.turnTimer.cancel();
        }
        // The handlers are static, so a message sent by a later test would otherwise still reach
        // this activity.
        PlayingActivity.timerHandler = PlayingActivity.messageHandler = null;
    }

    /** Quick play from the dashboard opens the table in the mode of the button. */
    PlayingActivity openFromDashboard(Function<DashBoard, View> button) {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        // Lets the dashboard's delayed start-up run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Drops intents started during start-up, so the next one read is the one the button
        // started.
        shadowOf(dash).clearNextStartedActivities();
        button.apply(dash).performClick();
        Intent intent = shadowOf(dash).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), intent.getComponent().getClassName());
        // Building the table from the started intent is how it gets the mode and stake the button
        // chose.
        return Robolectric.buildActivity(PlayingActivity.class, intent).setup().get();
    }

    /** A table chosen on PlayOnTable opens it too, at that table's stake. */
    PlayingActivity openFromTable() {
        PlayOnTable table = Robolectric.buildActivity(PlayOnTable.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Index 0 is the table whose stake the assertion below expects to be 500.
        PlayOnTable.startTableGame(table, 0);
        Intent intent = shadowOf(table).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), intent.getComponent().getClassName());
        PlayingActivity opened = Robolectric.buildActivity(PlayingActivity.class, intent).setup().get();
        assertEquals(500, opened.betAmount);
        return opened;
    }

    /** Lets the game's delays (and the real-time countdown Timer) run, answering as a user until done holds. */
    void play(BooleanSupplier done, int seconds) throws Exception {
        // Each step sleeps 15 ms of real time for the countdown Timer's thread and moves the
        // looper 250 ms, so one unit of seconds is 8 steps or 2 s of looper time; play(done, 300)
        // allows 2400 steps, 600 s on the looper.
        for (int t = 0; t < seconds * 8 && !done.getAsBoolean(); t++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Choosing Play lets the deal go on.
            if (pa.cardRedistributeDialog != null && pa.cardRedistributeDialog.isShowing()) {
                dialogButton("Play").performClick();
            }
            // Tapping hukamButtonK whenever the bonus panel asks is why the tests later find "K"
            // as the trump suit.
            if (pa.bonusLayout.getVisibility() == View.VISIBLE && pa.hukamButtonK.isEnabled()) {
                pa.hukamButtonK.performClick();
            }
            // The human plays only when both flags say it is their turn.
            if (humanTaps && pa.canPass && pa.canPlayCardFlag) {
                tapLegalCard();
            }
        }
    }

    /** A legal card (of the lead suit when the hand holds one) plays on the second tap. */
    void tapLegalCard() {
        // Picks the first card whose text starts with the lead suit and a dash, or index 0 when
        // none does; with lead "F" and hand ["S-5", "F-3"], k is 1.
        ArrayList<String> hand = pa.gameState.partnerCards;
        String lead = pa.gameState.leadSuit;
        int legal = -1;
        for (int i = 0; i < hand.size() && legal < 0; i++) {
            if (hand.get(i).startsWith(lead + "-")) legal = i;
        }
        int k = legal >= 0 ? legal : 0;
        int size = hand.size();
        // The first tap only selects the card, so canPass is still true; the second tap plays it.
        pa.cardViews[k].performClick();
        assertTrue(pa.canPass);
        pa.cardViews[k].performClick();
        assertFalse(pa.canPass);
        // While inForeground the played card is still in partnerCards right after the tap;
        // otherwise the hand is already one smaller.
        assertEquals(size, hand.size() + (pa.inForeground ? 0 : 1));
    }

    View dialogButton(String text) {
        // The dialog's buttons sit in the first child of its content view and are matched by their
        // text.
        ViewGroup box = (ViewGroup) ((ViewGroup) pa.cardRedistributeDialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof Button && ((Button) box.getChildAt(i)).getText().toString().equals(text)) {
                return box.getChildAt(i);
            }
        }
        // Fails with the missing button text as its message.
        throw new AssertionError(text);
    }

    /** A hand ends once a team has seven tricks and the other at least one, or when a team takes all 13. */
    static void assertHandEnd(int mine, int theirs) {
        int most = Math.max(mine, theirs), least = Math.min(mine, theirs);
        // Examples: 7-0 fails, 7-1 and 8-1 pass, 7-3 passes, 8-2 fails, 13-0 passes.
        assertTrue(mine + "-" + theirs, most == 13 && least == 0 || most >= 7 && least >= 1 && (most == 7 || least == 1));
    }

    Intent winnerScreen() {
        // Peeks without consuming, so play's done check can read it again on every step.
        return shadowOf(pa).peekNextStartedActivity();
    }

    @Test
    public void fullHandEndsOnWinnerScreenWithTheStakeWonOrLost() throws Exception {
        pa = openFromDashboard(d -> d.singleSirButton);
        long stake = pa.betAmount;
        // The single sir stake with 5000 chips is 2500.
        assertEquals(2500, stake);
        play(() -> winnerScreen() != null && winnerScreen().getComponent().getClassName().endsWith("Winner_Screen"), 300);
        Intent result = winnerScreen();
        assertNotNull(result);
        int mine = result.getIntExtra("MY_HAND", -1), theirs = result.getIntExtra("OPPO_HAND", -1);
        assertHandEnd(mine, theirs);
        assertEquals(stake, result.getLongExtra("BOOT_VALUE", 0));
        // The default is the opposite of the expected value, so a missing WINNER extra fails.
        assertEquals(mine > theirs, result.getBooleanExtra("WINNER", !(mine > theirs)));
        assertEquals(3, ((ArrayList<?>) result.getSerializableExtra("DATA")).size());
        // A sweep moves the stake a second time. With a stake of 2500: 13-0 gives 10000, 7-3 gives
        // 7500 and 2-7 gives 2500.
        long sweep = mine == 13 ? stake : theirs == 13 ? -stake : 0;
        assertEquals(5000 + (mine > theirs ? stake : -stake) + sweep, PreferenceManager.getChips());
    }

    @Test
    public void turnTimerPlaysALegalCardForTheHuman() throws Exception {
        pa = openFromTable();
        humanTaps = false;
        // Runs with no taps until the human's turn comes.
        play(() -> pa.canPass, 120);
        assertTrue(pa.canPass);
        ArrayList<String> before = new ArrayList<>(pa.gameState.partnerCards);
        String lead = pa.gameState.leadSuit;
        // A lead of "N" counts as nothing to follow.
        boolean couldFollow = pa.hasMatchingCard() && !lead.equals("N");
        // Still waiting after 11 s on the looper, but a card has been played 1.6 s later, so the
        // timer acts between 11 and 12.6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(pa.canPass);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(pa.canPass);
        // Taking the remaining hand away leaves only the card the timer played.
        before.removeAll(pa.gameState.partnerCards);
        assertEquals(1, before.size());
        assertTrue(before.get(0), !couldFollow || before.get(0).startsWith(lead + "-"));
    }

    @Test
    public void togglesRedistributionMagicBoxAndLeaving() throws Exception {
        // Only this test uses a non-zero bonus delay, and tearDown puts it back to zero.
        GameDialogs.getInstance().bonusDelay = 3000;
        pa = openFromDashboard(d -> d.singleSirButton);
        CheckBox sound = pa.soundCheckBox, vibrate = pa.vibrateCheckBox;
        boolean soundWas = PreferenceManager.isSoundEnabled(), vibrateWas = PreferenceManager.isVibrateEnabled();
        // Each tap flips its stored setting.
        sound.performClick();
        vibrate.performClick();
        assertEquals(!soundWas, PreferenceManager.isSoundEnabled());
        assertEquals(!vibrateWas, PreferenceManager.isVibrateEnabled());

        // the call is the human's (as in a later hand his team kept): the redistribution dialog's Close lets the deal go on
        pa.cardGameCore.startPosition = 1;
        // Waits up to 800 steps for the deal to create the redistribution dialog.
        pa.gameState.currentTurn = 1;
        for (int t = 0; t < 800 && pa.cardRedistributeDialog == null; t++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue(pa.cardRedistributeDialog.isShowing());
        dialogButton("Close").performClick();
        assertFalse(pa.cardRedistributeDialog.isShowing());

        // the magic box is ready before the first card, and stays collectable after the human played
        play(() -> pa.canPlayCardFlag && pa.gameState.partnerCards.size() == 12, 120);
        assertEquals("K", pa.gameState.trumpSuit);
        assertEquals(View.GONE, pa.bonusLayout.getVisibility());
        assertEquals("Collect", pa.bonusTimerText.getText().toString());
        // Cleared so the next intent read is the one the tap on the frame starts.
        shadowOf(pa).clearNextStartedActivities();
        pa.animatedFrame.performClick();
        Intent box = shadowOf(pa).getNextStartedActivity();
        assertEquals(MagicBoxCollector.class.getName(), box.getComponent().getClassName());
        // The collector is opened with the first entry of magicBoxChips as the amount to claim.
        assertEquals(pa.magicBoxChips[0], box.getLongExtra("claimChip", 0));

        // leave: back asks, Yes leaves the table
        pa.onBackPressed();
        GameDialogs dialogs = GameDialogs.getInstance();
        // button1 of the leave prompt is Yes.
        assertTrue(dialogs.dialogMessage.isShowing());
        dialogs.dialogMessage.findViewById(R.id.button1).performClick();
        assertTrue(pa.isFinishing());
    }

    @Test
    public void continueStartsTheNextHandAndExitsLeaveTheRoom() throws Exception {
        pa = openFromDashboard(d -> d.singleSirButton);
        // Plays the first hand to its winner screen.
        play(() -> winnerScreen() != null && winnerScreen().getComponent().getClassName().endsWith("Winner_Screen"), 300);
        // after a lost hand with 4000 chips left the winner screen moves the table to the 1000 room
        PreferenceManager.setChips(4000);
        // The intent is forced to a loss so that, together with the 4000 chips, the winner screen
        // chooses the smaller room.
        Intent lost = shadowOf(pa).getNextStartedActivity().putExtra("WINNER", false);
        Winner_Screen screen = Robolectric.buildActivity(Winner_Screen.class, lost).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.btn_con.performClick();
        // After 1.1 s the table shows its new-round countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(pa.messageText.getText().toString().startsWith("New round will start in"));
        play(() -> winnerScreen() != null, 300);
        Intent next = winnerScreen();
        assertHandEnd(next.getIntExtra("MY_HAND", 0), next.getIntExtra("OPPO_HAND", 0));
        // The second hand is played at the 1000 stake.
        assertEquals(1000, next.getLongExtra("BOOT_VALUE", 0));
        assertFalse(pa.isFinishing());

        // exit from the winner screen (2010) and a room the chips no longer cover (1017) close the table
        PlayingActivity.timerHandler.sendEmptyMessage(2010);
        // Runs the queued message on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pa.isFinishing());

        // Built without an intent; its own betAmount sets the chip balance just below what the
        // room needs.
        pa = Robolectric.buildActivity(PlayingActivity.class).setup().get();
        PreferenceManager.setChips(pa.betAmount - 1);
        Message gs = new Message();
        gs.what = 1017;
        // The GS event travels as a JSONObject in the message's obj.
        gs.obj = new JSONObject("{\"en\":\"GS\",\"data\":{\"time\":10000}}");
        PlayingActivity.timerHandler.sendMessage(gs);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pa.isFinishing());

        pa = Robolectric.buildActivity(PlayingActivity.class).setup().get();
        // The test expects this message code to finish the table too.
        PlayingActivity.timerHandler.sendEmptyMessage(1111111);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pa.isFinishing());
    }

    /** The table as opened, with its own start-up held back: tricks are fed to its trick-end step one by one. */
    void holdGameFlow(String trump) {
        // Emptying both handlers stops the deal and turns, so only the trick helper moves the
        // game.
        PlayingActivity.messageHandler.removeCallbacksAndMessages(null);
        PlayingActivity.timerHandler.removeCallbacksAndMessages(null);
        pa.gameState.trumpSuit = trump;
    }

    /** One trick led by seat lead, cards in seat order from the leader; returns the seat that leads next. */
    int trick(int lead, String... cards) {
        // Each card gets a "-0" suffix before going into currentTrick, and the lead suit is the
        // first card's first letter.
        pa.gameState.trickLeadSeat = lead;
        pa.gameState.currentTrick.clear();
        for (String card : cards) pa.gameState.currentTrick.add(card + "-0");
        pa.gameState.leadSuit = cards[0].substring(0, 1);
        // Runs the trick-end step directly for the trick as set up.
        new PlayingActivityTask(pa, lead, 0).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Clears the next trick the step queued, so tricks move one at a time; after a finished
        // hand the queue is kept so end-of-hand work runs.
        if (!pa.gameFinished) PlayingActivity.messageHandler.removeCallbacksAndMessages(null);
        return pa.gameState.trickLeadSeat;
    }

    String counts() {
        // Reads as my tricks-their tricks, the pile size, then the centre, red and green counters
        // as shown.
        return pa.myHands + "-" + pa.opponentHands + " pile " + pa.pileTricks + " centre " + pa.centerText.getText()
                + " red " + pa.deckRedCounterHath.getText() + " green " + pa.deckGreenCounterHath.getText();
    }

    @Test
    public void doubleSirTricksPileUpUntilOnePlayerWinsTwoInARow() {
        pa = openFromDashboard(d -> d.doubleSirButton);
        holdGameFlow("K");
        // Seat 1 leads and S-14 falls to seat 2, so seat 2 leads next; seat 2 then wins again with
        // F-14.
        assertEquals(2, trick(1, "S-5", "S-14", "S-9", "S-13"));
        assertEquals(2, trick(2, "F-14", "F-3", "F-12", "F-10"));
        assertEquals("0-0 pile 2 centre 2 red 0 green 0", counts());   // the first two tricks can't be gathered
        // L-14 is seat 3's card; seat 3 leads, and L-13 falls to seat 1.
        assertEquals(3, trick(2, "L-2", "L-14", "L-3", "L-4"));
        assertEquals(1, trick(3, "L-5", "L-6", "L-13", "L-7"));
        assertEquals("0-0 pile 4 centre 4 red 0 green 0", counts());   // partners winning in turn don't gather
        // Seat 1 wins tricks four and five in a row, so it gathers the four piled tricks plus this
        // one: 5 on the red side.
        assertEquals(1, trick(1, "S-12", "S-2", "S-3", "S-4"));
        assertEquals("5-0 pile 0 centre 0 red 5 green 0", counts());
        assertEquals(1, trick(1, "F-13", "F-2", "F-4", "F-5"));
        assertEquals("5-0 pile 1 centre 1 red 5 green 0", counts());   // after a gather a new pile starts
    }

    @Test
    public void aceRuleSecondAceInARowWinsNothingAndTheSecondHighestLeads() {
        pa = openFromDashboard(d -> d.doubleAceButton);
        holdGameFlow("K");
        // Seat 3 wins with S-13 and then seat 2 wins with F-14.
        assertEquals(3, trick(1, "S-5", "S-9", "S-13", "S-2"));
        assertEquals(2, trick(3, "F-3", "F-12", "F-10", "F-14"));
        // Seat 2 leads and takes the trick with L-14, a second ace in a row, so the lead passes to
        // the next highest card, L-11, played by seat 1.
        assertEquals(1, trick(2, "L-14", "L-3", "L-2", "L-11"));
        assertEquals(1, pa.cardGameCore.currentTurnPosition);
        assertEquals("0-0 pile 3 centre 3 red 0 green 0", counts());
        assertEquals(2, trick(1, "S-3", "S-12", "S-4", "S-6"));
        assertEquals("0-0 pile 4 centre 4 red 0 green 0", counts());   // the ace trick started no run
        // Seat 2 wins S and then F in a row, so five tricks go to the green side.
        assertEquals(2, trick(2, "F-13", "F-2", "F-4", "F-5"));
        assertEquals("0-5 pile 0 centre 0 red 0 green 5", counts());
    }

    @Test
    public void handPlaysOnAtSevenToNoneEndsAtSevenToOneAndAWinCountsForItsModesQuest() {
        pa = openFromDashboard(d -> d.singleSirButton);
        holdGameFlow("K");
        // Seat 1 wins all seven tricks, yet the hand goes on.
        for (int i = 0; i < 7; i++) trick(1, "S-14", "S-2", "S-3", "S-4");
        assertEquals("7-0 pile 0 centre 0 red 7 green 0", counts());
        assertFalse(pa.gameFinished);
        // Seat 2 takes one trick with S-14, making 7-1, and the hand ends.
        trick(1, "S-2", "S-14", "S-3", "S-4");
        assertTrue(pa.gameFinished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The won boot is added to the 5000 chips.
        assertEquals(5000 + pa.bootValue, PreferenceManager.getChips());
        assertEquals(1, PreferenceManager.preferences.getInt("quest_wongameSingleSir", 0));
        assertEquals(0, PreferenceManager.preferences.getInt("quest_wongameDoubleSir", 0));
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(dash).clearNextStartedActivities();
        dash.questButton.performClick();
        ActivityQuestAchivement quests = Robolectric.buildActivity(ActivityQuestAchivement.class, shadowOf(dash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the quest grid shows the single sir win as 1/1.
        assertEquals("1/1", ((android.widget.TextView) quests.questGrid.getChildAt(1).findViewById(R.id.quest_progress_text)).getText().toString());
    }
}
