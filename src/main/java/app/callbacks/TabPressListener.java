/*
 * Shrinks the touched view to 95% on touch-down and restores full size on release or cancel.
 * Returning false leaves the event unconsumed, so the view still gets its normal click.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

/** Press effect of the store's tabs: a touched tab shrinks a little until it is released; the click itself goes on as usual. */
public final class TabPressListener implements View.OnTouchListener {

    public TabPressListener(Object owner, int kind) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getActionMasked strips the pointer index bits, so a second finger's pointer-down is a
        // separate action and lands in default.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setScaleX(0.95f);
                view.setScaleY(0.95f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setScaleX(1f);
                view.setScaleY(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
