package androidx.databinding;

import android.content.Context;

import core.InitListener;

/**
 * Result callback of the game's dialogs: b() for the positive button, a() and c() for the
 * others. Each does nothing unless a subclass overrides it.
 */
public class a_2 {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    /** Start-up hook of an outside SDK that this build does not have: it has nothing to start. */
    public static void d(Context context, InitListener listener) {
    }
}
