// Stand-in for the support library's notification builder (NotificationCompat.Builder).
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

/**
 * Collects the parts of a notification (icon, title, text, tap intent, sound) and builds it on
 * the given channel.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public Bitmap largeIcon;
    public boolean autoCancel;
    public Uri sound;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence toCharSequence(CharSequence text) {
        return text;
    }

    public final void setLargeIcon(Bitmap bitmap) {
        largeIcon = bitmap;
    }

    public final void setAutoCancel(boolean value) {
        autoCancel = value;
    }

    public final void setSound(Uri uri) {
        sound = uri;
    }

    public final Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        return builder.build();
    }
}
