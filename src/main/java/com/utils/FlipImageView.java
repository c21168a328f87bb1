/*
 * A settings holder on top of ImageView. The setters only store the duration and the three axis
 * switches; they neither invalidate nor start anything. Changes take effect when the flip code
 * next reads the fields.
 */
package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// An ImageView that FlipAnimation turns over around the axes enabled here.
public class FlipImageView extends ImageView {
    public boolean flipX;
    public boolean flipY;
    public boolean flipZ;
    public boolean reversed;
    public int duration;

    public FlipImageView(Context context) {
        super(context);
    }

    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRotationXEnabled(boolean enabled) {
        flipX = enabled;
    }

    public void setRotationYEnabled(boolean enabled) {
        flipY = enabled;
    }

    public void setRotationZEnabled(boolean enabled) {
        flipZ = enabled;
    }
}
