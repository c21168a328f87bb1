/*
 * Forwards a click to PlayOnTable.startTableGame with the adapter's table and the row position
 * captured at construction, so the button and the row itself behave identically.
 */
package app.callbacks;

import android.view.View;

import com.welritia.courtpieceoffline.PlayOnTable;

/**
 * A table row's click: kind 0 is its select button, kind 1 the row itself. Both start the
 * table's game when the chips allow it.
 */
public final class PlayOnTableClickListener implements View.OnClickListener {
    public final PlayOnTableAdapter adapter;
    /**
     * Fixed when the listener is built, so a reused row needs a new listener or its clicks go to
     * the old position.
     */
    public final int position;

    public PlayOnTableClickListener(PlayOnTableAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PlayOnTable.startTableGame(adapter.table, position);
    }
}
