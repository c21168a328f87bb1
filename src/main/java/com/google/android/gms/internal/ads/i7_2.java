package com.google.android.gms.internal.ads;

import android.net.NetworkCapabilities;

/** Transport checks of a network's capabilities. */
public final class i7_2 {
    private i7_2() {
    }

    public static boolean b(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean c(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
