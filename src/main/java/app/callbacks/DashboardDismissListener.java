/*
 * Sets the dashboard's dialogShowing flag back to false whenever the dialog this listener is
 * attached to is dismissed.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.welritia.courtpieceoffline.DashBoard;

public final class DashboardDismissListener implements DialogInterface.OnDismissListener {
    public final DashBoard board;

    public DashboardDismissListener(final DashBoard board) {
        this.board = board;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        this.board.dialogShowing = false;
    }
}
