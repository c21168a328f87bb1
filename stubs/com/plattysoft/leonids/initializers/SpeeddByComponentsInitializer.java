// Stand-in for the particle library: gives each particle a speed (px per ms) picked in the ranges.
package com.plattysoft.leonids.initializers;

import java.util.Random;

import com.plattysoft.leonids.Particle;

public class SpeeddByComponentsInitializer implements ParticleInitializer {
    public final float minX, maxX, minY, maxY;

    public SpeeddByComponentsInitializer(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        particle.speedX = minX + random.nextFloat() * (maxX - minX);
        particle.speedY = minY + random.nextFloat() * (maxY - minY);
    }
}
