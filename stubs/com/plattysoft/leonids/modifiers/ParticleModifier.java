// Stand-in for the particle library: changes a particle as its life goes on.
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public interface ParticleModifier {
    void apply(Particle particle, long millis);
}
