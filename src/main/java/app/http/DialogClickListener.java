package app.http;

/**
 * A request's own listener: keeps the last answer or failure of the request it is attached to.
 */
public final class DialogClickListener {
    public final OkClickListener options;
    public String response;
    public Exception error;

    public DialogClickListener(OkClickListener options) {
        this.options = options;
    }

    public final void onResponse(String body) {
        if (options.enabled) {
            response = body;
        }
    }

    public final void onError(Exception e) {
        if (options.enabled) {
            error = e;
        }
    }
}
