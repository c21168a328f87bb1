package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.a0_2;
import androidx.emoji2.text.l_2;

import com.google.android.gms.ads.internal.util.zzbt;
import com.google.firebase.components.ComponentRegistrar;

import f1.l0_2;

import f2.ResourceUtil;

import g6.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import l5.g_2;

import org.json.JSONException;
import org.json.JSONObject;

import p7.p_2;

/**
 * One class serves several interfaces; the type field picks how get and h behave.
 */
public class SettingsFactory implements w2.b_2,zzbt,w3.c_2,s5.a_2,x5.a_2,g_2,p_2 {

    public static SettingsFactory instance ;

    public static final boolean isMainThread()
    {
        // A thread without a Looper gets null from myLooper, so this returns false there.
        return (Looper.myLooper() == Looper.getMainLooper());
    }

  public SettingsFactory(){
        type = 9;
  }

    public Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException
    {
        // 64 is PackageManager.GET_SIGNATURES; throws NameNotFoundException when the package is
        // not installed.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }
    public SettingsFactory(PrefsWriter prefs) {
        type = 18;
    }

    /** Selects which variant the shared methods below behave as. */
    public int type;

    public SettingsFactory(ResourceUtil resourceUtil) {
        // The argument is not stored; only the variant number 19 is kept, as 20 is for
        // SettingsHost.
        this(19);
    }
    public SettingsFactory(SettingsHost host){
        this(20);
    }

    public SettingsFactory(int internalType) {
        this.type = internalType;
    }

    @Override
    public final Object get() {
        // Variant 11 returns a fixed name; every other variant, including 0, builds a new
        // c3.b_2(1) on each call.
        switch (type) {
            case 11:

                    return "com.google.android.datatransport.events";
            default:return new c3.b_2(1);
        }
    }



    @Override
    public final List b(ComponentRegistrar registrar) {
        ArrayList arrayList = new ArrayList();
        Object object;
        // List order is kept; components whose a is null are added unchanged, the others are
        // rebuilt with the same fields except the sixth, which wraps the original.
        for(l5.c_2 ce:(List<l5.c_2>) registrar.getComponents()) {
            if ((object = ce.a)!= null) {
                 ce = new l5.c_2((String)object, ce.b, ce.c, ce.d, ce.e, new f7.d_2(1,ce,(String)object), ce.g);
            }
            arrayList.add(ce);
        }
        return arrayList;
    }

    @Override
    public final w3.b_2 h(Context context, String str, w3.a_2 versions) {
        switch (type) {
            // Variant 15: a non-zero a gives c = -1 and leaves b at 0; otherwise b comes from
            // c(..., true) and c becomes 1 when b is non-zero, else stays 0.
            case 15:
                w3.b_2 choice = new w3.b_2();
                choice.a=versions.a(context, str);
                if (choice.a != 0) {
                    choice.c = -1;
                } else if ((choice.b = versions.c(context, str, true)) != 0) {
                    choice.c = 1;
                }
                return choice;
            default:
                w3.b_2 result = new w3.b_2();
                result.a= versions.a(context, str);
                if (result.a != 0) {
                    result.b = versions.c(context, str, false);
                } else {
                    result.b = versions.c(context, str, true);
                }
                // Default variant: b is looked up with false when a is non-zero and with true
                // otherwise.
                int localVersion = result.a;
                int compared = 0;
                if (localVersion == 0) {
                    if (result.b == 0) {
                        result.c = 0;
                        return result;
                    }
                } else {
                    compared = localVersion;
                } if (compared >= result.b) {
                    result.c = -1;
                } else {
                    result.c = 1;
                }
                return result;
        }
    }

    public void onActivityStart(Activity activity) {
    }

    @Override
    public final void a() {

    }

    @Override
    public final String c() {
        return null;
    }



    @Override
    public final y5.c_2 g(e clock, JSONObject json) throws JSONException {

        int cacheDuration;
        boolean isNew;
        String bundleId;

        boolean collectReports;
        boolean collectAnrs;
        y5.a_2 sessionData;
        long expiresAt;
        json.optInt("settings_version", 0);
        // cache_duration is in seconds and defaults to 3600.
        cacheDuration = json.optInt("cache_duration", 3600);
        // getJSONObject and getString throw JSONException when fabric, app, status, bundle_id or
        // org_id is missing, so the whole parse fails instead of defaulting.
        JSONObject fabric = json.getJSONObject("fabric");
        JSONObject app = json.getJSONObject("app");
        // Only the exact status "new" counts as new.
        isNew = "new".equals(app.getString("status"));
        bundleId = fabric.getString("bundle_id");
        fabric.getString("org_id");

        if (!isNew) {
            String.format(Locale.US, "https://update.crashlytics.com/spi/v1/platforms/android/apps/%s", bundleId);
        }
        String.format(Locale.US, "https://reports.crashlytics.com/spi/v1/platforms/android/apps/%s/reports", bundleId);
        String.format(Locale.US, "https://reports.crashlytics.com/sdk-api/v1/platforms/android/apps/%s/minidumps", bundleId);

        app.optBoolean("update_required", false);
        app.optInt("report_upload_variant", 0);
        app.optInt("native_report_upload_variant", 0);
        sessionData = new y5.a_2();
        JSONObject features = json.getJSONObject("features");
        // collect_reports defaults to true and collect_anrs to false.
        collectReports = features.optBoolean("collect_reports", true);

        collectAnrs = features.optBoolean("collect_anrs", false);
        y5.b_2 featureFlags = new y5.b_2(collectReports,collectAnrs);

        l0_2 limits = new l0_2(8, 4);
        // Widened to long before multiplying: 3,000,000 seconds times 1000 would overflow an int.
        long cacheSeconds = (long) cacheDuration;
        // An explicit expires_at wins; otherwise it is now plus the cache time in ms, e.g. the
        // default 3600 gives 3,600,000 ms ahead.
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        }
        else {
            expiresAt = System.currentTimeMillis() + cacheSeconds * 1000L;
        }
        return new y5.c_2(expiresAt,sessionData, limits, featureFlags);
    }

