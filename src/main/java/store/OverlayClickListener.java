/*
 * The empty onClick is the whole point: because the overlay is clickable, it consumes the taps.
 */
package store;

import android.view.View;

/** The loading overlay takes clicks so that nothing under it reacts while the store loads. */
public final class OverlayClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
