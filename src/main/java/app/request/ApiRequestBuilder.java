/*
 * Only url is fixed at construction; the other fields start null or 0 until the caller sets them.
 * RequestItem later copies url, params and client from it.
 */
package app.request;

import app.http.HttpClient;
import app.http.RequestListener;

/**
 * A request to an address: params is the JSON body, client the HTTP client with its timeouts.
 */
public final class ApiRequestBuilder {
    public final String url;
    public String params;
    public String method;
    public RequestListener listener;
    public HttpClient client;
    public int kind;

    public ApiRequestBuilder(String url) {
        this.url = url;
    }
}
