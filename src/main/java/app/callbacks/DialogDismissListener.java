package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welritia.courtpieceoffline.BuyChips;

/**
 * Click handler for a dialog's close control.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final BuyChips chips;
    @Override
    public void onClick(View v) {
        // For every type value the ad manager plays before the dialog is dismissed.
        switch (type)
        {
            case 0:
                chips.adManager.playDealtCard();
                dialog.dismiss();
                break;
            default:
                chips.adManager.playDealtCard();
                dialog.dismiss();
                break;
        }
    }
    public DialogDismissListener(BuyChips chips, Dialog exitDialog,int type)
    {
        this.type=type;
        this.chips = chips;
        dialog =  exitDialog;
    }
    // selects which action onClick performs
    public final int type;
}
