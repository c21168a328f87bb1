/*
 * Looks up the free-chips dialog's title, message and two buttons by id when constructed, so the
 * dialog code sets texts and click listeners through final fields. The buttons are typed as plain
 * View, so any clickable view in the layout fits.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welritia.courtpieceoffline.R;

/**
 * Binding for R.layout.free_video_chips_dialog: the views GameDialogs.showFreeChipsDialog reaches.
 */
public class FreeVideoChipsDialogBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView messageText;
    public final View okButton;
    public final View cancelButton;

    public FreeVideoChipsDialogBinding(View root) {
        super(null, root, 0);
        titleText = root.findViewById(R.id.free_chips_title);
        messageText = root.findViewById(R.id.free_chips_message);
        okButton = root.findViewById(R.id.free_chips_ok);
        cancelButton = root.findViewById(R.id.free_chips_cancel);
    }
}
