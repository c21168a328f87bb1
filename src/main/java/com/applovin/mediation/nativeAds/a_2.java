package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.view.View;

/** (activity, kind) click listener: the back button, which goes back as the system back key does. */
public final class a_2 implements View.OnClickListener {
    public final Activity activity;

    public a_2(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
