/*
 * Holds a type value and an assortment of helpers. isMainThread, getSignatures and createLinePath
 * do real work, while the other methods are empty or return fixed null or false values. A shared
 * instance sits in the static instance field, which DebugLogger fills with type 0 if it is empty.
 */
package app.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.os.Looper;
import android.text.Spannable;
import android.util.SparseIntArray;

/**
 * A request factory; the type field records which kind of request it serves.
 */
public class SettingsFactory {

    public static SettingsFactory instance ;

    public static final boolean isMainThread()
    {
        // A thread with no looper gets null from myLooper, which is never equal to the main
        // looper, so the result is false.
        return (Looper.myLooper() == Looper.getMainLooper());
    }

  /**
   * The no-argument constructor sets type 9, while the int constructor stores the given value.
   */
  public SettingsFactory(){
        type = 9;
  }

    public Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException
    {
        // Flag 64 is PackageManager.GET_SIGNATURES, so the PackageInfo carries the signatures
        // array. An unknown package throws NameNotFoundException.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    /** Selects which variant the shared methods below behave as. */
    public int type;

    public SettingsFactory(int internalType) {
        this.type = internalType;
    }

    public void onActivityStart(Activity activity) {
    }

    public final void a() {

    }

    public final String c() {
        return null;
    }


    public boolean hasSpan(Spannable spannable) {
        return false;
    }

    /**
     * Returns a new Path holding a single straight segment from (x1, y1) to (x2, y2).
     */
    public static Path createLinePath(float x1, float y1, float x2, float y2) {
        Path p = new Path();
        p.moveTo(x1, y1);
        p.lineTo(x2, y2);
        return p;
    }

    public final void d(String s, long l) {
    }


    public SparseIntArray[] getKeyMaps() {
        return null;
    }

    public SparseIntArray[] getKeyMapsFor(Activity activity) {
        return null;
    }

    public SparseIntArray[] getDefaultKeyMaps() {
        return null;
    }


}
