/*
 * Opens the more-games screen with a chosen JSON list placed in GameDialogs.moreGamesJson, then
 * checks the grid the screen builds from it. open restores the previous JSON in a finally block,
 * so the singleton is left as it was found even if building the activity throws. The screen has
 * already read the value by the time it is restored.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.GameDialogs;
import app.callbacks.MoreAppViewHolder;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    static More_activity_new open(String moreGames) {
        GameDialogs game = GameDialogs.getInstance();
        String saved = game.moreGamesJson;
        game.moreGamesJson = moreGames;
        try {
            More_activity_new more = Robolectric.buildActivity(More_activity_new.class).setup().get();
            // Runs posted work so the list is in the adapter before the test reads it.
            shadowOf(Looper.getMainLooper()).idle();
            return more;
        } finally {
            game.moreGamesJson = saved;
        }
    }

    @Test
    public void listAndClickOpensStore() {
        // Two entries with name, icon, package and description keys; the second also carries a
        // banner key, and both become items.
        More_activity_new more = open("{\"game\":{\"moreGames\":["
                + "{\"n\":\"Rummy\",\"i\":\"\",\"pn\":\"com.example.rummy\",\"d\":\"cards\"},"
                + "{\"n\":\"Ludo\",\"i\":\"\",\"pn\":\"com.example.ludo\",\"d\":\"dice\",\"banner\":\"\"}]}}");
        assertEquals(View.VISIBLE, more.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, more.title.getVisibility());
        assertEquals(2, more.recyclerView.getAdapter().getItemCount());

        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // by hand before findViewHolderForAdapterPosition can return the second row.
        more.recyclerView.measure(1280, 720);
        more.recyclerView.layout(0, 0, 1280, 720);
        RecyclerView.ViewHolder second = more.recyclerView.findViewHolderForAdapterPosition(1);
        ((MoreAppViewHolder) second).icon.performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The tapped icon opens, through ACTION_VIEW, the store page for that entry's pn value.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.ludo", store.getDataString());

        more.closeImg.performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void noListHidesTheGrid() {
        // An empty string as the JSON leaves no list, and both the grid and its title are hidden.
        More_activity_new more = open("");
        assertEquals(View.GONE, more.recyclerView.getVisibility());
        assertEquals(View.GONE, more.title.getVisibility());
    }
}
