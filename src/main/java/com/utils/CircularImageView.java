/*
 * Draws the image inside a circular clip, then strokes the border ring on top. The clip's radius
 * is half the smaller side minus the border width. The setters change the paint and invalidate, so
 * the next onDraw picks up the change.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's own image view: shows its image clipped to a circle, with a ring of the given border
 * colour and width around it.
 */
public class CircularImageView extends ImageView {
    public Bitmap bitmap;
    public Drawable image;
    public int borderWidth;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clip = new Path();

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clip.reset();
        // Example: a 100×80 view with border 4 has centre (50, 40) and radius 40, so the image is
        // clipped to radius 36. save and restore keep the clip from cutting the ring drawn
        // afterwards.
        clip.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path, so radius minus half the width places the ring
            // between radii 36 and 40 in the example. That is flush with the clipped image and the
            // view's edge.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
