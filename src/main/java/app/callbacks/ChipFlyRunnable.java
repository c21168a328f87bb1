/*
 * run attaches a per-frame update listener and a start/end listener to the given animator, then
 * starts it. The chip view at index is shown when the animation starts and hidden when it ends.
 * The balance and the chip text change only in the end callback.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.utils.PreferenceManager;
import com.welritia.courtpieceoffline.DashBoard;

/**
 * Starts one chip of the spin-wheel reward flying along points (AnimationUpdateListener kind 0).
 * Each of the first ten chips to land adds step chips, a tenth of the won amount, to the balance
 * and to the wheel dialog's chip count.
 */
public final class ChipFlyRunnable implements Runnable {
    public final DashBoard board;
    public final ValueAnimator animator;
    public final int index;
    public final Point[] points;
    public final int order;
    public final long step;
    public final TextView chipsText;

    public ChipFlyRunnable(DashBoard board, ValueAnimator animator, int index, Point[] points, ConstraintLayout layout, int order, long step, TextView chipsText) {
        this.board = board;
        this.animator = animator;
        this.index = index;
        this.points = points;
        this.order = order;
        this.step = step;
        this.chipsText = chipsText;
    }

    @Override
    public void run() {
        animator.addUpdateListener(new AnimationUpdateListener(0, this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // chipViews[index] must already hold a view, as ChipsTask kind 17 creates them;
                // otherwise this throws NullPointerException.
                board.chipViews[index].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                board.chipViews[index].setVisibility(View.INVISIBLE);
                // With 15 chips and a win of 2000, step is 200: orders 0 to 9 add 200 each, 2000
                // in all, and orders 10 to 14 only vanish.
                if (order < 10) {
                    // Each landing reads the current balance and writes it back, so ten landings
                    // add up instead of overwriting each other. chipsText then shows the new
                    // total.
                    PreferenceManager.setChips(PreferenceManager.getChips() + step);
                    chipsText.setText(PreferenceManager.formatNumber("" + PreferenceManager.getChips()));
                }
            }
        });
        animator.start();
    }
}
