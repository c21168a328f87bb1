/*
 * Creates one Typeface from the asset path at construction and keeps it final; buildStyles wraps
 * it in a new NativeTemplateStyle on every call. The Context constructor and the no-argument
 * constructor both funnel into the AssetManager one.
 */
package app.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

/**
 * Loads the game's typeface from the assets. Without an AssetManager the default typeface (null)
 * is kept.
 */
public class FontLoader {
    public static final String FONT_PATH = "fonts/roboto_black.ttf";

    public final Typeface typeface;

    public FontLoader() {
        // The cast selects the AssetManager overload; a bare null would be ambiguous between the
        // Context and AssetManager constructors.
        this((AssetManager) null);
    }

    public FontLoader(Context context) {
        this(context.getAssets());
    }

    public FontLoader(AssetManager assets) {
        Typeface loaded = assets == null ? null : Typeface.createFromAsset(assets, FONT_PATH);
        this.typeface = loaded;
    }

    /** Styles for the native-ad template, in this loader's typeface. */
    public final NativeTemplateStyle buildStyles() {
        return new NativeTemplateStyle(typeface);
    }
}
