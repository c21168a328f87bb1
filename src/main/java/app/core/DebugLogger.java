package app.core;

import java.util.Locale;

/**
 * Logger facade whose calls only do work while debug output is enabled.
 */
public final class DebugLogger {

    /**
     * Debug-mode flag; while false every logging call does nothing.
     */
    public boolean enabled = false;
    /**
     * Shared delegate instance.
     */
    public final SettingsFactory delegate;
    /**
     * Double-checked singleton instance.
     */
    public static volatile DebugLogger instance;

    /**
     * Returns the global logger facade, creating it lazily on first access.
     */
    public static DebugLogger getInstance() {
        // The unsynchronized check skips the lock once the instance exists; the volatile field
        // makes the fully built object visible to other threads.
        if (instance == null) {
            synchronized (DebugLogger.class) {
                // Checked again under the lock, because another thread may have created the
                // instance between the first check and taking the monitor.
                if (instance == null) {
                    instance = new DebugLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the facade around the shared delegate, which is itself created lazily.
     */
    public DebugLogger() {
        SettingsFactory shared;
        // Locking on SettingsFactory.class makes the check-and-create atomic, so every logger
        // shares one delegate built with variant 0.
        synchronized (SettingsFactory.class) {
            if (SettingsFactory.instance == null) {
                SettingsFactory.instance = new SettingsFactory(0);
            }
            shared = SettingsFactory.instance;
        }
        delegate = shared;
    }

    public final void release() {
        if (enabled) {
        }
    }

    public final void flush() {
        if (enabled) {
        }
    }

    /**
     * Formats a debug message when debugging is enabled; the result is not used.
     */
    public final void logDebug(String format, Object... args) {
        // While disabled the format string is never parsed, so a malformed pattern only throws
        // IllegalFormatException once debugging is on.
        if (enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }

    /**
     * Formats an info message when debugging is enabled; the result is not used.
     */
    public final void logInfo(String format, Object... args) {
        if (enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }

    /**
     * Formats a warning message when debugging is enabled; the result is not used.
     */
    public final void logWarn(String format, Object... args) {
        if (enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }

    /**
     * Formats an error message when debugging is enabled; the result is not used.
     */
    public final void logError(String format, Object... args) {
        if (enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }

}
