package androidx.fragment.app;

import common.PaidEventListener;

/** The ad-revenue listener under the name the native ad listener uses. */
public final class l_2 extends PaidEventListener {
    public l_2(int kind, Object owner) {
        super(kind, owner);
    }
}
