/*
 * Copies the three timeouts of an existing HttpClient into mutable fields, so a caller can change
 * some of them and build a new client from the result.
 */
package app.http;

/**
 * Timeouts, in milliseconds, for a new HTTP client; it starts from the values of the given one.
 */
public final class ClientBuilder {
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;

    public ClientBuilder(HttpClient client) {
        connectTimeout = client.connectTimeout;
        readTimeout = client.readTimeout;
        writeTimeout = client.writeTimeout;
    }
}
