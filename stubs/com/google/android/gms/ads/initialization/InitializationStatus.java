// Stand-in for AdMob's InitializationStatus: the state of the ad service after initialisation.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
