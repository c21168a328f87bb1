// Stand-in for the particle library: starts each particle at a random rotation.
package initializers;

import java.util.Random;

import particles.Particle;

public class PrefsWriter implements ParticleInitializer {
    @Override
    public void initParticle(Particle particle, Random random) {
        particle.rotation = random.nextInt(360);
    }
}
