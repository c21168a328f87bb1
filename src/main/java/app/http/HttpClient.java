/*
 * Runs one blocking exchange per execute call: it opens an HttpURLConnection, applies the connect
 * timeout and one socket timeout, writes the body as UTF-8 JSON when one is given, and reads a 2xx
 * body fully into a UTF-8 string. Timeouts come from the 10-second defaults or from a
 * ClientBuilder, and they stay fixed for the client's life, so one client can serve many calls.
 * The connection is disconnected in the finally block on every path, including the thrown status
 * error.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The HTTP client of the request queue: sends one request over HttpURLConnection with its
 * timeouts and returns the body of a 2xx answer.
 */
public final class HttpClient {
    public final long connectTimeout;
    public final long readTimeout;
    public final long writeTimeout;

    public HttpClient() {
        connectTimeout = 10000L;
        readTimeout = 10000L;
        writeTimeout = 10000L;
    }

    public HttpClient(ClientBuilder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
    }

    /** POSTs body as JSON when there is one, else GETs; a non-2xx answer throws IOException. */
    public final String execute(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout((int) connectTimeout);
            // Writing and reading share the socket timeout, so the longer of the two applies.
            connection.setReadTimeout((int) Math.max(readTimeout, writeTimeout));
            // Only null means GET: an empty string still switches to POST and sends a body of zero
            // bytes.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // getResponseCode sends the request if it has not gone yet and waits for the status
            // line. For example, a 404 throws IOException("HTTP 404") before any body is read.
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // The body is copied in 4096-byte chunks until read returns -1, so the whole answer
            // sits in memory before decoding. Because decoding happens once, after the loop,
            // multi-byte UTF-8 characters split across chunks stay intact.
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
