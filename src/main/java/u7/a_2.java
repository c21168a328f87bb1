package u7;

import android.view.animation.Interpolator;

/**
 * Fades a particle out between two times of its life (ms).
 */
public final class a_2 {
    public final long startMillis;
    public final long endMillis;
    public final Interpolator interpolator;

    public a_2(long startMillis, long endMillis, Interpolator interpolator) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.interpolator = interpolator;
    }
}
