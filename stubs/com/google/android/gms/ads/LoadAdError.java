// Stand-in for AdMob's LoadAdError: the error every stand-in ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad service in this build.", "com.google.android.gms.ads");
    }
}
