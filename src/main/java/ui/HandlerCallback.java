/*
 * Routes server messages posted to a Handler to one of two screens, chosen by kind. handleMessage
 * first drops the message when the activity is finishing, then casts the activity and passes the
 * Message to a static handler. handleLogin reads a RESPONSE as a host/port answer and connects to
 * it; any other answer is rewritten into the FAILED path, which shows an alert. A LOGIN event
 * moves on to play-with-friends. handleChat appends CHAT lines to the screen's list and shows
 * REQUEST events in the request frame. Every message counts as handled, and exceptions are
 * printed, never rethrown.
 */
package ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import callbacks.LoginAlertDismissListener;

import com.welritia.courtpieceoffline.pwf.ChatScreen;
import com.welritia.courtpieceoffline.pwf.PWFLoginActivity;

import common.ScreenHelper;

import java.util.HashMap;

import network.SocketManager;

import org.json.JSONObject;

/**
 * Handles the game server's messages for the screen in front. Kind 6 is the chat screen (new
 * messages and table requests), kind 7 the login screen (server choice, login, failure).
 */
public final class HandlerCallback implements Handler.Callback {
    public final Activity activity;
    public final int kind;

    public HandlerCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A finishing activity gets no UI updates, but the message is still consumed by returning
        // true.
        if (activity.isFinishing()) {
            return true;
        }
        try {
            // kind must match the activity's real class, or the cast throws ClassCastException,
            // which the catch below prints. Any kind other than 6 or 7 is ignored.
            if (kind == 6) {
                handleChat((ChatScreen) activity, msg);
            } else if (kind == 7) {
                handleLogin((PWFLoginActivity) activity, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void handleLogin(PWFLoginActivity login, Message msg) throws Exception {
        if (msg.what == SocketManager.RESPONSE) {
            // The chosen server: {"host": ..., "port": ...}; any other answer is a failure.
            JSONObject server;
            // A null or non-JSON obj leaves an empty object, which has neither key and so ends in
            // the failure branch.
            try {
                server = new JSONObject((String) msg.obj);
            } catch (Exception e) {
                server = new JSONObject();
            }
            if (server.has("host") && server.has("port")) {
                SocketManager.connect(server.getString("host"), server.getInt("port"));
                return;
            }
            // Changing what to FAILED lets the branch below treat a bad RESPONSE exactly like a
            // connection failure.
            msg.what = SocketManager.FAILED;
        }
        if (msg.what == SocketManager.EVENT) {
            // EVENT messages must carry a JSONObject. Any event name other than LOGIN does nothing
            // on this screen.
            if ("LOGIN".equals(((JSONObject) msg.obj).optString("en"))) {
                login.goToPlayWithFriends();
            }
        } else if (msg.what == SocketManager.FAILED) {
            ScreenHelper.getInstance().showAlertDialog(login, "Unable to connect to the server. Please try again later.", "Server Not Available")
                    .setOnDismissListener(new LoginAlertDismissListener(login, 0));
        }
    }

    public static void handleChat(ChatScreen chat, Message msg) {
        if (msg.what != SocketManager.EVENT) {
            return;
        }
        JSONObject event = (JSONObject) msg.obj;
        JSONObject data = event.optJSONObject("data");
        // Events without a data object are dropped before any name is checked.
        if (data == null) {
            return;
        }
        String name = event.optString("en");
        if ("CHAT".equals(name)) {
            HashMap<String, String> line = new HashMap<>();
            // The sender falls back to the "from" field when "name" is absent.
            line.put("name", data.optString("name", data.optString("from")));
            line.put("msg", data.optString("msg"));
            chat.messages.add(line);
            // The adapter is created on the first CHAT line and reused after that, so later lines
            // only need a refresh.
            if (chat.chatAdapter == null) {
                chat.chatAdapter = new ChatAdapter(chat, chat.messages, 2);
                chat.chatList.setAdapter(chat.chatAdapter);
            } else {
                chat.chatAdapter.notifyDataSetChanged();
            }
            // Scrolls to the newest line. The count is at least 1 here, because a line was just
            // added.
            chat.chatList.setSelection(chat.chatAdapter.getCount() - 1);
        } else if ("REQUEST".equals(name)) {
            // The request's fields are kept on the screen for its later answer. A second REQUEST
            // overwrites the first.
            chat.pendingMessage = data.optString("msg");
            chat.requestToken = data.optString("token");
            chat.requestId = data.optString("id");
            chat.requestText.setText(data.optString("text"));
            chat.requestFrame.setVisibility(View.VISIBLE);
            chat.requestFrame.startAnimation(chat.slideInRightAnimation);
        }
    }
}
