package common;

/** Settings of the store's work pipeline. */
public final class SchedulerConfig {
    public static final int bufferSize = 128;
}
