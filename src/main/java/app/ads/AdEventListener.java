/*
 * Ad event callbacks where only onAdLoaded must be implemented.
 */
package app.ads;

public interface AdEventListener {
    public default void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded();
    public default void onAdClicked() {
    }
}
