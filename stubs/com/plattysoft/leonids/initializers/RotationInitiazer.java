// Stand-in for the particle library: starts each particle at a random rotation.
package com.plattysoft.leonids.initializers;

import java.util.Random;

import com.plattysoft.leonids.Particle;

public class RotationInitiazer implements ParticleInitializer {
    @Override
    public void initParticle(Particle particle, Random random) {
        // The rotation is always 0 to 359 degrees; Leonids' RotationInitiazer takes the angle
        // range in its constructor.
        particle.rotation = random.nextInt(360);
    }
}
