/*
 * Routes Handler messages for five screens, where kind picks how target is cast. Kind 0 is
 * ActivityQuestAchivement, 1 is BuyChips, 2 is DashBoard, 3 is MagicBoxCollector, and any other
 * value is OutOfChips, so kind and activity must agree or the cast throws ClassCastException.
 * Within each case msg.what selects the action. Several codes link the screens: the quest claim
 * posts 6871 to DashBoard.handler for a "Chips Added" dialog, and MagicBoxClickListener sends
 * 10036 there to request a video. Chip totals pass through PreferenceManager, and ads through the
 * static DashBoard.videoAd and DashBoard.interstitialManager.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.GameDialogs;
import app.ads.InterstitialManager;

import com.welritia.courtpieceoffline.ActivityQuestAchivement;
import com.welritia.courtpieceoffline.BuyChips;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.MagicBoxCollector;
import com.welritia.courtpieceoffline.OutOfChips;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

import interstitial.InterstitialHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageHandler implements Handler.Callback {
    /**
     * Fixed at construction; it picks both the cast applied to target and which msg.what codes are
     * recognised.
     */
    public final int kind;
    public final Activity target;

    public MessageHandler(Activity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        Activity activity = this.target;
        Intent mainIntent;
        switch (kind) {
            case 0: {
                ActivityQuestAchivement quest = (ActivityQuestAchivement) activity;
                // 6870 closes the quest screen without crediting anything; any other code except
                // 10056 is ignored.
                if (msg.what == 6870) {
                    quest.finish();
                } else if (msg.what == 10056) {// double the chips
                    QuestAdapter questAdapter = quest.questAdapter;
                    // The row's reward is doubled and added to the stored total. For example, a
                    // stored 1000 with a row reward of 50 gives 1100. The result is written to
                    // both settings.totalChips and PreferenceManager.
                    long chips = PreferenceManager.getChips() + questAdapter.chips[quest.currentIndex] * 2;
                    questAdapter.settings.totalChips = chips;
                    PreferenceManager.setChips(chips);
                    // currentIndex indexes taskIds, targets and chips in parallel, so it must be
                    // within range of all three arrays.
                    int[] taskIds = questAdapter.taskIds;
                    int row = quest.currentIndex;
                    Message message;
                    // isQuest tells a quest row from an achievement row; each path updates its
                    // own counter and logs under its own label.
                    if (questAdapter.isQuest) {
                        int taskId = taskIds[row];
                        int target = questAdapter.targets[row];
                        QuestManager.claimToday(taskId, target);
                        message = new Message();
                        // arg1 is 1 for a quest and 0 for an achievement, and obj carries the
                        // doubled amount as a String. The DashBoard case for 6871 shows only obj,
                        // as "N Chips Added".
                        message.arg1 = 1;
                        message.obj = String.valueOf(questAdapter.chips[row] * 2);
                        message.what = 6871;
                        // With no DashBoard handler the confirmation message is dropped, but the
                        // chips have already been credited above.
                        if (DashBoard.handler != null) {
                            DashBoard.handler.sendMessage(message);
                        }
                        GameDialogs.getInstance().logEvent("Quest", "Video Collect");
                    } else {
                        int taskId = taskIds[row];
                        QuestManager.incrementClaimLifeCount(taskId);
                        message = new Message();
                        message.arg1 = 0;
                        message.obj = String.valueOf(questAdapter.chips[row] * 2);
                        message.what = 6871;
                        if (DashBoard.handler != null) {
                            DashBoard.handler.sendMessage(message);
                        }
                        GameDialogs.getInstance().logEvent("Achievement", "Video Collect");
                    }
                    // The row is rebound after the claim so it shows its updated state; then an
                    // interstitial is requested and the screen closes.
                    questAdapter.bindRow(taskIds[row], row, questAdapter.isQuest);
                    InterstitialHelper.show(questAdapter.activity);
                    quest.finish();
                }
                break;
            }
            case 1:
                BuyChips buyChips = (BuyChips) activity;
                // The isFinishing guard means a repeated 2009 does not call finish or run the exit
                // animation a second time.
                if (msg.what == 2009 && !buyChips.isFinishing()) {
                    buyChips.finish();
                    buyChips.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                }
                break;
            case 2:
                DashBoard dash = (DashBoard) activity;
                // 55555 opens the rate dialog only while RateSet is false; RateUsDialogListener
                // gets 0 here and 1 from the daily-reward path.
                if (msg.what == 55555 && !PreferenceManager.preferences.getBoolean("RateSet", false)) {
                    dash.gameDialogs.showRateDialog(dash, new RateUsDialogListener(dash, 0));
                }
                // The codes up to 10058 are tested by separate ifs and the rest form one else-if
                // chain. The codes differ, so each message still runs at most one action.
                if (msg.what == 6 && PreferenceManager.isAdsEnabled()) {
                    InterstitialManager interstitialManager = DashBoard.interstitialManager;
                    if (interstitialManager != null) {
                        // pendingAd is set before showAd so gameDialogs records that an
                        // interstitial was requested.
                        dash.gameDialogs.pendingAd = true;
                        interstitialManager.showAd(dash);
                    }
                }
                if (msg.what == 10059) {
                    dash.chipButton.setText(PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
                }
                if (msg.what == 12001) {
                    // 12001 and 10057 each set a flag on gameDialogs naming which reward the next
                    // video is for. If the video is not loaded yet, load() is started and nothing
                    // is shown now.
                    dash.gameDialogs.dailyBonusVideo = true;
                    if (DashBoard.videoAd != null && DashBoard.videoAd.isLoaded()) {
                        DashBoard.videoAd.show();
                    } else if (DashBoard.videoAd != null) {
                        DashBoard.videoAd.load();
                    }
                }
                if (msg.what == 10057) {
                    dash.gameDialogs.questVideo = true;
                    if (DashBoard.videoAd != null && DashBoard.videoAd.isLoaded()) {
                        DashBoard.videoAd.show();
                    } else if (DashBoard.videoAd != null) {
                        DashBoard.videoAd.load();
                    }
                }
                if (msg.what == 132598) {
                    // 132598 switches currentMode to "SingleSir" and starts a game with 1, while
                    // 1005 below starts one with 2 in whatever mode is current.
                    dash.currentMode = "SingleSir";
                    dash.startGame(1, dash.playerName, dash.currentMode);
                }
                if (msg.what == 10058) {// dailySpin
                    // 10058 rebuilds the daily-spin dialog from scratch on every call: it clears
                    // the shared item list, and dismisses and drops any earlier dialog before
                    // creating a new one.
                    ArrayList items = dash.wheelItems;
                    items.clear();
                    if (dash.wheelDialog != null) {
                        if (dash.wheelDialog.isShowing()) {
                            dash.wheelDialog.dismiss();
                        }
                        dash.wheelDialog = null;
                    }
                    dash.wheelDialog = new Dialog(dash, R.style.Theme_Transparent);
                    dash.wheelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dash.wheelDialog.setContentView(R.layout.dailyspin_dialogue);
                    dash.wheelDialog.setCancelable(false);
                    Window window = dash.wheelDialog.getWindow();
                    // Throws NullPointerException when the dialog has no window, before any view
                    // is looked up.
                    Objects.requireNonNull(window);
                    window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    dash.luckyWheel = dash.wheelDialog.findViewById(R.id.luckyWheel);
                    long[] values = dash.wheelValues;
                    // A null or empty wheelValues is replaced with six defaults and kept on dash,
                    // so the wheel never gets zero items.
                    if (values == null) {
                        dash.wheelValues = new long[]{500, 750, 1000, 1250, 1500, 2000};
                    } else if (values.length == 0) {
                        dash.wheelValues = new long[]{500, 750, 1000, 1250, 1500, 2000};
                    }

                    // One LuckyItem is built per value, with the value's decimal text as topText.
                    // For example, 750 becomes "750". items is dash.wheelItems itself, so setData
                    // receives that shared list.
                    for (int i = 0; i < dash.wheelValues.length; i++) {
                        rubikstudio.library.model.LuckyItem wheelItem = new rubikstudio.library.model.LuckyItem();
                        wheelItem.topText = String.valueOf(dash.wheelValues[i]);
                        items.add(wheelItem);
                    }
                    dash.luckyWheel.setData(items);
                    dash.luckyWheel.setRound(6);
                    ImageView imgGlow = dash.wheelDialog.findViewById(R.id.spinerglow);
                    imgGlow.setVisibility(View.INVISIBLE);
                    ConstraintLayout frame = dash.wheelDialog.findViewById(R.id.main_parent);
                    ImageView imgSpinOdd = dash.wheelDialog.findViewById(R.id.imgstartchips);
                    imgSpinOdd.setVisibility(View.INVISIBLE);
                    ConstraintLayout chipsLayout = dash.wheelDialog.findViewById(R.id.can_chips);
                    // The collect-video and close buttons are stored on dash and wired to
                    // DashBoardClickListener kinds 6 and 7, which check adInProgress before
                    // acting.
                    dash.collectVideoButton = dash.wheelDialog.findViewById(R.id.btn_collectVideo);
                    dash.collectVideoButton.setOnClickListener(new DashBoardClickListener(dash, 6));
                    dash.wheelCloseButton = dash.wheelDialog.findViewById(R.id.close);
                    dash.wheelCloseButton.setOnClickListener(new DashBoardClickListener(dash, 7));
                    TextView chipsText = dash.wheelDialog.findViewById(R.id.mychips_text);
                    // ChipsTask 17 is queued on chipsText's message queue, so it runs after the
                    // current message, once the dialog views have been set up.
                    chipsText.post(new ChipsTask(dash, 17, frame));
                    // getChips is turned into a string and passed to formatNumber, and the text is
                    // set immediately.
                    chipsText.setText(String.valueOf(PreferenceManager.formatNumber("" + PreferenceManager.getChips())));
                    // The spin result is handled by WheelSelectListener, which receives the glow
                    // image, the odd-spin image, the chips layout, the frame and the chip text.
                    dash.luckyWheel.setLuckyRoundItemSelectedListener(new WheelSelectListener(dash, imgGlow, imgSpinOdd, chipsLayout, frame, chipsText));
                    dash.wheelDialog.setOnDismissListener(new DashboardDismissListener(dash));
                    // The dialog is shown only while the dashboard is not finishing.
                    if (!dash.isFinishing()) {
                        GameDialogs.showDialog(dash.wheelDialog, dash);
                    }
                }
                if (msg.what == 5) {
                    // 5 flags dayChanged when Get_CurrentDay differs from DAY. Only on DAY 7 with
                    // the flag set does it store 7, clear the flag and post DashBoardTask 4 after
                    // 300 ms. For example, stored 6 and DAY 7 runs the task once. On other days
                    // the flag stays set.
                    int storedDay = PreferenceManager.preferences.getInt("Get_CurrentDay", 0);
                    if (storedDay != PreferenceManager.preferences.getInt("DAY", 0)) {
                        dash.gameDialogs.dayChanged = true;
                    }
                    if (PreferenceManager.preferences.getInt("DAY", 0) == 7 && dash.gameDialogs.dayChanged) {
                        int currentDay = PreferenceManager.preferences.getInt("DAY", 0);
                        PrefUtils.putInt2(PreferenceManager.preferences, "Get_CurrentDay", currentDay);
                        dash.gameDialogs.dayChanged = false;
                        new Handler().postDelayed(new DashBoardTask(dash, 4), 300);
                    }
                } else if (msg.what == 6868) {
                    // 6868 launches OutOfChips only when arg1 is 1; with any other arg1 nothing is
                    // shown and baselineChips keeps its value.
                    long currentChip = PreferenceManager.getChips();
                    // Shortfall is startChips minus the chips above baselineChips: startChips
                    // 1000, 300 chips now, baselineChips 100 gives 1000 - 200 = 800.
                    long outOfChips = dash.gameDialogs.startChips - (currentChip - dash.gameDialogs.baselineChips);
                    if (msg.arg1 == 1) {
                        mainIntent = new Intent(dash, OutOfChips.class);
                        // The extra key is "diffence" exactly as spelled, and OutOfChips must read
                        // the same key.
                        mainIntent.putExtra("diffence", outOfChips);
                        dash.startActivity(mainIntent);
                        dash.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                        // baselineChips is reset only after the screen has been launched.
                        dash.gameDialogs.baselineChips = 0;
                    }
                } else if (msg.what == 10410) {// out of chips
                    // 10410 computes the same shortfall as 6868 but launches OutOfChips without an
                    // arg1 check and also shows the out-of-chips dialog. Any exception along the
                    // way is caught and printed.
                    long currentChip = PreferenceManager.getChips();
                    long outOfChips = dash.gameDialogs.startChips - (currentChip - dash.gameDialogs.baselineChips);
                    try {
                        mainIntent = new Intent(dash, OutOfChips.class);
                        mainIntent.putExtra("diffence", outOfChips);
                        dash.startActivity(mainIntent);
                        dash.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                        dash.gameDialogs.baselineChips = 0;
                        GameDialogs.showOutOfChipsDialog(dash, "You Don't Have Enough Chips Buy Now..!");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1005) {
                    dash.startGame(2, dash.playerName, dash.currentMode);
                } else if (msg.what == 1018) {
                    try {
                        // A JSON parse failure is only printed; the DashBoard restart below goes
                        // ahead either way.
                        new JSONObject(msg.obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mainIntent = new Intent(dash.getApplicationContext(), DashBoard.class);
                    mainIntent.addFlags(67239936);
                    dash.startActivity(mainIntent);
                    dash.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                } else if (msg.what == 6869) {
                    // 6869 plays a loaded video only when a network is available; otherwise
                    // nothing happens.
                    if (GameDialogs.isNetworkAvailable(dash)) {
                        if (DashBoard.videoAd != null && DashBoard.videoAd.isLoaded()) {
                            DashBoard.videoAd.show();
                        }

                    }
                } else if (msg.what == 6870) {
                    // 6870 shows an interstitial when ads are enabled and then the "Chips Added"
                    // dialog, while 6871, the code the quest claim sends, shows only the dialog.
                    // Both need a non-null msg.obj.
                    if (PreferenceManager.isAdsEnabled()) {
                        InterstitialManager interstitialManager = DashBoard.interstitialManager;
                        if (interstitialManager != null) {
                            interstitialManager.showAd(dash);
                        }
                    }
                    dash.gameDialogs.showInfoDialog(dash, msg.obj.toString() + " Chips Added", "Claimed");
                } else if (msg.what == 6871) {
                    dash.gameDialogs.showInfoDialog(dash, msg.obj.toString() + " Chips Added", "Claimed");
                } else if (msg.what == 10055) {// daily reward collected
                    if (PreferenceManager.isAdsEnabled()) {
                        InterstitialManager interstitialManager = DashBoard.interstitialManager;
                        if (interstitialManager != null) {
                            interstitialManager.showAd(dash);
                        }
                    }
                    int currentCount = PreferenceManager.preferences.getInt("DB_COUNT", 0);
                    // The rate prompt appears when DB_COUNT is 0 or odd and RateSet is false. For
                    // example, counts 0, 1 and 3 show it, while 2 and 4 do not.
                    if ((currentCount % 2 != 0 || currentCount == 0)
                            && !PreferenceManager.preferences.getBoolean("RateSet", false)) {
                        dash.gameDialogs.showRateDialog(dash, new RateUsDialogListener(dash, 1));
                    }
                    // short form of the amount: K, M, B or T suffix from one million on
                    long collected = DashBoard.collectedBonus;
                    String collectedText;
                    // Amounts below one million use chipFormat. Larger ones are scaled to M, B or
                    // T; a whole-tenth value prints as the divided double. For example, 3,000,000
                    // gives tenths 30, so the text is "3.0M".
                    if (collected < 1000000L) {
                        collectedText = dash.gameDialogs.chipFormat.format(collected);
                    } else {
                        try {
                            if (collected < 1000L) {
                                collectedText = String.valueOf(collected);
                            } else {
                                double value;
                                String suffix;
                                if (collected >= 1000000000000L) {
                                    value = collected / 1E12;
                                    suffix = "T";
                                } else if (collected >= 1000000000L) {
                                    value = collected / 1E09;
                                    suffix = "B";
                                } else if (collected >= 1000000L) {
                                    value = collected / 1E06;
                                    suffix = "M";
                                } else {
                                    value = collected / 1000.0;
                                    suffix = "K";
                                }
                                double tenths = value * 10.0;
                                // Otherwise the value is rounded through "###.##" and parsed back.
                                // For example, 2,500,000 gives "2.5M" and 1,234,567 gives "1.23M".
                                // Any exception falls back to the plain digits.
                                collectedText = tenths % 10.0 == 0.0 ? tenths / 10.0 + suffix
                                        : Double.valueOf(new DecimalFormat("###.##").format(value)).doubleValue() + suffix;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            collectedText = String.valueOf(collected);
                        }
                    }
                    dash.gameDialogs.showMessageDialog(dash, "Daily Reward", "You Have Collect " + collectedText + " Chips. Come Back Tomorrow For More..!", "OK", "", new DashBoardCallback(dash, 0));
                } else if (msg.what == 10036) {
                    // 10036, sent by MagicBoxClickListener, plays the video and sets
                    // pendingCollect only when one is loaded; otherwise nothing happens here.
                    if (DashBoard.videoAd != null && DashBoard.videoAd.isLoaded()) {
                        DashBoard.videoAd.show();
                        dash.pendingCollect = true;
                    }
                }
                break;
            case 3:
                MagicBoxCollector magicBox = (MagicBoxCollector) activity;
                // 4 closes the magic box screen immediately.
                if (msg.what == 4) {
                    magicBox.finish();
                    break;
                } else if (msg.what == 10056) {
                    // 10056 reveals the or-icon and the double-collect background. The close
                    // button is enabled again whichever arg1 arrives.
                    magicBox.orIcon.setVisibility(View.VISIBLE);
                    magicBox.doubleCollectBg.setVisibility(View.VISIBLE);
                    if (msg.arg1 == 1) {
                        // The chip path has four points. It starts at doubleCollectIcon, goes to
                        // the left edge at the same height, then to the right screen edge at the
                        // midway height, and ends at bonusChipsButton offset by scaled 20 and 10.
                        // For example, a start top of 400 and an end top of 100 put the third
                        // point at 250.
                        int startLeft = magicBox.getAbsoluteLeft(magicBox.doubleCollectIcon);
                        int startTop = magicBox.getAbsoluteTop(magicBox.doubleCollectIcon);
                        int targetLeft = magicBox.getAbsoluteLeft(magicBox.bonusChipsButton);
                        GameDialogs config = magicBox.config;
                        int endLeft = config.scaleWidth(20) + targetLeft;
                        int targetTop = magicBox.getAbsoluteTop(magicBox.bonusChipsButton);
                        int endTop = config.scaleHeight(10) + targetTop;
                        Point point1 = new Point(startLeft, startTop);
                        Point point2 = new Point(0, startTop);
                        Point point3 = new Point(config.screenWidth, (startTop + endTop) / 2);
                        Point point4 = new Point(endLeft, endTop);
                        Point[] points = {point1, point2, point3, point4};
                        magicBox.soundManager.playMagicCollect();
                        // Each of the 15 chips gets its own one-second animator, started 70 ms
                        // after the previous one, so the last starts at 980 ms. Each is posted
                        // through TaskRunnable onto its chip view, so chipImages must already have
                        // been filled by MagicBoxClickListener.
                        for (int i = 0; i < 15; i++) {
                            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                            valueAnimator.setDuration(1000);
                            valueAnimator.setStartDelay((long) (i * 70));
                            magicBox.chipImages[i].post(new TaskRunnable(magicBox, valueAnimator, i, points, 0));
                        }
                    } else {
                        // Without arg1 1 there is no animation and the collect controls disabled
                        // by MagicBoxClickListener are simply enabled again.
                        magicBox.doubleCollectBg.setEnabled(true);
                        magicBox.collectButton.setEnabled(true);
                        magicBox.chipText.setEnabled(true);
                        magicBox.singleChipIcon.setEnabled(true);
                        magicBox.singleCollectText.setEnabled(true);
                    }
                    magicBox.closeButton.setEnabled(true);
                } else if (msg.what == 1004) {
                    // 1004 only reveals the two views and enables nothing.
                    magicBox.orIcon.setVisibility(View.VISIBLE);
                    magicBox.doubleCollectBg.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Every kind other than 0 to 3 is treated as OutOfChips.
                OutOfChips outOfChips = (OutOfChips) activity;
                if (msg.what == 4) {
                    // 4 dismisses the dialog and then closes the screen, while 23395 dismisses it
                    // and keeps the screen open to show the failure message.
                    GameDialogs.dismissDialogSafely(outOfChips.dialog);
                    outOfChips.finish();
                } else if (msg.what == 23395) {// reward video failed to load
                    GameDialogs.dismissDialogSafely(outOfChips.dialog);
                    outOfChips.settings.showInfoDialog(outOfChips, "Reward Video Fail to Load.\nPlease Try Again.", "Video Reward");
                }
        }
        // Returning false means the Handler then runs its own handleMessage as well, for every
        // message.
        return false;
    }
}
