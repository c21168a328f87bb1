/*
 * Confirms a card redistribution. It plays the deal sound, closes the dialog, stores the checkbox
 * under "CardDistribute", then shows the slot and applies the bid for the stored position.
 */
package app.callbacks;

import android.view.View;
import android.widget.CheckBox;

import app.ads.SoundManager;
import com.welritia.courtpieceoffline.PlayingActivity;
import com.utils.PreferenceManager;

// Card distribute positive button
public final class CardDistributeListener implements View.OnClickListener {
    public final PlayingActivity activity;
    public final CheckBox checkBox;
    /**
     * The same index is passed to both showCardSlot and onBidSelected.
     */
    public final int position;

    public CardDistributeListener(PlayingActivity activity, CheckBox checkBox, int position) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SoundManager.instance.playDealtCard();
        activity.cardRedistributeDialog.dismiss();
        boolean isChecked = checkBox.isChecked();
        PrefUtils.putBoolean2(PreferenceManager.preferences, "CardDistribute", isChecked);
        PlayingActivity.showCardSlot(activity, position);
        activity.onBidSelected(position);
    }
}
