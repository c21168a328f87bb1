// Stand-in for AdMob's AdValue: the revenue of a paid event (never reported here: no ad is ever shown).
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
