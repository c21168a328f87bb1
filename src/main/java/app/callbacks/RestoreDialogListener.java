/*
 * Click handler for a chip-purchase dialog button. It plays the dealt-card sound and calls
 * restorePurchases only when label equals Restore, ignoring case. It then dismisses the dialog in
 * every case.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welritia.courtpieceoffline.BuyChips;

public final class RestoreDialogListener implements View.OnClickListener {

    public final String label;
    public final BuyChips buyChips;
    public final Dialog dialog;

    public void onClick(View v) {
        buyChips.soundManager.playDealtCard();
        if (label.equalsIgnoreCase("Restore")) {
            buyChips.restorePurchases();
        }
        this.dialog.dismiss();
    }

    public RestoreDialogListener(final BuyChips buyChips, Dialog dialog) {
        this.buyChips = buyChips;
        label = "OK";
        this.dialog = dialog;
    }
}
