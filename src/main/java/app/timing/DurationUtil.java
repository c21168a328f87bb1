/*
 * Converts a duration to milliseconds through TimeUnit, which saturates instead of overflowing.
 */
package app.timing;

import java.util.concurrent.TimeUnit;

public final class DurationUtil {
    public static long toMillis(long duration, TimeUnit unit) {
        return unit.toMillis(duration);
    }
}
