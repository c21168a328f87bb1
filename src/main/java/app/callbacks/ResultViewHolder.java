package app.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** The views of one play-on-table row. */
public final class ResultViewHolder {
    public View itemView;
    public TextView nameText;
    public TextView subtitleText;
    public TextView countText;
    public Button claimButton;
}
