/*
 * Answers the dashboard's rate-us dialog buttons, and every button plays the dealt-card sound
 * first. Only the positive button goes further: it writes openCounter, logs the event and opens
 * the store page for this app.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.utils.PreferenceManager;
import com.welritia.courtpieceoffline.DashBoard;

import app.ads.SoundManager;

/**
 * Buttons of the dashboard's rate-us dialog: onPositive() rates (opens this app's store page),
 * onNegative() and onNeutral() only close it. kind tells which dashboard message opened the dialog.
 */
public final class RateUsDialogListener extends DialogButtonListener {
    public final DashBoard board;

    public RateUsDialogListener(DashBoard board, int kind) {
        this.board = board;
    }

    @Override
    public void onNegative() {
        SoundManager.instance.playDealtCard();
    }

    @Override
    public void onPositive() {
        SoundManager.instance.playDealtCard();
        // Same as the dashboard's own Rate Now button.
        PrefUtils.putInt2(PreferenceManager.preferences, "openCounter", -1);
        board.gameDialogs.logEvent("Rate Us", "Dashboard Rate Now");
        // The store page is built from the package name of the running app.
        String appPackageName = board.getApplicationContext().getPackageName();
        board.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }

    @Override
    public void onNeutral() {
        SoundManager.instance.playDealtCard();
    }
}
