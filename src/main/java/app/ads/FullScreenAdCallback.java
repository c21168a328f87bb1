/*
 * Shared full-screen ad callback with two roles, chosen by type. Type 0 serves an app-open ad
 * owned by an AppOpenManager: it keeps the static AppOpenManager.isShowing flag, sends message
 * 2029 to LoginActivity on failure or dismissal, and asks the manager to load another ad after
 * dismissal. Any other type serves a rewarded video wrapped in a RewardedAdHolder. On dismissal,
 * flags on the DashBoard behind the purchase callback and on its GameDialogs decide which screen
 * gets the reward, and the VideoAd task is then cleared and finished.
 */
package app.ads;

import android.app.Dialog;
import android.os.Message;


import com.welritia.courtpieceoffline.ActivityQuestAchivement;
import com.welritia.courtpieceoffline.DailyBonus3;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.LoginActivity;
import com.welritia.courtpieceoffline.MagicBoxCollector;
import com.welritia.courtpieceoffline.PlayingActivity;
import com.welritia.courtpieceoffline.ProfileScreen;
import com.welritia.courtpieceoffline.R;
import com.welritia.courtpieceoffline.Winner_Screen;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.utils.PreferenceManager;

import app.callbacks.DashBoardTask;

import java.util.Random;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    /**
     * For 0, target must be an AppOpenManager; for any other value it must be a RewardedAdHolder,
     * and the casts below fail with ClassCastException otherwise.
     */
    public final int type;
    public final Object target;

    public FullScreenAdCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (type) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                if (LoginActivity.handler != null) {
                    // The same 2029 message is sent after dismissal, so LoginActivity receives it
                    // whether the ad showed or failed, as long as its static handler is set.
                    Message msg = new Message();
                    msg.what = 2029;
                    LoginActivity.handler.sendMessage(msg);
                }
                break;
            default:
                ((RewardedAdHolder) target).task.adCallback = null;
                // The task's adCallback was cleared just above, and the purchase callback, if
                // there is one, is told of the failure. Unlike dismissal, this path does not call
                // task.finish().
                RewardedVideoCallback purchaseCallback = ((RewardedAdHolder) target).task.purchaseCallback;
                if (purchaseCallback != null) purchaseCallback.onAdFailed();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (type) {
            case 0:
                super.onAdShowedFullScreenContent();
                // isShowing is reset to false on dismissal but not when the ad fails to show.
                AppOpenManager.isShowing = true;
                break;
            default:
                RewardedVideoCallback purchaseCallback = ((RewardedAdHolder) target).task.purchaseCallback;
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (type) {
            case 0:
                super.onAdDismissedFullScreenContent();
                ((AppOpenManager) target).appOpenAd = null;
                // appOpenAd was set to null just above, so the ad that was shown is not kept, and
                // loadAd is called at the end to request a new one.
                AppOpenManager.isShowing = false;
                if (LoginActivity.handler != null) {
                    Message msg = new Message();
                    msg.what = 2029;
                    LoginActivity.handler.sendMessage(msg);
                }
                ((AppOpenManager) target).loadAd();
                break;
            default:
                // With no purchase callback, no reward is routed, but the task is still cleared
                // and finished at the end.
                RewardedAdHolder wrapper = (RewardedAdHolder) target;
                RewardedVideoCallback callback = wrapper.task.purchaseCallback;
                if (callback != null) {
                    // The cast throws ClassCastException if callback.target is not a DashBoard,
                    // and resumeAfterAd runs before any reward routing.
                    DashBoard.resumeAfterAd((DashBoard) callback.target);
                    DashBoard host = (DashBoard) callback.target;
                    Message msg;
                    // When awaitingAdResult is false, the magic box and result screens each get an
                    // empty 10056 message with no arg1, if their handlers are set. When it is
                    // true, the flag is cleared and at most one recipient, chosen below, is
                    // notified.
                    if (!host.awaitingAdResult) {
                        if (MagicBoxCollector.handler != null) {
                            MagicBoxCollector.handler.sendEmptyMessage(10056);
                        }
                        if (Winner_Screen.resultHandler != null) {
                            Winner_Screen.resultHandler.sendEmptyMessage(10056);
                        }
                    } else {
                        host.awaitingAdResult = false;
                        GameDialogs callbackDialogs = host.gameDialogs;
                        // avatarVideo comes before videoPending, and it is cleared before the
                        // profile screen is told.
                        if (callbackDialogs.avatarVideo) {
                            callbackDialogs.avatarVideo = false;
                            if (ProfileScreen.uiHandler != null) {
                                msg = new Message();
                                msg.what = 10056;
                                ProfileScreen.uiHandler.sendMessage(msg);
                            }
                        } else if (host.videoPending) {
                            host.videoPending = false;
                            Dialog dlg = host.wheelDialog;
                            if (dlg != null && dlg.isShowing()) {
                                // adInProgress is set and both wheel buttons switch to disabled
                                // artwork before the spin starts.
                                host.adInProgress = true;
                                if (host.collectVideoButton != null) {
                                    host.collectVideoButton.setBackground(host.getResources().getDrawable(R.drawable.btn_watchvideo_dis));
                                }
                                if (host.wheelCloseButton != null) {
                                    host.wheelCloseButton.setBackground(host.getResources().getDrawable(R.drawable.btn_close_dis));
                                }
                                // Random.nextInt needs a positive bound, so wheelItems must hold
                                // at least one entry or this throws IllegalArgumentException.
                                int seg = host.wheelItems.size();
                                // Picks a uniform target segment; with 8 wheel items, idx falls in
                                // 0..7.
                                int idx = new Random().nextInt(seg);
                                SoundManager sfx = SoundManager.instance;
                                PreferenceManager.isSoundEnabled();
                                try {
                                    if (SoundManager.soundPool != null && PreferenceManager.isSoundEnabled()) {
                                        // Sound code 8 is posted to the SoundManager's background
                                        // handler only when the pool exists and sound is on. An
                                        // exception here, including a null SoundManager.instance,
                                        // is printed and the spin still runs.
                                        sfx.handler.post(new SoundTask(8));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // new Random().nextInt() * 3 % 2 is -1, 0 or 1, because Java's
                                // remainder keeps the sign of the dividend. For example, 5 * 3 =
                                // 15 gives 1, and -5 * 3 = -15 gives -1.
                                host.luckyWheel.pielView.rotateTo(idx, new Random().nextInt() * 3 % 2, true);
                            }
                        } else {
                            // Checked in priority order: dailyBonusVideo, questVideo,
                            // pendingCollect, then whichever of Winner_Screen and PlayingActivity
                            // has a live handler. Only when none applies is the dashboard reward
                            // applied here.
                            if (callbackDialogs.dailyBonusVideo) {
                                // If the flag of a branch is set but its handler is null, the
                                // reward is dropped; control does not fall through to a later
                                // branch.
                                if (DailyBonus3.innerHandler != null) {
                                    msg = new Message();
                                    msg.what = 10056;
                                    DailyBonus3.innerHandler.sendMessage(msg);
                                }
                            } else if (callbackDialogs.questVideo) {
                                if (ActivityQuestAchivement.questHandler != null) {
                                    msg = new Message();
                                    msg.what = 10056;
                                    ActivityQuestAchivement.questHandler.sendMessage(msg);
                                }
                            } else if (host.pendingCollect) {
                                // pendingCollect is cleared before the message is sent, and unlike
                                // the empty 10056 messages above, this one carries arg1 = 1.
                                host.pendingCollect = false;
                                if (MagicBoxCollector.handler != null) {
                                    msg = new Message();
                                    msg.arg1 = 1;
                                    msg.what = 10056;
                                    MagicBoxCollector.handler.sendMessage(msg);
                                }
                            } else if (Winner_Screen.resultHandler != null) {
                                msg = new Message();
                                msg.arg1 = 1;
                                msg.what = 10056;
                                Winner_Screen.resultHandler.sendMessage(msg);
                            } else if (PlayingActivity.timerHandler != null) {
                                msg = new Message();
                                // PlayingActivity gets code 1103 instead of 10056.
                                msg.what = 1103;
                                PlayingActivity.timerHandler.sendMessage(msg);
                            } else {
                                // Adds DashBoard.videoReward chips to the stored balance, logs
                                // the view, then refreshes the dashboard on the UI thread.
                                PreferenceManager.setChips(PreferenceManager.getChips() + DashBoard.videoReward);
                                DashBoard.startAdTimer(host);
                                callbackDialogs.logEvent("Watch_Video",
                                        "Dashboard screen Video");
                                // runOnUiThread runs the refresh at once if already on the main
                                // thread and otherwise posts it there.
                                host.runOnUiThread(new DashBoardTask(host, 0));
                            }
                            // Reset after any of the branches above; the avatar and wheel video
                            // branches leave both flags as they were.
                            GameDialogs cleanup = ((DashBoard) callback.target).gameDialogs;
                            cleanup.dailyBonusVideo = false;
                            cleanup.questVideo = false;
                        }
                    }
                }
                // Runs for every rewarded dismissal, with or without a purchase callback: the
                // task's adCallback is cleared and then the task is finished.
                wrapper.task.adCallback = null;
                VideoAd task = wrapper.task;
                task.finish();
                break;
        }
    }
}
