package s7;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Particle emitter: d() bursts image particles once from the centre of an anchor view, moved and
 * faded by the initializers in l and the modifiers in k.
 */
public final class d_2 {
    public final Activity activity;
    public final int maxParticles;
    public final int drawableRes;
    /** Initializers: t7.e speed, t7.a_2 acceleration, t7.c_2 start rotation, t7.d_2 spin. */
    public final ArrayList l = new ArrayList();
    /** Modifiers: u7.a_2 fade out, u7.c_2 scale. */
    public final ArrayList k = new ArrayList();
    /** Pixels per dp. */
    public final float n;
    /** Life of each particle in ms. */
    public long g = 1000;
    public final Random random = new Random();

    public d_2(Activity activity, int maxParticles, int drawableRes) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.n = activity.getResources().getDisplayMetrics().density;
    }

    private float pick(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    public void d(View anchor, int count) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] anchorPos = new int[2];
        int[] rootPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        root.getLocationInWindow(rootPos);
        final float startX = anchorPos[0] - rootPos[0] + anchor.getWidth() / 2f;
        final float startY = anchorPos[1] - rootPos[1] + anchor.getHeight() / 2f;
        for (int p = 0; p < Math.min(count, maxParticles); p++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableRes);
            root.addView(particle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            float speedX = 0, speedY = 0, accelX = 0, accelY = 0, rotation = 0, spin = 0;
            for (Object init : l) {
                if (init instanceof t7.e) {
                    t7.e speed = (t7.e) init;
                    speedX = pick(speed.minSpeedX, speed.maxSpeedX);
                    speedY = pick(speed.minSpeedY, speed.maxSpeedY);
                } else if (init instanceof t7.a_2) {
                    t7.a_2 accel = (t7.a_2) init;
                    float value = pick(accel.minAcceleration, accel.maxAcceleration);
                    double angle = Math.toRadians(pick(accel.minAngle, accel.maxAngle));
                    accelX = (float) (value * Math.cos(angle));
                    accelY = (float) (value * Math.sin(angle));
                } else if (init instanceof t7.c_2) {
                    rotation = random.nextInt(360);
                } else if (init instanceof t7.d_2) {
                    spin = pick(-0.36f, 0.36f);
                }
            }
            final float vx = speedX, vy = speedY, ax = accelX, ay = accelY, r0 = rotation, dr = spin;
            ValueAnimator life = ValueAnimator.ofFloat(0, g);
            life.setDuration(g);
            life.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float t = (Float) animation.getAnimatedValue();
                    particle.setX(startX - particle.getWidth() / 2f + vx * t + ax * t * t / 2);
                    particle.setY(startY - particle.getHeight() / 2f + vy * t + ay * t * t / 2);
                    particle.setRotation(r0 + dr * t);
                    for (Object mod : k) {
                        if (mod instanceof u7.a_2) {
                            u7.a_2 fade = (u7.a_2) mod;
                            if (t >= fade.startMillis && t <= fade.endMillis) {
                                float f = (t - fade.startMillis) / Math.max(1, fade.endMillis - fade.startMillis);
                                particle.setAlpha(1 - fade.interpolator.getInterpolation(f));
                            }
                        } else if (mod instanceof u7.c_2) {
                            u7.c_2 scale = (u7.c_2) mod;
                            float f = Math.min(1, t / Math.max(1, scale.durationMillis));
                            float s = scale.fromScale + f * (scale.toScale - scale.fromScale);
                            particle.setScaleX(s);
                            particle.setScaleY(s);
                        }
                    }
                }
            });
            life.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    root.removeView(particle);
                }
            });
            life.start();
        }
    }
}
