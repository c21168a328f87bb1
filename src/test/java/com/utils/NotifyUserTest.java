/*
 * Checks when the daily reminder alarm posts a notification and how it advances the stored
 * reminder count. receive() sets the count, clears old notifications, delivers one broadcast to
 * NotifyUser and reports "posted/count". appProcess() fakes the app's one task and process through
 * Robolectric's ActivityManager shadow, so the receiver sees the app as background or foreground.
 * The test then walks several counts, the app-opened-today case, push notifications turned off,
 * and the app in front.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import java.util.Calendar;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyUserTest {

    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** One alarm at the given reminder count; returns how many reminders are showing and the count after it. */
    String receive(int count) {
        PreferenceManager.preferences.edit().putInt("daily_noti_count", count).apply();
        // Clearing first makes the size count only what this one alarm posted.
        manager.cancelAll();
        new NotifyUser().onReceive(app, new Intent(app, NotifyUser.class));
        return shadowOf(manager).size() + "/" + PreferenceManager.preferences.getInt("daily_noti_count", -1);
    }

    /** The app's one process at the given importance; its task stays in the recents list. */
    void appProcess(int importance) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.welritia.courtpieceoffline.DashBoard");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = importance;
        // Both the task list and the process list are replaced, so each call fully sets the app's
        // state.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void postsOnlyInTheBackgroundWithPushOnOnTheCountsItNames() {
        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);   // the user has left the app
        // "DATE" holds the day of month the app was last opened.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        PreferenceManager.preferences.edit().putInt("DATE", today).apply();
        assertEquals("0/0", receive(0));   // the app was opened today: neither posted nor counted
        // today % 28 + 1 always gives another valid day of month, for example 28 becomes 1 and 5
        // becomes 6, which makes the last opening look older.
        PreferenceManager.preferences.edit().putInt("DATE", today % 28 + 1).apply();
        assertEquals("1/1", receive(0));
        assertEquals(app.getString(com.welritia.courtpieceoffline.R.string.daily_noti), shadowOf(shadowOf(manager).getNotification(0)).getContentText());
        // Across these counts a reminder is posted when the stored count is 0, 2, 8 or 18, but not
        // at 3, 7 or 19. Every background alarm on another day still adds one to the count.
        assertEquals("1/3", receive(2));
        assertEquals("0/4", receive(3));
        assertEquals("0/8", receive(7));
        assertEquals("1/9", receive(8));
        assertEquals("1/19", receive(18));
        assertEquals("0/20", receive(19));

        PreferenceManager.preferences.edit().putBoolean("PushNotifications", false).apply();
        assertEquals("0/2", receive(1));   // not posted, still counted

        PreferenceManager.preferences.edit().putBoolean("PushNotifications", true).apply();
        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertEquals("0/1", receive(1));   // app in front: neither posted nor counted
    }
}
