// Stand-in for the particle library: gives each particle a rotation speed (degrees per ms) picked at random.
package initializers;

import java.util.Random;

import particles.Particle;

public class RotationSpeed implements ParticleInitializer {
    @Override
    public void initParticle(Particle particle, Random random) {
        particle.rotationSpeed = -0.36f + random.nextFloat() * 0.72f;
    }
}
