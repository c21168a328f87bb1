package l7;

import common.PaidEventListener;

/** The ad-revenue listener under the name the interstitial callback uses. */
public final class a_2 extends PaidEventListener {
    public a_2(int kind, Object owner) {
        super(kind, owner);
    }
}
