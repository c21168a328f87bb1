package app.request;

import app.http.DialogClickListener;

/**
 * A request known by its key rather than an address (such as "moregame").
 */
public final class PrefsWriter {
    public DialogClickListener listener;
    public String key;
    public int kind;
}
