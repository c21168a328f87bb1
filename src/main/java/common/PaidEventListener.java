/*
 * Implements the ad library's paid-event callback, but the constructor keeps neither argument and
 * onPaidEvent does nothing, so attaching one has no visible effect.
 */
package common;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Ad-revenue listener set on each loaded ad; kind names the ad (1 native, 2 interstitial,
 * 3 app-open) and owner its load callback. Revenue is not recorded anywhere.
 */
public class PaidEventListener implements OnPaidEventListener {

    public PaidEventListener(int kind, Object owner) {
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
    }
}
