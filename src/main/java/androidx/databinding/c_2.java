package androidx.databinding;

import android.view.LayoutInflater;

import com.welritia.courtpieceoffline.R;

/** Inflate helper of the free-chips dialog's binding: b = inflate(inflater) of free_video_chips_dialog. */
public final class c_2 {
    private c_2() {
    }

    public static <T extends ViewDataBinding> T b(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.free_video_chips_dialog, null, false);
    }
}
