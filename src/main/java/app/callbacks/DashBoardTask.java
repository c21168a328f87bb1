/*
 * Runs one dashboard update on the UI thread, picked by the action code. Code 0 shows the
 * free-chips dialog for a video reward and then refreshes the chip button and badges. Code 1
 * reformats the chip count and closes the wheel dialog. Code 2 refreshes badges only. Code 3 opens
 * the daily bonus screen and advances the stored day counter. Any other code starts a bouncing
 * animation on the bottom progress ring and schedules a follow-up task.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.welritia.courtpieceoffline.DailyBonus3;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

public final class DashBoardTask implements Runnable {

    /**
     * Only 0 to 3 have their own branches. Any other value, including negatives, falls through to
     * the ring animation in default.
     */
    public final int action;
    public final DashBoard board;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DashBoard dashBoard2 = this.board;
                // The string's "###" placeholder is replaced with DashBoard.videoReward.
                dashBoard2.gameDialogs.showFreeChipsDialog(
                        dashBoard2,
                        dashBoard2.getResources().getString(R.string._500_nchips_added).replace("###", DashBoard.videoReward + ""),
                        new MessageDialogCallback(0, this)
                );
                // Here the chip count always uses the compact form, unlike case 1, which picks the
                // format by size.
                this.board.chipButton.setText(PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
                this.board.refreshBadges();
                return;
            case 1: {
                DashBoard dashBoard4 = this.board;
                try {
                    // Below 100000 chips the full formatted number is shown, and from 100000 up
                    // the compact form. For example, 99999 goes through formatNumber and 100000
                    // through formatCompactCount. If formatting throws, the trace is printed and
                    // the button keeps its old text.
                    if (PreferenceManager.getChips() < 100000) {
                        dashBoard4.chipButton.setText("" + PreferenceManager.formatNumber("" + PreferenceManager.getChips()));
                    } else {
                        dashBoard4.chipButton.setText("" + PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // dialogShowing is cleared only when an open wheel dialog is actually dismissed
                // here.
                if (dashBoard4.wheelDialog != null && dashBoard4.wheelDialog.isShowing()) {
                    dashBoard4.wheelDialog.dismiss();
                    dashBoard4.dialogShowing = false;
                    return;
                }
                return;
            }
            case 2:
                this.board.refreshBadges();
                return;
            case 3: {
                DashBoard dashBoard3 = this.board;
                dashBoard3.startActivity(new Intent(dashBoard3, DailyBonus3.class));
                DashBoard dashBoard4 = this.board;
                dashBoard4.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                // DAY defaults to 0, so the first run stores 1. The increment happens after the
                // bonus screen is launched.
                int day = PreferenceManager.preferences.getInt("DAY", 0) + 1;
                PrefUtils.putInt2(PreferenceManager.preferences, "DAY", day);
                return;
            }
            default:
                this.board.bottomUserProgressRing.setVisibility(View.VISIBLE);
                // The ring moves vertically from 0 to gameDialogs.scaleHeight(20) pixels. With
                // REVERSE and INFINITE it bounces back and forth every 600 ms until it is cleared.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, this.board.gameDialogs.scaleHeight(20));
                translateAnimation.setDuration(600L);
                translateAnimation.setRepeatMode(Animation.REVERSE);
                translateAnimation.setRepeatCount(Animation.INFINITE);
                translateAnimation.setFillAfter(true);
                this.board.bottomUserProgressRing.startAnimation(translateAnimation);
                // new Handler() binds to the current thread's looper, so this branch must run on a
                // looper thread. ScreenUiTask code 15 runs 7000 ms later.
                new Handler().postDelayed(new ScreenUiTask(15, this), 7000);
                return;
        }
    }


    public DashBoardTask(DashBoard board, int action) {
        this.action = action;
        this.board = board;
    }
}
