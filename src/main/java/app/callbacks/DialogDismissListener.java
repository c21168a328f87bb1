/*
 * Click handler for a dialog shown over the chip-purchase screen. On a click it plays the
 * dealt-card sound through the screen's sound manager, then dismisses the dialog it was built
 * with. It does the same for every type value.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welritia.courtpieceoffline.BuyChips;

public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final BuyChips buyChips;
    @Override
    public void onClick(View v) {
        switch (type)
        {
            case 0:
                buyChips.soundManager.playDealtCard();
                dialog.dismiss();
                break;
            default:
                buyChips.soundManager.playDealtCard();
                dialog.dismiss();
                break;
        }
    }
    public DialogDismissListener(BuyChips buyChips, Dialog exitDialog,int type)
    {
        this.type=type;
        this.buyChips = buyChips;
        dialog =  exitDialog;
    }
    // selects which action onClick performs
    public final int type;
}
