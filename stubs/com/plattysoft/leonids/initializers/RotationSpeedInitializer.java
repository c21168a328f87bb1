// Stand-in for the particle library: gives each particle a rotation speed (degrees per ms) picked at random.
package com.plattysoft.leonids.initializers;

import java.util.Random;

import com.plattysoft.leonids.Particle;

public class RotationSpeedInitializer implements ParticleInitializer {
    @Override
    public void initParticle(Particle particle, Random random) {
        // The range is fixed at -0.36 to 0.36 degrees per ms, which is ±360 per second; Leonids
        // takes the range in its constructor.
        particle.rotationSpeed = -0.36f + random.nextFloat() * 0.72f;
    }
}
