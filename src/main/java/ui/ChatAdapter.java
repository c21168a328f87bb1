/*
 * One adapter class serves both lists, told apart by kind: 1 for the quick phrases and 2 for the
 * history. getView reuses a TextView when it can, sizes its text from the 1280-wide design through
 * ScreenHelper and applies the screen's typeface. Tapping a phrase fills the screen's edit box and
 * then calls the send button's click handler, so a phrase is sent along the same path as a typed
 * message.
 */
package ui;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welritia.courtpieceoffline.pwf.ChatScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chat screen's two lists: the quick phrases (a tap sends the phrase) and the message
 * history, whose entries are maps with "name" and "msg" or plain texts.
 */
public final class ChatAdapter extends BaseAdapter {
    public final ChatScreen screen;
    public final List items;
    public final int kind;

    /** The quick phrases. */
    public ChatAdapter(ChatScreen screen, String[] phrases) {
        // Copies the phrases into a new ArrayList, so later changes to the array do not show up in
        // the list.
        this(screen, new ArrayList<Object>(java.util.Arrays.asList(phrases)), 1);
    }

    /** Kind 2: the message history. */
    public ChatAdapter(ChatScreen screen, List items, int kind) {
        this.screen = screen;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static String textOf(Object item) {
        if (item instanceof Map) {
            Map map = (Map) item;
            // A missing key prints as "null": {name=P1} gives "P1: null".
            return map.get("name") + ": " + map.get("msg");
        }
        return String.valueOf(item);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(screen);
        // 25 design pixels set as raw pixels, so density scaling is not applied a second time: on
        // a 1920-wide screen this gives 37 px.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.screenHelper.getScaledSize(25));
        text.setTypeface(screen.fontHolder.typeface);
        text.setText(textOf(items.get(position)));
        if (kind == 2) {
            // Cleared explicitly so that history rows never react to taps.
            text.setOnClickListener(null);
            text.setClickable(false);
        } else {
            text.setOnClickListener(v -> {
                // Reads the item by position at tap time, so if the list changed after binding,
                // whatever is now at that position is sent.
                screen.chatEdit.setText(textOf(items.get(position)));
                screen.onClick(screen.sendButton);
            });
        }
        return text;
    }
}
