package u7;

/**
 * Scales a particle from one size to another over the first durationMillis of its life.
 */
public final class c_2 {
    public final float fromScale;
    public final float toScale;
    public final long durationMillis;

    public c_2(float fromScale, float toScale, long durationMillis) {
        this.fromScale = fromScale;
        this.toScale = toScale;
        this.durationMillis = durationMillis;
    }
}
