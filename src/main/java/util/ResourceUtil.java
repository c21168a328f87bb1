/*
 * Builds view resource names from a prefix and numbers, and finds a view in an activity by such a
 * name at run time.
 */
package util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

// Name helpers for views that How_To_Play looks up by resource name.
public final class ResourceUtil {

    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    public static String joinName(String prefix, int index, String suffix) {
        return prefix + index + suffix;
    }

    public static View findViewByName(Activity activity, Resources resources, String name, String type) {
        // getIdentifier looks in the activity's own package and returns 0 when no resource has
        // that name and type.
        return activity.findViewById(resources.getIdentifier(name, type, activity.getPackageName()));
    }
}
