/*
 * Lets the keyboard's done action reuse the profile screen's save path by calling its click
 * handler with setNameImageview as the clicked view.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welritia.courtpieceoffline.ProfileScreen;

/** Editor action of the profile's name field: "done" saves the name as the save button does. */
public final class NameEditorListener implements TextView.OnEditorActionListener {
    public final ProfileScreen screen;

    public NameEditorListener(ProfileScreen screen, int kind) {
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            screen.onClick(screen.setNameImageview);
            // Returning true consumes the done action; every other action returns false and keeps
            // its default handling.
            return true;
        }
        return false;
    }
}
