/*
 * Both constructors forward straight to TextView and nothing is overridden, so it measures and
 * draws exactly as a TextView does.
 */
package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The app's text view for texts with inline images; only the TextView behaviour is used.
public class TextViewWithImages extends TextView {
    public TextViewWithImages(Context context) {
        super(context);
    }

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
