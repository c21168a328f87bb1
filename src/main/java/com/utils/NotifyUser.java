/*
 * Posts a daily reminder notification that opens LoginActivity when this broadcast arrives, unless
 * the stored "DATE" preference equals today's day of month. It reads and writes the static
 * PreferenceManager.preferences, so the Application's onCreate must already have run. A
 * "daily_noti_count" counter decides whether the reminder is shown: only while the app is in the
 * background, push notifications are enabled and the counter is at most 2, or exactly 8 or 18.
 * Every background broadcast that gets past the date check advances the counter, whether or not
 * anything was shown.
 */
package com.utils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.welritia.courtpieceoffline.LoginActivity;
import com.karumi.dexter.R;

import java.util.Calendar;
import java.util.List;

import androidx.core.app.NotificationCompat;
import app.callbacks.PrefUtils;

public class NotifyUser extends BroadcastReceiver
{
    /**
     * True when a running process of this app's package name, compared ignoring case, is in the
     * foreground. False when ActivityManager is unavailable or no process matches.
     */
    public static boolean isAppInForeground(Context context)
    {
        context = context.getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null)
        {
            List<ActivityManager.RunningAppProcessInfo> processInfo = activityManager.getRunningAppProcesses();

            // getRunningAppProcesses gives null when no process of the app runs.
            for (int i = 0; processInfo != null && i < processInfo.size(); i++)
            {
                // Both tests must hold: a process whose name differs from the package name, such
                // as one with a ":suffix", does not count even if it is in the foreground.
                if (processInfo.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && processInfo.get(i).processName.equalsIgnoreCase(context.getPackageName()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Calendar calendar = Calendar.getInstance();
        // Only the day of month (1 to 31) is compared, so a stored 5 also suppresses the 5th of
        // any later month; the default 0 never matches.
        int date = calendar.get(Calendar.DAY_OF_MONTH);

        Context mContext = context.getApplicationContext();
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String title = mContext.getResources().getString(R.string.app_name);

        // Read before the date check; this throws if preferences has not been set yet.
        boolean isPushNotificationEnabled = PreferenceManager.isPushNotificationsEnabled();

        if(date == PreferenceManager.preferences.getInt("DATE", 0))
        {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel id here must equal the one created below, or Android O and later will not
        // show the notification.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "com.welritia.courtpieceoffline");
        builder.setSmallIcon(com.welritia.courtpieceoffline.R.drawable.iconnew);
        builder.setContentTitle(title);
        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), com.welritia.courtpieceoffline.R.drawable.iconnew));
        builder.setContentText(mContext.getResources().getString(com.welritia.courtpieceoffline.R.string.daily_noti));
        builder.setAutoCancel(true);
        builder.setSound(soundUri);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            if (notificationManager != null) {
                // Creating a channel whose id already exists does not add a second channel, so
                // doing this on each broadcast is harmless.
                NotificationChannel mChannel = new NotificationChannel("com.welritia.courtpieceoffline", "Indian Rummy Offline", NotificationManager.IMPORTANCE_DEFAULT);

                notificationManager.createNotificationChannel(mChannel);
            }
        }

        // Counter trace: at 0, 1 and 2 the reminder is shown; from 3 to 7 it is skipped but the
        // counter still rises in the branch below; 8 shows; 9 to 17 skip; 18 shows; above 18
        // nothing more is shown. Disabled push only skips the showing, not the counting.
        if (!isAppInForeground(mContext) && isPushNotificationEnabled && (PreferenceManager.preferences.getInt("daily_noti_count", 0) <= 2 || PreferenceManager.preferences.getInt("daily_noti_count", 0) == 8 || PreferenceManager.preferences.getInt("daily_noti_count", 0) == 18))
        {
            Intent notificationIntent = new Intent(mContext, LoginActivity.class);
            notificationIntent.putExtra("msg", mContext.getResources().getString(com.welritia.courtpieceoffline.R.string.daily_noti));
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            int flag = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // FLAG_IMMUTABLE exists only from API 23; older versions get flag 0.
                flag = PendingIntent.FLAG_IMMUTABLE;
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, flag);
            builder.setContentIntent(pendingIntent);

            // A fixed id makes each new reminder replace the previous one instead of stacking.
            int NOTIFICATION_ID = 0;

            if (notificationManager != null)
            {
                notificationManager.notify(NOTIFICATION_ID, builder.build());
            }

            // Counted after posting, so the value read at 88 is the one tested and the next
            // broadcast sees one more.
            PrefUtils.putInt2(PreferenceManager.preferences, "daily_noti_count", PreferenceManager.preferences.getInt("daily_noti_count", 0) +1);

        }

        else if (!isAppInForeground(mContext))
        {
            // Background broadcasts that fail the show test still move the counter toward 8 and
            // 18; foreground broadcasts leave it unchanged.
            PrefUtils.putInt2(PreferenceManager.preferences, "daily_noti_count", PreferenceManager.preferences.getInt("daily_noti_count", 0) +1);
        }
    }
}
