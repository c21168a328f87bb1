/*
 * Sends a dialog button click to one GameDialogs static handler, chosen by the type code fixed at
 * construction, and passes it the owner and the button binding.
 */
package app.ads;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final GameDialogs owner;
    public final app.callbacks.DialogButtonListener binding;

    public ButtonClickListener(GameDialogs owner, app.callbacks.DialogButtonListener binding, int type) {
        this.type = type;
        this.owner = owner;
        this.binding = binding;
    }

    @Override public final void onClick(View view) {
        // Type 0 calls dismissFreeChips and 1 calls claimFreeChips. 2, 3 and 5 call
        // dismissMessage, confirmMessage and dismissMessageCancel. 6 calls closeRateWithReward and
        // 7 calls rateAndClose. Any other value, such as 8 or -1, falls to closeRate.
        switch (type) {
            case 1:
                GameDialogs.claimFreeChips(owner, binding);
                break;
            case 2:
                GameDialogs.dismissMessage(owner, binding);
                break;
            case 3:
                GameDialogs.confirmMessage(owner, binding);
                break;
            case 4:
                // Type 4 dismisses owner.dialogMessage directly and ignores the binding.
                owner.dialogMessage.dismiss();
                break;
            case 5:
                GameDialogs.dismissMessageCancel(owner, binding);
                break;
            case 6:
                GameDialogs.closeRateWithReward(owner, binding);
                break;
            case 7:
                GameDialogs.rateAndClose(owner, binding);
                break;
            case 0:
                GameDialogs.dismissFreeChips(owner, binding);
                break;
            default:
                GameDialogs.closeRate(owner, binding);
                break;
        }
    }
}
