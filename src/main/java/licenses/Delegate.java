package licenses;

import analytics.AnalyticsReceiver;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import androidx.appcompat.widget.m_2;
import androidx.appcompat.widget.q;
import androidx.datastore.preferences.protobuf.b_2;
import androidx.datastore.preferences.protobuf.d0_2;
import androidx.datastore.preferences.protobuf.f1_2;
import androidx.datastore.preferences.protobuf.h_2;
import androidx.datastore.preferences.protobuf.n_2;

import app.ads.AdEventListener;

import billing.NetworkChecker;
import billing.QueryResult;

import binder.BinderProxy;
import binder.ParcelHelper;

import breadcrumbs.BreadcrumbProvider;

import client.ApiClient;
import client.BaseClient;

import collections.CompactMap;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.LoginActivity;
import com.welritia.courtpieceoffline.R;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzw;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzf;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.f11;
import com.google.android.gms.internal.ads.id;
import com.google.android.gms.internal.ads.ls;
import com.google.android.gms.internal.ads.pd;
import com.google.android.gms.internal.ads.pv0;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.utils.PreferenceManager;

import config.ConfigSource;

import emoji.TextViewHelper;

import events.MeasurementListener;

import fileio.FileHelper;

import fontfamily.FontFamilyEntry;
import fontfamily.FontFileEntry;

import fontinfo.FontInfo;

import fonts.EventLogger;
import fonts.TypefaceHelper;

import insets.AnimationEndListener;
import insets.Api30Builder;
import insets.BaseBuilder;
import insets.PlayingActivityRef;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import listeners.EventCallback;

import measurement.EventInterceptor;
import measurement.Logger;
import measurement.MeasurementApp;
import measurement.MeasurementService;
import measurement.TaskBridge;

import menu.MenuCallback;
import menu.MenuModel;
import menu.QueryTask;
import menu.SubMenuModel;

import org.json.JSONException;
import org.json.JSONObject;

import remote.BuyNowClickListener;

import reporting.BaseActivity;
import reporting.CrashTask;
import reporting.DialogClickListener;
import reporting.EventHandler;
import reporting.LogTask;
import reporting.TaskUtils;

import reports.ReportSink;

import settings.SettingsProvider;

import shop.PurchaseCallback;

import storage.FileStore;

import styles.StyleReader;

import tasks.OkClickListener;
import tasks.PendingTask;
import tasks.TaskResult;
import tasks.TaskStep;

import telemetry.TelemetryClient;
import telemetry.TelemetryService;

/**
 * The type of target depends on the constructor used, and each method casts it to the type it
 * needs. Calling a method on an instance built around another type throws ClassCastException.
 */
public class Delegate implements MenuCallback, q, ReportSink, AdEventListener, NetworkChecker, f11, BuyNowClickListener, EventInterceptor, EventCallback, AnalyticsReceiver, BreadcrumbProvider, TaskStep {
    public static volatile Delegate instance = null;
    public Object target;

    public Delegate(Object obj) {
        this.target = obj;
    }

