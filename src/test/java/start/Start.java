/*
 * Starts the app the way the home screen would and follows the screens it opens, printing each
 * step. launch() resolves the launcher activity through the package manager and opens it with
 * open(). It then follows up to 8 started intents, opening each one aimed at a class in the app's
 * package and only printing the others. Finally print() walks the last screen's view tree and
 * prints its visible texts.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part of a start: launches the manifest's MAIN/LAUNCHER activity under Robolectric, runs its queued
 *  start-up work and follows the screens it opens, then prints where it landed. Run by the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        // The first match is taken; an empty result throws IndexOutOfBoundsException here.
        String name = found.get(0).activityInfo.name;
        Activity activity;
        try {
            // setClassName pins the same launcher intent to the resolved class, so the activity
            // receives that exact intent.
            activity = open(Class.forName(name), intent.setClassName(context, name));
        } catch (ClassNotFoundException e) {
            // A launcher that is named in the manifest but not on the classpath ends the run with
            // a message instead of a failure.
            System.out.println("START: launcher " + name + " is not built yet");
            return;
        }
        for (int hop = 0; hop < 8; hop++) {
            // Each hop reads the intent the current screen started; none means the screen stayed,
            // which ends the walk.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // Intents with no component or aimed outside the app are printed and skipped; continue
            // then reads the same screen's next intent and uses up one of the 8 hops.
            if (next.getComponent() == null || !next.getComponent().getClassName().startsWith(context.getPackageName())) {
                System.out.println("START: also asked for " + next);
                continue;
            }
            // After moving on, any further intents the previous screen started are never read.
            activity = open(Class.forName(next.getComponent().getClassName()), next);
        }
        System.out.println("START: landed on " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    static Activity open(Class<?> type, Intent intent) {
        // setup() runs the full create-to-resume sequence, and 10 s of looper time then let
        // delayed start-up work run before the next intent is read.
        Activity activity = (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return activity;
    }

    static void print(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("START:   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
