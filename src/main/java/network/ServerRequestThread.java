/*
 * Run it with start(): run makes the blocking request on this thread and reports through the
 * handler, whose own looper then processes the result.
 */
package network;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import app.http.HttpClient;
import app.http.ClientBuilder;

/**
 * Sends one GET request to the game server and hands the answer to the handler: what
 * SocketManager.RESPONSE with the body as obj, or SocketManager.FAILED when the server cannot be
 * reached or answers with an error.
 */
public final class ServerRequestThread extends Thread {
    public final String url;
    public final Handler handler;

    public ServerRequestThread(Activity activity, String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = new Message();
        // FAILED is preset so that any exception, even one thrown while building the client,
        // leaves a failure message with obj null.
        message.what = SocketManager.FAILED;
        try {
            ClientBuilder timeouts = new ClientBuilder(new HttpClient());
            // All three timeouts get the same value, 4000 ms.
            timeouts.connectTimeout = timeouts.readTimeout = timeouts.writeTimeout = SocketManager.TIMEOUT_MS;
            message.obj = new HttpClient(timeouts).execute(url, null);
            // Reached only if execute returned without throwing, so what switches to RESPONSE only
            // on success.
            message.what = SocketManager.RESPONSE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a null handler the result is discarded.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
