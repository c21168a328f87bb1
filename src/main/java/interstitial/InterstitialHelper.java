/*
 * Routes ad display through the static InterstitialManager held by DashBoard, so any screen can
 * show its ad. A failed login request is handed back to the login screen, which assumes the
 * delegate's target is a LoginActivity; any other target fails the cast.
 */
package interstitial;

import android.app.Activity;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.LoginActivity;

import app.ads.InterstitialManager;
import licenses.Delegate;

/**
 * Shows the dashboard's interstitial over the given screen. InterstitialManager.showAd shows
 * nothing while no ad is loaded or ads are off.
 */
public final class InterstitialHelper {

    public static void show(Activity activity) {
        InterstitialManager manager = DashBoard.interstitialManager;
        // No dashboard has created the manager yet, so there is no ad to show.
        if (manager != null) {
            manager.showAd(activity);
        }
    }

    /**
     * The login request could not be sent: the login screen moves on as it does after a reply.
     */
    public static void onRequestFailed(Delegate delegate) {
        ((LoginActivity) delegate.target).showAdThenNavigate();
    }
}
