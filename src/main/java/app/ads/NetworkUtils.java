package app.ads;

import android.net.NetworkCapabilities;

public abstract class NetworkUtils {

    /**
     * True only for a wired Ethernet transport; Wi-Fi and cellular give false. The argument must
     * not be null.
     */
    public static boolean isEthernet(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }
}