    // Scores each candidate by weight distance and italic mismatch; the lowest score wins.
    public static Object selectBest(Object[] candidates, int style, EventLogger styleReader) {
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            int score = (Math.abs(styleReader.getWeight(candidate) - weight) * 2) + (styleReader.isItalic(candidate) == italic ? 0 : 1);
            // The strict comparison keeps the earliest of tied candidates. An empty array returns
            // null.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Produces {"name":...,"parameters":{...}} with bundle values as they are. A null value drops
     * its key, as JSONObject.put removes keys mapped to null.
     */
    public static String toEventJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public final void C(Throwable error) {
        zzt.zzo().h("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        zzaa signalGenerator = (zzaa) this.target;
        zzf.zzc(signalGenerator.I, signalGenerator.A, "sgf", new Pair("sgf_reason", error.getMessage()));
        ls.zzh("Failed to initialize webview for loading SDKCore. ", error);
    }

    /**
     * Raw bits keep NaN payloads unchanged on the wire.
     */
    public final void writeFloat(int fieldNumber, float value) throws IOException {
        ((n_2) this.target).x0(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * A group is written as a start-group tag (wire type 3), the body, then an end-group tag (wire
     * type 4) with the same field number. The order must stay, and the body goes through output.c,
     * which the n_2 constructor points back at this instance.
     */
    public final void writeGroup(int fieldNumber, f1_2 schema, Object value) throws IOException {
        n_2 output = (n_2) this.target;
        b_2 message = (b_2) value;
        output.H0(fieldNumber, 3);
        schema.i(message, output.c);
        output.H0(fieldNumber, 4);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((n_2) this.target).K0(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((n_2) this.target).x0(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((n_2) this.target).z0(fieldNumber, value);
    }

    /**
     * Worked values: 0 gives 0, -1 gives 1, 1 gives 2, -2 gives 3. The arithmetic shift by 31
     * yields all ones for negatives.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // ZigZag encoding
        ((n_2) this.target).I0(fieldNumber, (value >> 31) ^ (value << 1));
    }

    /**
     * Same mapping as the 32-bit form, with the sign spread by the shift by 63.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        // ZigZag encoding
        ((n_2) this.target).K0(fieldNumber, (value >> 63) ^ (value << 1));
    }

    /**
     * A null cursor and an empty result both give an empty map. Column 0 is the key and column 1
     * the value, and a later duplicate key overwrites an earlier one.
     */
    public final Object get() {
        Map values;
        i3_2 provider = (i3_2) this.target;
        Cursor query = provider.a.query(provider.b, i3_2.h, null, null, null);
        if (query == null) {
            values = Collections.emptyMap();
        } else {
            try {
                int count = query.getCount();
                if (count == 0) {
                    values = Collections.emptyMap();
                } else {
                    // Up to 256 rows use CompactMap. Above that, a HashMap with load factor 1.0
                    // sized to the row count holds every row without resizing.
                    values = count <= 256 ? new CompactMap(count) : new HashMap(count, 1.0f);
                    while (query.moveToNext()) {
                        values.put(query.getString(0), query.getString(1));
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a row throws.
                query.close();
            }
        }
        return values;
    }

    public final void writeMessage(int fieldNumber, f1_2 schema, Object value) throws IOException {
        ((n_2) this.target).D0(fieldNumber, (b_2) value, schema);
    }

    public final void handleOverlayEvent(pv0 event) {
        zzw overlay = (zzw) this.target;
        String sessionId = event.b;
        // The session id is taken only when non-empty and the pd.Y8 flag is off.
        if (!TextUtils.isEmpty(sessionId)) {
            id flag = pd.Y8;
            if (!((Boolean) zzba.zzc().a(flag)).booleanValue()) {
                overlay.a = sessionId;
            }
        }
        int code = event.a;
        switch (code) {
            case 8152:
                overlay.a("onLMDOverlayOpened", new HashMap());
                return;
            case 8153:
                overlay.a("onLMDOverlayClicked", new HashMap());
                return;
            case 8155:
                overlay.a("onLMDOverlayClose", new HashMap());
                return;
            case 8157:
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
                return;
            // These three codes share one event and pass the code itself as the "error" string.
            // Codes not listed are ignored.
            case 8160:
            case 8161:
            case 8162:
                HashMap params = new HashMap();
                params.put("error", String.valueOf(code));
                overlay.a("onLMDOverlayFailedToOpen", params);
                return;
            default:
                return;
        }
    }

    @Override
    public final void a(Object result) {
        ls.zze("Initialized webview successfully for SDKCore.");
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // For a submenu, the whole root menu is closed before the callback hears of it.
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        MenuCallback callback = ((m_2) this.target).A;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final void logEvent(String name, Bundle params) {
        // An empty name is never posted. It is logged as an error when app exists, and otherwise
        // dropped silently.
        if (TextUtils.isEmpty(name)) {
            MeasurementApp app = ((MeasurementService) this.target).app;
            if (app != null) {
                Logger logger = app.logger;
                MeasurementApp.checkInitialized(logger);
                logger.error.log("_err", "AppId not known when logging event");
                return;
            }
            return;
        }
        ((MeasurementService) this.target).getScheduler().post(new QueryTask(this, name, params));
    }

    @Override
    public final Object apply(TaskResult task) {
        // Passes success or failure on to the completion. The return value is always null.
        if (task.isSuccessful()) {
            ((OkClickListener) ((TaskBridge) this.target).completion).setResult(task.getResult());
            return null;
        }
        ((OkClickListener) ((TaskBridge) this.target).completion).setException(task.getException());
        return null;
    }

    @Override
    public final void onEvent(Bundle params, String name) {
        EventHandler handler = (EventHandler) this.target;
        if (handler != null) {
            try {
                // The "$A$:" prefix marks the line. The elapsed time is measured from the owner's
                // start. If building the JSON fails, the event is dropped with no trace.
                String message = "$A$:" + toEventJson(params, name);
                BaseActivity owner = handler.owner;
                long elapsed = System.currentTimeMillis() - owner.startTime;
                DialogClickListener controller = owner.controller;
                LogTask task = new LogTask(controller, elapsed, message);
                controller.worker.execute(task);
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        boolean handled;
        MenuModel ownMenu = ((m_2) this.target).y;
        // The menu this instance owns is never forwarded and always reports false. With no
        // callback, other menus report false as well.
        if (menu == ownMenu) {
            return false;
        }
        MenuCallback callback = ((m_2) this.target).A;
        if (callback != null) {
            handled = callback.onOpenSubMenu(menu);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdLoaded() {
        NativeAdView view = (NativeAdView) ((DashBoard) this.target).getLayoutInflater()
                .inflate(R.layout.gnt_exsmall_template_view_new, null);
        DashBoard dashBoard = (DashBoard) this.target;
        dashBoard.populateNativeAd(dashBoard.nativeAdHolder.nativeAd, view);
        ((DashBoard) this.target).binding.adContainer.removeAllViews();
        ((DashBoard) this.target).binding.adContainer.addView(view);
        ((DashBoard) this.target).binding.adContainer.setVisibility(0);
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void sendTelemetry(ApiClient client, Object completion) {
        try {
            Parcelable telemetryData = (TelemetryData) this.target;
            BaseClient baseClient = (TelemetryClient) client;
            OkClickListener listener = (OkClickListener) completion;
            BinderProxy service = (TelemetryService) baseClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.descriptor);
            int marker = ParcelHelper.marker;
            // A 0/1 presence flag precedes the parcelable, so the reader can tell null from a
            // written object.
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            try {
                // Flag 1 is a one-way call, hence the null reply parcel. The parcel is recycled in
                // finally on every path.
                service.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // The result is set only after transact returns. Any failure, checked or not, is
            // rethrown unchanged through sneakyThrow.
            listener.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Callers cannot modify the set through the returned view.
     */
    public final Set snapshot() {
        synchronized ((Set) this.target) {
            return Collections.unmodifiableSet((Set) this.target);
        }
    }

    public final void onUncaughtException(SettingsProvider settings, Thread thread, Throwable error) {
        DialogClickListener controller = (DialogClickListener) this.target;
        // The crash task is awaited while the controller lock is held, so concurrent crashes are
        // recorded one at a time. Errors while waiting are ignored so the handler always returns.
        synchronized (controller) {
            Objects.toString(error);
            thread.getName();
            long currentTimeMillis = System.currentTimeMillis();
            PendingTask task = controller.worker.submit(new CrashTask(controller, currentTimeMillis, error, thread, settings));
            try {
                TaskUtils.await(task);
            } catch (Exception ignored) {
            }
        }
    }

    public final void addListener(MeasurementListener listener) {
        com.google.android.gms.internal.measurement.f1_2 measurement = (com.google.android.gms.internal.measurement.f1_2) this.target;
        b1_2 wrapper;
        synchronized (measurement.c) {
            // A listener already present is a no-op. The equals check and the add share one lock,
            // so the same listener can't be added twice.
            for (int i = 0; i < measurement.c.size(); i++) {
                if (listener.equals(((Pair) measurement.c.get(i)).first)) {
                    return;
                }
            }
            wrapper = new b1_2(listener);
            measurement.c.add(new Pair(listener, wrapper));
        }
        // Registration happens outside the lock. If g is null or any of the listed exceptions
        // occur, it falls back to b with an r0_2 task.
        if (measurement.g != null) {
            try {
                measurement.g.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException ignored) {
            }
        }
        measurement.b(new r0_2(measurement, wrapper, 2));
    }

    public final void parseAndSaveUser(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Continues only when err is not 1, flag is true and data exists. A missing flag
            // throws into the catch below.
            if (!(json.has("err") & json.optInt("err") == 1) && json.getBoolean("flag") && json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                String uniqueId = data.optString("unique_id");
                PreferenceManager.preferences.edit().putString("unique_id", uniqueId).apply();
                if (data.has("game_data")) {
                    JSONObject gameData = data.getJSONObject("game_data");
                    // A missing or negative Chips value leaves the stored chips untouched.
                    long chips = gameData.optLong("Chips", -1L);
                    if (chips >= 0) {
                        PreferenceManager.setChips(chips);
                    }
                    String userName = gameData.optString("USERNAME", "Guest");
                    PreferenceManager.preferences.edit().putString("USER_NAME", userName).apply();
                    int gamesWon = gameData.optInt("Gamewon");
                    PreferenceManager.preferences.edit().putInt("winCount", gamesWon).apply();
                    // GameLost is read as an int but stored as a long under "Count". The key names
                    // must match wherever they are read back.
                    long gamesLost = gameData.optInt("GameLost");
                    PreferenceManager.preferences.edit().putLong("Count", gamesLost).apply();
                    PreferenceManager.setGamesPlayed(gameData.optInt("GamePlayed"));
                    int courtQuest = gameData.optInt("quest_court");
                    PreferenceManager.preferences.edit().putInt("quest_52court", courtQuest).apply();
                    int singleWonQuest = gameData.optInt("quest_single_wongame");
                    PreferenceManager.preferences.edit().putInt("quest_wongameSingleSir", singleWonQuest).apply();
                    int doubleWonQuest = gameData.optInt("quest_double_wongame");
                    PreferenceManager.preferences.edit().putInt("quest_wongameDoubleSir", doubleWonQuest).apply();
                    int doubleAceWonQuest = gameData.optInt("quest_double_ace_won");
                    PreferenceManager.preferences.edit().putInt("quest_wongameDoubleSirWithAceRule", doubleAceWonQuest).apply();
                    int courtClaim = gameData.optInt("quest_court_claim");
                    PreferenceManager.preferences.edit().putInt("quest_52court_calim_life", courtClaim).apply();
                    int singleClaim = gameData.optInt("quest_single_claim");
                    PreferenceManager.preferences.edit().putInt("quest_won_calim_lifeSingleSir", singleClaim).apply();
                    int doubleClaim = gameData.optInt("quest_double_claim");
                    PreferenceManager.preferences.edit().putInt("quest_won_calim_lifeDoubleSir", doubleClaim).apply();
                    int doubleAceClaim = gameData.optInt("quest_double_ace_claim");
                    PreferenceManager.preferences.edit().putInt("quest_won_calim_lifeDoubleSirWithAceRule", doubleAceClaim).apply();
                } else {
                    // Without game_data, Chips is required. If it is missing, the exception lands
                    // in the catch after unique_id has already been saved.
                    PreferenceManager.setChips(data.getLong("Chips"));
                }
            }
            LoginActivity loginActivity = (LoginActivity) this.target;
            Handler handler = LoginActivity.handler;
            loginActivity.showAdThenNavigate();
        } catch (Exception e) {
            // Success and failure both end in showAdThenNavigate, so login always moves on,
            // exactly once.
            LoginActivity loginActivity = (LoginActivity) this.target;
            Handler handler = LoginActivity.handler;
            loginActivity.showAdThenNavigate();
            e.toString();
        }
    }

    public Delegate(ConfigSource configSource) {
        this.target = configSource;
    }

    // The variant id decides which backing object this instance wraps.
    public Delegate(int variant) {
        if (variant != 4) {
            if (variant == 5) {
                if (Build.VERSION.SDK_INT >= 30) {
                    this.target = new Api30Builder();
                    return;
                } else if (Build.VERSION.SDK_INT >= 29) {
                    this.target = new AnimationEndListener();
                    return;
                } else if (Build.VERSION.SDK_INT >= 20) {
                    this.target = new PlayingActivityRef();
                    return;
                } else {
                    this.target = new BaseBuilder();
                    return;
                }
            } else if (variant != 9) {
                if (variant != 15) {
                    if (variant != 26) {
                        this.target = new HashSet();
                        return;
                    }
                    return;
                }
                this.target = null;
                return;
            } else {
                this.target = new ArrayList();
                return;
            }
        }
        this.target = new ConcurrentHashMap();
    }

    public Delegate(FileStore fileStore) {
        this.target = new File((File) fileStore.directory, "com.crashlytics.settings.json");
    }

    /**
     * Linking output.c back to this instance lets writeGroup send nested bodies through it. A null
     * output throws before any field is set.
     */
    public Delegate(n_2 output) {
        Charset charset = d0_2.a;
        if (output != null) {
            this.target = output;
            output.c = this;
            return;
        }
        throw new NullPointerException("output");
    }

    public final void writeBytes(int fieldNumber, h_2 bytes) throws IOException {
        ((n_2) this.target).v0(fieldNumber, bytes);
    }

    public Delegate(TextView textView) {
        if (textView != null) {
            this.target = new TextViewHelper(textView);
            return;
        }
        throw new NullPointerException("textView cannot be null");
    }

    public Delegate(SwipeDismissBehavior behavior) {
        // Both values already lie in [0, 1], so the clamps leave 0.1 and 0.6 unchanged. target
        // stays null here.
        behavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        behavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        behavior.d = 0;
    }

    public Typeface createFromFamilyEntry(Context context, FontFamilyEntry family, Resources resources, int style) {
        StyleReader reader = new StyleReader(5, this);
        FontFileEntry entry = (FontFileEntry) selectBest(family.entries, style, reader);
        // An empty family yields no entry and no typeface.
        if (entry == null) {
            return null;
        }
        int resourceId = entry.resourceId;
        String fileName = entry.fileName;
        Typeface typeface = TypefaceHelper.impl.createFromResource(context, resources, resourceId, fileName, style);
        // Only successful loads are cached.
        if (typeface != null) {
            String key = TypefaceHelper.createResourceKey(resources, resourceId, fileName, 0, style);
            TypefaceHelper.cache.put(key, typeface);
        }
        // Key the family by the typeface's native handle.
        long nativeInstance;
        if (typeface != null) {
            try {
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                nativeInstance = 0L;
            }
        } else {
            nativeInstance = 0L;
        }
        // A zero handle, whether from a null typeface or a field that is missing or not
        // accessible, is never stored as a key. Otherwise unrelated families would overwrite each
        // other.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap) this.target).put(nativeInstance, family);
        }
        return typeface;
    }

    public Typeface createFromFonts(Context context, FontInfo[] fonts, int style) {
        InputStream stream = null;
        // With at least one font, findBestFont never returns null, since the first candidate is
        // always taken.
        if (fonts.length < 1) {
            return null;
        }
        FontInfo font = findBestFont(style, fonts);
        try {
            stream = context.getContentResolver().openInputStream(font.uri);
            return createFromStream(context, stream);
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed whether loading succeeds, fails or throws.
            FileHelper.closeQuietly(stream);
        }
    }

    public Typeface createFromStream(Context context, InputStream stream) {
        File file = FileHelper.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!FileHelper.copyToFile(file, stream)) {
                return null;
            }
            // The typeface is built before finally deletes the temp file. A copy failure or
            // RuntimeException yields null.
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    public Typeface createFromResource(Context context, Resources resources, int resourceId, String fileName, int style) {
        File file = FileHelper.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!FileHelper.copyResourceToFile(file, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temp file is deleted on every path, including success.
            file.delete();
        }
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        ((n_2) this.target).z0(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((n_2) this.target).B0(fieldNumber, value);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((n_2) this.target).x0(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((n_2) this.target).z0(fieldNumber, value);
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((n_2) this.target).B0(fieldNumber, value);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((n_2) this.target).I0(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((n_2) this.target).K0(fieldNumber, value);
    }

    @Override
    public final void registerHandler(EventHandler handler) {
        // Replaces whatever target held, so later calls see this handler.
        this.target = handler;
    }

    @Override
    public final void onQueryResult(QueryResult result, ArrayList list) {
        ((NetworkChecker) ((QueryTask) this.target).listener).onQueryResult(result, list);
    }

    public FontInfo findBestFont(int style, FontInfo[] fonts) {
        return (FontInfo) selectBest(fonts, style, new PurchaseCallback(5, this));
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((n_2) this.target).t0(fieldNumber, value);
    }

    /**
     * The erased cast lets a checked exception escape undeclared. The return type lets callers
     * write "throw sneakyThrow(...)" so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
