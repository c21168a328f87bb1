/*
 * Drives the home screen of an offline card game: it wires the dashboard views, handles most taps
 * in one onClick guarded by a 700 ms debounce, opens other screens and the settings and video-wait
 * dialogs, and starts a match through startGame, which picks a stake from the chip balance.
 * onCreate also keeps day-based state in shared preferences: it resets per-day quest counters when
 * the date changes, schedules an 11:00 daily reminder and queues the daily bonus. onResume
 * refreshes profile, chips and badges on each return. Public and static fields such as handler,
 * countdownSeconds and the dialogs are reachable by helper classes like DashBoardTask,
 * MessageHandler, CountdownTask and the click listeners, each built with this activity and an int
 * selector. finish stops the ad timer and empties the handler before the activity closes.
 */
package com.welritia.courtpieceoffline;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.NotifyUser;
import com.utils.PreferenceManager;
import com.utils.TextViewWithImages;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.Timer;

import app.callbacks.DashBoardCallback;
import app.callbacks.DashBoardClickListener;
import app.callbacks.DashBoardTask;
import app.callbacks.CountdownTask;
import app.callbacks.GameClickListener;
import app.callbacks.MessageHandler;
import app.callbacks.NavigationClickListener;
import app.callbacks.PermissionsListener;
import app.callbacks.PrefUtils;
import app.callbacks.QuestManager;
import app.callbacks.SettingToggleListener;
import app.callbacks.UpdateChecker;

import app.ads.GameDialogs;
import app.ads.InterstitialManager;
import app.ads.NativeAdManager;
import app.ads.RemoteConfigLoader;
import app.ads.SoundManager;
import app.ads.VideoAd;

import app.databinding.DashBoardBinding;

import app.fonts.FontLoader;

import interstitial.InterstitialHelper;

import org.json.JSONArray;
import org.json.JSONException;

import rubikstudio.library.LuckyWheelView;

/**
 * Most home-screen views register this activity itself as their click listener, and onClick tells
 * them apart by comparing the clicked view against the stored fields, so those fields must be
 * assigned in onCreate before any tap can arrive.
 */
public class DashBoard extends BaseAdActivity implements View.OnClickListener {

    /**
     * Being static, it is shared across instances: each onCreate replaces it with a Handler backed
     * by MessageHandler(this, 2), and finish empties its queue and sets it to null, so code
     * running outside onCreate has to null-check it.
     */
    public static Handler handler;
    public static InterstitialManager interstitialManager;
    public static VideoAd videoAd;
    public static long videoReward = 150;
    public static int lastIndex;

    public ConstraintLayout bannerAds;
    public TextView changeAvatarTip;
    public ImageView bannerClose , facebookLike;
    public TextView rateUsTooltip;
    public Timer adTimer;
    public MagicTextView magicText;

    public final NativeAdManager nativeAdManager = NativeAdManager.getInstance();
    public final GameDialogs gameDialogs = GameDialogs.getInstance();
    public ImageView shareIcon, rateIcon, removeAdIcon;

    public RemoteConfigLoader remoteConfig;

    /**
     * Stake for a table, in chips; onCreate fills it using a three-times-balance rule and
     * startGame recomputes it using a two-times rule, where 0 means no threshold fitted.
     */
    public long tableStake = 0;
    public Animation buttonAnimation;
    public QuestManager achievementManager;
    public QuestManager questManager;
    /**
     * Passed to startGame as its playerName argument, but startGame overwrites that parameter with
     * a rank name whenever a stake is found, and tableName is only written in that case, so this
     * string never becomes tableName.
     */
    public final String playerName = "Fish";
    /**
     * Set by the three mode buttons just before startGame; the values SingleSir, DoubleSir and
     * DoubleSirWithAceRule are the same suffixes used by the per-mode daily quest keys that
     * onCreate resets.
     */
    public String gameType = "SingleSir";
    public Button actionButton;
    public ImageView singleSirButton, doubleSirButton, doubleAceButton, selectTableButton;
    public ImageView leaderButton, howToPlayButton, settingButton;
    public Dialog settingsDialog, videoDialog;
    public TextView profileName;
    public CircularImageView profileImage;
    public Button chipButton;
    public SoundManager soundManager;
    public FontLoader fontLoader;
    public ImageView videoIcon;
    public ImageView achievementButton;
    public ImageView questButton;
    public TextView achievementBadge;
    public TextView questBadge;
    public TextView versionText;

    /**
     * Seconds left on the ad countdown, seeded by startAdTimer from the Ad_Timer preference.
     */
    public int countdownSeconds = 0;

    public AlarmManager alarmManager;

    /**
     * Time of the last accepted tap on SystemClock.elapsedRealtime's clock; onClick compares
     * against it to drop taps that come within 700 ms.
     */
    public long lastClickTime = 0;

    //HTML Controls..
    public ImageView htmlBack, htmlUp;
    public Dialog helpDialog;
    public DashBoardBinding binding;
    public Dialog tutorialDialog;
    public Group htmlButtonFrame;

    public TextViewWithImages videoText;

    public long[] timestamps;
    /**
     * Ten coin views built hidden in onCreate; onCreate does not attach them to any layout.
     */
    public final ImageView coinImages[] = new ImageView[10];

    public boolean dialogPending = false;
    public boolean rewardPending = false;
    public LuckyWheelView luckyWheel = null;
    public final ArrayList<Integer> pendingList = new ArrayList<>();
    public boolean flagR = false;
    public boolean flagS = false;
    public final ImageView[] chipViews = new ImageView[15];

    public final int[] fromLocation = new int[2], toLocation = new int[2];

    // State the dashboard's handlers, listeners and tasks share.
    public static int collectedBonus;
    public Dialog wheelDialog;
    public final ArrayList wheelItems = new ArrayList();
    public long[] wheelValues;
    public boolean videoPending, adInProgress, pendingCollect, awaitingAdResult, dialogShowing;
    public ImageView bottomUserProgressRing, collectVideoButton, wheelCloseButton;
    /**
     * Copied from gameType once, when the object is built, so it starts as SingleSir; later
     * assignments to gameType in onClick do not change it.
     */
    public String currentMode = gameType;

