// Stand-in for the native-ad template's style set (the template's NativeTemplateStyle): the typeface its texts use.
package styles;

import android.graphics.Typeface;

public final class TemplateStyles {
    public final Typeface typeface;

    public TemplateStyles(Typeface typeface) {
        this.typeface = typeface;
    }
}
