// Stand-in for the AVLoadingIndicatorView library: a progress view that is shown with a() (the library's show()).
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** show() */
    public void a() {
        setVisibility(VISIBLE);
    }
}
