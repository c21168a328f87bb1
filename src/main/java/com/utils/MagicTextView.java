/*
 * Both constructors forward straight to TextView, so attributes in the layout XML are handled by
 * TextView alone.
 */
package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The app's text view for outlined labels and buttons; only the TextView behaviour is used.
public class MagicTextView extends TextView {
    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
