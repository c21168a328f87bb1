/*
 * Drives the HelpInfo screen under Robolectric in both of its modes, which open selects with the
 * boolean DATA extra. In help mode the test reads the rules through the list adapter (each row is
 * a LinearLayout holding a title and a body text view) and then taps the close button. In table
 * mode the screen shows the stake, name and mode held in the GameDialogs singleton. The test sets
 * those fields before opening the screen and puts them back afterwards, because the singleton
 * outlives each test's activity.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.GameDialogs;

@RunWith(RobolectricTestRunner.class)
public class HelpInfoTest {

    /** Opened as the tutorial menu opens it: DATA true for the table information, false for help. */
    static HelpInfo open(boolean tableInfo) {
        // The boolean goes in under the key "DATA", the same key HowToPlayTest checks on the
        // intents the tutorial menu starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpInfo.class).putExtra("DATA", tableInfo);
        // setup() runs create, start and resume, so the views are filled in before the test reads
        // them.
        return Robolectric.buildActivity(HelpInfo.class, intent).setup().get();
    }

    @Test
    public void rulesList() {
        HelpInfo help = open(false);
        assertEquals("Help", help.titleView.getText().toString());
        assertEquals(View.VISIBLE, help.listView.getVisibility());
        assertEquals(View.GONE, help.infoLayout.getVisibility());
        // Rows are built on demand through getView, so the test reads them from the adapter rather
        // than from a laid-out list.
        ListAdapter rules = help.listView.getAdapter();
        assertEquals(16, rules.getCount());
        LinearLayout first = (LinearLayout) rules.getView(0, null, help.listView);
        assertEquals("Introduction", ((TextView) first.getChildAt(0)).getText().toString());
        assertTrue(((TextView) first.getChildAt(1)).getText().toString().startsWith("Court piece is the card game whist"));
        // The first row is passed back as the recycled view, so its contents must be rebound; the
        // third rule has no heading, so its title child ends up hidden.
        LinearLayout third = (LinearLayout) rules.getView(2, first, help.listView);
        assertEquals(View.GONE, third.getChildAt(0).getVisibility());
        assertTrue(((TextView) third.getChildAt(1)).getText().toString().startsWith("The player who sits after the dealer"));
        LinearLayout last = (LinearLayout) rules.getView(15, null, help.listView);
        assertEquals("Double Pay", ((TextView) last.getChildAt(0)).getText().toString());

        // Closing only asks the activity to finish, which isFinishing reports without the activity
        // being destroyed.
        help.closeButton.performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void tableInformation() {
        GameDialogs game = GameDialogs.getInstance();
        long stake = game.bootValue;
        // The current values are saved here and restored at the end, because GameDialogs is shared
        // with every later test.
        String category = game.tableName, mode = game.gameMode;
        game.bootValue = 25000L;
        game.tableName = "Star";
        game.gameMode = "DoubleSirWithAceRule";
        HelpInfo help = open(true);
        assertEquals("Table Information", help.titleView.getText().toString());
        assertEquals(View.GONE, help.listView.getVisibility());
        assertEquals(View.VISIBLE, help.infoLayout.getVisibility());
        // Expected texts in valueViews order: 25000L shown with a grouping separator as "25,000",
        // then "Fast" and "4", which the test does not set, the table name, and the mode split
        // into words without its "Rule" suffix.
        String[] values = {"25,000", "Fast", "4", "Star", "Double Sir With Ace"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], help.valueViews[i].getText().toString());
        }
        // The label keeps its trailing space, so the comparison is exact.
        assertEquals("Initial Boot Price ", help.labelViews[0].getText().toString());
        game.bootValue = stake;
        game.tableName = category;
        game.gameMode = mode;
    }
}