    /** Puts the fullscreen flags back once a full-screen ad has closed. */
    public static void resumeAfterAd(DashBoard board) {
        board.getWindow().getDecorView().setSystemUiVisibility(board.systemUiFlags);
    }

    /**
     * Does nothing unless remote config enables the ad timer. When it is enabled, it seeds
     * countdownSeconds from the Ad_Timer preference and cancels any Timer already stored in
     * adTimer. It then schedules a new CountdownTask(board, 0) at a fixed one-second rate, so a
     * second call replaces the running countdown instead of adding another.
     */
    public static void startAdTimer(DashBoard board) {
        if (board.remoteConfig.adTimerEnabled) {
            board.countdownSeconds = PreferenceManager.preferences.getInt("Ad_Timer", 180);

            // The preference is read a second time; a stored value of zero or below, say -5, is
            // replaced by 180, while a stored 90 is kept as is.
            if (PreferenceManager.preferences.getInt("Ad_Timer", 180) <= 0) {
                board.countdownSeconds = 180;
            }

            if (board.adTimer != null) {
                board.adTimer.cancel();
                board.adTimer = null;
            }

            board.adTimer = new Timer();
            // A zero delay makes the first tick run at once; java.util.Timer runs each tick on its
            // own background thread, not on the UI thread.
            board.adTimer.scheduleAtFixedRate(new CountdownTask(board, 0), 0, 1000);
        }
    }

    /**
     * Pads to two characters for values under ten: 7 gives 07, 12 gives 12 and 345 stays 345; any
     * negative value is also under ten and gets the 0 prefix.
     */
    public static String twoDigits(long n) {
        return (n < 10 ? "0" + n : "" + n);
    }

    /**
     * Evaluates a one-dimensional cubic Bezier curve in Bernstein form at parameter t, giving a at
     * t = 0 and d at t = 1. For a = 0, b = 0, c = 1, d = 1 and t = 0.5 the four weights are 0.125,
     * 0.375, 0.375 and 0.125, so the result is 0.375 + 0.125 = 0.5.
     */
    @SuppressWarnings("unused")
    public static float bezierPoint(float a, float b, float c, float d, float t) {
        return (1 - t) * (1 - t) * (1 - t) * a + 3 * (1 - t) * (1 - t) * t * b + 3 * (1 - t) * t * t * c + t * t * t * d;
    }

