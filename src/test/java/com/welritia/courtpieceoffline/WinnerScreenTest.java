/*
 * Tests the end-of-round Winner_Screen by opening it with the extras a finished round supplies,
 * then reading its views and what it sends back. Messages meant for the game are captured by
 * replacing the static PlayingActivity.timerHandler with a main-looper handler that records each
 * message's what and obj in toGame. @Before installs that handler and @After removes it.
 * Assertions index toGame in arrival order. The GameDialogs singleton and PreferenceManager hold
 * the room stake, the rate counter and the chip balance that the screen reads and updates.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.utils.PreferenceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.GameDialogs;

@RunWith(RobolectricTestRunner.class)
public class WinnerScreenTest {
    /**
     * Each entry is {what, obj} in arrival order, so index 0 is the first message the screen sent
     * in the test.
     */
    final List<Object[]> toGame = new ArrayList<>();
    /**
     * Tests set selectedIndex and bootValue on this instance directly before opening the screen.
     */
    final GameDialogs dialogs = GameDialogs.getInstance();

    @Before
    public void game() {
        // Only the first word, Ann, is expected on screen from this stored name.
        PreferenceManager.preferences.edit().putString("USER_NAME", "Ann Lee").apply();
        // Reset before each test; the rate test raises it to 5 to reach the prompt.
        dialogs.selectedIndex = 0;
        // List.add returns true, so the callback reports each message as handled and it goes no
        // further.
        PlayingActivity.timerHandler = new Handler(Looper.getMainLooper(), m -> toGame.add(new Object[]{m.what, m.obj}));
    }

    @After
    public void noGame() {
        // Cleared so the static handler does not outlive the test that set it.
        PlayingActivity.timerHandler = null;
    }

    /** Opened as the game opens it at the end of a round. */
    Winner_Screen open(boolean won, boolean doublePay, long boot) {
        // Three other seats, each a map under the key names GameDialogs supplies, holding a
        // display name and an image value.
        ArrayList<HashMap<String, String>> others = new ArrayList<>();
        String[][] seats = {{"Olivia Left", "3"}, {"Paul Partner", "5"}, {"Rose Right", "7"}};
        for (String[] seat : seats) {
            HashMap<String, String> row = new HashMap<>();
            row.put(dialogs.nameKey, seat[0]);
            row.put(dialogs.imageKey, seat[1]);
            others.add(row);
        }
        // The winning side's count is always 8 and the losing side's 5; won decides which of them
        // is MY_HAND.
        Intent intent = new Intent().putExtra("MY_HAND", won ? 8 : 5).putExtra("OPPO_HAND", won ? 5 : 8)
                .putExtra("BOOT_VALUE", boot).putExtra("WINNER", won).putExtra("DATA", others);
        // Put only when asked, so otherwise the screen finds the extra absent rather than false.
        if (doublePay) intent.putExtra("isShowDoublePay", true);
        Winner_Screen screen = Robolectric.buildActivity(Winner_Screen.class, intent).setup().get();
        // Two seconds of looper time let posted work, such as a rate dialog, run before the test
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen;
    }

    /**
     * Reads each view's current text in order, so a whole row can be compared through
     * Arrays.toString.
     */
    static String[] texts(android.widget.TextView[] views) {
        String[] s = new String[views.length];
        for (int i = 0; i < s.length; i++) s[i] = views[i].getText().toString();
        return s;
    }

    @Test
    public void showsBothTeamsHandsAndChips() {
        Winner_Screen won = open(true, false, 2500);
        // The hand labels show the winning side first, 8 then 5, whichever side the player is on.
        assertEquals("Hands : 8", won.Winner_Hand.getText().toString());
        assertEquals("Hands : 5", won.Loser_Hand.getText().toString());
        // After a win the player's side, Ann and partner Paul, comes first, and only first names
        // are shown.
        assertEquals("[Ann, Paul, Olivia, Rose]", java.util.Arrays.toString(texts(won.user_names)));
        // Each winner shows +2,500 and each loser -2,500 for a 2500 boot.
        assertEquals("[2,500, 2,500, -2,500, -2,500]", java.util.Arrays.toString(texts(won.user_chips)));
        assertEquals(View.GONE, won.doublePayImage.getVisibility());

        Winner_Screen lost = open(false, true, 2500);
        assertEquals("Hands : 8", lost.Winner_Hand.getText().toString());
        assertEquals("Hands : 5", lost.Loser_Hand.getText().toString());
        // After a loss the opponents Olivia and Rose come first.
        assertEquals("[Olivia, Rose, Ann, Paul]", java.util.Arrays.toString(texts(lost.user_names)));
        // With double pay the 2500 boot shows as 5,000 per player, and the double-pay image is
        // visible.
        assertEquals("[5,000, 5,000, -5,000, -5,000]", java.util.Arrays.toString(texts(lost.user_chips)));
        assertEquals(View.VISIBLE, lost.doublePayImage.getVisibility());
    }

    @Test
    public void continueDealsTheNextHandInARoomTheChipsAllow() throws Exception {
        // 20,000 chips cover a 2,500 stake eight times, so the room is expected to stay.
        PreferenceManager.setChips(20000);
        dialogs.bootValue = 2500;
        Winner_Screen won = open(true, false, 2500);
        won.btn_con.performClick();
        // Runs the message the click posted to the handler so toGame holds it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1017, toGame.get(0)[0]);
        JSONObject start = (JSONObject) toGame.get(0)[1];
        assertEquals("GS", start.getString("en"));
        assertEquals(10000, start.getJSONObject("data").getInt("time"));
        // bootValue still 2500 shows that the room did not change.
        assertEquals(2500L, dialogs.bootValue);
        assertTrue(won.isFinishing());

        // lost at a stake the chips no longer cover three times: the next room down
        dialogs.bootValue = 10000;
        // Any balance up to the 20,000 set above is under 3 × 10,000 = 30,000, so the next room
        // down, 5,000, is expected.
        open(false, false, 10000).btn_con.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1017, toGame.get(1)[0]);
        assertEquals(5000L, dialogs.bootValue);

        // too few chips to go on: the game leaves the room
        PreferenceManager.setChips(900);
        // 900 chips are under 3 × 500 = 1,500 even at the 500 stake, and the expected message
        // changes to what 1111111.
        open(false, false, 500).btn_con.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1111111, toGame.get(2)[0]);
    }

    @Test
    public void exitTellsTheGameToLeave() {
        Winner_Screen screen = open(true, false, 500);
        screen.btn_exit.performClick();
        // One idle run is enough for the message posted by the click to reach toGame.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2010, toGame.get(0)[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void doubleByVideoWithNoAdStaysHiddenAndDoesNothing() {
        // A known balance lets the test show that the click changed nothing.
        PreferenceManager.setChips(7000);
        Winner_Screen screen = open(true, false, 500);
        // Hidden at open; the click on its icon below must still post nothing and leave the screen
        // open.
        assertEquals(View.GONE, screen.videoGroup.getVisibility());
        screen.videoIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toGame.isEmpty());
        assertEquals(7000, PreferenceManager.getChips());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void ratePromptAfterAWinWhenTheCountPassesFour() {
        // The counter starts at 5; the test name says the prompt needs a count above four and a
        // win.
        dialogs.selectedIndex = 5;
        open(false, false, 500);
        // A loss opens no dialog even with the counter above four.
        assertNull(ShadowDialog.getLatestDialog());

        Winner_Screen screen = open(true, false, 500);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Showing the prompt resets the counter to 0.
        assertEquals(0, dialogs.selectedIndex);
        rate.findViewById(R.id.btn_rateus1).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is an ACTION_VIEW whose address ends with details?id= followed by the
        // app's own package.
        assertTrue(store.getDataString().endsWith("details?id=" + screen.getPackageName()));
    }
}
