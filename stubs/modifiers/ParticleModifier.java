// Stand-in for the particle library: changes a particle as its life goes on.
package modifiers;

import particles.Particle;

public interface ParticleModifier {
    void apply(Particle particle, long millis);
}
