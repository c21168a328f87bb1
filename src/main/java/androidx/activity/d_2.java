package androidx.activity;

import com.welritia.courtpieceoffline.pwf.ChatScreen;

/** (screen, kind) task of the chat screen: scrolls the chat list to its last message. */
public final class d_2 implements Runnable {
    public final ChatScreen screen;

    public d_2(ChatScreen screen, int kind) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.chatList.setSelection(screen.chatList.getCount() - 1);
    }
}
