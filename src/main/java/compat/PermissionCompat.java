package compat;

import android.app.Activity;
import android.content.Context;

/**
 * Runtime permission helpers: check a permission, or ask the activity for some.
 */
public final class PermissionCompat {
    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
