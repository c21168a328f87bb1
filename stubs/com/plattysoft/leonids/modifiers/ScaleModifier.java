// Stand-in for the particle library: scales a particle from one size to another over a time.
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public class ScaleModifier implements ParticleModifier {
    public final float from, to;
    public final long duration;

    /**
     * Scaling always starts at time 0 here; Leonids' ScaleModifier takes both a start time and an
     * end time.
     */
    public ScaleModifier(float from, float to, long duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    @Override
    public void apply(Particle particle, long millis) {
        particle.scale = millis >= duration ? to : from + (to - from) * millis / duration;
    }
}
