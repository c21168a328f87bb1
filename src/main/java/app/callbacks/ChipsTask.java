/*
 * run switches on kind, and kinds other than 17 and 18 return without doing anything. Kind 17 has
 * to run after the wheel dialog is laid out, because it reads a measured width.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.R;

/**
 * (owner, kind, arg) task. Kind 17 puts the fifteen hidden chips of the lucky-wheel reward
 * animation into the wheel's layout (arg), sized like the wheel's chip image. Kind 18 starts the
 * purchase of a product (arg) through the billing wrapper (owner), which answers unpaid here.
 */
public final class ChipsTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public ChipsTask(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                DashBoard dash = (DashBoard) owner;
                ConstraintLayout layer = (ConstraintLayout) arg;
                // getWidth is 0 before layout, which would make every chip 0 by 0.
                int size = dash.wheelDialog.findViewById(R.id.imgstartchips).getWidth();
                // The length of chipViews sets how many chips are made. Each chip is pinned to the
                // layout's top-left corner and stays hidden until ChipFlyRunnable shows it.
                for (int i = 0; i < dash.chipViews.length; i++) {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    // Entries are replaced, so a second run leaves the earlier views in the layout
                    // but drops them from the array.
                    dash.chipViews[i] = new ImageView(dash);
                    dash.chipViews[i].setBackgroundResource(R.drawable.chip_3);
                    layer.addView(dash.chipViews[i], params);
                    dash.chipViews[i].setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 18:
                ((billing.BillingService) owner).launchBillingFlow((com.android.billingclient.api.SkuDetails) arg);
                return;
            default:
                return;
        }
    }
}
