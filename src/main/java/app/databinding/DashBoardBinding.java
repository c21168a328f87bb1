/*
 * Wraps the inflated dashboard root and looks up the ad container and the free-chips layout once,
 * in the constructor. Callers then read these final fields instead of calling findViewById again.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.welritia.courtpieceoffline.R;

/**
 * Binding for R.layout.dash_board: the views the dashboard reaches through its binding.
 */
public class DashBoardBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final LinearLayout freeChipsLayout;

    public DashBoardBinding(View root) {
        super(null, root, 0);
        adContainer = root.findViewById(R.id.ad_container);
        freeChipsLayout = root.findViewById(R.id.free_chips_layout);
    }
}
