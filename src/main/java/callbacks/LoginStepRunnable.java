/*
 * Each run first returns if the login activity is finishing, so a pending step never touches a
 * closed screen. Kind 2 moves on once. Any other kind advances messageIndex, shows that message
 * and posts itself again, stopping after the last message.
 */
package callbacks;

import android.os.Handler;

import com.welritia.courtpieceoffline.pwf.PWFLoginActivity;

/**
 * Timed steps of the login screen. Kind 0 shows the next loading message every 800 ms, kind 2
 * goes on to PlayWithFriends.
 */
public final class LoginStepRunnable implements Runnable {
    public final PWFLoginActivity activity;
    public final int kind;

    public LoginStepRunnable(PWFLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 2) {
            activity.goToPlayWithFriends();
        } else if (activity.messageIndex < activity.loadingMessages.length - 1) {
            activity.messageIndex++;
            activity.noteText.setText(activity.loadingMessages[activity.messageIndex]);
            // new Handler() binds to the running thread's looper, so the repost runs on the same
            // thread as this step.
            new Handler().postDelayed(this, 800);
        }
    }
}
