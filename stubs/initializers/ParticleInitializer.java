// Stand-in for the particle library: sets up one particle when a burst starts it.
package initializers;

import particles.Particle;

public interface ParticleInitializer {
    void initParticle(Particle particle, java.util.Random random);
}
