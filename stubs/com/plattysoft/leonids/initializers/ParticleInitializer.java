// Stand-in for the particle library: sets up one particle when a burst starts it.
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

public interface ParticleInitializer {
    void initParticle(Particle particle, java.util.Random random);
}
