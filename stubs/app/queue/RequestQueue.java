// Stand-in for the HTTP request-queue library (Volley-style RequestQueue) the code imports.
package app.queue;

import android.os.Handler;
import android.os.Looper;

import app.request.RequestItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends queued requests one at a time on a background thread, lowest priority number first, and
 * hands each answer or failure to the request's response listener on the main thread.
 */
public final class RequestQueue {
    public static RequestQueue instance;
    public final List<RequestItem> items = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Thread worker;

    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    public final synchronized void add(RequestItem item) {
        int index = 0;
        while (index < items.size() && items.get(index).priority <= item.priority) {
            index++;
        }
        items.add(index, item);
        if (worker == null) {
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    work();
                }
            }, "RequestQueue");
            worker.start();
        }
    }

    private synchronized RequestItem next() {
        for (RequestItem item : items) {
            if (!item.running) {
                item.running = true;
                return item;
            }
        }
        worker = null;
        return null;
    }

    private void work() {
        RequestItem item;
        while ((item = next()) != null) {
            String response = null;
            Exception error = null;
            try {
                if (item.url == null) {
                    throw new IOException("No address for request " + item.tag);
                }
                response = item.client.execute(item.url, item.body);
            } catch (Exception e) {
                error = e;
            }
            deliver(item, response, error);
        }
    }

    private void deliver(final RequestItem item, final String response, final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (RequestQueue.this) {
                    items.remove(item);
                }
                item.running = false;
                if (item.responseListener != null) {
                    if (error == null) {
                        item.responseListener.onResponse(response);
                    } else {
                        item.responseListener.onFailure(error);
                    }
                }
            }
        });
    }
}
