/*
 * Copies a request at construction: tag, url, body and client are final, while running, priority,
 * factory and responseListener are set later. A key request uses its key as tag and has no url or
 * body; an address request uses its url for both tag and address.
 */
package app.request;

import app.core.SettingsFactory;
import app.http.HttpClient;


/**
 * One entry of the request queue. A lower priority number runs first; running is set while it is
 * being sent.
 */
public final class RequestItem {
    public final Object tag;
    public final String url;
    public final String body;
    public final HttpClient client;
    public volatile boolean running;
    public int priority;
    public SettingsFactory factory;
    public LoginResponseListener responseListener;

    public RequestItem(KeyRequest request) {
        tag = request.key;
        url = null;
        body = null;
        client = new HttpClient();
    }

    public RequestItem(ApiRequestBuilder request) {
        tag = request.url;
        url = request.url;
        body = request.params;
        // Either way a client always exists: a request without its own gets a fresh one with
        // 10-second timeouts.
        client = request.client != null ? request.client : new HttpClient();
    }
}
