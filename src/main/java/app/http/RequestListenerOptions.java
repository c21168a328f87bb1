/*
 * A single mutable flag, false until a caller sets it.
 */
package app.http;

/**
 * Options of a request listener; the login screen sets enabled, and nothing reads it.
 */
public final class RequestListenerOptions {
    public boolean enabled;
}
