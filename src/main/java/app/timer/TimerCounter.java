/*
 * onTick only records the time it is given as lastTickMillis; elapsedMillis is not changed there.
 */
package app.timer;

// Elapsed-time counter that CountdownTask kind 3 advances every 50 ms.
public class TimerCounter {
    public long elapsedMillis;
    public long lastTickMillis;

    public static void onTick(TimerCounter counter, long millis) {
        counter.lastTickMillis = millis;
    }
}
