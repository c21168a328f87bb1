/*
 * Checks the table picker: eight tables with names and stakes, mode tabs that set gameMode, and
 * the chip check made when a table is chosen. Each test builds a fresh PlayOnTable in open and
 * first idles for two seconds. Rows are taken straight from the list adapter's getView and read by
 * view id.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.utils.PreferenceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.GameDialogs;

@RunWith(RobolectricTestRunner.class)
public class PlayOnTableTest {
    PlayOnTable table;

    @Before
    public void open() {
        table = Robolectric.buildActivity(PlayOnTable.class, new Intent()).setup().get();
        // the screens' one-second tap guards count from boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    View row(int i) {
        // Passes no recycled view, so each call builds a new row that is not part of the list's
        // layout.
        return table.tableList.getAdapter().getView(i, null, table.tableList);
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsModeTabsAndEightTablesWithStakes() {
        // Row 0 is "Rookie" at 500 and row 7 is "Whales" at 100,000; stakes are shown with
        // grouping separators.
        assertEquals(8, table.tableList.getAdapter().getCount());
        assertEquals("Rookie", text(row(0), R.id.name));
        assertEquals("500", text(row(0), R.id.value));
        assertEquals("Whales", text(row(7), R.id.name));
        assertEquals("100,000", text(row(7), R.id.value));
        // SingleSir is the mode before any tab is tapped.
        assertEquals("SingleSir", table.gameMode);
        table.findViewById(R.id.double_sir_w_ace).performClick();
        assertEquals("DoubleSirWithAceRule", table.gameMode);
    }

    @Test
    public void affordableTableStartsTheGameWithItsStakeAndMode() {
        // 7500 chips, exactly three times row 2's stake of 2500, is enough to enter.
        PreferenceManager.setChips(3 * 2500L);
        table.findViewById(R.id.double_sir).performClick();
        // Row 2's select button starts PlayingActivity and stores the stake, the current tab's
        // mode and the table name in GameDialogs before the picker finishes.
        row(2).findViewById(R.id.select).performClick();

        Intent started = shadowOf(table).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), started.getComponent().getClassName());
        GameDialogs settings = GameDialogs.getInstance();
        assertEquals(2500L, settings.bootValue);
        assertEquals("DoubleSir", settings.gameMode);
        assertEquals("Big Dog", settings.tableName);
        assertTrue(table.isFinishing());
    }

    @Test
    public void tableOneChipTooDearOpensOutOfChips() {
        // One chip short of three times the stake: with 7499 chips no activity starts, a dialog
        // reports the shortfall, and the picker stays open.
        PreferenceManager.setChips(3 * 2500L - 1);
        // Here the whole row is tapped rather than its select button, and the same chip check
        // applies.
        row(2).performClick();

        assertNull(shadowOf(table).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You Don't Have Enough Chips..!",
                ((TextView) dialog.findViewById(com.karumi.dexter.R.id.message)).getText().toString());
        assertFalse(table.isFinishing());
    }
}
