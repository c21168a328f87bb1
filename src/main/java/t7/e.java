package t7;

/**
 * Start speed of a particle: x and y components, each picked in a range (px per ms).
 */
public final class e {
    public final float minSpeedX;
    public final float maxSpeedX;
    public final float minSpeedY;
    public final float maxSpeedY;

    public e(float minSpeedX, float maxSpeedX, float minSpeedY, float maxSpeedY) {
        this.minSpeedX = minSpeedX;
        this.maxSpeedX = maxSpeedX;
        this.minSpeedY = minSpeedY;
        this.maxSpeedY = maxSpeedY;
    }
}
