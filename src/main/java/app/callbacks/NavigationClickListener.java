/*
 * Click handler that plays the dealt-card sound, then either closes the chip-purchase screen with
 * a slide-out transition (type 0) or opens More_activity_new from the dashboard (any other type).
 * The activity passed in must match the type: it is cast to BuyChips or DashBoard before use, and
 * a mismatch throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welritia.courtpieceoffline.BuyChips;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.More_activity_new;
import com.welritia.courtpieceoffline.R;

public final class NavigationClickListener implements View.OnClickListener {

    public final Activity activity;

    @Override
    public void onClick(View v) {

        switch (type)
        {
            case 0:
                final BuyChips buychips = (BuyChips)activity;
                buychips.soundManager.playDealtCard();
                buychips.finish();
                buychips.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                break;

            default:
                final DashBoard dashboard = (DashBoard)activity;
                dashboard.soundManager.playDealtCard();
                dashboard.startActivity(new Intent(dashboard, More_activity_new.class));
                break;
        }

    }

    public NavigationClickListener(Activity activity,int type)
    {
        this.type=type;
        this.activity = activity;
    }

    // selects which action onClick performs
    public final int type;
}
