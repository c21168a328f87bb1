/*
 * Holds one process-wide ScreenHelper, created lazily by getInstance, whose public fields the
 * screens read and write directly: landscape sizes used to scale layouts, the chat phrases, and
 * the handler that SocketManager.deliver posts server messages to. Messages go to whichever
 * handler was set last, and they are dropped while it is null.
 */
package common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;

import app.ads.GameDialogs;

/**
 * Screen sizes and shared state of the play-with-friends screens: the landscape play area, the
 * chat phrases, and the handler of the screen in front, which receives the server's messages.
 */
public final class ScreenHelper {
    public static ScreenHelper instance;

    public int screenWidth, screenHeight, rawWidth, rawHeight;
    public long startElapsedTime;
    /** Quick chat phrases; empty means the chat screen uses its own. */
    public String[] chatMessages = new String[0];
    public Handler currentHandler;

    public ScreenHelper() {
        // Until the login screen measures the display, sizes come from the display metrics,
        // taken in landscape.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Taking the max and min of the two metrics gives landscape sizes in either orientation: a
        // 1080x2340 portrait reading yields width 2340 and height 1080.
        rawWidth = screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        rawHeight = screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static ScreenHelper getInstance() {
        if (instance == null) {
            instance = new ScreenHelper();
        }
        return instance;
    }

    /** A size in the 1280-wide design, scaled to the screen width. */
    public int getScaledSize(int value) {
        // Integer arithmetic that multiplies before dividing: on a 1920-wide screen, 25 becomes
        // 1920*25/1280 = 37, because 37.5 is truncated.
        return screenWidth * value / 1280;
    }

    public static boolean isNetworkAvailable(Context context) {
        return GameDialogs.isNetworkAvailable(context);
    }

    public Dialog showAlertDialog(Activity activity, String message, String title) {
        // The argument order is swapped here, because AppUtils takes the title before the message;
        // the dialog gets a single OK button.
        return AppUtils.getInstance().showAlertDialog(activity, title, message, "OK", "", true, null);
    }
}
