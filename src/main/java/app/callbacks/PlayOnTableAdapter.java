/*
 * List adapter for the table-selection screen; each row shows a name and a boot value read from a
 * HashMap in items, using keys supplied by the screen's settings. Rows are inflated once and then
 * recycled through a view holder kept in the view's tag. Each bind refreshes the text, the click
 * listeners and an entry animation.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritia.courtpieceoffline.PlayOnTable;
import com.welritia.courtpieceoffline.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlayOnTableAdapter extends BaseAdapter {

    public final ArrayList items;
    public final PlayOnTable table;

    public PlayOnTableAdapter(PlayOnTable table, ArrayList arrayList) {
        items = arrayList;
        this.table = table;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's HashMap.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final PlayOnTable playOnTable = table;
        PlayOnTableViewHolder holder;
        // A row is inflated and styled only when no recycled view is offered; fonts and pixel text
        // sizes from settings.scaleWidthFloat are set once here and kept when the row is reused.
        if (convertView == null) {

            convertView = playOnTable.getLayoutInflater().inflate(R.layout.play_on_table_list_item, parent, false);

            holder = new PlayOnTableViewHolder();
            holder.divider = convertView.findViewById(R.id.divider);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.bootValueText = (TextView) convertView.findViewById(R.id.txtInitialBootValue);
            holder.valueText = (TextView) convertView.findViewById(R.id.value);
            ImageView avatarImage = (ImageView) convertView.findViewById(R.id.user_chips_img);
            holder.selectButton = (Button) convertView.findViewById(R.id.select);

            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playOnTable.settings.scaleWidthFloat(25));
            holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playOnTable.settings.scaleWidthFloat(24));
            holder.bootValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playOnTable.settings.scaleWidthFloat(22));
            holder.selectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, playOnTable.settings.scaleWidthFloat(25));
            holder.nameText.setTypeface((Typeface) playOnTable.fontLoader.typeface);
            holder.valueText.setTypeface((Typeface) playOnTable.fontLoader.typeface);
            holder.bootValueText.setTypeface((Typeface) playOnTable.fontLoader.typeface);
            holder.selectButton.setTypeface((Typeface) playOnTable.fontLoader.typeface);
            convertView.setTag(holder);

        } else {
            holder = (PlayOnTableViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns any stored value into text, and a missing key
        // shows as null.
        holder.nameText.setText("" + ((HashMap) items.get(position)).get(playOnTable.settings.nameKey));
        holder.valueText.setText("" + ((HashMap) items.get(position)).get(playOnTable.settings.bootValueKey));
        // Listeners are set on every bind, not only on creation, because a recycled row must
        // report its new position; the button uses type 0 and the whole row uses type 1.
        holder.selectButton.setOnClickListener(new PlayOnTableClickListener(this, position, 0));
        convertView.setOnClickListener(new PlayOnTableClickListener(this, position, 1));

        // The wave animation is loaded and started on each bind, after a 50 ms start offset, so
        // rows replay it when recycled during scrolling.
        Animation waveAnim = AnimationUtils.loadAnimation(playOnTable.getApplicationContext(), R.anim.wave);
        waveAnim.setStartOffset(50);
        convertView.startAnimation(waveAnim);
        return convertView;
    }
}
