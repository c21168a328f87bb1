/*
 * Tests the play-with-friends connection against a local PwfServer. Each test points
 * SocketManager.baseUrl at that server, or at a port with nothing listening, and then opens
 * PWFLoginActivity. await() alternates real sleeps with main-looper passes, so the socket threads
 * and the UI both make progress. server.received keeps the JSON messages the client sent, in
 * order, which lets tests check the LOGIN and CHAT events. @After disconnects the client, clears
 * the shared host, closes the server and waits for the socket to drop, so no connection carries
 * into the next test.
 */
package com.welritia.courtpieceoffline.pwf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.utils.PreferenceManager;

import common.ScreenHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import network.SocketManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import pwfserver.PwfServer;

@RunWith(RobolectricTestRunner.class)
public class PwfTest {
    /**
     * Left null by the test that needs no server; stop() checks for that.
     */
    PwfServer server;

    @After
    public void stop() throws Exception {
        // Cleared so a finished screen's handler is not left on the shared ScreenHelper.
        ScreenHelper.getInstance().currentHandler = null;
        SocketManager.disconnect();
        // Cleared along with the disconnect so no address carries into the next test.
        SocketManager.socket.host = null;
        if (server != null) server.close();
        // Waits up to 100 × 20 ms = 2 s for the connected flag to drop, then 100 ms more.
        for (int i = 0; i < 100 && SocketManager.socket.connected; i++) Thread.sleep(20);
        Thread.sleep(100);
    }

    /** Runs the main looper while the server stand-in and the client's threads work. */
    static void await(BooleanSupplier done) throws Exception {
        // At most 400 rounds of 20 ms real sleep plus 200 ms of looper time: about 8 s real and 80
        // s of looper time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Checked again after the loop so that a timeout fails the test instead of passing
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    PWFLoginActivity login() {
        // The LOGIN message is expected to carry this stored name in data.name.
        PreferenceManager.preferences.edit().putString("USER_NAME", "Ann Lee").apply();
        // An empty Intent, so the screen starts with no extras.
        return Robolectric.buildActivity(PWFLoginActivity.class, new Intent()).setup().get();
    }

    @Test
    public void loginReachesTheServerAndOpensPlayWithFriends() throws Exception {
        server = new PwfServer(60000);
        // Set before login() builds the screen, so the screen connects to this server.
        SocketManager.baseUrl = server.baseUrl();
        PWFLoginActivity screen = login();
        // Finishing marks the hand-over; the started intent is read only after it.
        await(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayWithFriends.class.getName(), next.getComponent().getClassName());
        // Index 0 checks that LOGIN is the first message the client sent.
        JSONObject first = server.received.get(0);
        assertEquals("LOGIN", first.getString("en"));
        assertEquals("Ann Lee", first.getJSONObject("data").getString("name"));
    }

    @Test
    public void noServerShowsTheFailureAndCloses() throws Exception {
        ServerSocket gone = new ServerSocket(0);
        SocketManager.baseUrl = "http://127.0.0.1:" + gone.getLocalPort();
        // Port 0 gets a free port from the system; closing it leaves an address where a connect is
        // refused.
        gone.close();
        PWFLoginActivity screen = login();
        // Waits for any alert to appear; its title is checked next.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Server Not Available", shadowOf(alert).getTitle().toString());
        alert.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the alert and running the looper is expected to finish the screen without
        // starting another one.
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void chatShowsItsMessagesAndSendsOneToTheServer() throws Exception {
        server = new PwfServer(60000);
        SocketManager.baseUrl = server.baseUrl();
        PWFLoginActivity loginScreen = login();
        await(loginScreen::isFinishing);

        // One earlier chat line passed as DATA; each entry maps name and msg.
        ArrayList<HashMap<String, String>> history = new ArrayList<>();
        HashMap<String, String> line = new HashMap<>();
        line.put("name", "Paul");
        line.put("msg", "Hi all");
        history.add(line);
        ChatScreen chat = Robolectric.buildActivity(ChatScreen.class, new Intent().putExtra("DATA", history)).setup().get();
        // Two seconds of looper time for the list to be filled from DATA.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A row is expected to read the name, a colon and a space, then the message.
        assertEquals("Paul: Hi all", text(chat, 0));

        // a friend at the same server writes: the open chat shows it
        try (Socket friend = new Socket("127.0.0.1", server.game.getLocalPort())) {
            // Autoflush is on, so each println is sent at once.
            PrintWriter out = new PrintWriter(friend.getOutputStream(), true);
            out.println("{\"en\":\"LOGIN\",\"data\":{\"name\":\"Bob\"}}");
            // The reply to Bob's LOGIN is read and discarded, so the CHAT below is sent only after
            // the login is answered.
            new BufferedReader(new InputStreamReader(friend.getInputStream())).readLine();
            out.println("{\"en\":\"CHAT\",\"data\":{\"from\":\"b\",\"to\":\"a\",\"msg\":\"Good game\"}}");
            // Waiting inside the try keeps Bob's socket open until his line shows, because leaving
            // the block closes it.
            await(() -> chat.chatList.getAdapter().getCount() == 2);
        }
        assertEquals("Bob: Good game", text(chat, 1));

        // tapping a quick phrase sends it; the screen closes after a send
        chat.chatGrid.getAdapter().getView(1, null, chat.chatGrid).performClick();
        // received is copied before streaming, since the server's thread may add to it meanwhile;
        // grid position 1 is expected to send Thanks!.
        await(() -> new ArrayList<>(server.received).stream().anyMatch(m -> "CHAT".equals(m.optString("en"))
                && "Thanks!".equals(m.optJSONObject("data").optString("msg"))));
        assertTrue(chat.isFinishing());
    }

    static String text(ChatScreen chat, int i) {
        // Builds the row view for position i from the adapter and reads its text; the row is cast
        // to a TextView.
        return ((TextView) chat.chatList.getAdapter().getView(i, null, chat.chatList)).getText().toString();
    }
}
