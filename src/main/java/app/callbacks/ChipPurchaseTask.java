/*
 * Credits bought chips when its onPositive callback runs: it plays the dealt-card sound, then, for
 * any product other than the remove-ads one, adds amount to the stored chip count, keeps the sum
 * in both gameSettings and PreferenceManager, and notifies ChipsUpdateNotifier.
 */
package app.callbacks;

import com.welritia.courtpieceoffline.BuyChips;
import com.utils.PreferenceManager;
import app.ads.SoundManager;
import app.helpers.ChipsUpdateNotifier;

public final class ChipPurchaseTask extends DialogButtonListener {
    public final long amount;
    public final BuyChips buyChips;
    public final String productId;

    public ChipPurchaseTask(BuyChips buyChips, String productId, long amount) {
        super();
        this.buyChips = buyChips;
        this.productId = productId;
        this.amount = amount;
    }

    @Override
    public final void onPositive() {
        SoundManager.instance.playDealtCard();
        // The remove-ads product grants no chips
        if (!this.productId.equalsIgnoreCase("courtpieceofflineremoveads")) {
            BuyChips buyChips = this.buyChips;
            // Starts from the persisted count, not from gameSettings, so a stored 500 plus an
            // amount of 1000 gives 1500.
            buyChips.gameSettings.totalChips = PreferenceManager.getChips() + this.amount;
            PreferenceManager.setChips(buyChips.gameSettings.totalChips);
            ChipsUpdateNotifier.onChipsUpdated(buyChips);
        }
    }
}
