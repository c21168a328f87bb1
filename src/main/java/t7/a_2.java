package t7;

/**
 * Acceleration of a particle (px per ms squared) and its direction in degrees (90 is down), each
 * picked in a range.
 */
public final class a_2 {
    public final float minAcceleration;
    public final float maxAcceleration;
    public final int minAngle;
    public final int maxAngle;

    public a_2(float minAcceleration, float maxAcceleration, int minAngle, int maxAngle) {
        this.minAcceleration = minAcceleration;
        this.maxAcceleration = maxAcceleration;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }
}
