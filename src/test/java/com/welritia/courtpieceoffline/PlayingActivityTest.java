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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.GameDialogs;

@RunWith(RobolectricTestRunner.class)
public class PlayingActivityTest {
    PlayingActivity pa;
    boolean humanTaps = true;

    @Before
    public void setUp() {
        PreferenceManager.preferences.edit().clear().commit();
        PreferenceManager.setChips(5000);
        GameDialogs.getInstance().totalWinnings = 0;
    }

    @After
    public void tearDown() {
        GameDialogs.getInstance().totalWinnings = 0;
        if (pa != null) {
            pa.cancelTimer();
            if (pa.turnTimer != null) pa.turnTimer.cancel();
        }
        PlayingActivity.timerHandler = PlayingActivity.handler = PlayingActivity.messageHandler = null;
    }

    /** Quick play from the dashboard opens the table. */
    PlayingActivity openFromDashboard() {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(dash).clearNextStartedActivities();
        dash.singleSirButton.performClick();
        Intent intent = shadowOf(dash).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayingActivity.class, intent).setup().get();
    }

    /** A table chosen on PlayOnTable opens it too, at that table's stake. */
    PlayingActivity openFromTable() {
        PlayOnTable table = Robolectric.buildActivity(PlayOnTable.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PlayOnTable.startTableGame(table, 0);
        Intent intent = shadowOf(table).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), intent.getComponent().getClassName());
        PlayingActivity opened = Robolectric.buildActivity(PlayingActivity.class, intent).setup().get();
        assertEquals(500, opened.betAmount);
        return opened;
    }

    /** Lets the game's delays (and the real-time countdown Timer) run, answering as a user until done holds. */
    void play(BooleanSupplier done, int seconds) throws Exception {
        for (int t = 0; t < seconds * 8 && !done.getAsBoolean(); t++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            if (pa.cardRedistributeDialog != null && pa.cardRedistributeDialog.isShowing()) {
                dialogButton("Play").performClick();
            }
            if (pa.bonusLayout.getVisibility() == View.VISIBLE && pa.hukamButtonK.isEnabled()) {
                pa.hukamButtonK.performClick();
            }
            if (humanTaps && pa.canPass && pa.canPlayCardFlag) {
                tapLegalCard();
            }
        }
    }

    /** A legal card (of the lead suit when the hand holds one) plays on the second tap. */
    void tapLegalCard() {
        ArrayList<String> hand = pa.gameState.partnerCards;
        String lead = pa.gameState.leadSuit;
        int legal = -1;
        for (int i = 0; i < hand.size() && legal < 0; i++) {
            if (hand.get(i).startsWith(lead + "-")) legal = i;
        }
        int k = legal >= 0 ? legal : 0;
        int size = hand.size();
        pa.cardViews[k].performClick();
        assertTrue(pa.canPass);
        pa.cardViews[k].performClick();
        assertFalse(pa.canPass);
        assertEquals(size, hand.size() + (pa.isHelperActive ? 0 : 1));
    }

    View dialogButton(String text) {
        ViewGroup box = (ViewGroup) ((ViewGroup) pa.cardRedistributeDialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof Button && ((Button) box.getChildAt(i)).getText().toString().equals(text)) {
                return box.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    Intent winnerScreen() {
        return shadowOf(pa).peekNextStartedActivity();
    }

    @Test
    public void fullHandEndsOnWinnerScreenWithTheStakeWonOrLost() throws Exception {
        pa = openFromDashboard();
        long stake = pa.betAmount;
        assertEquals(2500, stake);
        play(() -> winnerScreen() != null && winnerScreen().getComponent().getClassName().endsWith("Winner_Screen"), 300);
        Intent result = winnerScreen();
        assertNotNull(result);
        int mine = result.getIntExtra("MY_HAND", -1), theirs = result.getIntExtra("OPPO_HAND", -1);
        assertEquals(13, mine + theirs);
        assertEquals(stake, result.getLongExtra("BOOT_VALUE", 0));
        assertEquals(mine > theirs, result.getBooleanExtra("WINNER", !(mine > theirs)));
        assertEquals(3, ((ArrayList<?>) result.getSerializableExtra("DATA")).size());
        long sweep = mine == 13 ? stake : theirs == 13 ? -stake : 0;
        assertEquals(5000 + (mine > theirs ? stake : -stake) + sweep, PreferenceManager.getChips());
    }

    @Test
    public void turnTimerPlaysALegalCardForTheHuman() throws Exception {
        pa = openFromTable();
        humanTaps = false;
        play(() -> pa.canPass, 120);
        assertTrue(pa.canPass);
        ArrayList<String> before = new ArrayList<>(pa.gameState.partnerCards);
        String lead = pa.gameState.leadSuit;
        boolean couldFollow = pa.hasMatchingCard() && !lead.equals("N");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(pa.canPass);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(pa.canPass);
        before.removeAll(pa.gameState.partnerCards);
        assertEquals(1, before.size());
        assertTrue(before.get(0), !couldFollow || before.get(0).startsWith(lead + "-"));
    }

    @Test
    public void togglesRedistributionMagicBoxAndLeaving() throws Exception {
        GameDialogs.getInstance().totalWinnings = 3000;
        pa = openFromDashboard();
        CheckBox sound = pa.soundCheckBox, vibrate = pa.vibrateCheckBox;
        boolean soundWas = PreferenceManager.isSoundEnabled(), vibrateWas = PreferenceManager.isVibrateEnabled();
        sound.performClick();
        vibrate.performClick();
        assertEquals(!soundWas, PreferenceManager.isSoundEnabled());
        assertEquals(!vibrateWas, PreferenceManager.isVibrateEnabled());

        // the call is the human's (as in a later hand his team kept): the redistribution dialog's Close lets the deal go on
        pa.cardGameCore.niPosition = 1;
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
        shadowOf(pa).clearNextStartedActivities();
        pa.animatedFrame.performClick();
        Intent box = shadowOf(pa).getNextStartedActivity();
        assertEquals(MagicBoxCollector.class.getName(), box.getComponent().getClassName());
        assertEquals(pa.bidAmounts[0], box.getLongExtra("claimChip", 0));

        // leave: back asks, Yes leaves the table
        pa.onBackPressed();
        GameDialogs dialogs = GameDialogs.getInstance();
        assertTrue(dialogs.dialogMessage.isShowing());
        dialogs.dialogMessage.findViewById(R.id.button1).performClick();
        assertTrue(pa.isFinishing());
    }

    @Test
    public void continueStartsTheNextHandAndExitsLeaveTheRoom() throws Exception {
        pa = openFromDashboard();
        play(() -> winnerScreen() != null && winnerScreen().getComponent().getClassName().endsWith("Winner_Screen"), 300);
        // after a lost hand with 4000 chips left the winner screen moves the table to the 1000 room
        PreferenceManager.setChips(4000);
        Intent lost = shadowOf(pa).getNextStartedActivity().putExtra("WINNER", false);
        Winner_Screen screen = Robolectric.buildActivity(Winner_Screen.class, lost).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.btn_con.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(pa.messageText.getText().toString().startsWith("New round will start in"));
        play(() -> winnerScreen() != null, 300);
        Intent next = winnerScreen();
        assertEquals(13, next.getIntExtra("MY_HAND", 0) + next.getIntExtra("OPPO_HAND", 0));
        assertEquals(1000, next.getLongExtra("BOOT_VALUE", 0));
        assertFalse(pa.isFinishing());

        // exit from the winner screen (2010) and a room the chips no longer cover (1017) close the table
        PlayingActivity.timerHandler.sendEmptyMessage(2010);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pa.isFinishing());

        pa = Robolectric.buildActivity(PlayingActivity.class).setup().get();
        PreferenceManager.setChips(pa.betAmount - 1);
        Message gs = new Message();
        gs.what = 1017;
        gs.obj = new JSONObject("{\"en\":\"GS\",\"data\":{\"time\":10000}}");
        PlayingActivity.timerHandler.sendMessage(gs);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pa.isFinishing());

        pa = Robolectric.buildActivity(PlayingActivity.class).setup().get();
        PlayingActivity.timerHandler.sendEmptyMessage(1111111);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pa.isFinishing());
    }
}
