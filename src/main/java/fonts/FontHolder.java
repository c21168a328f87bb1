package fonts;

import android.content.Context;

import app.fonts.FontLoader;

/** The font loader under the name the pwf screens use. */
public final class FontHolder extends FontLoader {
    public FontHolder(Context context) {
        super(context);
    }
}
