/*
 * Builds and shows the game's pop-up dialogs (message and exit, info, free chips, rate-us and
 * out-of-chips) and holds shared game state such as chip values, rank tables, avatar and name
 * lists, and screen size. The instance show methods each replace their stored dialog with a new
 * transparent, title-less one, and most buttons get a ButtonClickListener carrying a numeric code.
 * The static handlers dismiss the stored dialog and forward to onPositive, onNegative or onNeutral
 * on the caller's DialogButtonListener. Every show path briefly makes the window non-focusable so
 * it can copy the activity's system UI visibility before showing. Sizes scale from a 1280 by 720
 * design, so screenWidth and screenHeight should be set before dialogs are built. The class also
 * checks network state, logs analytics events, reads leaderboard rows from a bundled JSON asset,
 * and keeps the latest native ad for the exit dialog.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.callbacks.DialogButtonListener;
import androidx.databinding.DataBindingUtil;

import app.databinding.FreeVideoChipsDialogBinding;

import com.welritia.courtpieceoffline.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;

import app.callbacks.PrefUtils;
import billing.BillingService;
import app.fonts.FontLoader;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public final class GameDialogs implements NativeAd.OnNativeAdLoadedListener {

    /**
     * The shared instance: getInstance creates it on the first call and returns it on every later
     * call.
     */
    public static GameDialogs instance;
    /**
     * dismissDialogSafely clears this on every call, even when its dialog is null or is left
     * undismissed. This class never sets it to true.
     */
    public static boolean dialogBusy;
    public boolean dayChanged;
    public int userId, status, lastLevel;
    public long doubleBonusAmount, chipsAfterBonus;
    /**
     * Font for the title, message and buttons in showMessageDialog. showInfoDialog reads the
     * typeface of PreferenceManager.gameDialogs instead.
     */
    public Typeface typeface;
    public String shareText;
    public long startChips, baselineChips;
    /**
     * Real screen size in pixels that the scale methods map the 1280 by 720 design onto. While a
     * value is zero, the matching integer scaler returns 0.
     */
    public int screenHeight, screenWidth;
    public long versionCode;
    public Dialog dialogInfo;
    public String interstitialAdUnitId, nativeAdUnitId, infoText;
    /**
     * Current dialog of each kind. Each show method overwrites its own field with a new dialog,
     * and the static handlers dismiss through these fields.
     */
    public Dialog dialogFreeChips, dialogMessage, dialogRateUs;
    /**
     * Ad view of the latest exit dialog. Only the ads path of showMessageDialog sets it.
     */
    public TemplateView template;
    public BillingService storage;
    public String moreGamesJson = "";
    /**
     * rankNames, rankThresholds and rankLabels are read by the same index, and each has eight
     * entries. rankLabels is the display text for rankThresholds[i][0], for example "5,000" for 5000.
     */
    public final String[] rankNames = {"Rookie", "Talented", "Big Dog", "Expert", "Master", "Star", "Pro", "Whales"};
    public final long[][] rankThresholds = {{500L}, {1000L}, {2500L}, {5000L}, {10000L}, {25000L}, {50000L}, {100000L}};
    public final String[] rankLabels = {"500", "1000", "2500", "5,000", "10,000", "25,000", "50,000", "100,000"};
    public boolean dailyBonusVideo = false, questVideo = false;
    public long totalChips = 0L;
    public int bonusDayIndex = 0;
    public boolean tableMusic = false, avatarVideo = false, adsEnabled = true, interstitialShown = false;
    /** The store lists a bought remove-ads, which BuyChips' restore reads; no billing service here lists one. */
    public boolean removeAdsOwned = false;
    /**
     * Groups digits in threes: 1234567 becomes "1,234,567" where the default locale uses a comma
     * as separator. The pattern has no fraction digits, so fractional parts are rounded away.
     */
    public final DecimalFormat chipFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");
    public int multiplier = 1;
    public String versionName = "SingleSir";
    public long bootValue = 100L;
    public String tableName = "Fish";
    /**
     * This key and the name, image, chips, played, win and big-won keys below label the fields of
     * each row that loadLeaderboard builds.
     */
    public final String idKey = "_id";
    public final String imageKey = "image";
    public final String nameKey = "name";
    public boolean loaded = false;
    public final String chipsKey = "chips";
    public final String bootValueKey = "boot_value";
    public final String playedKey = "played";
    public final String winKey = "win";
    public final String bigWonKey = "big_won";
    public final int[] avatarIds = new int[]{R.drawable.u1, R.drawable.u2, R.drawable.u3, R.drawable.u4,
            R.drawable.u5, R.drawable.u6, R.drawable.u7, R.drawable.u8, R.drawable.u9, R.drawable.u10,
            R.drawable.u11, R.drawable.u12, R.drawable.u13, R.drawable.u14, R.drawable.u15, R.drawable.u16,
            R.drawable.u17, R.drawable.u18, R.drawable.u19, R.drawable.u20, R.drawable.u21, R.drawable.u22,
            R.drawable.u23, R.drawable.u24, R.drawable.u25, R.drawable.u26, R.drawable.u27, R.drawable.u28,
            R.drawable.u29, R.drawable.u30, R.drawable.u31, R.drawable.u32, R.drawable.u33, R.drawable.u34,
            R.drawable.u35, R.drawable.u36, R.drawable.u37, R.drawable.u38, R.drawable.u39, R.drawable.u40,
            R.drawable.u41, R.drawable.u42, R.drawable.u43, R.drawable.u44, R.drawable.u45, R.drawable.u46,
            R.drawable.u47, R.drawable.u48, R.drawable.u49, R.drawable.u50, R.drawable.u51, R.drawable.u52,
            R.drawable.u53, R.drawable.u54, R.drawable.u55, R.drawable.u56, R.drawable.u57, R.drawable.u58,
            R.drawable.u59, R.drawable.u60, R.drawable.u61, R.drawable.u62, R.drawable.u63, R.drawable.u64,
            R.drawable.u65, R.drawable.u66, R.drawable.u67, R.drawable.u68, R.drawable.u69, R.drawable.u70,
            R.drawable.u71, R.drawable.u72, R.drawable.u73, R.drawable.u74, R.drawable.u75, R.drawable.u76,
            R.drawable.u77, R.drawable.u78, R.drawable.u79, R.drawable.u80, R.drawable.u81, R.drawable.u82,
            R.drawable.u83, R.drawable.u84, R.drawable.u85, R.drawable.u86, R.drawable.u87, R.drawable.u88,
            R.drawable.u89, R.drawable.u90, R.drawable.u91, R.drawable.u92, R.drawable.u93, R.drawable.u94,
            R.drawable.u95, R.drawable.u96, R.drawable.u97, R.drawable.u98, R.drawable.u99, R.drawable.u100,
            R.drawable.u101, R.drawable.u102, R.drawable.u103, R.drawable.u104, R.drawable.u105, R.drawable.u106,
            R.drawable.u107, R.drawable.u108, R.drawable.u109, R.drawable.u110, R.drawable.u111, R.drawable.u112,
            R.drawable.u113, R.drawable.u114, R.drawable.u115, R.drawable.u116, R.drawable.u117, R.drawable.u118,
            R.drawable.u118};
    /**
     * Display names handed out by loadLeaderboard. Row i takes defNames[i] while i is inside the
     * array, and later rows take a random entry.
     */
    public final String[] defNames = {"Olivia", "Gloria", "Marie", "Teresa", "Sara", "Janice", "Shirley", "Laura", "Rebecca",
            "Sharon", "Cynthia", "Kathleen", "Angela", "Brenda", "Pamela", "Nicole", "Debra", "Janet", "Rachel",
            "Carolyn", "Emma", "Maria", "Heather", "Diane", "Julie", "Joyce", "Evelyn", "Frances", "Kelly",
            "Victoria", "Lauren", "Martha", "Judith", "Cheryl", "Megan", "Andrea", "Jean", "Doris", "Jacqueline",
            "Kathryn", "Alexis", "Julia", "Grace", "Judy", "Theresa", "Rose", "Beverly", "Lillian", "Jennifer",
            "Ella", "Ronald", "Paul", "Steven", "Andrew", "Arthur", "Gerald", "Kevin", "Harold", "Kyle", "Carl",
            "Nathan", "Walter", "Jason", "Jeffrey", "Ryan", "Gary", "Jacob", "Nicholas", "Eric", "Stephen", "Terry",
            "Tyler", "Aaron", "Henry", "Peter", "Adam", "Joe", "Sean", "Logan", "Arvel", "Brisa", "Caspin",
            "Delmora", "Eskar", "Fenna", "Galvo", "Hollis", "Ilvara", "Jorvik", "Kestra", "Lomar", "Mireth",
            "Norvel", "Ospra", "Pellam", "Quilla", "Rostan", "Selvie", "Tamsk", "Ulvard", "Vessa", "Wendal",
            "Xantor", "Yarrow", "Zelphi", "Abrin", "Belvo", "Corran", "Dessia", "Elmar", "Fiora", "Garrow",
            "Halvi", "Isko", "Jessun", "Korvin", "Lunet", "Marvo", "Nessil"};
    public String gameMode = "SingleSir";
    public long updatedChips;
    public int currentDate, currentDayOfYear, selectedIndex;
    public boolean pendingAd, timerActive;
    public long bonusDelay, currentTime;
    public RemoteConfigLoader adConfig;
    /**
     * Latest ad from onNativeAdLoaded. While it is null, the exit dialog keeps its ad template
     * hidden.
     */
    public NativeAd nativeAd;
    /**
     * closeRateWithReward sets this and showRateDialog reads it. Nothing in this class sets it
     * back to false, so once it is set, every later rate dialog built by this instance shows the
     * reward button.
     */
    public boolean rateusDialog;
    public AnalyticsTracker analyticsTracker;

    public GameDialogs() {
        new ArrayList<>();
        nativeAd = null;
        rateusDialog = false;
        // The tracker is built through AnalyticsFactory, and its result is cast to
        // AnalyticsTracker.
        try {
            // If creation throws, analyticsTracker stays null. logEvent then fails inside its own
            // try and logs nothing.
            analyticsTracker = (AnalyticsTracker) AnalyticsFactory.create();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static GameDialogs getInstance() {
        // The check runs on each call, but only the first call finds null and builds the object.
        // showOutOfChipsDialog and showInfoDialog read PreferenceManager.gameDialogs, which this
        // method does not set.
        if (instance == null) {
            instance = new GameDialogs();
        }
        return instance;
    }

    // click handlers used by the dialog buttons
    // Button actions by ButtonClickListener's codes: onPositive() is the first (OK) button of each dialog.
    public static void dismissMessage(GameDialogs dialogs, DialogButtonListener listener) {
        // This needs dialogMessage to be non-null. It calls dismiss directly rather than going
        // through dismissDialogSafely, so it skips the lifecycle checks.
        dialogs.dialogMessage.dismiss();
        // The listener may be null. The dialog is dismissed either way.
        if (listener != null) {
            listener.onPositive();
        }
    }

    /**
     * Dismisses the free-chips dialog directly, without lifecycle checks, then reports onPositive.
     * dialogFreeChips must be non-null.
     */
    public static void dismissFreeChips(GameDialogs dialogs, DialogButtonListener listener) {
        dialogs.dialogFreeChips.dismiss();
        if (listener != null) {
            listener.onPositive();
        }
    }

    /**
     * Dismisses the message dialog the same way as dismissMessage, but reports onNegative instead
     * of onPositive.
     */
    public static void confirmMessage(GameDialogs dialogs, DialogButtonListener listener) {
        dialogs.dialogMessage.dismiss();
        if (listener != null) {
            listener.onNegative();
        }
    }

    /**
     * Setting rateusDialog makes the reward button visible the next time showRateDialog builds its
     * dialog.
     */
    public static void closeRateWithReward(GameDialogs dialogs, DialogButtonListener listener) {
        // The flag is set before dismissing, so it holds even when dismissal is skipped because
        // the activity is finishing or destroyed.
        dialogs.rateusDialog = true;
        dismissDialogSafely(dialogs.dialogRateUs);
        if (listener != null) {
            listener.onPositive();
        }
    }

    public static void rateAndClose(GameDialogs dialogs, DialogButtonListener listener) {
        // RateSet is written before closing, and it is written even when the dialog is already
        // gone, because dismissDialogSafely returns quietly on null. The listener then gets
        // onNeutral.
        PrefUtils.putBoolean(PreferenceManager.preferences, "RateSet", true);
        dismissDialogSafely(dialogs.dialogRateUs);
        if (listener != null) {
            listener.onNeutral();
        }
    }

    /**
     * A third way to dismiss dialogMessage, which reports onNeutral.
     */
    public static void dismissMessageCancel(GameDialogs dialogs, DialogButtonListener listener) {
        dialogs.dialogMessage.dismiss();
        if (listener != null) {
            listener.onNeutral();
        }
    }

    /**
     * Closes the rate dialog through the lifecycle checks and reports onNegative. It changes
     * neither RateSet nor rateusDialog.
     */
    public static void closeRate(GameDialogs dialogs, DialogButtonListener listener) {
        dismissDialogSafely(dialogs.dialogRateUs);
        if (listener != null) {
            listener.onNegative();
        }
    }

    /**
     * Dismisses the free-chips dialog like dismissFreeChips does, but reports onNegative.
     */
    public static void claimFreeChips(GameDialogs dialogs, DialogButtonListener listener) {
        dialogs.dialogFreeChips.dismiss();
        if (listener != null) {
            listener.onNegative();
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call and, unlike the other dialogs, keeps no
     * field for it, so the static handlers cannot reach it.
     */
    public static void showOutOfChipsDialog(Activity activity, String message) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_small);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Fails at once with a NullPointerException when the dialog has no window. This also means
        // the later showDialog call, which needs a window, has one.
        Objects.requireNonNull(window);
        window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        FontLoader fontLoader = new FontLoader(activity.getAssets());
        TextView titleText = dialog.findViewById(com.karumi.dexter.R.id.title);
        ImageView line = dialog.findViewById(R.id.line);
        TextView messageText = dialog.findViewById(com.karumi.dexter.R.id.message);
        Button okButton = dialog.findViewById(R.id.button1);
        Button buyButton = dialog.findViewById(R.id.button2);
        ImageView close = dialog.findViewById(R.id.close);
        GameDialogs dialogs = PreferenceManager.gameDialogs;
        // Text sizes follow the 1280-wide design. At screenWidth 1920 the title is 60 px, the
        // message and OK are 45 px, and Buy Now is 39 px.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogs.scaleWidthFloat(40.0F));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogs.scaleWidthFloat(30.0F));
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogs.scaleWidthFloat(30.0F));
        buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogs.scaleWidthFloat(26.0F));
        Typeface font = fontLoader.typeface;
        titleText.setTypeface(font);
        messageText.setTypeface(font);
        okButton.setTypeface(font);
        buyButton.setTypeface(font);
        titleText.setText("Out of Chips");
        messageText.setText(message);
        okButton.setText("OK");
        // Only Buy Now is visible. OK gets its text and a listener but stays hidden.
        okButton.setVisibility(View.GONE);
        buyButton.setText("Buy Now");
        buyButton.setBackgroundResource(R.drawable.greenbutton);
        buyButton.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.GONE);
        SoundManager sound = SoundManager.getInstance(activity);
        // Close and OK share one listener class, told apart by the codes 0 and 1.
        close.setOnClickListener(new DialogDismissClickListener(sound, dialog, 0));
        okButton.setOnClickListener(new DialogDismissClickListener(sound, dialog, 1));
        buyButton.setOnClickListener(new BuyChipsClickListener(sound, dialog, activity));
        // showDialog checks nothing itself, so this isFinishing test is the only lifecycle guard
        // on this path.
        if (!activity.isFinishing()) {
            showDialog(dialog, activity);
        }
    }

    /**
     * Shows the dialog only when it is not already showing and has a window. A themed Dialog wraps
     * its activity in a ContextWrapper, so getBaseContext reaches that activity. If it is
     * finishing or destroyed, nothing is shown. Any exception, including a failed cast, is printed
     * and swallowed.
     */
    public static void showDialogSafely(Activity activity, Dialog dialog) {
        try {
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    try {
                        if (!dialog.isShowing()) {
                            if (dialog.getWindow() != null) {
                                // shown not focusable so it keeps the activity's system UI flags
                                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                dialog.show();
                                // System UI flags are copied from the activity parameter, not from
                                // the dialog's own activity. Clearing the flag afterwards lets the
                                // window take key input such as Back again.
                                dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A base context that is not an Activity gets the same show sequence with no
                // lifecycle check.
                try {
                    if (!dialog.isShowing()) {
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            dialog.show();
                            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses through the same lifecycle checks as showDialogSafely. A dialog whose activity is
     * finishing or destroyed is left alone, and every exception is swallowed.
     */
    public static void dismissDialogSafely(Dialog dialog) {
        // This reset comes first, so the flag is cleared even when the dialog is null, is not
        // showing, or belongs to a finished activity.
        dialogBusy = false;

        if (dialog == null) return;

        try {
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showDialogSafely, this does no checks. The dialog must have a window, the context must be
     * an Activity, and it shows again even if already showing.
     */
    public static void showDialog(Dialog dialog, Context context) {
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(((Activity) context).getWindow().getDecorView().getSystemUiVisibility());
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Scales a length from a 1280-wide design to the real screen width. For example, with
     * screenWidth 1920, scaleWidthFloat(40) returns 60. An unset width of 0 is replaced with 1280 and kept, so
     * sizes then pass through unchanged.
     */
    public final float scaleWidthFloat(float value) {
        if (screenWidth == 0) {
            screenWidth = 1280;
        }
        return screenWidth * value / 1280;
    }

    /**
     * Integer version with no zero fallback, so it returns 0 while screenWidth is 0. The division
     * truncates: with screenWidth 1080, scaleWidth(30) is 32400/1280 = 25.
     */
    public final int scaleWidth(int value) {
        return screenWidth * value / 1280;
    }

    /**
     * Scales from a 720-high design. With screenHeight 1080, scaleHeight(600) is 900 and scaleHeight(5) is 7 after
     * truncation. This returns 0 while screenHeight is 0.
     */
    public final int scaleHeight(int value) {
        return screenHeight * value / 720;
    }

    /**
     * Gives the same result as scaleHeight(int).
     */
    public final int scaledHeight(int value) {
        return screenHeight * value / 720;
    }

    /**
     * Builds the message dialog in dialogMessage. Button texts double as switches: an empty string
     * hides that button. Both texts must be non-null, since isEmpty on null throws, and the outer
     * catch then leaves the new dialog unshown. Any exception while building is printed, not
     * rethrown.
     */
    public final void showMessageDialog(final Activity activity, final String title, final String message, final String negativeButton, final String neutralButton, final DialogButtonListener listener) {
        try {
            if (dialogMessage != null) {
                // The old dialog is dismissed only while the passed activity is not destroyed.
                // Either way the field is cleared before the replacement is built.
                if (dialogMessage.isShowing() && !activity.isDestroyed())
                    dialogMessage.dismiss();
                dialogMessage = null;
            }

            dialogMessage = new Dialog(activity, R.style.Theme_Transparent);
            dialogMessage.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogMessage.setContentView(R.layout.dialog_constraint);
            dialogMessage.setCancelable(false);

            TextView titleInfo = dialogMessage.findViewById(R.id.tvTitle);
            titleInfo.setText(title);
            titleInfo.setTypeface(typeface);

            TextView message_description = dialogMessage.findViewById(R.id.tvMessage);
            message_description.setText(message);
            message_description.setTypeface(typeface);

            MagicTextView button1 = dialogMessage.findViewById(R.id.button1);
            button1.setText(negativeButton);
            button1.setTypeface(typeface);

            MagicTextView button2 = dialogMessage.findViewById(R.id.button2);
            button2.setText(neutralButton);
            button2.setTypeface(typeface);

            MagicTextView button3 = dialogMessage.findViewById(R.id.button3);
            button3.setText("");
            button3.setTypeface(typeface);

            // The ad path runs only for a title of Exit Game or Exit, in any letter case, and only
            // when ads are enabled.
            if (title.equalsIgnoreCase("Exit Game") || title.equalsIgnoreCase("Exit")) {

                if (PreferenceManager.isAdsEnabled()) {

                    ConstraintLayout mainLayout = dialogMessage.findViewById(R.id.main);
                    template = dialogMessage.findViewById(R.id.my_template);
                    // The template starts hidden. It becomes visible only when an ad has loaded
                    // and the activity is not finishing.
                    template.setVisibility(View.GONE);
                    NativeTemplateStyle styles = new FontLoader().buildStyles();
                    template.setStyles(styles);

                    // This makes room for the ad. With screenHeight 720 the main layout is 600 px
                    // tall, and with 1440 it is 1200 px.
                    int height = scaleHeight(600);
                    mainLayout.getLayoutParams().height = height;
                    mainLayout.requestLayout();

                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) button1.getLayoutParams();
                    // The first button's top margin becomes scaleHeight(5), for example 7 px at a
                    // height of 1080. The params object is changed in place.
                    int margin = scaleHeight(5);
                    params.topMargin = margin;

                    try {
                        Objects.toString(nativeAd);
                        if (nativeAd != null && dialogMessage != null && !activity.isFinishing()) {
                            template.setVisibility(View.VISIBLE);
                            template.setNativeAd(nativeAd);
                        }
                        Objects.toString(nativeAd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            MagicTextView closeButton = dialogMessage.findViewById(R.id.closebtn);
            closeButton.setVisibility(View.GONE);

            if (negativeButton.isEmpty()) {
                button1.setVisibility(View.GONE);
            }
            if (neutralButton.isEmpty()) {
                button2.setVisibility(View.GONE);
            }

            // The third button and the close button are always hidden here, though both still get
            // listeners below.
            button3.setVisibility(View.GONE);

            // Codes 2 to 5 tell ButtonClickListener which button of this dialog was pressed.
            button1.setOnClickListener(new ButtonClickListener(this, listener, 2));
            button2.setOnClickListener(new ButtonClickListener(this, listener, 3));
            button3.setOnClickListener(new ButtonClickListener(this, listener, 4));
            closeButton.setOnClickListener(new ButtonClickListener(this, listener, 5));

            if (!activity.isFinishing()) {
                showDialogSafely(activity, dialogMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any open info dialog. Unlike the other dialogs, this one is cancelable and is shown
     * directly rather than through showDialogSafely.
     */
    public final void showInfoDialog(final Activity activity, final String message, final String title) {

        // If dismissing the old dialog throws, the field is not cleared here, but the assignment
        // below replaces it anyway.
        if (dialogInfo != null) {
            try {
                if (dialogInfo.isShowing()) {
                    dialogInfo.dismiss();
                }
                dialogInfo = null;
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }
        }

        SoundManager sound = SoundManager.getInstance(activity.getApplicationContext());
        dialogInfo = new Dialog(activity, R.style.Theme_Transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final int windowAnimations = (R.style.PauseDialogAnimation);
        // This needs the dialog to have a window. getWindow is used here and when showing, with no
        // null check.
        dialogInfo.getWindow().getAttributes().windowAnimations = windowAnimations;
        dialogInfo.setContentView(R.layout.dialog_new);

        // Fonts come from PreferenceManager.gameDialogs, not from this instance's typeface field.
        GameDialogs dialogs = PreferenceManager.gameDialogs;

        TextView titleInfo = dialogInfo.findViewById(R.id.tvTitle);
        titleInfo.setTypeface(dialogs.typeface);
        titleInfo.setText(title);

        TextView message_description = dialogInfo.findViewById(R.id.tvMessage);
        message_description.setTypeface(dialogs.typeface);

        Button btn_ok = dialogInfo.findViewById(R.id.button1);
        btn_ok.setTypeface(dialogs.typeface);
        btn_ok.setText("OK");
        btn_ok.setBackgroundResource(R.drawable.greenbutton);

        message_description.setText(message);

        // The OK button gets a MessageClickListener built with this instance and the sound
        // manager, not a coded ButtonClickListener.
        btn_ok.setOnClickListener(new MessageClickListener(this, sound));

        // Runs the same focus-flag sequence as showDialog, inline, and isFinishing is its only
        // guard.
        if (!activity.isFinishing()) {
            dialogInfo.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialogInfo.show();
            dialogInfo.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialogInfo.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

    }

    /**
     * Applies one visibility value, such as View.GONE, to every view passed in.
     */
    public static void setVisible(int visibility, View... views) {
        for (View view : views)
            view.setVisibility(visibility);
    }

    /**
     * Only views with an attached animation get clearAnimation called.
     */
    public static void clearAnimations(View... views) {
        for (View view : views)
            if (view.getAnimation() != null)
                view.clearAnimation();
    }

    /**
     * Every view gets the same params object, so a later change to it affects all of them.
     */
    public static void setLayoutParams(FrameLayout.LayoutParams params, View... views) {
        for (View view : views)
            view.setLayoutParams(params);
    }

    /**
     * Sets each text view to the literal text 0.
     */
    public static void resetTextToZero(TextView... views) {
        for (TextView view : views)
            view.setText("0");
    }

    /**
     * Builds the free-chips dialog from its data-binding layout. The font is loaded from assets on
     * every call and shadows the typeface field. A dialog that is still showing is cancelled
     * rather than dismissed, so a cancel listener set on it would run.
     */
    public final void showFreeChipsDialog(final Activity activity, String message, final DialogButtonListener listener) {
        Typeface typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), "fonts/roboto_black.ttf");
        if (dialogFreeChips != null) {
            if (dialogFreeChips.isShowing()) {
                dialogFreeChips.cancel();
            }
            dialogFreeChips = null;
        }
        dialogFreeChips = new Dialog(activity, R.style.Theme_Transparent_FreeChipsDialog);
        // The layout is inflated with the application context and no parent, then set as the
        // dialog's content.
        FreeVideoChipsDialogBinding freeChipsDialogLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(activity.getApplicationContext()), R.layout.free_video_chips_dialog, null, false);
        dialogFreeChips.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFreeChips.setContentView(freeChipsDialogLayoutBinding.getRoot());
        dialogFreeChips.setCancelable(false);
        TextView messageTextView = freeChipsDialogLayoutBinding.messageText;
        messageTextView.setTypeface(typeface);
        freeChipsDialogLayoutBinding.titleText.setTypeface(typeface);
        messageTextView.setText(message);
        // OK and cancel carry the codes 0 and 1 for ButtonClickListener.
        freeChipsDialogLayoutBinding.okButton.setOnClickListener(new ButtonClickListener(this, listener, 0));
        freeChipsDialogLayoutBinding.cancelButton.setOnClickListener(new ButtonClickListener(this, listener, 1));
        if (!activity.isFinishing()) {
            showDialogSafely(activity, dialogFreeChips);
        }
    }

    /**
     * Builds the rate dialog in dialogRateUs, whose rate, reward and close buttons carry the codes
     * 6, 7 and 8. A rate dialog that is still showing is cancelled first.
     */
    public final void showRateDialog(final Activity activity, final DialogButtonListener listener) {
        if (dialogRateUs != null) {
            if (dialogRateUs.isShowing()) {
                dialogRateUs.cancel();
            }
            dialogRateUs = null;
        }
        dialogRateUs = new Dialog(activity, R.style.Theme_Transparent);
        dialogRateUs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRateUs.setContentView(R.layout.dialog_rateus);
        dialogRateUs.setCancelable(false);
        // The animation is set only when a window exists. Without one, the dialog is still built,
        // and showDialogSafely then skips showing it.
        if (dialogRateUs.getWindow() != null) {
            final int windowAnimations = (R.style.PauseDialogAnimation);
            dialogRateUs.getWindow().getAttributes().windowAnimations = windowAnimations;
        }
        MagicTextView rateUs = dialogRateUs.findViewById(R.id.btn_rateus1);
        MagicTextView rewardCoins = dialogRateUs.findViewById(R.id.btn_rateus2);
        ImageView close = dialogRateUs.findViewById(R.id.close);
        // The reward button is made visible only after closeRateWithReward has run on this
        // instance. Otherwise it keeps the visibility set in the layout.
        if (rateusDialog) {
            rewardCoins.setVisibility(View.VISIBLE);
        }
        rateUs.setOnClickListener(new ButtonClickListener(this, listener, 6));
        rewardCoins.setOnClickListener(new ButtonClickListener(this, listener, 7));
        close.setOnClickListener(new ButtonClickListener(this, listener, 8));
        if (!activity.isFinishing()) {
            showDialogSafely(activity, dialogRateUs);
        }
    }

    /**
     * On Android 10 and later, this returns true when the active network reports Wi-Fi or cellular
     * transport, and otherwise returns what NetworkUtils.isEthernet says. Earlier versions use
     * NetworkInfo.isConnected. A null context, a missing service, missing capabilities, or an
     * exception on the older path all give false. A transport match does not show that the network
     * reaches the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return true;
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            return true;
                        } else return NetworkUtils.isEthernet(networkCapabilities);
                    }
                } else {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo != null) {
                            if (activeNetworkInfo.isConnected()) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }
        return false;
    }

    public final void logEvent(String title, String key) {
        try {
            // Sends an event named after the title with spaces turned into underscores, so Daily
            // Bonus becomes Daily_Bonus. It carries the stored DEVICE_ID, or an empty string, plus
            // the key as type. A null title or null preferences throws inside the try, so the
            // event is dropped.
            Bundle bundle = new Bundle();
            bundle.putString("item_id", PreferenceManager.preferences.getString("DEVICE_ID", ""));
            bundle.putString("type", key);
            analyticsTracker.logEvent(bundle, title.replaceAll(" ", "_"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // leaderboard rows from the bundled json, each given a display name
    public final ArrayList loadLeaderboard(Context context) {
        // Each row is a HashMap of strings under the key fields above. A row missing any expected
        // JSON field throws JSONException, which ends the loop, but rows added before it are still
        // returned.
        ArrayList arr = new ArrayList();
        try {
            String json = null;
            String jsonName;
            try {
                InputStream is = context.getAssets().open("tutorial/leader.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }

            JSONArray jsonData = new JSONArray(json);

            for (int i = 0; i < jsonData.length(); i++) {
                HashMap row = new HashMap();
                row.put(idKey, jsonData.getJSONObject(i).getString("_id"));
                // Row 0 gets Olivia, row 1 Gloria, and so on. Once i passes the end of defNames a
                // random name is drawn each time, so later rows can repeat earlier names.
                if (i < defNames.length) {
                    jsonName = defNames[i];
                } else {
                    Random rand = new Random();
                    jsonName = defNames[rand.nextInt(defNames.length)];
                }
                row.put(nameKey, jsonName);
                row.put(imageKey, jsonData.getJSONObject(i).getString("pp"));
                row.put(chipsKey, jsonData.getJSONObject(i).getString("chip"));
                row.put(playedKey, jsonData.getJSONObject(i).getString("HP"));
                row.put(winKey, jsonData.getJSONObject(i).getString("HW"));
                row.put(bigWonKey, jsonData.getJSONObject(i).getString("BHW"));
                arr.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arr;
    }

    public static void setEnabled(boolean enabled, View... views) {
        for (View view : views)
            view.setEnabled(enabled);
    }

    /**
     * A newly loaded ad replaces the stored one but does not update an exit dialog already on
     * screen. The next showMessageDialog call picks it up.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Only the latest ad is kept. showMessageDialog reads it when building the exit dialog.
        this.nativeAd = nativeAd;
    }
}
