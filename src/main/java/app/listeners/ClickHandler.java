/*
 * One click listener class serves several screens. The kind chosen at construction selects a
 * branch, and owner is cast to the activity that branch expects. Every kind other than 2 and 4
 * takes the magic-box path, so owner must then be a MagicBoxCollector or the cast throws
 * ClassCastException.
 */
package app.listeners;

import android.os.Message;
import android.view.View;

import com.utils.PreferenceManager;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.HelpInfo;
import com.welritia.courtpieceoffline.MagicBoxCollector;
import com.welritia.courtpieceoffline.More_activity_new;
import com.welritia.courtpieceoffline.R;
import com.welritia.courtpieceoffline.PlayingActivity;

/**
 * (kind, owner) click listener. Kind 2 closes the help screen, kind 4 the more-apps screen; kind 3 is the magic box's single
 * collect: the game gets message 1121 (it adds the chips), an interstitial shows when ads are on,
 * and the collector closes.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((HelpInfo) owner).onBackPressed();
                return;
            case 4:
                ((More_activity_new) owner).finish();
                ((More_activity_new) owner).overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                return;
            default:
                MagicBoxCollector collector = (MagicBoxCollector) owner;
                // The chips message goes to the table's static timer handler only while one
                // exists. With no table open the message is skipped, but the ad step and finish
                // below still run.
                if (PlayingActivity.timerHandler != null) {
                    Message message = new Message();
                    message.what = 1121;
                    PlayingActivity.timerHandler.sendMessage(message);
                }
                // The interstitial is requested before finish, so the collector is still a live
                // activity when it is handed to showAd.
                if (PreferenceManager.isAdsEnabled() && DashBoard.interstitialManager != null) {
                    DashBoard.interstitialManager.showAd(collector);
                }
                collector.finish();
        }
    }
}
