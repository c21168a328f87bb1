/*
 * Static hook run after a purchase. It reads the dashboard's static handler and, when one is set,
 * sends it an empty message 10059; with no handler the notice is dropped.
 */
package app.helpers;

import android.os.Handler;

import com.welritia.courtpieceoffline.BuyChips;
import com.welritia.courtpieceoffline.DashBoard;

/** After a purchase: the dashboard shows the new chip count (what 10059). */
public final class ChipsUpdateNotifier {

    public static void onChipsUpdated(BuyChips buyChips) {
        Handler handler = DashBoard.handler;
        if (handler != null) {
            handler.sendEmptyMessage(10059);
        }
    }
}
