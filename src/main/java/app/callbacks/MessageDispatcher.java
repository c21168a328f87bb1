/*
 * Dispatches Handler messages for several game screens: the kind fixed at construction decides
 * which screen class target is cast to, and message.what decides the action inside that branch.
 * Branches change the chip balance and bonus state in shared preferences, show or hide views,
 * parse JSON payloads carried as message.obj strings, close screens, and send follow-up messages
 * to DashBoard.handler or ProfileScreen.uiHandler when those static handlers are non-null. Delayed
 * work goes to ScreenUiTask, ActionRunnable and PlayingRoundTask, which receive this dispatcher.
 * Kind 4 is delegated to handlePlayingMessage, and handleMessage returns false for every message.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welritia.courtpieceoffline.DailyBonus3;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.HelpInfo;
import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.LoginActivity;
import com.welritia.courtpieceoffline.PlayingActivity;
import com.welritia.courtpieceoffline.ProfileScreen;
import com.welritia.courtpieceoffline.R;
import com.welritia.courtpieceoffline.Winner_Screen;
import com.utils.PreferenceManager;

import app.ads.GameDialogs;
import interstitial.InterstitialHelper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

// Routes handler messages to the screen or component selected by kind.
public final class MessageDispatcher implements Handler.Callback {
    /**
     * The screen this dispatcher acts on. Its required class follows from kind: 0 DailyBonus3, 1
     * HelpInfo, 2 How_To_Play, 3 LoginActivity, 4 PlayingActivity, 5 ProfileScreen, 6
     * Winner_Screen. A mismatched pair throws ClassCastException on the first what code that
     * casts.
     */
    public final Object target;
    /**
     * Selects the switch branch in handleMessage. Values outside 0 to 6 match no case, so every
     * message is ignored.
     */
    public final int kind;

    /**
     * Both fields are final, so a dispatcher stays bound to one screen and one branch for its
     * whole life.
     */
    public MessageDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Within each case the what checks are separate ifs rather than else-ifs. A what code with no
     * matching check falls through to break and has no effect.
     */
    @Override
    public final boolean handleMessage(Message message) {
        // The switch is on the fixed kind, not on the message. The same what code, such as 10056
        // or 1017, therefore means different things in different branches.
        switch (kind) {

            case 0: {
                // Only code 10056 acts here. It performs the doubled daily-bonus collect.
                if (message.what == 10056) {
                    DailyBonus3 activity = (DailyBonus3) target;

                    // Disable all collect controls
                    activity.collectButton.setEnabled(false);
                    activity.doubleCollectButton.setEnabled(false);
                    activity.doubleCollectLayout.setEnabled(false);
                    activity.doubleChipText.setEnabled(false);
                    activity.videoIconView.setEnabled(false);

                    // The dust effect starts after the controls are disabled, so the collect
                    // cannot be triggered again while it plays.
                    activity.playDustEffect();

                    // Advance the bonus day, wrapping after the seventh
                    GameDialogs helper = activity.gameDialogs;
                    helper.bonusDayIndex++;
                    // Keeps the index in 0..6. For example, index 6 becomes 7 and is reset to 0,
                    // so the next collect is the first day again.
                    if (helper.bonusDayIndex > 6) {
                        helper.bonusDayIndex = 0;
                    }

                    // The collected flag is written before the chip total changes, so the day is
                    // marked as collected even if a later step throws.
                    PrefUtils.putBoolean(PreferenceManager.preferences, "DailyBonusCollect", true);
                    PreferenceManager.setBonusDay(activity.gameDialogs.bonusDayIndex);
                    // Adds doubleBonusAmount to the stored balance in long arithmetic and saves
                    // the result. For example, 1000 chips plus 500 gives 1500, which is stored in
                    // updatedChips and in preferences.
                    long chips = PreferenceManager.getChips();
                    activity.gameDialogs.updatedChips = chips + activity.gameDialogs.doubleBonusAmount;
                    PreferenceManager.setChips(activity.gameDialogs.updatedChips);
                    PreferenceManager.setBonusDay(activity.gameDialogs.bonusDayIndex);
                    // DB_COLLECT_DAY gets the day of the year from gameDialogs, while DB_DATE
                    // below gets the current day of the month, so the two keys hold different
                    // calendar fields.
                    PrefUtils.putInt2(PreferenceManager.preferences, "DB_COLLECT_DAY", activity.gameDialogs.currentDayOfYear);
                    activity.gameDialogs.logEvent("Daily Bonus", "Day " + activity.currentBonusDay + " Video Collect");
                    // The interstitial is requested only after the new balance has been written.
                    InterstitialHelper.show(activity);
                    PrefUtils.putInt2(PreferenceManager.preferences, "DB_DATE", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    // The static bonusAmount is doubled as a long and then narrowed to int. For
                    // example, 250 gives 500; products above Integer.MAX_VALUE wrap when cast.
                    DashBoard.collectedBonus = (int) (DailyBonus3.bonusAmount * 2L);
                    // Follow-up task 13 runs 1.8 s later, and only when the static innerHandler
                    // exists; otherwise nothing is scheduled.
                    if (DailyBonus3.innerHandler != null) {
                        DailyBonus3.innerHandler.postDelayed(new ScreenUiTask(13, this), 1800L);
                    }
                }
                break;
            }
            case 1: {

                // Passes the raw payload string to PlayingActivity as DATA with TUT 0, then
                // finishes HelpInfo. A null obj throws here, because this code is not inside a
                // try.
                if (message.what == 1018) {
                    Intent myIntent = new Intent(((HelpInfo) target).getApplicationContext(), PlayingActivity.class);
                    myIntent.putExtra("DATA", message.obj.toString());
                    myIntent.putExtra("TUT", 0);
                    ((HelpInfo) target).startActivity(myIntent);
                    ((HelpInfo) target).overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                    ((HelpInfo) target).finish();

                }
                // Parses the payload, reads data.name and hands it to
                // PreferenceManager.firstToken. Every exception in this block is printed and
                // swallowed, so a missing data object or name key is silent.
                if (message.what == 1055) {
                    try {
                        JSONObject data = new JSONObject(message.obj.toString());
                        JSONObject dataObj = data.getJSONObject("data");
                        String username = dataObj.getString("name");
                        PreferenceManager.firstToken(username);
                        throw null;
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
                break;
            }
            case 2: {
                // The dashboard is notified with 10410 before this screen finishes. cancelTimer
                // still runs after finish because finish only schedules the close.
                if (message.what == 1111111) {

                    Message msg = new Message();
                    msg.what = 10410;
                    if (DashBoard.handler != null) {
                        DashBoard.handler.sendMessage(msg);
                    }
                    ((How_To_Play) target).finish();
                    ((How_To_Play) target).cancelTimer();
                    ((How_To_Play) target).overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                    // System.gc is only a request; the runtime may ignore it.
                    System.gc();
                }


                // Sends 6868 with arg1 0 to the dashboard and closes the tutorial. Unlike the
                // 1111111 path, the timer is cancelled before finish.
                if (message.what == 2010) {
                    Message msg = new Message();
                    msg.what = 6868;
                    msg.arg1 = 0;
                    if (DashBoard.handler != null) {
                        DashBoard.handler.sendMessage(msg);
                    }


                    ((How_To_Play) target).cancelTimer();
                    ((How_To_Play) target).finish();
                    ((How_To_Play) target).overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                    System.gc();
                }


                // Resets the tutorial table for a new round. Everything runs in one try, so a
                // failure partway leaves the earlier view changes applied and schedules no next
                // round.
                if (message.what == 1017) {
                    try {
                        ((How_To_Play) target).setBadgesVisible(false);
                        ((How_To_Play) target).showCards(false, false);
                        ((How_To_Play) target).gameFinished = false;
                        ((How_To_Play) target).gameState.discards.clear();

                        ((How_To_Play) target).rightUserFrame.setEnabled(true);
                        ((How_To_Play) target).chipsFrame.setEnabled(true);
                        ((How_To_Play) target).backButton.setEnabled(true);
                        ((How_To_Play) target).gameDialogs.setVisible(View.INVISIBLE,
                                ((How_To_Play) target).bootValueFrame,
                                ((How_To_Play) target).infoFrame);

                        ((How_To_Play) target).gameDialogs.setVisible(View.GONE,
                                ((How_To_Play) target).deckIntroImage,
                                ((How_To_Play) target).courtImage);

                        ((How_To_Play) target).gameDialogs.setVisible(View.VISIBLE,
                                ((How_To_Play) target).bottomUserImage,
                                ((How_To_Play) target).topUserImage,
                                ((How_To_Play) target).leftUserImage,
                                ((How_To_Play) target).rightUserImage);

                        ((How_To_Play) target).deckIntroImage.setBackgroundResource(0);
                        ((How_To_Play) target).courtImage.setBackgroundResource(0);
                        ((How_To_Play) target).playingFrame.invalidate();

                        // The parsed data object is not read again, but the parse still gates the
                        // rest. A payload without a data object throws, and the stake check below
                        // is skipped.
                        JSONObject json = new JSONObject(message.obj.toString());
                        JSONObject data = json.getJSONObject("data");

                        ((How_To_Play) target).roundCountdown = 0;

                        ((How_To_Play) target).roundCountdown = ((How_To_Play) target).roundCountdown / 1000;

                        ((How_To_Play) target).roundCountdown = Math.round(((How_To_Play) target).roundCountdown);
                        ((How_To_Play) target).gameState.partnerCards.clear();

                        ((How_To_Play) target).resetTable();

                        // Another round starts after 1 s only if the balance covers tableStake.
                        // Otherwise the dashboard gets 2009 with arg1 1 and the screen closes.
                        if (PreferenceManager.getChips() >= ((How_To_Play) target).tableStake) {

                            // Task 25 goes through How_To_Play's static messageHandler. If that
                            // handler is null, the resulting exception is caught and printed, and
                            // no round starts.
                            How_To_Play.messageHandler.postDelayed(new ScreenUiTask(25, this), 1000L);

                        } else {
                            Message msg1 = new Message();
                            msg1.what = 2009;
                            msg1.arg1 = 1;
                            if (DashBoard.handler != null) {
                                DashBoard.handler.sendMessage(msg1);
                            }

                            ((How_To_Play) target).cancelTimer();
                            ((How_To_Play) target).finish();
                            ((How_To_Play) target).overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Shows the bid panel and hand, then passes the unparsed payload string to
                // handleTurn.
                if (message.what == 1013) {
                    ((How_To_Play) target).gameDialogs.setVisible(View.VISIBLE, ((How_To_Play) target).bidPanel, ((How_To_Play) target).bottomCardLayout);
                    ((How_To_Play) target).handleTurn(message.obj.toString());
                }

                // Same view setup as code 1013, but the payload goes to onCardPlayed.
                if (message.what == 1008) {
                    ((How_To_Play) target).gameDialogs.setVisible(View.VISIBLE, ((How_To_Play) target).bidPanel, ((How_To_Play) target).bottomCardLayout);
                    ((How_To_Play) target).onCardPlayed(message.obj.toString());
                }

                // Opens Winner_Screen in tutorial mode. The table is reset and the timer cancelled
                // after the launch and before this screen finishes.
                if (message.what == 1062) {
                    Intent myIntent = new Intent(((How_To_Play) target).getApplicationContext(), Winner_Screen.class);
                    myIntent.putExtra("Tutorial", true);
                    ((How_To_Play) target).startActivity(myIntent);
                    ((How_To_Play) target).overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                    ((How_To_Play) target).resetTable();
                    ((How_To_Play) target).cancelTimer();
                    ((How_To_Play) target).finish();
                }

                // Distribute the tutorial cards
                if (message.what == 1016) {
                    try {
                        // Every card view gets highlightColor before the hand is rebuilt, so no
                        // card keeps an earlier tint.
                        for (int i = 0; i < ((How_To_Play) target).cardViews.length; i++) {
                            ((How_To_Play) target).cardViews[i].setColorFilter(((How_To_Play) target).highlightColor);
                        }
                        ((How_To_Play) target).setBadgesVisible(false);
                        // The card array is fetched and discarded. The payload still needs a card
                        // key, because a missing key throws and skips the deal.
                        JSONObject data = new JSONObject(message.obj.toString()).getJSONObject("data");
                        data.getJSONArray("card");

                        ((How_To_Play) target).gameState.partnerCards.clear();
                        // The tutorial hand always comes from cardNames, not from the payload.
                        for (int i = 0; i < ((How_To_Play) target).cardNames.length; i++) {
                            // Names are appended in cardNames order, so the arranged hand follows
                            // that array's order.
                            String card = ((How_To_Play) target).cardNames[i];
                            ((How_To_Play) target).gameState.partnerCards.add(card);
                        }

                        // Any running deal animation is cleared before the hand is laid out, so it
                        // does not keep playing over the dealt cards.
                        if (((How_To_Play) target).dealAnimImage.getAnimation() != null) {
                            ((How_To_Play) target).dealAnimImage.clearAnimation();
                        }
                        // A 12-card hand is padded with U-0-0 to 13 entries before arrangeCards;
                        // hands of any other size are left unchanged.
                        if (((How_To_Play) target).gameState.partnerCards.size() == 12) {
                            ((How_To_Play) target).gameState.partnerCards.add("U-0-0");
                        }
                        ((How_To_Play) target).arrangeCards();

                        ((How_To_Play) target).gameDialogs.setVisible(View.GONE, ((How_To_Play) target).dealAnimImage, ((How_To_Play) target).glowIconThree, ((How_To_Play) target).messageText);

                        // hukam 1 enables card selection and shows the instruction to hide a trump
                        // card; any other value disables selection. A missing hukam key throws
                        // before the final setVisible, so the bid panel and hand stay hidden.
                        if (data.getInt("hukam") == 1) {
                            ((How_To_Play) target).canPlayCardFlag = true;
                            ((How_To_Play) target).deckGreenLinear.setVisibility(View.VISIBLE);
                            ((How_To_Play) target).exitButton.setVisibility(View.GONE);
                            ((How_To_Play) target).deckGreenLinear.setBackgroundResource(R.drawable.tutorial_back);
                            ((How_To_Play) target).chatText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
                            ((How_To_Play) target).showCards(true, true);
                        } else {
                            ((How_To_Play) target).canPlayCardFlag = false;
                            ((How_To_Play) target).showCards(true, false);
                        }

                        ((How_To_Play) target).gameDialogs.setVisible(View.VISIBLE, ((How_To_Play) target).bidPanel, ((How_To_Play) target).bottomCardLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 3: {
                // Runs ActionRunnable 5 with this dispatcher on LoginActivity's UI thread; other
                // codes are ignored.
                if (message.what == 2029) {


                    ((LoginActivity) target).runOnUiThread(new ActionRunnable(5, this));

                }
                break;
            }
            case 4: {
                // PlayingActivity has enough codes that they are handled in a separate method.
                this.handlePlayingMessage(message);
                break;
            }
            case 5: {
                // Refreshes the chip label from the stored balance in compact form.
                if (message.what == 10059) {
                    ((ProfileScreen) target).myChipsText.setText(PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
                }

                // Avatar change
                if (message.what == 10056) {
                    ProfileScreen activity = (ProfileScreen) target;
                    // selectedAvatar is used as an index into the avatar list and must be within its
                    // size.
                    int pos = activity.selectedAvatar;

                    // The list is rebuilt for each message. A pos outside its size throws
                    // IndexOutOfBoundsException, and no catch surrounds this branch.
                    ArrayList<Integer> avatarList = activity.buildAvatarList();
                    activity.userImageView.setImageResource(avatarList.get(pos));

                    // Clears USER_PICTURE and stores the avatar resource id, the index and the
                    // index plus one under three keys. For example, pos 3 stores AVATAR_INDEX 3
                    // and getDefaultPicposition 4.
                    PreferenceManager.preferences.edit().putString("USER_PICTURE", "").apply();
                    PrefUtils.putInt2(PreferenceManager.preferences, "AVATR_IMAGE", avatarList.get(pos));
                    PreferenceManager.preferences.edit().putInt("AVATAR_INDEX", pos).apply();
                    PrefUtils.putInt2(PreferenceManager.preferences, "getDefaultPicposition", pos + 1);

                    // The grid dialog is dismissed only if it exists.
                    if (activity.avatarGridDialog != null) {
                        activity.avatarGridDialog.dismiss();
                    }

                    // Requests the grid highlight update through the static uiHandler with code 10
                    // and the chosen index. Nothing is sent if that handler is null.
                    Message msg1 = new Message();
                    msg1.what = 10;
                    msg1.arg1 = pos;
                    if (ProfileScreen.uiHandler != null) {
                        ProfileScreen.uiHandler.sendMessage(msg1);
                    }
                }

                // Handles code 10: clears every selection flag and sets only the flag at arg1.
                if (message.what == 10) {

                    try {
                        int pos = message.arg1;
                        // Assumes at least 28 flags, and the flag at pos must exist. An
                        // out-of-range index is caught and printed, and the adapter is then not
                        // refreshed.
                        for (int i = 0; i < 28; i++) {
                            ((ProfileScreen) target).avatarSelections.set(i, false);
                        }
                        ((ProfileScreen) target).avatarSelections.set(pos, true);
                        ((ProfileScreen) target).avatarAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 6: {

                if (message.what == 1004) {


                    // The video offer is shown only when remoteConfig.enabled is true; otherwise
                    // the group keeps its current visibility.
                    if (((Winner_Screen) target).remoteConfig.enabled) {
                        ((Winner_Screen) target).videoGroup.setVisibility(View.VISIBLE);
                    }
                }


                if (message.what == 2009) {

                    // The isFinishing check stops the screen from being finished and animated a
                    // second time.
                    if (!((Winner_Screen) target).isFinishing()) {
                        ((Winner_Screen) target).finish();
                        ((Winner_Screen) target).overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                    }


                }

                //Video
                if (message.what == 10056) {

                    ((Winner_Screen) target).videoGroup.setVisibility(View.GONE);
                    // arg1 1 grants the video reward; any other value only hides the video group.
                    // The reward comes from video_reward, defaulting to 150, so 1000 chips become
                    // 1150.
                    if (message.arg1 == 1) {
                        long currentChips = PreferenceManager.getChips();
                        long videoReward = PreferenceManager.preferences.getLong("video_reward", 150);
                        PreferenceManager.setChips(currentChips + videoReward);
                        // The interstitial is requested after the rewarded balance is saved, and
                        // the UI update then runs on the screen's UI thread through ActionRunnable
                        // 25.
                        InterstitialHelper.show(((Winner_Screen) target));
                        ((Winner_Screen) target).gameDialogs.logEvent("Watch_Video", "Dashboard screen Video");
                        // Run on UI thread
                        ((Winner_Screen) target).runOnUiThread(new ActionRunnable(25, (Winner_Screen) target));

                    }
                }
                break;
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback, per the
        // Handler.Callback contract.
        return false;
    }

    /**
     * Handles PlayingActivity codes with independent checks. Several mirror the How_To_Play branch
     * but use viewHelper, betAmount and the real card list from the payload.
     */
    private void handlePlayingMessage(Message message) {
        // Refreshes the action button text with the compact chip count.
        if (message.what == 10059) {
            ((PlayingActivity) target).actionButton.setText("" + PreferenceManager.formatCompactCount(PreferenceManager.getChips()));
        }


        if (message.what == 1103) {

            // A showing redistribute dialog is dismissed, and the field is set to null so later
            // code sees that no dialog is open.
            Dialog dialog = ((PlayingActivity) target).cardRedistributeDialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                ((PlayingActivity) target).cardRedistributeDialog = null;
            }

            ((PlayingActivity) target).resetRound(true);
            ((PlayingActivity) target).gameState.trickLeadSeat = ((PlayingActivity) target).gameState.currentTurn;
            // new Handler() binds to the looper of the thread running this callback. Task 0 runs
            // after 1.75 s; task 1 runs after 7 s, and only when timerHandler exists.
            new Handler().postDelayed(new PlayingRoundTask(this, 0), 1750);

            if (PlayingActivity.timerHandler != null) {
                PlayingActivity.timerHandler.postDelayed(new PlayingRoundTask(this, 1), 7000);
            }
        }

        // Tells the dashboard through code 10058 whether an interstitial was shown, with arg1 1 or
        // 0, before closing the screen.
        if (message.what == 2010) {
            Message msg = new Message();
            msg.what = 10058;
            if (((PlayingActivity) target).viewHelper.interstitialShown) {
                msg.arg1 = 1;
            } else {
                msg.arg1 = 0;
            }

            if (DashBoard.handler != null) {
                DashBoard.handler.sendMessage(msg);
            }
            ((PlayingActivity) target).cancelTimer();
            ((PlayingActivity) target).finish();
            ((PlayingActivity) target).overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        }


        // Same exit path as the How_To_Play 1111111 code: the dashboard gets 10410 and then the
        // screen closes.
        if (message.what == 1111111) {

            Message msg = new Message();
            msg.what = 10410;
            if (DashBoard.handler != null) {
                DashBoard.handler.sendMessage(msg);
            }
            ((PlayingActivity) target).finish();
            ((PlayingActivity) target).cancelTimer();
            ((PlayingActivity) target).overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            System.gc();
        }


        // Starts the next round. busy is cleared first, and every 1017 message raises
        // TOTAL_LAUNCH_COUNT by one, for example from 4 to 5.
        if (message.what == 1017) {
            try {


                ((PlayingActivity) target).isBusy = false;


                int totalLaunchCount = PreferenceManager.getTotalLaunchCount();
                totalLaunchCount += 1;

                PreferenceManager.preferences.edit().putInt("TOTAL_LAUNCH_COUNT", totalLaunchCount).apply();
                ((PlayingActivity) target).setHandVisible(false);
                ((PlayingActivity) target).showCards(false, false);
                ((PlayingActivity) target).gameFinished = false;
                ((PlayingActivity) target).gameState.discards.clear();

                ((PlayingActivity) target).viewHelper.setEnabled(true, ((PlayingActivity) target).bottomUserFrame, ((PlayingActivity) target).actionFrame, ((PlayingActivity) target).backButton);

                ((PlayingActivity) target).viewHelper.setVisible(android.view.View.INVISIBLE, ((PlayingActivity) target).bootValueFrame, ((PlayingActivity) target).infoFrame);

                ((PlayingActivity) target).viewHelper.setVisible(android.view.View.GONE, ((PlayingActivity) target).centerCardImage1, ((PlayingActivity) target).centerCardImage2);
                ((PlayingActivity) target).centerCardImage1.setBackgroundResource(0);
                ((PlayingActivity) target).centerCardImage2.setBackgroundResource(0);
                ((PlayingActivity) target).tableLayout.invalidate();

                // data.time is stored, then divided by 1000 and rounded, so 5000 gives 5. A
                // missing data or time key throws, and the catch skips the rest of the round
                // setup.
                JSONObject json = new JSONObject(message.obj.toString());
                JSONObject data = json.getJSONObject("data");

                ((PlayingActivity) target).newRoundSeconds = data.getInt("time");

                ((PlayingActivity) target).viewHelper.setVisible(android.view.View.VISIBLE, ((PlayingActivity) target).avatarOne, ((PlayingActivity) target).avatarTwo, ((PlayingActivity) target).avatarThree, ((PlayingActivity) target).avatarFour);

                ((PlayingActivity) target).newRoundSeconds = ((PlayingActivity) target).newRoundSeconds / 1000;

                ((PlayingActivity) target).newRoundSeconds = Math.round(((PlayingActivity) target).newRoundSeconds);
                // The timer starts with bonusDelay only when viewHelper.adsEnabled is true.
                if (((PlayingActivity) target).viewHelper.adsEnabled) {
                    ((PlayingActivity) target).startTimer(((PlayingActivity) target).viewHelper.bonusDelay);
                }
                ((PlayingActivity) target).gameState.partnerCards.clear();

                ((PlayingActivity) target).viewHelper.interstitialShown = false;


                ((PlayingActivity) target).resetRound(false);

                // The next round is scheduled after 1 s only if the balance covers betAmount.
                // Otherwise the dashboard gets 2009 with arg1 1 and the screen closes. A null
                // timerHandler throws into the catch.
                if (PreferenceManager.getChips() >= ((PlayingActivity) target).betAmount) {
                    PlayingActivity.timerHandler.postDelayed(new PlayingRoundTask(this, 2), 1000);
                } else {
                    Message msg1 = new Message();
                    msg1.what = 2009;
                    msg1.arg1 = 1;
                    if (DashBoard.handler != null) {
                        DashBoard.handler.sendMessage(msg1);
                    }

                    ((PlayingActivity) target).cancelTimer();
                    ((PlayingActivity) target).finish();
                    ((PlayingActivity) target).overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Shows the bid panel and hand, then passes the raw payload to handlePlayTurn.
        if (message.what == 1013) {

            ((PlayingActivity) target).viewHelper.setVisible(android.view.View.VISIBLE, ((PlayingActivity) target).bidPanel, ((PlayingActivity) target).bottomCardLayout);
            ((PlayingActivity) target).handlePlayTurn(message.obj.toString());
        }

        // Same view setup as code 1013, but the payload goes to handleCardPlayed.
        if (message.what == 1008) {

            ((PlayingActivity) target).viewHelper.setVisible(android.view.View.VISIBLE, ((PlayingActivity) target).bidPanel, ((PlayingActivity) target).bottomCardLayout);
            ((PlayingActivity) target).handleCardPlayed(message.obj.toString());
        }


        // The result screen is opened with Tutorial set to true on this path as well, then the
        // round is reset and the timer cancelled before finish.
        if (message.what == 1062) {
            Intent myIntent = new Intent(((PlayingActivity) target).getApplicationContext(), Winner_Screen.class);
            myIntent.putExtra("Tutorial", true);
            ((PlayingActivity) target).startActivity(myIntent);
            ((PlayingActivity) target).overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            ((PlayingActivity) target).resetRound(false);
            ((PlayingActivity) target).cancelTimer();
            ((PlayingActivity) target).finish();
        }


        // Distribute cards
        if (message.what == 1016) {
            try {


                // Each card view is re-tinted with highlightColor before the new hand is applied.
                for (int i = 0; i < ((PlayingActivity) target).cardViews.length; i++) {
                    ((PlayingActivity) target).cardViews[i].setColorFilter(((PlayingActivity) target).highlightColor);
                }
                ((PlayingActivity) target).setHandVisible(false);
                JSONObject json = new JSONObject(message.obj.toString());
                JSONObject data = json.getJSONObject("data");

                // Unlike the tutorial branch, the hand comes from the payload's card array, and
                // its strings are appended in array order without checks.
                JSONArray cards = data.getJSONArray("card");


                ((PlayingActivity) target).gameState.partnerCards.clear();
                for (int i = 0; i < cards.length(); i++) {


                    String card = cards.getString(i);

                    ((PlayingActivity) target).gameState.partnerCards.add(card);

                }

                ((PlayingActivity) target).isGameOver = false;


                // A running deal animation is cleared first so that it does not overlap the
                // laid-out hand.
                if (((PlayingActivity) target).dealAnimImage.getAnimation() != null) {
                    ((PlayingActivity) target).dealAnimImage.clearAnimation();
                }
                // Pads a 12-card hand to 13 with U-0-0, as the tutorial branch does; other sizes
                // are kept as they are.
                if (((PlayingActivity) target).gameState.partnerCards.size() == 12) {
                    ((PlayingActivity) target).gameState.partnerCards.add("U-0-0");
                }
                ((PlayingActivity) target).layoutCards();


                ((PlayingActivity) target).viewHelper.setVisible(android.view.View.GONE, ((PlayingActivity) target).dealAnimImage, ((PlayingActivity) target).glowIconThree, ((PlayingActivity) target).messageText);

                // hukam 1 lets the player choose a card to hide as trump; any other value disables
                // selection. A missing key throws, and the bid panel and hand then stay hidden.
                int hukam = data.getInt("hukam"); // get hukam
                if (hukam == 1) {
                    ((PlayingActivity) target).canPlayCardFlag = true;
                    ((PlayingActivity) target).centerPanel.setVisibility(View.VISIBLE);
                    ((PlayingActivity) target).exitButton.setVisibility(View.GONE);
                    ((PlayingActivity) target).centerPanel.setBackgroundResource(R.drawable.tutorial_back);
                    ((PlayingActivity) target).chatText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
                    ((PlayingActivity) target).showCards(true, true);


                } else {
                    ((PlayingActivity) target).canPlayCardFlag = false;
                    ((PlayingActivity) target).showCards(true, false);
                }

                ((PlayingActivity) target).bidPanel.setVisibility(View.VISIBLE);
                ((PlayingActivity) target).bottomCardLayout.setVisibility(View.VISIBLE);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // The stored collect count picks the amount, so a count of 2 selects magicBoxChips[2]. The
        // empty tag separates this path from the 2X collect.
        if (message.what == 1121) {


            // The stored collect count indexes magicBoxChips and must be below its length. An
            // out-of-range count throws, since no catch surrounds this call.
            PlayingActivity.collectMagicBox((PlayingActivity) target, ((PlayingActivity) target).magicBoxChips[PreferenceManager.getBonusCollectCount()], "");
        }


        // Collect with the 2X multiplier
        if (message.what == 10035) {

            // Same index rule as what 1121, but the amount comes from magicBoxDoubleChips and is tagged
            // "2X".
            PlayingActivity.collectMagicBox((PlayingActivity) target, ((PlayingActivity) target).magicBoxDoubleChips[PreferenceManager.getBonusCollectCount()], "2X");

        }

    }
}
