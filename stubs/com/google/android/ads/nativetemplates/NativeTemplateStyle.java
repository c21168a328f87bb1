// Stand-in for the native-ad template's style set (NativeTemplateStyle): the typeface its texts use.
package com.google.android.ads.nativetemplates;

import android.graphics.Typeface;

/**
 * Built directly from one typeface, unlike the template library's builder-made style.
 */
public final class NativeTemplateStyle {
    public final Typeface typeface;

    public NativeTemplateStyle(Typeface typeface) {
        this.typeface = typeface;
    }
}