    @Override
    public final Object i(float v, Object o2, Object o3) {
        // Linear interpolation truncated toward zero: 0.5 from 10 to 20 gives 15; 0.25 from 0 to 3
        // gives 0. Non-Integer arguments throw ClassCastException.
        return (int) (((Integer) o2) + (v * (((Integer) o3) - ((Integer) o2))));
    }

    public boolean hasSpan(Spannable spannable) {
        return false;
    }

    public static Path createLinePath(float x1, float y1, float x2, float y2) {
        Path p = new Path();
        p.moveTo(x1, y1);
        p.lineTo(x2, y2);
        return p;
    }

    /**
     * Deletes the emoji spans touching the collapsed cursor, widened by the given lengths
     * (counted in code points when {@code inCodePoints} is set).
     */
    public static boolean deleteEmojiRange(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        Object emojiLock = l_2.i;
        // Returns false without editing for null arguments, negative lengths, or no collapsed
        // cursor.
        if (editable == null || inputConnection == null) {
            return false;
        }
        if (beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        int hasRange = 0;
        // -1 means no selection; only a collapsed cursor qualifies.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            hasRange = 1;
        }
        if (hasRange != 0) {
            return false;
        }
        if (inCodePoints) {
            int remainingBefore = Math.max(beforeLength, 0);
            int length = editable.length();
            if (selectionStart < 0 || length < selectionStart || remainingBefore < 0) {
                selectionStart = -1;
            } else {
                int pendingLow = 0;
                // Walks back one code point per step: a low surrogate must be preceded by a high
                // one. An unpaired surrogate, or hitting the start mid-pair, gives -1 and aborts.
                // Example: in "a😀b" with the cursor at 3, one code point moves start to 1.
                while (true) {
                    if (remainingBefore == 0) {
                        break;
                    }
                    selectionStart--;
                    if (selectionStart < 0) {
                        if (pendingLow != 0) {
                            selectionStart = -1;
                        } else {
                            selectionStart = 0;
                        }
                        break;
                    } else {
                        char charAt = editable.charAt(selectionStart);
                        if (pendingLow == 0) {
                            if (!Character.isSurrogate(charAt)) {
                                remainingBefore--;
                            } else if (Character.isHighSurrogate(charAt)) {
                                selectionStart = -1;
                                break;
                            } else {
                                pendingLow = 1;
                            }
                        } else if (!Character.isHighSurrogate(charAt)) {
                            selectionStart = -1;
                            break;
                        } else {
                            remainingBefore--;
                            pendingLow = 0;
                        }
                    }
                }
            }
            int remainingAfter = Math.max(afterLength, 0);
            int textLength = editable.length();
            if (selectionEnd < 0 || textLength < selectionEnd || remainingAfter < 0) {
                selectionEnd = -1;
            } else {
                int pendingHigh = 0;
                // Mirror of the backward walk: a high surrogate must be followed by a low one;
                // reaching the end clamps to the length unless a pair is split.
                while (true) {
                    if (remainingAfter == 0) {
                        break;
                    } else if (selectionEnd >= textLength) {
                        selectionEnd = pendingHigh != 0 ? -1 : textLength;
                        break;
                    } else {
                        char nextChar = editable.charAt(selectionEnd);
                        if (pendingHigh == 0) {
                            if (!Character.isSurrogate(nextChar)) {
                                selectionEnd++;
                                remainingAfter--;
                            } else if (Character.isLowSurrogate(nextChar)) {
                                selectionEnd = -1;
                                break;
                            } else {
                                selectionEnd++;
                                pendingHigh = 1;
                            } } else if (!Character.isLowSurrogate(nextChar)) {
                            selectionEnd = -1;
                            break;
                        } else {
                            remainingAfter--;
                            selectionEnd++;
                            pendingHigh = 0;
                        } }
                }
            }
            if (selectionStart == -1 || selectionEnd == -1) {
                return false;
            }
        } else {
            // Character mode only clamps to the text bounds and may split a surrogate pair.
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            selectionEnd = Math.min(selectionEnd + afterLength, editable.length());
        }
        a0_2[] spans = editable.getSpans(selectionStart, selectionEnd, a0_2.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        // Widens the range to cover every touched emoji span completely, so no span is left partly
        // deleted.
        for (a0_2 span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            selectionStart = Math.min(spanStart, selectionStart);
            selectionEnd = Math.max(spanEnd, selectionEnd);
        }
        int deleteStart = Math.max(selectionStart, 0);
        int deleteEnd = Math.min(selectionEnd, editable.length());
        // The batch groups the deletion into one edit for the input connection.
        inputConnection.beginBatchEdit();
        editable.delete(deleteStart, deleteEnd);
        inputConnection.endBatchEdit();
        return true;
    }

    @Override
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
