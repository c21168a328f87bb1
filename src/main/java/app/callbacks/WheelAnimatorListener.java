/*
 * Handles the start and end of two kinds of animation, chosen by mode. Mode 0 shows one
 * MagicBoxCollector chip image when its flight starts and hides it when it ends. Any other mode
 * treats the target as a lucky-wheel PielView and marks it running or stopped. When a spin ends
 * and the wheel has a selected listener, it plays the win sound and shows the glow. It then
 * launches fifteen staggered ChipFlyRunnable flights, each given a tenth of the won amount, and
 * posts WheelRewardDoneTask two seconds later.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.SoundManager;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.MagicBoxCollector;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.PielView;
import rubikstudio.library.LuckyWheelView.LuckyRoundItemSelectedListener;
import rubikstudio.library.PielView.PieRotateListener;
import rubikstudio.library.model.LuckyItem;

public final class WheelAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    /**
     * This is cast according to mode: MagicBoxCollector for mode 0 and PielView otherwise, and the
     * wrong type throws ClassCastException.
     */
    public final KeyEvent.Callback target;
    /**
     * This is the chip slot in mode 0, or the winning wheel item's position otherwise.
     */
    public final int index;

    public WheelAnimatorListener(KeyEvent.Callback target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                ((MagicBoxCollector) target).chipImages[index].setVisibility(View.GONE);
                // Only the end of chip 14 posts ActionRunnable 7 one second later, and only if the
                // collector's static handler exists; other chips are just hidden.
                if (index == 14) {
                    Handler handler = MagicBoxCollector.handler;
                    if (handler != null) {
                        handler.postDelayed(new ActionRunnable(7, this), 1000);
                    }
                }
                return;
            default:
                PielView pielView = (PielView) target;
                pielView.isRunning = false;
                // This keeps the accumulated angle within one turn; for example, 1530 degrees
                // becomes 90.
                pielView.setRotation(pielView.getRotation() % 360.0f);
                // Without a rotate listener or a selected listener, the spin ends here with no
                // reward.
                PieRotateListener rotateListener = pielView.mPieRotateListener;
                if (rotateListener != null) {
                    // The rotate listener must be a LuckyWheelView and the selected listener a
                    // WheelSelectListener, or these casts throw.
                    LuckyRoundItemSelectedListener selectedListener = ((LuckyWheelView) rotateListener).mLuckyRoundItemSelectedListener;
                    if (selectedListener != null) {
                        WheelSelectListener selection = (WheelSelectListener) selectedListener;
                        SoundManager.instance.playWinSound();
                        selection.glow.setVisibility(View.VISIBLE);
                        DashBoard dashBoard = selection.dashBoard;
                        View coinView = selection.chipStart;
                        View targetView = selection.chipTarget;
                        ConstraintLayout chipsLayout = selection.chipLayer;
                        // The won amount is the topText of the wheel item at index, and it must be
                        // a whole number or parseLong throws NumberFormatException.
                        long amount = Long.parseLong(((LuckyItem) dashBoard.wheelItems.get(index)).topText);
                        TextView chipsText = selection.chipsText;
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        dashBoard.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int heightPixels = displayMetrics.heightPixels;
                        // Each chip carries a tenth of the amount, rounded down; for example, 1250
                        // gives 125 per chip.
                        long chipStep = amount / 10;
                        int[] startLocation = dashBoard.fromLocation;
                        // The screen positions are written into the dashboard's shared
                        // fromLocation and toLocation arrays.
                        coinView.getLocationOnScreen(startLocation);
                        int[] endLocation = dashBoard.toLocation;
                        targetView.getLocationOnScreen(endLocation);
                        int startX = startLocation[0];
                        int startY = startLocation[1];
                        int endX = endLocation[0];
                        int endY = endLocation[1];
                        // The path runs through the start, a point 100 px right of and below it, a
                        // point whose x is half the screen height and whose y is start plus end,
                        // and finally the target.
                        Point[] points = {new Point(startX, startY), new Point(startX + 100, startY + 100), new Point(heightPixels / 2, startY + endY), new Point(endX, endY)};
                        // Each chip flies for one second and starts 70 ms after the one before, so
                        // the last starts at 980 ms; chipViews needs at least fifteen entries.
                        for (int i = 0; i < 15; i++) {
                            ValueAnimator chipAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                            chipAnimator.setDuration(1000);
                            chipAnimator.setStartDelay(i * 70);
                            dashBoard.chipViews[i].post(new ChipFlyRunnable(dashBoard, chipAnimator, i, points, chipsLayout, i, chipStep, chipsText));
                        }
                        // Two seconds covers the last chip's 980 ms delay plus its one-second
                        // flight.
                        new Handler().postDelayed(new WheelRewardDoneTask(dashBoard, 1), 2000);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                ((MagicBoxCollector) target).chipImages[index].setVisibility(View.VISIBLE);
                return;
            // Any nonzero mode marks the wheel as running until onAnimationEnd clears the flag.
            default:
                ((PielView) target).isRunning = true;
        }
    }
}
