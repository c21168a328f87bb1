/*
 * Checks the chip summary screen that the dashboard starts when a game reports leaving the room.
 * leaveRoom sets the starting chips in GameDialogs and the current chips in preferences. It then
 * sends the dashboard's static handler a message with the given what and an arg1 of 1. Finally it
 * drains the started intents until it reaches the OutOfChips one and builds that activity.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.GameDialogs;

@RunWith(RobolectricTestRunner.class)
public class OutOfChipsTest {

    /** The game leaves the room with chips at `now` after starting with `start`: the dashboard opens the screen. */
    static OutOfChips leaveRoom(DashBoard dash, int what, long start, long now) {
        GameDialogs.getInstance().startChips = start;
        // With baselineChips at 0, the amount shown is the gap between now and start: 11500
        // against 10000 shows "1,500" won, and 7500 against 10000 shows "2,500" lost.
        GameDialogs.getInstance().baselineChips = 0;
        PreferenceManager.setChips(now);
        DashBoard.handler.sendMessage(Message.obtain(DashBoard.handler, what, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // Discards intents for other screens that the dashboard started first.
        while (!(intent = shadowOf(dash).getNextStartedActivity()).getComponent().getClassName().equals(OutOfChips.class.getName())) { }
        return Robolectric.buildActivity(OutOfChips.class, intent).setup().get();
    }

    @Test
    public void showsChipsWonOrLostAndItsButtons() {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        // Both message codes go to the same dashboard; the first leaves the room with more chips
        // than it started with, the second with fewer.
        OutOfChips won = leaveRoom(dash, 6868, 10000L, 11500L);
        assertEquals("You Won Chips", won.titleTxt.getText().toString());
        assertEquals("1,500", won.chipTxt.getText().toString());
        // The video line is built from DashBoard.videoReward, so the expected text follows
        // whatever that reward is.
        assertEquals("Watch a video ad to receive " + DashBoard.videoReward + " chips", won.watchVideoTxt.getText().toString());

        OutOfChips lost = leaveRoom(dash, 10410, 10000L, 7500L);
        assertEquals("You Lost Chips", lost.titleTxt.getText().toString());
        assertEquals("2,500", lost.chipTxt.getText().toString());

        // No rewarded video is ever loaded here: the video button reports the failure.
        lost.spinNowImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Reward Video Fail to Load.\nPlease Try Again.", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());

        // Closing finishes the screen.
        lost.closeImage.performClick();
        assertTrue(lost.isFinishing());
    }
}
