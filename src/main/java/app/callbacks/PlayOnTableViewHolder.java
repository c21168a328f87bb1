/*
 * Holds one row's views so the adapter can fill them without looking them up again; callers set
 * and read the fields.
 */
package app.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** The views of one play-on-table row. */
public final class PlayOnTableViewHolder {
    public View divider;
    public TextView nameText;
    public TextView valueText;
    public TextView bootValueText;
    public Button selectButton;
}
