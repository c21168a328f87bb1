/*
 * Built from RequestListenerOptions; it has no fields or methods of its own.
 */
package app.http;

/**
 * A request's own listener, with its options; no caller reads a result from it.
 */
public final class RequestListener {
    public RequestListener(RequestListenerOptions options) {
    }
}
