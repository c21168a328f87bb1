/*
 * Moves a view to targetTop pixels from its recorded layout top and back onto its recorded left.
 * The shift already applied is subtracted first, so repeated calls do not accumulate.
 */
package app.ui.swipe;

import android.view.View;

import compat.ViewOffsets;

public final class ViewOffsetHelper {
  public final View view;
  public int topOffset;
  public int targetTop;
  public int leftOffset;

  public ViewOffsetHelper(View view) {
    this.view = view;
  }

  public final void applyOffsets() {
    ViewOffsets.offsetTopAndBottom(view, targetTop - (view.getTop() - topOffset));
    ViewOffsets.offsetLeftAndRight(view, 0 - (view.getLeft() - leftOffset));
  }
}
