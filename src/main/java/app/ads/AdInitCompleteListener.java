/*
 * Implements the Google Mobile Ads initialization-complete listener with an empty callback, so the
 * status it receives is never read and no work follows.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitCompleteListener implements OnInitializationCompleteListener {
    public AdInitCompleteListener() { }

    @Override public final void onInitializationComplete(
        final InitializationStatus initializationStatus) {
    }
}
