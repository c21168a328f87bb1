/*
 * Each method wraps its arguments in a JSON data object and passes it to SocketManager.emit under
 * a fixed event name. The boolean is emit's own result, so true means only that the event was
 * queued, and false means there is no connection or the JSON could not be built.
 */
package network;

import org.json.JSONObject;

/** The chat and table-request events the chat screen sends to the game server. */
public final class ChatEmitter {

    public static boolean sendChat(String fromId, String toId, String message) {
        try {
            JSONObject data = new JSONObject();
            // Android's JSONObject.put removes the key when the value is null, so a null id or
            // message is simply absent from the data.
            data.put("from", fromId);
            data.put("to", toId);
            data.put("msg", message);
            return SocketManager.emit("CHAT", data);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean acceptRequest(String message, String token) {
        try {
            JSONObject data = new JSONObject();
            data.put("msg", message);
            data.put("token", token);
            return SocketManager.emit("ACCEPT_REQUEST", data);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean removeRequest(String id) {
        try {
            JSONObject data = new JSONObject();
            data.put("id", id);
            return SocketManager.emit("REMOVE_REQUEST", data);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
