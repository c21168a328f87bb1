package app.ads;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.utils.FlipImageView;

/**
 * This class provides a simple Flip animation for a FlipImageView, by rotating it around the
 * X, Y and/or Z axis. It will also automatically change the image, given you provide with a new
 * Drawable, by substituting the current Drawable in the ImageView at the right rotation.
 */
public final class FlipAnimation extends Animation {
    /**
     * The ImageView to be flipped.
     */
    public final FlipImageView flipView;

    /**
     * The Drawable that will replace the current Drawable at the right rotation.
     */
    public Drawable frontDrawable;

    /**
     * The camera used to create the flip effect.
     */
    public Camera camera;

    /**
     * Center point in the X axis for rotation.
     */
    public float centerX;

    /**
     * Center point in the Y axis for rotation.
     */
    public float centerY;

    /**
     * Keep track of whether or not we've swapped the Drawable to be replaced (one time only).
     */
    public boolean imageSwapped;

    /**
     * Create a FlipAnimation.
     *
     * @param flipView  The ImageView to be rotated and flipped.
     */
    public FlipAnimation(final FlipImageView flipView) {
        this.flipView = flipView;
        // Keeps the final transform after the animation ends, so the view stays at its last angle
        // instead of snapping back.
        setFillAfter(true);
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // factor runs from 0 to π; the angle below works out to interpolatedTime × 180, so 0.25
        // gives 45°.
        final double factor = Math.PI * interpolatedTime;

        // Pick the angle in degrees depending on which way we want to flip.
        float rotationAngle = (float) (180.0 * factor / Math.PI);
        if (flipView.reversed) {
            rotationAngle = -rotationAngle;
        }

        // Example: at 0.75 the angle is 135°, and shifting by 180° gives -45°, so the second half
        // swings back toward 0.
        if (interpolatedTime >= 0.5f) {
            if (flipView.reversed) {
                rotationAngle += 180.0f; // After we've gone halfway, the angle should be flipped.
            } else {
                rotationAngle -= 180.0f; // After we've gone halfway, the angle should be flipped.
            }

            if (!imageSwapped) {
                // Then switch to the front Drawable - one time only.
                flipView.setImageDrawable(frontDrawable);
                imageSwapped = true;
            }
        }

        // Transform or animation matrix.
        final Matrix matrix = transformation.getMatrix();
        // save and restore keep the reused camera unchanged between frames.
        camera.save();
        // sin(factor) peaks at interpolatedTime 0.5, pushing the view 150 units back mid-flip and
        // returning it to 0 at both ends.
        camera.translate(0, 0, (float) (150.0 * Math.sin(factor))); // Apply 3D translation in Z axis.
        camera.rotateX(flipView.flipX ? rotationAngle : 0); // Flip around the X axis if requested.
        camera.rotateY(flipView.flipY ? rotationAngle : 0); // Flip around the Y axis if requested.
        camera.rotateZ(flipView.flipZ ? rotationAngle : 0); // Flip around the Z axis if requested.
        camera.getMatrix(matrix);
        camera.restore();
        // Rotation is about the view's centre: move the centre to the origin, rotate, then move it
        // back.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created only here, so applyTransformation must not run before initialize.
        camera = new Camera();
        // Integer division before widening, so a width of 101 gives a centre of 50, not 50.5.
        centerX = width / 2;
        centerY = height / 2;
    }
}
