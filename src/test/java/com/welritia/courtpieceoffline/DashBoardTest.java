/*
 * Exercises the main dashboard under Robolectric. open() launches it with the launcher intent,
 * runs 800 ms of looper time and drains the activities it started, so each test starts with an
 * empty queue. tap() clicks and then runs the same 800 ms so that dialogs and launches settle. The
 * tests cover the first day's bookkeeping in preferences and the daily NotifyUser alarm, the
 * tutorial prompt, quick play stakes and the out-of-chips path, settings toggles, the free-chips
 * video, the rate, share, Facebook and update links, and the exit confirmation down to the process
 * kill.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import app.ads.GameDialogs;
import com.utils.NotifyUser;
import com.utils.PreferenceManager;
import java.security.Permission;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

    /** The dashboard the launcher opens, with the activities it asked for on the way (permission screen) taken off. */
    static DashBoard open() throws Exception {
        DashBoard board = Robolectric.buildActivity(DashBoard.class, StartTest.launch()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The queue is drained because started() reads the next started activity and would
        // otherwise return a launch from startup.
        while (shadowOf(board).getNextStartedActivity() != null) { }
        return board;
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    static String started(DashBoard board) {
        // Throws a NullPointerException when nothing was started, which fails the calling test.
        return shadowOf(board).getNextStartedActivity().getComponent().getClassName();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithChipsNameAvatarAndTheDaysBookkeeping() throws Exception {
        // The preference file is read directly to see what the dashboard itself wrote.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MindiOfflinePreference", Context.MODE_PRIVATE);
        // These values are seeded so the test can check that opening the dashboard resets them to
        // 0.
        prefs.edit().putInt("quest_52court_today", 4).putInt("daily_noti_count", 5).putString("USER_NAME", "Ann").apply();
        DashBoard board = open();
        Calendar now = Calendar.getInstance();
        // With no stored chips, a first run shows 10,000.
        assertEquals("10,000", board.chipButton.getText().toString());
        assertEquals("Ann", board.profileName.getText().toString());
        assertEquals(R.drawable.default_avatar, shadowOf(board.profileImage.getDrawable()).getCreatedFromResId());
        assertEquals(1, prefs.getInt("FIRST_TIME", 0));
        assertEquals(now.get(Calendar.DAY_OF_YEAR), prefs.getInt("INSTALL_DAY", 0));
        assertEquals(now.get(Calendar.DATE), prefs.getInt("DATE", 0));
        assertEquals(now.get(Calendar.DATE), prefs.getInt("DB_DATE", 0));
        assertEquals(0, prefs.getInt("quest_52court_today", -1));
        assertEquals(0, prefs.getInt("daily_noti_count", -1));
        // The dashboard schedules a repeating alarm each day, aimed at the NotifyUser receiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) board.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(NotifyUser.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void firstRunTutorialPromptYesOpensHowToPlayNoCloses() throws Exception {
        DashBoard board = open();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Would You Like to Check How To Play?", text(prompt, R.id.message));
        // button1 is Yes, which closes the prompt and opens How_To_Play.
        tap(prompt.findViewById(R.id.button1));
        assertFalse(prompt.isShowing());
        assertEquals(How_To_Play.class.getName(), started(board));

        // Resetting FIRST_TIME_PLUS to 0 makes the next dashboard ask again.
        PreferenceManager.preferences.edit().putInt("FIRST_TIME_PLUS", 0).apply();
        DashBoard again = Robolectric.buildActivity(DashBoard.class, board.getIntent()).setup().get();
        while (shadowOf(again).getNextStartedActivity() != null) { }
        prompt = ShadowDialog.getLatestDialog();
        // button2 is No, which starts nothing and stores FIRST_TIME_PLUS as 1 so the prompt is not
        // shown again.
        tap(prompt.findViewById(R.id.button2));
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(1, PreferenceManager.preferences.getInt("FIRST_TIME_PLUS", 0));
    }

    @Test
    public void quickPlayPicksTheStakeOrOffersChips() throws Exception {
        DashBoard board = open();
        GameDialogs dialogs = GameDialogs.getInstance();
        int[] buttons = {R.id.single_sir, R.id.double_sir, R.id.double_with_ace};
        String[] modes = {"SingleSir", "DoubleSir", "DoubleSirWithAceRule"};
        for (int i = 0; i < 3; i++) {
            // With 10,000 chips each mode starts PlayingActivity at the 5000 "Expert" stake, and
            // only gameMode changes.
            tap(board.findViewById(buttons[i]));
            assertEquals(PlayingActivity.class.getName(), started(board));
            assertEquals(5000L, dialogs.bootValue);
            assertEquals("Expert", dialogs.tableName);
            assertEquals(modes[i], dialogs.gameMode);
        }
        // 900 chips is below the 5000 stake, so the tap offers chips instead of a game.
        PreferenceManager.setChips(900);
        tap(board.findViewById(R.id.double_sir));
        Dialog out = ShadowDialog.getLatestDialog();
        assertTrue(out.isShowing());
        // The title view's id comes from the dexter library's R class, not from the app's own R.
        assertEquals("Out of Chips", text(out, com.karumi.dexter.R.id.title));
        tap(out.findViewById(R.id.button2));
        assertFalse(out.isShowing());
        assertEquals(BuyChips.class.getName(), started(board));
        // The count reads 4 after the three started games and the refused fourth tap.
        assertEquals(4, PreferenceManager.getGamesPlayed());
    }

    @Test
    public void settingsTogglesPersistAndButtonsAct() throws Exception {
        DashBoard board = open();
        tap(board.findViewById(R.id.setting_btn));
        Dialog settings = ShadowDialog.getLatestDialog();
        // Sound starts on and vibrate starts off, so one tap each turns sound off and vibrate on.
        // The third tap turns push notifications off.
        tap(settings.findViewById(R.id.img_Sicon));
        tap(settings.findViewById(R.id.img_Vicon));
        tap(settings.findViewById(R.id.img_Nicon));
        assertFalse(PreferenceManager.isSoundEnabled());
        assertTrue(PreferenceManager.isVibrateEnabled());
        assertFalse(PreferenceManager.isPushNotificationsEnabled());
        assertEquals(board.getString(R.string.sound_off), text(settings, R.id.txt_sound));

        // Restore with nothing bought shows the same message as the shop.
        tap(settings.findViewById(R.id.img_Ricon));
        assertEquals("You have not purchased any Pack", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        tap(settings.findViewById(R.id.img_close));
        assertFalse(settings.isShowing());

        tap(board.findViewById(R.id.setting_btn));
        settings = ShadowDialog.getLatestDialog();
        // Reopening the settings shows vibrate still on, so the toggle was saved.
        assertEquals(board.getString(R.string.vibrate_on), text(settings, R.id.txt_vibrate));
        tap(settings.findViewById(R.id.img_Ficon));
        assertFalse(settings.isShowing());
        Intent mail = shadowOf(board).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // The feedback button closes the settings and starts a chooser around an email intent.
        assertEquals("message/rfc822", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void freeChipsVideoWithoutAnAdShowsTheWaitMessage() throws Exception {
        DashBoard board = open();
        tap(board.findViewById(R.id.video_icon));
        Dialog wait = ShadowDialog.getLatestDialog();
        // With no video loaded, the icon shows only a wait message, and chips stay at 10,000.
        assertEquals("Video Loading Process is Running... ", text(wait, R.id.tvMessage));
        tap(wait.findViewById(R.id.button1));
        assertFalse(wait.isShowing());
        assertEquals(10000L, PreferenceManager.getChips());
        assertEquals("10,000", board.chipButton.getText().toString());
    }

    @Test
    public void rateShareFacebookAndTheUpdatePrompt() throws Exception {
        DashBoard board = open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());   // no newer version known
        tap(board.findViewById(R.id.rate_icn));
        assertEquals("https://play.google.com/store/apps/details?id=com.welritia.courtpieceoffline", shadowOf(board).getNextStartedActivity().getDataString());
        // Rating stores -1 in openCounter.
        assertEquals(-1, PreferenceManager.preferences.getInt("openCounter", 0));
        tap(board.findViewById(R.id.share_icn));
        Intent share = shadowOf(board).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share chooser wraps the inner intent that carries the text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Join me on"));
        tap(board.findViewById(R.id.fblike));
        assertEquals("https://www.facebook.com/examplestudio/", shadowOf(board).getNextStartedActivity().getDataString());
        tap(board.findViewById(R.id.removead_icn));
        assertEquals(BuyChips.class.getName(), started(board));

        // an older version of more parts than this 1.0 is no update
        PreferenceManager.preferences.edit().putString("setVersion", "0.9.1").apply();
        // Each new dashboard reads setVersion on setup. With "0.9.1", no alert appears.
        Robolectric.buildActivity(DashBoard.class, board.getIntent()).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // the value remote config stores when a newer version is out
        PreferenceManager.preferences.edit().putString("setVersion", "1.1").putInt("ForceDownload", 1).apply();
        DashBoard again = Robolectric.buildActivity(DashBoard.class, board.getIntent()).setup().get();
        while (shadowOf(again).getNextStartedActivity() != null) { }
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mandatory Update", shadowOf(update).getTitle().toString());
        assertEquals("Quit", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button opens the app's store page.
        tap(update.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://play.google.com/store/apps/details?id=com.welritia.courtpieceoffline", shadowOf(again).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitAsksAndYesEndsTheActivity() throws Exception {
        DashBoard board = open();
        board.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure, want to quit game?", text(confirm, R.id.tvMessage));
        // button2 is No, which closes the dialog and keeps the activity running.
        tap(confirm.findViewById(R.id.button2));
        assertFalse(confirm.isShowing());
        assertFalse(board.isFinishing());

        board.onBackPressed();
        confirm = ShadowDialog.getLatestDialog();
        // Yes ends the process with System.exit after finishing: that last step is refused here
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so installing this manager and the rest of the
            // test can go on.
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            confirm.findViewById(R.id.button1).performClick();
            // This is reached only if Yes finished without calling System.exit.
            fail("Yes did not reach the exit");
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored even when the assertion fails.
            System.setSecurityManager(before);
        }
        assertTrue(board.isFinishing());
        // Before exiting, Yes also kills its own process, which Robolectric records instead of
        // doing.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
