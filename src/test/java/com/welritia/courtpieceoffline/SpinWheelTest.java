/*
 * Checks the dashboard's lucky wheel: message 10058 on the static handler shows it, a video claim
 * spins it, and the chips on the item under the top pointer are added. The winning item is worked
 * out from the wheel's final rotation.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.utils.PreferenceManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rubikstudio.library.model.LuckyItem;

/** The lucky wheel the dashboard shows after a game: a watched video spins it and the chips it lands on are added. */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {

    @After
    public void noVideo() {
        MagicBoxTest.noVideo();
    }

    @Test
    public void spinPicksAnItemAndAddsItsChips() {
        PreferenceManager.preferences.edit().putLong("CHIPS", 5000).commit();
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The test opens the wheel with this message code.
        DashBoard.handler.sendEmptyMessage(10058);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dash.wheelDialog.isShowing());

        // MagicBoxTest.WatchedVideo is put in place before the video button is tapped.
        DashBoard.videoAd.rewardedAd = new MagicBoxTest.WatchedVideo();
        dash.wheelDialog.findViewById(R.id.btn_collectVideo).performClick();
        // Ten seconds on the looper lets the spin finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // the item under the pointer (at the top) when the wheel stopped
        int items = dash.wheelItems.size();
        // Brings the rotation into 0 up to 360, even when it is negative or past a full turn.
        float rotation = (dash.luckyWheel.pielView.getRotation() % 360 + 360) % 360;
        // Each item spans 360/items degrees; with 8 items a rotation of 90 gives 270/45 = 6, and a
        // rotation of 0 gives 8 % 8 = 0.
        int index = Math.round((360 - rotation) / (360f / items)) % items;
        long won = Long.parseLong(((LuckyItem) dash.wheelItems.get(index)).topText);
        assertEquals(5000 + won, PreferenceManager.getChips());
        assertEquals(PreferenceManager.formatNumber("" + (5000 + won)), ((TextView) dash.wheelDialog.findViewById(R.id.mychips_text)).getText().toString());
        // The ad flag is clear once the spin is over.
        assertEquals(false, dash.adInProgress);
    }
}
