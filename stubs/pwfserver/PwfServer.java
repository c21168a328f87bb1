// Stand-in for the play-with-friends game server: chooseServer over HTTP, LOGIN and CHAT over a line-per-JSON socket, on 127.0.0.1 only.
package pwfserver;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class PwfServer implements Closeable {
    public final ServerSocket http, game;
    /** Every message the clients sent, in order of arrival. */
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());
    final Map<PrintWriter, String> players = new ConcurrentHashMap<>();
    final Map<Socket, Boolean> clients = new ConcurrentHashMap<>();

    /** Listens on free ports of 127.0.0.1 and stops by itself after lifetimeMs. */
    public PwfServer(long lifetimeMs) throws Exception {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = new ServerSocket(0, 50, local);
        game = new ServerSocket(0, 50, local);
        daemon(() -> { while (!http.isClosed()) answerHttp(http.accept()); });
        daemon(() -> { while (!game.isClosed()) { Socket s = game.accept(); daemon(() -> serve(s)); } });
        daemon(() -> { Thread.sleep(lifetimeMs); close(); });
    }

    /** The address a client uses as SocketManager.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getLocalPort();
    }

    interface Job { void run() throws Exception; }

    static void daemon(Job job) {
        Thread t = new Thread(() -> { try { job.run(); } catch (Exception ignored) { } });
        t.setDaemon(true);
        t.start();
    }

    void answerHttp(Socket s) throws Exception {
        try (Socket c = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            String path = in.readLine().split(" ")[1];
            while (!in.readLine().isEmpty()) { }
            String body = path.startsWith("/chooseServer")
                    ? new JSONObject().put("host", "127.0.0.1").put("port", game.getLocalPort()).toString() : "";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            OutputStream out = c.getOutputStream();
            out.write(((body.isEmpty() ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Type: application/json\r\nContent-Length: "
                    + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        }
    }

    /** LOGIN is answered with LOGIN; a CHAT goes to every logged-in player with the sender's name. */
    void serve(Socket s) throws Exception {
        clients.put(s, true);
        try (Socket c = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            PrintWriter out = new PrintWriter(c.getOutputStream(), true);
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject message = new JSONObject(line);
                received.add(message);
                JSONObject data = message.optJSONObject("data");
                String event = message.optString("en");
                if ("LOGIN".equals(event)) {
                    players.put(out, data.optString("name"));
                    out.println(new JSONObject().put("en", "LOGIN").put("data", new JSONObject().put("name", data.optString("name"))));
                } else if ("CHAT".equals(event) && players.containsKey(out)) {
                    String reply = new JSONObject().put("en", "CHAT").put("data",
                            new JSONObject().put("name", players.get(out)).put("msg", data.optString("msg"))).toString();
                    for (PrintWriter player : players.keySet()) {
                        player.println(reply);
                    }
                }
            }
            players.remove(out);
        } finally {
            clients.remove(s);
        }
    }

    @Override
    public void close() {
        try { http.close(); } catch (Exception ignored) { }
        try { game.close(); } catch (Exception ignored) { }
        for (Socket c : clients.keySet()) {
            try { c.close(); } catch (Exception ignored) { }
        }
    }
}
