/*
 * Every click calls onBackPressed on the stored activity, whatever view was clicked, so the
 * activity's own back handling decides what happens.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

/** (activity, kind) click listener: the back button, which goes back as the system back key does. */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
