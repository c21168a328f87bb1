/*
 * start ignores both arguments and returns at once, so the listener is never called from here.
 */
package app.ads;

import android.content.Context;

import core.InitListener;

/** Start-up hook of an outside SDK that this build does not have: it has nothing to start. */
public final class SdkStarter {
    private SdkStarter() {
    }

    public static void start(Context context, InitListener listener) {
    }
}
