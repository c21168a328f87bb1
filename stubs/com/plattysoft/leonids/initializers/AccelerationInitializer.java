// Stand-in for the particle library: gives each particle an acceleration (px per ms²) and its direction in degrees, picked in the ranges.
package com.plattysoft.leonids.initializers;

import java.util.Random;

import com.plattysoft.leonids.Particle;

public class AccelerationInitializer implements ParticleInitializer {
    public final float minAcceleration, maxAcceleration;
    public final int minAngle, maxAngle;

    public AccelerationInitializer(float minAcceleration, float maxAcceleration, int minAngle, int maxAngle) {
        this.minAcceleration = minAcceleration;
        this.maxAcceleration = maxAcceleration;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        float value = minAcceleration + random.nextFloat() * (maxAcceleration - minAcceleration);
        double angle = Math.toRadians(minAngle + random.nextInt(maxAngle - minAngle + 1));
        particle.accelX = (float) (value * Math.cos(angle));
        particle.accelY = (float) (value * Math.sin(angle));
    }
}
