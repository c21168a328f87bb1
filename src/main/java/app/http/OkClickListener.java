package app.http;

/**
 * Options of a request listener: results are handed on only while enabled.
 */
public final class OkClickListener {
    public boolean enabled;
}
