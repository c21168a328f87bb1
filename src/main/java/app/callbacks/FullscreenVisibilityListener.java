/*
 * When the status bar comes back (SYSTEM_UI_FLAG_FULLSCREEN, value 4, cleared), sets the view's
 * system UI flags back to 5894, the sticky-immersive fullscreen combination.
 */
package app.callbacks;

import android.view.View;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public FullscreenVisibilityListener(View view) {
        this.view = view;
    }

    public final View view;

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        if ((i & 4) == 0) {
            this.view.setSystemUiVisibility(5894);
        }
    }
}
