/*
 * Static varargs helpers, so callers can pass views that may be absent from the current layout.
 */
package helpers;

import android.view.View;

/**
 * Applies one change to several views; null entries are skipped.
 */
public final class ViewHelper {

    public static void clearAnimations(View... views) {
        for (View view : views) {
            if (view != null) {
                view.clearAnimation();
            }
        }
    }

    /**
     * visibility is a View constant such as View.GONE; it comes first because a varargs parameter
     * must be last.
     */
    public static void setVisible(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
