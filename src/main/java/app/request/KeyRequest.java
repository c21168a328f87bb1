/*
 * Plain mutable holder; RequestItem uses its key as the entry's tag.
 */
package app.request;

import app.http.RequestListener;

/**
 * A request known by its key rather than an address (such as "moregame").
 */
public final class KeyRequest {
    public RequestListener listener;
    public String key;
    public int kind;
}
