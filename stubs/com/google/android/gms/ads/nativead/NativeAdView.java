// Stand-in for AdMob's NativeAdView: a FrameLayout that holds the icon view of a native ad (no ad ever loads here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View iconView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    /**
     * This does nothing here; AdMob registers the ad with the view to track its impressions and
     * clicks.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
