package network;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one GET request to the game server and hands the answer to the handler: what
 * SocketManager.RESPONSE with the body as obj, or SocketManager.FAILED when the server cannot be
 * reached or answers with an error.
 */
public final class ServerRequestThread extends Thread {
    public final Activity activity;
    public final String url;
    public final Handler handler;

    public ServerRequestThread(Activity activity, String url, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = SocketManager.FAILED;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(SocketManager.TIMEOUT_MS);
            connection.setReadTimeout(SocketManager.TIMEOUT_MS);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                message.what = SocketManager.RESPONSE;
                message.obj = body.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
