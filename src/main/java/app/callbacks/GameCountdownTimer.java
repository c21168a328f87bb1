/*
 * Drives the bonus countdown shown on either How_To_Play or PlayingActivity, as mode selects. Each
 * tick stores the remaining milliseconds on the activity's helper and writes the formatted time to
 * the bonus text and to the label at PreferenceManager's current index. On finish both show zero
 * and "Collect", and the bonus view starts an animation.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welritia.courtpieceoffline.BaseAdActivity;
import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.PlayingActivity;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

public final class GameCountdownTimer extends CountDownTimer {
    public final BaseAdActivity activity;
    public final int mode; // 0 = How_To_Play, otherwise PlayingActivity

    /**
     * timeLeftMillis is the whole duration; the 1000 ms interval makes onTick fire about once a
     * second.
     */
    public GameCountdownTimer(BaseAdActivity activity, long timeLeftMillis, int mode) {
        super(timeLeftMillis, 1000);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mode == 0) {
            How_To_Play how = (How_To_Play) activity;
            // currentTime holds the latest tick's value, so it can lag the true remaining time by
            // up to a second.
            how.gameDialogs.currentTime = millisUntilFinished;
            how.bonusTimerText.setText(how.formatTime(millisUntilFinished) + "");
            // getCurrentIndex() must be within timerLabels, or this throws
            // ArrayIndexOutOfBoundsException.
            how.timerLabels[PreferenceManager.getCurrentIndex()].setText(how.formatTime(millisUntilFinished) + "");
        } else {
            PlayingActivity pa = (PlayingActivity) activity;
            pa.viewHelper.currentTime = millisUntilFinished;
            pa.bonusTimerText.setText(pa.formatDuration(millisUntilFinished) + "");
            // Same steps as mode 0, using formatDuration and rewardLabels.
            pa.rewardLabels[PreferenceManager.getCurrentIndex()].setText(pa.formatDuration(millisUntilFinished) + "");
        }
    }

    @Override
    public void onFinish() {
        if (mode == 0) {
            How_To_Play how = (How_To_Play) activity;
            // No tick is delivered at zero, so the label is set to the zero time here.
            how.timerLabels[PreferenceManager.getCurrentIndex()].setText(how.formatTime(0) + "");
            how.bonusTimerText.setText("Collect");
            Animation anim2 = AnimationUtils.loadAnimation(how.getApplication(), R.anim.freechipanim);
            how.bonusTimerText.startAnimation(anim2);
        } else {
            PlayingActivity pa = (PlayingActivity) activity;
            pa.rewardLabels[PreferenceManager.getCurrentIndex()].setText(pa.formatDuration(0) + "");
            pa.bonusTimerText.setText("Collect");

            // An earlier pulse animator kept in the view tag is stopped and cleared first, so
            // repeated finishes do not stack endless animators on the same frame.
            if (pa.animatedFrame.getTag() != null && pa.animatedFrame.getTag() instanceof ObjectAnimator) {
                ObjectAnimator oldAnimator = (ObjectAnimator) pa.animatedFrame.getTag();
                if (oldAnimator != null && oldAnimator.isRunning()) {
                    oldAnimator.end();
                    oldAnimator.cancel();
                }
                pa.animatedFrame.setTag(null);
            }
            pa.animatedFrame.setBackgroundResource(R.drawable.bgtimer_glow);

            android.animation.PropertyValuesHolder pvhX = android.animation.PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f);
            android.animation.PropertyValuesHolder pvhY = android.animation.PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f);

            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(pa.animatedFrame, pvhX, pvhY);
            // INFINITE with REVERSE pulses the frame from 0.8 to 1 and back, 700 ms each way,
            // until the animator is stopped.
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.setDuration(700);
            animator.start();
            // The tag holds the animator so the next finish can find and stop it.
            pa.animatedFrame.setTag(animator);
            pa.isAnimating = true;
        }
    }
}
