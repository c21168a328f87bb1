/*
 * Drives the app's start-up path under Robolectric. The launcher LoginActivity is created, its
 * main looper is advanced in timed steps, and the test checks which activity it starts next. It
 * also checks what PreferenceManager and the GameDialogs singleton hold afterwards. launch() is
 * the shared helper: it polls for the next started activity, because the login answer is posted
 * back from another thread. The last test calls LoginResponseListener directly with JSON to see
 * which stored values a success replaces, and that an answer carrying an err field leaves them as
 * they were.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import app.ads.GameDialogs;
import com.utils.PreferenceManager;
import licenses.Delegate;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import app.request.LoginResponseListener;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher as the home screen does and runs its start-up work until it opens the next screen. */
    static Intent launch() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LoginActivity.class);
        // setup() runs create, start, postCreate, resume and visible, so the activity's start-up
        // work is already queued before the polling loop begins.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, main).setup().get();
        // the login request fails on its own thread; its answer comes back through the main looper
        for (int i = 0; i < 500; i++) {
            // Each of up to 500 passes advances the paused main looper by 100 ms, so the wait is
            // capped at 50 s of looper time plus about 10 s of real sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so the check must happen once
            // per pass and the intent must be kept when found.
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null) {
                // The launcher is expected to finish itself when it hands over, so a start that
                // leaves it open fails here rather than being returned.
                assertTrue(login.isFinishing());
                return next;
            }
            // The real sleep gives the request thread time to post its failure, because the looper
            // passes alone run only what has already been posted.
            Thread.sleep(20);
        }
        // null means no activity was started within the cap; callers assert on it.
        return null;
    }

    /** The login sync is tried (the network is up) and fails offline; the start goes on. */
    @Test
    public void launcherEndsOnDashBoardWithFirstLaunchPrefs() throws Exception {
        // A known ANDROID_ID lets the test check below that it is copied into DEVICE_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Guards the precondition so that a false network check fails here, instead of silently
        // skipping the request path the test is about.
        assertTrue(GameDialogs.isNetworkAvailable(RuntimeEnvironment.getApplication()));
        Intent next = launch();
        assertNotNull(next);
        assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());
        // The exact intent the launcher produced is replayed on DashBoard, so any extras it set
        // reach the dashboard as in a real start.
        DashBoard board = Robolectric.buildActivity(DashBoard.class, next).setup().get();
        SharedPreferences prefs = PreferenceManager.preferences;
        // The starting balance 10000 is expected on the chip button with a grouping separator, as
        // 10,000.
        assertEquals("10,000", ((Button) board.findViewById(R.id.chip_btn)).getText().toString());
        assertEquals(10000L, PreferenceManager.getChips());
        assertEquals("a1b2c3d4", prefs.getString("DEVICE_ID", ""));
        assertEquals(1, prefs.getInt("FIRST_TIME", 0));
        assertEquals(1, prefs.getInt("FIRST_TIME_PLUS", 0));
        assertTrue(prefs.getBoolean("Getadsshow", false));
        assertEquals("1.0", GameDialogs.getInstance().versionName);
        // No id arrived from the failed login, so unique_id keeps the default.
        assertEquals("", prefs.getString("unique_id", ""));
    }

    @Test
    public void returningUserWaitsForTheAppOpenAdThenDashBoard() {
        // A stored unique_id with Getadsshow set is what the test treats as a returning user.
        PreferenceManager.preferences.edit().putString("unique_id", "u1").putBoolean("Getadsshow", true).apply();
        // Built without the launcher intent, unlike launch().
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After 3,000 ms of looper time nothing has been started, so the hand-over waits at least
        // that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(login).getNextStartedActivity());
        // no app-open ad was delivered, so the ad step goes straight on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The DashBoard start is expected between 3,000 and 3,600 ms of looper time after setup.
        assertEquals(DashBoard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondLaunchOverTheRunningTaskClosesAndOpensNothing() throws InterruptedException {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class);
        // Set before setup() so the activity already reports that it is not the task root while
        // its creation code runs.
        shadowOf(login.get()).setIsTaskRoot(false);
        login.setup();
        // as long as the first launch takes to reach the dashboard
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The expected outcome is a finished activity that started nothing, so a second launch
        // does not stack a second dashboard.
        assertTrue(login.get().isFinishing());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
    }

    @Test
    public void loginAnswerRestoresTheSavedGame() {
        // An old id is stored first so the test can see the answer replace it.
        PreferenceManager.preferences.edit().putString("unique_id", "old").apply();
        // Only create() runs, which is enough to give the Delegate a live activity; start and
        // resume are not run.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
        // The listener is called on the test thread, bypassing any request queue, and only the
        // values under data.game_data are checked below.
        new LoginResponseListener(new Delegate(login)).onResponse("{\"flag\":true,\"data\":{\"unique_id\":\"u7\",\"game_data\":"
                + "{\"Chips\":4200,\"USERNAME\":\"Ann\",\"Gamewon\":3,\"GameLost\":2,\"GamePlayed\":5}}}");
        assertEquals("u7", PreferenceManager.preferences.getString("unique_id", ""));
        assertEquals(4200L, PreferenceManager.getChips());
        assertEquals("Ann", PreferenceManager.getUserName());
        // getCount is expected to give the GameLost value 2, not Gamewon 3 or GamePlayed 5.
        assertEquals(2L, PreferenceManager.getCount());
        assertEquals(5, PreferenceManager.getGamesPlayed());
        // an error answer keeps what is stored
        new LoginResponseListener(new Delegate(login)).onResponse("{\"err\":1,\"flag\":true,\"data\":{\"unique_id\":\"x\",\"Chips\":1}}");
        // Neither unique_id x nor Chips 1 from the error answer is taken.
        assertEquals("u7", PreferenceManager.preferences.getString("unique_id", ""));
        assertEquals(4200L, PreferenceManager.getChips());
    }
}
