/*
 * Plain holder: RequestExecutor reads only url, while priority and tag are left for callers to
 * set.
 */
package network;

/** A GET request to the store server: its address, priority and tag. */
public final class RequestBuilder {
    public final String url;
    public int priority;
    public String tag;

    public RequestBuilder(String url) {
        this.url = url;
    }
}
