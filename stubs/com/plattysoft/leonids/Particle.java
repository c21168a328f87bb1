// Stand-in for the particle library: one particle of a burst, drawn as an ImageView.
package com.plattysoft.leonids;

import android.widget.ImageView;

public class Particle {
    public final ImageView view;
    public float x, y, speedX, speedY, accelX, accelY, rotation, rotationSpeed, scale = 1f, alpha = 1f;

    public Particle(ImageView view) {
        this.view = view;
    }
}
