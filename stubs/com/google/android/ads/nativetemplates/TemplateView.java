// Stand-in for the native-ad template view: a FrameLayout holding its styles and the native ad it shows.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import styles.TemplateStyles;

public class TemplateView extends FrameLayout {
    private TemplateStyles styles;
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyles styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
    }
}
