// Stand-in for the particle library: fades a particle out between two points of its life.
package com.plattysoft.leonids.modifiers;

import android.view.animation.Interpolator;

import com.plattysoft.leonids.Particle;

public class AlphaModifier implements ParticleModifier {
    public final long start, end;
    public final Interpolator interpolator;

    /**
     * The particle always fades from fully opaque to clear; Leonids' AlphaModifier also takes
     * initial and final alpha values (0 to 255).
     */
    public AlphaModifier(long start, long end, Interpolator interpolator) {
        this.start = start;
        this.end = end;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(Particle particle, long millis) {
        if (millis < start) {
            particle.alpha = 1f;
        } else if (millis > end) {
            particle.alpha = 0f;
        } else {
            particle.alpha = 1f - interpolator.getInterpolation((millis - start) / (float) (end - start));
        }
    }
}
