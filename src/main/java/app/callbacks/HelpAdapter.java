/*
 * The list asks getCount for the number of rows and getView for each row. A row is two TextViews
 * in a vertical LinearLayout, built once and then reused through convertView. helpTitles must be
 * at least as long as helpTexts, or getView throws.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritia.courtpieceoffline.HelpInfo;

/**
 * The help screen's rules list: one row per entry of helpTexts, headed by the helpTitles entry of
 * the same index when that is not empty.
 */
public final class HelpAdapter extends BaseAdapter {
    public final HelpInfo help;

    public HelpAdapter(HelpInfo help) {
        this.help = help;
    }

    @Override
    public int getCount() {
        return help.helpTexts.length;
    }

    @Override
    public Object getItem(int position) {
        return help.helpTexts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused convertView is a row this adapter built, so the cast and the two getChildAt
        // calls hold.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(help);
            row.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < 2; i++) {
                TextView text = new TextView(help);
                text.setTypeface((Typeface) help.fontLoader.typeface);
                // The first child is the title at scaled size 38 and the second is the text at 30,
                // both in the help screen's typeface.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.displayConfig.scaleWidthFloat(i == 0 ? 38 : 30));
                row.addView(text);
            }
        }
        TextView title = (TextView) row.getChildAt(0);
        TextView text = (TextView) row.getChildAt(1);
        String heading = help.helpTitles[position];
        title.setText(heading);
        // Rows are reused, so visibility is set on every call: a row that showed a title must hide
        // it when the heading is empty.
        title.setVisibility(heading.isEmpty() ? View.GONE : View.VISIBLE);
        text.setText(help.helpTexts[position]);
        return row;
    }
}
