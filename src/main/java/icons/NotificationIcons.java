/*
 * Decodes the app's icon drawable into a new Bitmap on every call; the activity is needed only for
 * its resources.
 */
package icons;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welritia.courtpieceoffline.R;

// Gives the large icon of the turn notification.
public final class NotificationIcons {

    public static Bitmap getLargeIcon(Activity activity) {
        return BitmapFactory.decodeResource(activity.getResources(), R.drawable.iconnew);
    }
}
