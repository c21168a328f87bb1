/*
 * Moves LoginActivity on to the dashboard. With action 0, if an app-open ad is loaded and none is
 * on screen, it shows the ad and returns without navigating. In every other case, and for every
 * other action, it calls navigateToDashboard at once.
 */
package app.callbacks;

import com.welritia.courtpieceoffline.LoginActivity;
import app.ads.AppOpenManager;
import com.utils.PreferenceManager;

public final class LoginTask implements Runnable {
    public final int action;
    public final LoginActivity activity;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Show the app-open ad first when one is loaded and none is on screen
                if (!AppOpenManager.isShowing && PreferenceManager.appOpenManager.appOpenAd != null) {
                    PreferenceManager.appOpenManager.showAd();
                    return;
                }
                this.activity.navigateToDashboard();
                return;
            default:
                this.activity.navigateToDashboard();
                return;
        }
    }

    public LoginTask(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
