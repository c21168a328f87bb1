// Stand-in for the Leonids particle library's ParticleSystem: a one-shot burst of image particles over an anchor view.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

import com.plattysoft.leonids.initializers.ParticleInitializer;
import com.plattysoft.leonids.modifiers.ParticleModifier;

public class ParticleSystem {
    public final Activity activity;
    public final int maxParticles;
    public final int drawable;
    public final ArrayList<ParticleInitializer> initializers = new ArrayList<>();
    public final ArrayList<ParticleModifier> modifiers = new ArrayList<>();
    public final float scale;
    public long timeToLive = 1250L;

    public ParticleSystem(Activity activity, int maxParticles, int drawable) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.scale = activity.getResources().getDisplayMetrics().xdpi / 160f;
    }

    /** Emits count particles (at most maxParticles) from the centre of anchor and runs them for timeToLive. */
    public void start(View anchor, int count) {
        // Each particle is its own ImageView added to the activity's content frame, with positions
        // made relative to that frame; Leonids draws all particles on one canvas view.
        final ViewGroup root = activity.findViewById(android.R.id.content);
        int[] at = new int[2], rootAt = new int[2];
        anchor.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float cx = at[0] - rootAt[0] + anchor.getWidth() / 2f;
        float cy = at[1] - rootAt[1] + anchor.getHeight() / 2f;
        Random random = new Random();
        final ArrayList<Particle> particles = new ArrayList<>();
        for (int i = 0; i < Math.min(count, maxParticles); i++) {
            ImageView view = new ImageView(activity);
            view.setImageResource(drawable);
            Particle particle = new Particle(view);
            particle.x = cx;
            particle.y = cy;
            for (ParticleInitializer initializer : initializers) {
                initializer.initParticle(particle, random);
            }
            root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            particles.add(particle);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(timeToLive);
        animator.addUpdateListener(a -> {
            long millis = a.getCurrentPlayTime();
            for (Particle p : particles) {
                for (ParticleModifier modifier : modifiers) {
                    modifier.apply(p, millis);
                }
                p.view.setX(p.x + p.speedX * millis + p.accelX * millis * millis);
                p.view.setY(p.y + p.speedY * millis + p.accelY * millis * millis);
                p.view.setRotation(p.rotation + p.rotationSpeed * millis);
                p.view.setScaleX(p.scale);
                p.view.setScaleY(p.scale);
                p.view.setAlpha(p.alpha);
            }
            if (a.getAnimatedFraction() >= 1f) {
                for (Particle p : particles) {
                    root.removeView(p.view);
                }
            }
        });
        animator.start();
    }
}
