// Part of the AdMob stand-in: reports every load as failed, later on the main thread, as the real service answers asynchronously.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    private StandInAds() {
    }

    public static <T> void failLoad(final AdLoadCallback<T> callback) {
        if (callback == null) {
            return;
        }
        // Posting instead of calling at once keeps the failure asynchronous, so a caller never
        // hears of it before load returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    static void failLoad(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
