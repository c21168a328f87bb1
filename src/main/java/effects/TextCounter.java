/*
 * Reads the number currently shown, then runs a 500 ms ValueAnimator that rewrites the text with
 * each intermediate integer and ends on that same number.
 */
package effects;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a TextView's number up from 0 to the value it shows.
 */
public final class TextCounter {
    public final TextView view;

    public TextCounter(TextView view) {
        this.view = view;
    }

    public void animate() {
        final String text = view.getText().toString();
        final int target;
        try {
            // trim allows surrounding spaces, but a value such as "1,200", or one outside int
            // range, fails to parse and returns early.
            target = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            // Not a number: the text stays as it is.
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A negative target counts down from 0, because ofInt simply interpolates between
                // the two ends.
                view.setText("" + animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
