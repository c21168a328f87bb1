/*
 * Selecting position getCount() - 1 brings the last message into view; with 40 messages it selects
 * position 39.
 */
package app.callbacks;

import com.welritia.courtpieceoffline.pwf.ChatScreen;

/** (screen, kind) task of the chat screen: scrolls the chat list to its last message. */
public final class ChatScrollTask implements Runnable {
    public final ChatScreen screen;

    public ChatScrollTask(ChatScreen screen, int kind) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.chatList.setSelection(screen.chatList.getCount() - 1);
    }
}