    /**
     * Stops the ad countdown and empties the static handler before the activity closes, so the
     * delayed DashBoardTask from onResume and any queued MessageHandler messages do not run
     * against a finishing dashboard; setting handler to null also makes the null checks elsewhere
     * skip it.
     */
    @Override
    public final void finish() {
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        if (handler != null) {
            // Passing null removes every pending Runnable and Message on this handler, not only
            // those for one token.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.finish();
    }

    /**
     * Dispatches taps by identity comparison against the view fields, in the order written, so the
     * first matching branch wins; every tap goes through the debounce before any branch is tested.
     */
    @Override
    public void onClick(View view) {

        // Taps closer than 700 ms to the last accepted one are dropped. lastClickTime only moves
        // on accepted taps, so with taps at 10 000, 10 500 and 10 800 ms the second is dropped
        // (500 < 700) and the third is accepted (800 measured from 10 000). elapsedRealtime counts
        // from boot and ignores wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Sharing needs a network connection; without one an info dialog is shown and no share
        // sheet opens.
        if (view == shareIcon) {
            soundManager.playDealtCard();
            if (GameDialogs.isNetworkAvailable(DashBoard.this)) {
                shareApp();
            } else {
                gameDialogs.showInfoDialog(DashBoard.this, "No Network is Available. Please Check Your Network Connection.",
                        "No Internet Available");
            }
        } else if (view == htmlButtonFrame || view == htmlBack || view == htmlUp){
            soundManager.playDealtCard();
            Intent openPrivacy = new Intent(this, More_activity_new.class);
            startActivity(openPrivacy);

        } else if (view == bannerClose){
            bannerAds.setVisibility(View.GONE);

        } else if (view == profileImage || view == profileName){
            soundManager.playDealtCard();

            // MyProfile true and FromWhere false are the extras ProfileScreen receives when it is
            // opened from the dashboard.
            Intent intent = new Intent(getApplicationContext(), ProfileScreen.class);
            intent.putExtra("MyProfile", true);
            intent.putExtra("FromWhere", false);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (view == questButton) {
            soundManager.playDealtCard();

            // The quest and achievement buttons open the same screen; the boolean quest extra,
            // true here and false in the next branch, is the only difference.
            Intent intent = new Intent(getApplication(), ActivityQuestAchivement.class);
            intent.putExtra("quest", true);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        } else if (view == achievementButton) {
            soundManager.playDealtCard();
            Intent intent = new Intent(getApplication(), ActivityQuestAchivement.class);
            intent.putExtra("quest", false);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (view == chipButton || view == removeAdIcon) {

            soundManager.playDealtCard();

            startActivity(new Intent(getApplication(), BuyChips.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        } else if (view == settingButton) {
            if (soundManager != null)
                soundManager.playDealtCard();

            // A new settings dialog is built on every tap and replaces settingsDialog. Everything
            // from building to showing sits in one try block, so a failure at any step is printed
            // and the dialog is simply not shown.
            try {
                settingsDialog = new Dialog(this, R.style.Theme_Transparent);
                settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                settingsDialog.setContentView(R.layout.setting_screen);
                settingsDialog.setCancelable(false);
                Objects.requireNonNull(settingsDialog.getWindow()).getAttributes().windowAnimations = R.style.ActivityStyleDialogAnimation;
                TextView mDialogTitle = settingsDialog.findViewById(R.id.txt_title);
                ImageView imgClose = settingsDialog.findViewById(R.id.img_close);
                RelativeLayout bannerAdsView = settingsDialog.findViewById(R.id.banneradsview);

                TextView version = settingsDialog.findViewById(R.id.version);
                version.setText(gameDialogs.versionName);

                TextView mSettingSound = settingsDialog.findViewById(R.id.txt_sound);
                TextView mSettingVibrate = settingsDialog.findViewById(R.id.txt_vibrate);
                TextView mSettingNotification = settingsDialog.findViewById(R.id.txt_noti);
                TextView mSettingFeedback = settingsDialog.findViewById(R.id.txt_feed);
                TextView mSettingRestore = settingsDialog.findViewById(R.id.txt_restore);
                TextView mSettingLike = settingsDialog.findViewById(R.id.txt_like);
                ImageView imgFacebook = settingsDialog.findViewById(R.id.img_Ficon);
                ImageView imgShare = settingsDialog.findViewById(R.id.img_share_back);
                CheckBox imgSound = settingsDialog.findViewById(R.id.img_Sicon);
                CheckBox imgVibrate = settingsDialog.findViewById(R.id.img_Vicon);
                CheckBox imgNitification = settingsDialog.findViewById(R.id.img_Nicon);
                ImageView imgRestore = settingsDialog.findViewById(R.id.img_Ricon);

                // Text sizes are raw pixels scaled to screen width by scaleWidthFloat, 50 for the
                // title and 25 for each row label, so they follow the device width rather than the
                // user's font scale.
                mDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(50));
                mSettingSound.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
                mSettingVibrate.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
                mSettingNotification.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
                mSettingFeedback.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
                mSettingRestore.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));
                mSettingLike.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25));

                mDialogTitle.setTypeface(fontLoader.typeface, Typeface.BOLD);
                mSettingSound.setTypeface(fontLoader.typeface, Typeface.BOLD);
                mSettingVibrate.setTypeface(fontLoader.typeface, Typeface.BOLD);
                mSettingNotification.setTypeface(fontLoader.typeface, Typeface.BOLD);
                mSettingLike.setTypeface(fontLoader.typeface, Typeface.BOLD);
                mSettingFeedback.setTypeface(fontLoader.typeface, Typeface.BOLD);
                mSettingRestore.setTypeface(fontLoader.typeface, Typeface.BOLD);

                // The ad slot starts hidden and empty. It is filled only when ads are enabled and
                // nativeAdUnitId is non-empty.
                bannerAdsView.setVisibility(View.GONE);
                bannerAdsView.removeAllViews();
                if (PreferenceManager.isAdsEnabled()) {
                    if (gameDialogs.nativeAdUnitId != null && !gameDialogs.nativeAdUnitId.isEmpty()) {
                        // With no cached native ad, a load is started and a listener is installed
                        // to place the ad once it arrives; with a cached ad it is placed
                        // immediately. The listener is a single field on nativeAdManager, so
                        // opening settings again replaces the earlier listener, and each listener
                        // captures its own dialog's ad slot.
                        boolean isAdNull = nativeAdManager.nativeAd == null;
                        if (isAdNull) {
                            nativeAdManager.loadNativeAd(this);
                            // Shows the native ad in the settings dialog once it has loaded.
                            nativeAdManager.listener = () -> { NativeAd placedAd = nativeAdManager.nativeAd;

                                NativeAdView adView = (NativeAdView) getLayoutInflater()
                                        .inflate(R.layout.gnt_exsmall_template_view_new, null);
                                populateNativeAd(placedAd, adView);

                                // Clearing before adding keeps at most one ad view in the slot if
                                // the listener fires more than once.
                                bannerAdsView.removeAllViews();
                                bannerAdsView.addView(adView);

                                bannerAdsView.setVisibility(View.VISIBLE);
                            };
                        } else {
                            NativeAdView adView = (NativeAdView) getLayoutInflater()
                                    .inflate(R.layout.gnt_exsmall_template_view_new, null);
                            populateNativeAd(nativeAdManager.nativeAd, adView);

                            bannerAdsView.removeAllViews();
                            bannerAdsView.addView(adView);

                            bannerAdsView.setVisibility(View.VISIBLE);
                        }

                    }
                }

                // Each toggle mirrors its stored preference three ways: checked state, on or off
                // drawable, and on or off label. These setChecked calls run before the change
                // listeners are attached further down, so they do not trigger
                // SettingToggleListener.
                if (PreferenceManager.isVibrateEnabled()) {
                    imgVibrate.setChecked(true);
                    imgVibrate.setBackgroundResource(R.drawable.ic_vibrate_on);
                    mSettingVibrate.setText(getResources().getString(R.string.vibrate_on));
                } else {
                    imgVibrate.setChecked(false);
                    imgVibrate.setBackgroundResource(R.drawable.ic_vibrate_off);
                    mSettingVibrate.setText(getResources().getString(R.string.vibrate_off));
                }
                PreferenceManager.isSoundEnabled();
                if (PreferenceManager.isSoundEnabled()) {
                    imgSound.setChecked(true);
                    imgSound.setBackgroundResource(R.drawable.ic_sound_on);
                    mSettingSound.setText(getResources().getString(R.string.sound_on));
                } else {
                    imgSound.setChecked(false);
                    imgSound.setBackgroundResource(R.drawable.ic_sound_off);
                    mSettingSound.setText(getResources().getString(R.string.sound_off));
                }
                if (PreferenceManager.isPushNotificationsEnabled()) {
                    imgNitification.setChecked(true);
                    imgNitification.setBackgroundResource(R.drawable.ic_notification_on);
                    mSettingNotification.setText(getResources().getString(R.string.notification_on));
                } else {
                    imgNitification.setChecked(false);
                    imgNitification.setBackgroundResource(R.drawable.ic_notification_off);
                    mSettingNotification.setText(getResources().getString(R.string.notification_off));
                }

                // The like, restore, close and share controls each get a DashBoardClickListener
                // with this activity and a distinct int, 0 to 3; the three checkboxes likewise get
                // a SettingToggleListener with 0 to 2 plus their own checkbox and label.
                imgFacebook.setOnClickListener(new DashBoardClickListener(this, 0));

                imgRestore.setOnClickListener(new DashBoardClickListener(this, 1));

                imgClose.setOnClickListener(new DashBoardClickListener(this, 2));

                imgSound.setOnCheckedChangeListener(new SettingToggleListener(this, imgSound, mSettingSound, 0));

                imgVibrate.setOnCheckedChangeListener(new SettingToggleListener(this, imgVibrate, mSettingVibrate, 1));

                imgNitification.setOnCheckedChangeListener(new SettingToggleListener(this, imgNitification, mSettingNotification, 2));

                imgShare.setOnClickListener(new DashBoardClickListener(this, 3));

                // Showing a dialog on a finishing activity fails because its window token is going
                // away, so the dialog is shown only while the activity is not finishing.
                if (!isFinishing())
                    GameDialogs.showDialog(settingsDialog, this);

            } catch (Exception e) {
                e.printStackTrace();
            }

            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        } else if (view == facebookLike) {
            // Same network guard as sharing; with a connection the page opens through an
            // ACTION_VIEW intent in whatever app handles the link.
            if (GameDialogs.isNetworkAvailable(DashBoard.this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplestudio/"));
                startActivity(intent);

            } else {
                gameDialogs.showInfoDialog(DashBoard.this, "No Network is Available. Please Check Your Network Connection.",
                        "No Internet Available");
            }
        } else if (view == singleSirButton) {
            soundManager.playDealtCard();
            // Each mode button records its mode in gameType and calls startGame with 1, which
            // becomes the multiplier, and with playerName, which startGame replaces with a rank
            // name.
            gameType = "SingleSir";
            startGame(1, playerName, gameType);

        } else if (view == doubleSirButton) {
            soundManager.playDealtCard();
            gameType = "DoubleSir";
            startGame(1, playerName, gameType);

        } else if (view == doubleAceButton) {
            soundManager.playDealtCard();
            gameType = "DoubleSirWithAceRule";
            startGame(1, playerName, gameType);

        } else if (view == selectTableButton) {
            soundManager.playDealtCard();
            // buttonAnimation is loaded near the end of onCreate; taps only arrive after onCreate
            // returns, so it is already set here.
            selectTableButton.startAnimation(buttonAnimation);
            Intent intent = new Intent(getApplicationContext(), PlayOnTable.class);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        } else if (view == rateIcon) {
            soundManager.playDealtCard();

            soundManager.playDealtCard();
            if (GameDialogs.isNetworkAvailable(DashBoard.this)) {
                // Before the store page for this app's package opens, openCounter is set to -1 and
                // a Rate Us event is logged.
                PrefUtils.putInt2(PreferenceManager.preferences, "openCounter", -1);
                gameDialogs.logEvent("Rate Us", "Dashboard Rate Now");
                final String appPackageName = getApplicationContext().getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } else {
                gameDialogs.showInfoDialog(DashBoard.this, "No Network is Available. Please Check Your Network Connection.",
                        "No Internet Available");
            }

        } else if (view == videoIcon) {
            soundManager.playDealtCard();
            if (GameDialogs.isNetworkAvailable(DashBoard.this)) {
                if (GameDialogs.isNetworkAvailable(DashBoard.this)) {

                    // A loaded video ad is shown straight away. Otherwise a load is requested and
                    // a Please Wait dialog with a spinner is shown; its OK button is handled by
                    // GameClickListener(this, soundManager, 0).
                    if (videoAd != null && videoAd.isLoaded()) {
                        videoAd.show();

                        if (!isFinishing())
                            isDestroyed();
                    } else {
                        if (videoAd != null)
                            videoAd.load();

                        // dialogBusy is a static flag on GameDialogs, set here each time the wait
                        // dialog is opened.
                        GameDialogs.dialogBusy = true;

                        // Any earlier wait dialog is dismissed and dropped first, so at most one
                        // exists at a time; exceptions during dismissal are printed and ignored.
                        if (videoDialog != null) {
                            try {
                                if (videoDialog.isShowing())
                                    videoDialog.dismiss();
                                videoDialog = null;
                            } catch (Exception e) {
                                e.toString();
                                e.printStackTrace();
                            }
                        }

                        final SoundManager soundManager = SoundManager.getInstance(getApplicationContext());
                        videoDialog = new Dialog(DashBoard.this, R.style.Theme_Transparent);
                        videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        videoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        videoDialog.setContentView(R.layout.dialog_new);

                        TextView title = videoDialog.findViewById(R.id.tvTitle);
                        title.setTypeface(gameDialogs.typeface);
                        title.setText("Please Wait");

                        TextView text = videoDialog.findViewById(R.id.tvMessage);
                        text.setTypeface(gameDialogs.typeface);

                        Button okay = videoDialog.findViewById(R.id.button1);
                        okay.setTypeface(gameDialogs.typeface);
                        okay.setText("OK");
                        okay.setBackgroundResource(R.drawable.greenbutton);
                        final AVLoadingIndicatorView avLoadingIndicatorView = videoDialog.findViewById(R.id.avi);
                        text.setText("Video Loading Process is Running... ");
                        okay.setOnClickListener(new GameClickListener(DashBoard.this, soundManager, 0));

                        avLoadingIndicatorView.setVisibility(View.VISIBLE);
                        avLoadingIndicatorView.show();

                        // The dialog is shown while not focusable, the activity's system UI
                        // visibility is copied onto its decor view, and only then is the flag
                        // cleared. Showing a focusable dialog first would let the system bars
                        // reappear over a full-screen activity.
                        if (!isFinishing()) {
                            videoDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            videoDialog.show();
                            videoDialog.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
                            videoDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        }
                    }
                } else {
                    gameDialogs.showInfoDialog(DashBoard.this, "No Network is Available. Please Check Your Network Connection.",
                            "No Internet Available");
                }
            } else {
                gameDialogs.showInfoDialog(DashBoard.this, "No Network is Available. Please Check Your Network Connection.",
                        "No Internet Available");
            }
        } else if (view == howToPlayButton) {

            soundManager.playDealtCard();
            Intent intent = new Intent(getApplicationContext(), How_To_Play.class);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        }
    }

    /**
     * Sets up the dashboard in a fixed order: content binding and shared singletons, view lookup
     * and listeners, then the handler and quest managers that later code and onResume rely on.
     * After them come the starting stake, the DB extra, date-based bookkeeping in preferences,
     * remote config, the first-run tutorial and, on newer Android versions, the notification
     * permission request.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dash_board);

        remoteConfig = RemoteConfigLoader.getInstance();

        fontLoader = new FontLoader(getAssets());

        gameDialogs.typeface = fontLoader.typeface;

        soundManager = SoundManager.getInstance(getApplicationContext());

        // Getadsshow is written as true each time the dashboard is created.
        PreferenceManager.preferences.edit().putBoolean("Getadsshow", true).apply();

        ProgressBar progressBar = findViewById(R.id.htmlProgress);
        progressBar.setVisibility(View.GONE);

        achievementButton = findViewById(R.id.achivment);
        questButton = findViewById(R.id.questtop);
        achievementBadge = findViewById(R.id.notiachive);
        questBadge = findViewById(R.id.notiquest);

        bannerAds = findViewById(R.id.bannerAds);
        bannerAds.setOnClickListener(this);
        ImageView bannerAdsView = findViewById(R.id.banner);

        bannerClose = findViewById(R.id.bannerClose);
        bannerClose.setOnClickListener(this);

        questBadge.setTypeface(fontLoader.typeface, Typeface.BOLD);
        achievementBadge.setTypeface(fontLoader.typeface, Typeface.BOLD);

        rateIcon = findViewById(R.id.rate_icn);
        shareIcon = findViewById(R.id.share_icn);
        removeAdIcon = findViewById(R.id.removead_icn);
        HorizontalScrollView hsl_view = findViewById(R.id.hsl_view);

        profileName = findViewById(R.id.profile_name);

        // Looking up the profile image and making it visible sit in a try block, and so does
        // attaching its listener further down; a failure is printed and the rest of onCreate still
        // runs.
        try {
            profileImage = findViewById(R.id.profile_image);
            profileImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        facebookLike = findViewById(R.id.fblike);
        ImageView chipsIcon = findViewById(R.id.chips_icon_buy);

        chipButton = findViewById(R.id.chip_btn);
        bottomUserProgressRing = findViewById(R.id.bottom_user_progress_ring);
        leaderButton = findViewById(R.id.leader_btn);
        howToPlayButton = findViewById(R.id.howtoplay_btn);
        settingButton = findViewById(R.id.setting_btn);
        singleSirButton = findViewById(R.id.single_sir);
        doubleSirButton = findViewById(R.id.double_sir);
        doubleAceButton = findViewById(R.id.double_with_ace);
        selectTableButton = findViewById(R.id.select_table);

        htmlBack = findViewById(R.id.html_back);
        htmlUp = findViewById(R.id.html_up);
        htmlButtonFrame = findViewById(R.id.html_btn_fram);
        htmlBack.setOnClickListener(this);
        htmlUp.setOnClickListener(this);
        htmlButtonFrame.setOnClickListener(this);

        versionText = findViewById(R.id.version);

        videoIcon = findViewById(R.id.video_icon);
        videoText = findViewById(R.id.video_text);
        videoIcon.setOnClickListener(this);

        // Each coin view is built with the application context, not the activity, and starts
        // hidden.
        for (int index = 0; index < coinImages.length; index++) {
            coinImages[index] = new ImageView(getApplicationContext());
            coinImages[index].setImageResource(R.drawable.coin_icon);
            coinImages[index].setVisibility(View.GONE);
        }

        // The package version name is shown first, but versionText is overwritten with
        // gameDialogs.versionName further down, so that value is the one that stays on screen.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null)
            versionText.setText(pInfo.versionName);

        changeAvatarTip = findViewById(R.id.changr_avtar_tootl_tip);
        rateUsTooltip = findViewById(R.id.rateus_tooltip);

        rateUsTooltip.setTypeface(fontLoader.typeface, Typeface.BOLD);
        changeAvatarTip.setTypeface(fontLoader.typeface, Typeface.BOLD);
        profileName.setTypeface(fontLoader.typeface, Typeface.BOLD);
        videoText.setTypeface(fontLoader.typeface, Typeface.BOLD);
        chipButton.setTypeface(fontLoader.typeface, Typeface.BOLD);
        versionText.setTypeface(fontLoader.typeface, Typeface.BOLD);
        try {
            profileImage.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        profileName.setOnClickListener(this);

        chipButton.setOnClickListener(this);
        leaderButton.setOnClickListener(this);
        howToPlayButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        facebookLike.setOnClickListener(this);
        singleSirButton.setOnClickListener(this);
        doubleSirButton.setOnClickListener(this);
        doubleAceButton.setOnClickListener(this);
        selectTableButton.setOnClickListener(this);
        removeAdIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        questButton.setOnClickListener(this);
        achievementButton.setOnClickListener(this);
        // Replaces the listener set on htmlButtonFrame a few lines above, so taps on the frame go
        // to NavigationClickListener(this, 1) and no longer reach onClick.
        htmlButtonFrame.setOnClickListener(new NavigationClickListener(this, 1));

        // The chip count is shown in compact form through formatCompactCount; onResume refreshes
        // it.
        chipButton.setText(PreferenceManager.formatCompactCount(PreferenceManager.getChips()));

        // The handler must exist before the DB message below is sent and before onResume posts to
        // it. The two QuestManager instances, 0 for achievementManager and 1 for questManager,
        // must exist before onResume calls refreshBadges.
        handler = new Handler(new MessageHandler(this, 2));
        achievementManager = new QuestManager(this, 0);
        questManager = new QuestManager(this, 1);

        // FIRST_TIME is written as 1 only when it is still unset.
        if (PreferenceManager.preferences.getInt("FIRST_TIME", 0) == 0) {
            PrefUtils.putInt2(PreferenceManager.preferences, "FIRST_TIME", 1);
        }

        String bannerIds = PreferenceManager.preferences.getString("BannerIds", "");

        JSONArray jsonArray;
        try {

            if (!bannerIds.equals("")) {
                jsonArray = new JSONArray(PreferenceManager.preferences.getString("BannerIds", ""));
                jsonArray.toString();
            } else {
                jsonArray = new JSONArray();
            }

        } catch (JSONException ee) {
            ee.printStackTrace();
        }

        // Pick the highest stake the player can cover three times.
        for (int ii = gameDialogs.rankThresholds.length - 1; ii >= 0; ii--) {
            boolean pickedLevel = false;
            for (int j = 0; j < gameDialogs.rankThresholds[ii].length; j++) {
                // Rows are scanned from last to first and, within a row, from first entry to last;
                // the first entry whose triple fits the balance is taken and both loops stop. For
                // example, with rows {100, 200} and {500, 1000} and 1 000 chips, 1 500 and 3 000
                // both exceed 1 000, so the first row gives 100 because 300 fits.
                if (3 * gameDialogs.rankThresholds[ii][j] <= PreferenceManager.getChips()) {
                    tableStake = gameDialogs.rankThresholds[ii][j];
                    pickedLevel = true;
                    break;
                }
            }
            if (pickedLevel) break;
        }

        // Fallback when no threshold fits: above 500 chips the stake is 500, otherwise 100, so 501
        // chips give 500 and exactly 500 give 100. startGame recomputes the stake anyway before a
        // game starts.
        if (tableStake == 0) {
            if (PreferenceManager.getChips() > 500)
                tableStake = 500;
            else
                tableStake = 100;
        }

        Bundle extras = getIntent().getExtras();
        // A "DB" extra in the launching intent is forwarded to handler as message 1031 with
        // the extra as its payload.
        if (extras != null && extras.containsKey("DB")) {
            // The message is only sent when handler is non-null; here it always is, because it was
            // created above.
            Message msg = new Message();
            msg.what = 1031;
            msg.obj = extras.get("DB");
            if (handler != null)
                handler.sendMessage(msg);
        }

        // bonusDayIndex is loaded from DB_COUNT, 0 when that key was never stored.
        gameDialogs.bonusDayIndex = PreferenceManager.preferences.getInt("DB_COUNT", 0);

        Calendar calendar = Calendar.getInstance();
        // currentDate is the day of the month, 1 to 31, and currentDayOfYear runs from 1 to 366;
        // the DATE and DB_DATE checks below compare only the day-of-month number.
        gameDialogs.currentDate = calendar.get(Calendar.DATE);
        gameDialogs.currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // INSTALL_DAY is written once, as the day of the year, the first time it is found unset.
        int installDay = PreferenceManager.preferences.getInt("INSTALL_DAY", 0);
        if (installDay == 0) {
            int day = gameDialogs.currentDayOfYear;
            PrefUtils.putInt2(PreferenceManager.preferences, "INSTALL_DAY", day);
        }

        // A DB_DATE of 0 marks the first launch: today's date is stored and the daily reminder is
        // scheduled. Because DB_DATE then equals today, the daily bonus check below does not fire
        // on that first launch.
        int date = PreferenceManager.preferences.getInt("DB_DATE", 0);
        if (date == 0) {
            int today = gameDialogs.currentDate;
            PreferenceManager.preferences.edit().putInt("DB_DATE", today).apply();

            scheduleDailyNotification();
        }

        // Runs on the first launch of each new day, judged by DATE. It stores today, zeroes the
        // per-day counter and claim flag for each of the three modes and for the 52court quest,
        // reschedules the reminder and marks the daily bonus as not yet collected.
        if (gameDialogs.currentDate != PreferenceManager.preferences.getInt("DATE", 0)) {
            int day = gameDialogs.currentDate;
            PrefUtils.putInt2(PreferenceManager.preferences, "DATE", day);

            PrefUtils.putInt2(PreferenceManager.preferences, "quest_52court_today", 0);
            PrefUtils.putInt2(PreferenceManager.preferences, "quest_won_todaySingleSir", 0);
            PrefUtils.putInt2(PreferenceManager.preferences, "quest_won_todayDoubleSir", 0);
            PrefUtils.putInt2(PreferenceManager.preferences, "quest_won_todayDoubleSirWithAceRule", 0);


            PrefUtils.putInt2(PreferenceManager.preferences, "quest_52court_calim_today", 0);
            PrefUtils.putInt2(PreferenceManager.preferences, "quest_won_calim_todaySingleSir", 0);
            PrefUtils.putInt2(PreferenceManager.preferences, "quest_won_calim_todayDoubleSir", 0);
            PreferenceManager.preferences.edit().putInt("quest_won_calim_todayDoubleSirWithAceRule", 0).apply();

            scheduleDailyNotification();
            // Clearing DailyBonusCollect here is what lets the check below queue the bonus again
            // on a new day.
            PrefUtils.putBoolean2(PreferenceManager.preferences, "DailyBonusCollect", false);
        }

        // The daily bonus flow is queued only when DB_DATE is set, differs from today, and the
        // bonus is not marked collected. For example, with DB_DATE 14, a launch on the 15th and
        // DailyBonusCollect cleared above, DashBoardTask(this, 3) runs after 250 ms.
        if (gameDialogs.currentDate != PreferenceManager.preferences.getInt("DB_DATE", 0) && !PreferenceManager.preferences.getBoolean("DailyBonusCollect", false) &&
                PreferenceManager.preferences.getInt("DB_DATE", 0) != 0) {
            // new Handler() binds to the looper of the current thread, the main thread here, and
            // is separate from the static handler, so finish does not remove this delayed task.
            new Handler().postDelayed(new DashBoardTask(this, 3), 250);
        }

        UpdateChecker updateChecker = new UpdateChecker(this);
        remoteConfig.loadRemote(updateChecker);

        versionText.setText(gameDialogs.versionName);

        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

        // The tutorial offer appears only while FIRST_TIME_PLUS is 0. The counter is incremented
        // after the try block whether or not the dialog was shown, so the offer is made at most
        // once.
        if (PreferenceManager.preferences.getInt("FIRST_TIME_PLUS", 0) == 0) {
            try {
                tutorialDialog = new Dialog(this, R.style.Theme_Transparent);
                tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                tutorialDialog.setContentView(R.layout.alert_dialog);
                tutorialDialog.setCancelable(false);
                Objects.requireNonNull(tutorialDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                TextView mDialogTitle = tutorialDialog.findViewById(R.id.title);
                TextView mDialogMsg = tutorialDialog.findViewById(R.id.message);
                ImageView imgLine = tutorialDialog.findViewById(R.id.line);

                ImageView imgClose = tutorialDialog.findViewById(R.id.close);
                Button yesButton = tutorialDialog.findViewById(R.id.button1);
                Button noButton = tutorialDialog.findViewById(R.id.button2);

                mDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(40));
                yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(30));
                noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(30));
                mDialogMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(30));

                mDialogTitle.setTypeface(fontLoader.typeface);
                mDialogMsg.setVisibility(View.VISIBLE);
                yesButton.setTypeface(fontLoader.typeface);
                mDialogMsg.setTypeface(fontLoader.typeface);
                noButton.setTypeface(fontLoader.typeface);
                noButton.setVisibility(View.VISIBLE);
                imgClose.setVisibility(View.GONE);

                mDialogTitle.setText("Tutorial");
                mDialogMsg.setText("Would You Like to Check How To Play?");
                noButton.setBackgroundResource(R.drawable.red_button);
                yesButton.setBackgroundResource(R.drawable.greenbutton);
                yesButton.setText("Yes, Sure");
                noButton.setText("No, i'm Expert");
                imgClose.setImageResource(R.drawable.close);
                // Both buttons are sized to 270 by 70 units scaled by screen width; the casts
                // assume the layout gives them margin layout params.
                ViewGroup.MarginLayoutParams noParams = (ViewGroup.MarginLayoutParams) noButton.getLayoutParams();
                noParams.width = gameDialogs.scaleWidth(270);
                noParams.height = gameDialogs.scaleWidth(70);
                ViewGroup.MarginLayoutParams yesParams = (ViewGroup.MarginLayoutParams) yesButton.getLayoutParams();
                yesParams.width = gameDialogs.scaleWidth(270);
                yesParams.height = gameDialogs.scaleWidth(70);
                // The Yes and No buttons get DashBoardClickListener selectors 4 and 5.
                yesButton.setOnClickListener(new DashBoardClickListener(this, 4));

                noButton.setOnClickListener(new DashBoardClickListener(this, 5));

                if (!isFinishing())
                    GameDialogs.showDialog(tutorialDialog, this);
            } catch (OutOfMemoryError | Exception e) {
                // OutOfMemoryError is caught along with exceptions, so running out of memory while
                // building the dialog only skips the tutorial offer.
                e.printStackTrace();
            }
            PrefUtils.putInt2(PreferenceManager.preferences, "FIRST_TIME_PLUS", PreferenceManager.preferences.getInt("FIRST_TIME_PLUS", 0) + 1);
        }

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            task.isSuccessful();

        });

        // From API 33 posting notifications needs a runtime grant, so Dexter asks for
        // POST_NOTIFICATIONS there; on lower versions no request is made.
        if (Build.VERSION.SDK_INT >= 33) {
            Dexter.withContext(DashBoard.this)
                    .withPermissions(
                            Manifest.permission.POST_NOTIFICATIONS)
                    .withListener(new PermissionsListener())
                    .check();
        }
    }

    /**
     * Releases gameDialogs.storage, when it is set, after the base class teardown; any exception
     * during release is printed rather than thrown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (gameDialogs.storage != null)
                gameDialogs.storage.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every return to the dashboard. If the stored screen size is not positive,
     * LoginActivity is started with FLAG_ACTIVITY_CLEAR_TOP, but the rest of this method still
     * runs. It then reloads name, picture and chips, refreshes badges, queues DashBoardTask(this,
     * 2) for two seconds later, clears this app's notifications and hides the ad container when
     * ads are off.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onResume() {
        super.onResume();

        if (gameDialogs.screenHeight <= 0 || gameDialogs.screenWidth <= 0) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        if (soundManager == null)
            soundManager = SoundManager.getInstance(this);

        profileName.setText(PreferenceManager.getUserName());

        try {
            // An empty stored picture path means the avatar resource is used. Otherwise the file
            // is decoded and scaled to 256 by 256 without filtering; if the file cannot be
            // decoded, the exception from scaling a null bitmap is caught and the previous image
            // stays.
            if (PreferenceManager.getUserPicture().equals(""))
                profileImage.setImageResource(PreferenceManager.getAvatarImage());
            else {
                Bitmap myBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
                profileImage.setImageBitmap(myBitmap);
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

        chipButton.setText(PreferenceManager.formatCompactCount(PreferenceManager.getChips()));

        chipButton.setText("" + PreferenceManager.formatCompactCount(PreferenceManager.getChips()));

        refreshBadges();

        // Posted on the static handler, which finish clears; handler must already exist, and
        // onCreate creates it before any resume.
        handler.postDelayed(new DashBoardTask(this, 2), 2000);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, the daily reminder included,
        // once the dashboard is in front.
        if (notificationManager != null)
            notificationManager.cancelAll();

        // When ads are off the container is hidden and emptied; this method never shows it again
        // when ads are on.
        if (!PreferenceManager.isAdsEnabled()) {
            binding.adContainer.setVisibility(View.GONE);
            binding.adContainer.removeAllViews();
        }

    }

    public final void shareApp() {
        // Sends a text/plain share through a chooser, with the invitation text followed by the
        // link; any exception is printed.
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Join me on World's First Classic Court Piece Offline " +
                    Uri.parse("http://bit.ly/example"));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share Via..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a loaded native ad into an inflated template: icon, headline into primary, body into
     * secondary and call-to-action into cta. A missing icon hides the icon view, and a null text
     * leaves that view's template text as it was. setNativeAd comes last, after the views are
     * filled, and registers the view with the ad.
     */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.icon));
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String callToAction = nativeAd.getCallToAction();
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getHeadline() != null) {
            ((TextView) adView.findViewById(R.id.primary)).setText(headline);
        }
        if (nativeAd.getBody() != null) {
            ((TextView) adView.findViewById(R.id.secondary)).setText(body);
        }
        if (nativeAd.getCallToAction() != null) {
            ((Button) adView.findViewById(R.id.cta)).setText(callToAction);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Each badge is shown in green with the claimable count when that count is above zero;
     * otherwise it is hidden, though its text is still set to the pending count.
     * achievementManager and questManager are created in onCreate, so this must not run before it.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshBadges() {
        int achievementCount = achievementManager.getClaimableCount();
        int questCount = questManager.getClaimableCount();

        if (achievementCount > 0) {
            questBadge.setVisibility(View.VISIBLE);
            questBadge.setText(String.valueOf(achievementCount));
            questBadge.setBackgroundResource(R.drawable.bg_count_green);
        } else {
            questBadge.setVisibility(View.GONE);
            questBadge.setText(String.valueOf(achievementManager.getPendingCount()));
        }

        if (questCount > 0) {
            achievementBadge.setVisibility(View.VISIBLE);
            achievementBadge.setText(String.valueOf(questCount));
            achievementBadge.setBackgroundResource(R.drawable.bg_count_green);
        } else {
            achievementBadge.setVisibility(View.GONE);
            achievementBadge.setText(String.valueOf(questManager.getPendingCount()));
        }
    }

    /**
     * Schedules a daily reminder broadcast to NotifyUser at 11:00:00 local time. Run at 14:30 it
     * picks 11:00 tomorrow; run at 09:00 it picks 11:00 today. An existing alarm for the same
     * intent is cancelled first, then a repeating one is set and daily_noti_count is reset to 0.
     */
    @SuppressWarnings({"deprecation", "ResultOfMethodCallIgnored"})
    public final void scheduleDailyNotification() {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // After 11 o'clock the first reminder is the next day's.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        Intent alarmIntent = new Intent(DashBoard.this, NotifyUser.class);

        // All three PendingIntents use request code 13 and the same Intent, so they refer to the
        // same registered broadcast; FLAG_IMMUTABLE is added from API 23.
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(this, 13, alarmIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so a non-null result
        // means one is already registered.
        PendingIntent pendingIntentCheck = PendingIntent.getBroadcast(this, 13, alarmIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_NO_CREATE);
        boolean alarmIsRunning = (pendingIntentCheck != null);
        if (alarmIsRunning) {
            alarmManager.cancel(cancelPendingIntent);
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 13, alarmIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        // setInexactRepeating with INTERVAL_DAY lets the system batch the alarm, so it can fire
        // later than 11:00; RTC_WAKEUP wakes the device for it.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        PrefUtils.putInt2(PreferenceManager.preferences, "daily_noti_count", 0);
    }

    /**
     * Counts the game and shows an interstitial through InterstitialHelper before checking the
     * balance, so both happen even when the player cannot afford a table. The table settings reach
     * PlayingActivity through gameDialogs fields, not intent extras.
     */
    public final void startGame(int playerCount, String playerName, String gameType) {
        PreferenceManager.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);

        InterstitialHelper.show(this);

        tableStake = 0;

        // Pick the highest stake the player can cover twice, together with its table name.
        for (int ii = gameDialogs.rankThresholds.length - 1; ii >= 0; ii--) {

            boolean pickedLevel = false;

            for (int j = 0; j < gameDialogs.rankThresholds[ii].length; j++) {

                // Same scan as in onCreate, but the stake only needs to fit twice and the row's
                // rank name is taken with it. With rows {100, 200} and {500, 1000} and 1 000
                // chips, 500 fits (1 000 ≤ 1 000), so the stake is 500 with the second row's name;
                // with 150 chips nothing fits and the out-of-chips dialog follows.
                if (2 * gameDialogs.rankThresholds[ii][j] <= PreferenceManager.getChips()) {

                    tableStake = gameDialogs.rankThresholds[ii][j];
                    playerName = gameDialogs.rankNames[ii];

                    pickedLevel = true;
                    break;
                }
            }
            if (pickedLevel)
                break;
        }

        // A zero stake, meaning no threshold fitted, sends the player to the out-of-chips dialog
        // instead of into a game.
        if (tableStake > 0) {
            // The rank name goes into tableName and the mode string into gameMode,
            // and playerCount becomes the multiplier; every caller here passes 1.
            gameDialogs.bootValue = tableStake;
            gameDialogs.multiplier = playerCount;
            gameDialogs.tableName = playerName;
            gameDialogs.gameMode = gameType;

            Intent intent = new Intent(getApplicationContext(), PlayingActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        } else {
            // No sufficient balance...
            GameDialogs.showOutOfChipsDialog(DashBoard.this, "You Don't Have Enough Chips Buy Now..!");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public final void onBackPressed() {
        // Back does not close the dashboard directly; it shows an exit confirmation whose answers
        // are handled by DashBoardCallback(this, 2).
        gameDialogs.showMessageDialog(this, "Exit Game", "Are you sure, want to quit game?", "Yes", "No", new DashBoardCallback(this, 2));
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

}
