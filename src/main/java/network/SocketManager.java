/*
 * connect records the address and starts a thread that opens the socket, sends LOGIN built from
 * saved preferences, then blocks reading lines and passes each parsed object to deliver. When the
 * stream ends or anything fails, connected is cleared and FAILED is delivered once. emit never
 * writes on the caller's thread: it queues the line on a single-thread executor, so writes keep
 * their order. reconnect reuses the last host and port, but only while not connected; disconnect
 * closes the socket, which ends the reader thread with FAILED.
 */
package network;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.utils.PreferenceManager;

import common.ScreenHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The game server connection of the play-with-friends screens. Messages are one JSON object per
 * line, {"en": event, "data": {...}}, both ways. Each message from the server goes to the handler
 * of the screen in front (ScreenHelper.currentHandler) as what EVENT with the JSONObject as obj;
 * a lost or refused connection sends what FAILED.
 */
public final class SocketManager {
    /**
     * Message.what codes shared with ServerRequestThread: FAILED and RESPONSE for HTTP replies,
     * FAILED and EVENT for socket traffic.
     */
    public static final int FAILED = 0;
    public static final int RESPONSE = 1;
    public static final int EVENT = 2;
    /**
     * Used both as the socket connect timeout here and for ServerRequestThread's HTTP timeouts.
     */
    public static final int TIMEOUT_MS = 4000;

    /** The game server's HTTP address; a setting, so a test can point it at a local server. */
    public static String baseUrl = "http://pwf.cardplay.example:3502";
    /** True once a server was chosen; screens then reconnect a dropped socket on resume. */
    public static boolean connectionEnabled = false;
    public static Activity currentActivity;
    public static final Connection socket = new Connection();
    /** Writes happen off the main thread, in order. */
    static final ExecutorService writer = Executors.newSingleThreadExecutor();

    /** The socket and its state. */
    public static final class Connection {
        /**
         * volatile because the reader thread writes it, while other threads, including the caller
         * of emit and reconnect, read it.
         */
        public volatile boolean connected = false;
        public String host;
        public int port;
        public Socket raw;
        public PrintWriter out;
    }

    /** Connects on a background thread, logs in, then reads the server's messages. */
    public static void connect(String host, int port) {
        // Set before the thread starts, so run sees them.
        socket.host = host;
        socket.port = port;
        connectionEnabled = true;
        // connect itself does not check connected; reconnect is the guarded way to call it again.
        new Thread(SocketManager::run).start();
    }

    public static void reconnect() {
        // host is null until the first connect, so reconnect does nothing before a server has been
        // chosen.
        if (socket.host != null && !socket.connected) {
            connect(socket.host, socket.port);
        }
    }

    public static void disconnect() {
        connectionEnabled = false;
        try {
            // Closing the socket makes the blocked readLine in run throw, which ends that thread;
            // it then clears connected and delivers FAILED.
            if (socket.raw != null) {
                socket.raw.close();
            }
        } catch (Exception ignored) {
        }
    }

    /** Queues one event for sending; false when there is no connection. */
    public static boolean emit(String event, JSONObject data) {
        // Read once into a local, so the queued task writes to the writer that passed the check
        // even if a later connect replaces socket.out.
        final PrintWriter out = socket.out;
        if (!socket.connected || out == null) {
            return false;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("en", event);
            message.put("data", data);
            final String line = message.toString();
            // PrintWriter records write errors instead of throwing, so true means only that the
            // line was queued.
            writer.execute(() -> out.println(line));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    static void run() {
        try {
            Socket raw = new Socket();
            // Gives up after 4000 ms if the server does not accept, which lands in the catch and
            // ends with FAILED.
            raw.connect(new InetSocketAddress(socket.host, socket.port), TIMEOUT_MS);
            socket.raw = raw;
            socket.out = new PrintWriter(new OutputStreamWriter(raw.getOutputStream(), "UTF-8"), true);
            // Must be set before the LOGIN emit below, because emit returns false while connected
            // is false.
            socket.connected = true;

            JSONObject login = new JSONObject();
            // Preferences that are not set are sent as empty strings.
            login.put("user_id", PreferenceManager.preferences.getString("unique_id", ""));
            login.put("name", PreferenceManager.getUserName());
            login.put("login_type", PreferenceManager.preferences.getString("LOGIN_TYPE", ""));
            login.put("language", PreferenceManager.preferences.getString("USER_LANGUAGE", ""));
            emit("LOGIN", login);

            BufferedReader in = new BufferedReader(new InputStreamReader(raw.getInputStream(), "UTF-8"));
            // Each line must be one JSON object; a line that fails to parse throws out of the loop
            // and ends the connection just as a dropped socket would.
            for (String line; (line = in.readLine()) != null; ) {
                deliver(EVENT, new JSONObject(line));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on end of stream, on error and on disconnect alike, so screens get one FAILED
        // per connection attempt.
        socket.connected = false;
        deliver(FAILED, null);
    }

    static void deliver(int what, Object obj) {
        // Looked up for each message, so events follow whichever screen set its handler last; with
        // no handler they are dropped.
        Handler handler = ScreenHelper.getInstance().currentHandler;
        if (handler != null) {
            // Message.obtain sets the handler as the target, and sendMessage queues it on the
            // handler's looper, so screens handle events on their own thread rather than the
            // reader thread.
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }
}
