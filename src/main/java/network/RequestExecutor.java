/*
 * Each execute call starts a new thread, runs the blocking HttpClient.execute on it, and then
 * posts exactly one callback to the main looper: onResponse with the body, or onFailure with the
 * exception.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import app.http.HttpClient;

import callbacks.StoreDataCallback;

/**
 * Sends a RequestBuilder's GET with the app's HTTP client on a background thread and hands the
 * body, or the failure, to the callback on the main thread.
 */
public final class RequestExecutor {
    public final RequestBuilder request;

    public RequestExecutor(RequestBuilder request) {
        this.request = request;
    }

    public void execute(final StoreDataCallback callback) {
        // The handler is created on the calling thread but bound to the main looper, so execute
        // may be called from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = null;
            Exception error = null;
            try {
                body = new HttpClient().execute(request.url, null);
            } catch (Exception e) {
                error = e;
            }
            // Copied into final locals because the lambda cannot capture body and error, which are
            // reassigned above.
            final String response = body;
            final Exception failure = error;
            main.post(() -> {
                if (failure == null) {
                    callback.onResponse(response);
                } else {
                    callback.onFailure(failure);
                }
            });
        }, "RequestExecutor").start();
    }
}
