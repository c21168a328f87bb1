/*
 * Turns taps in PlayingActivity into game actions, with the action given at construction choosing
 * the branch. Action 0 sets the trump suit from one of four buttons. Action 1 checks a tapped hand
 * card against the lead and trump rules before handing it to onHandCardTapped. Action 2 opens
 * MagicBoxCollector or toggles timeListLayout. Action 3 closes the redistribute dialog and moves
 * play on. Any other action shows the interstitial VideoAd held by DashBoard, or a dialog while it
 * loads. All state lives in the PlayingActivity fields and its gameState.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.MagicBoxCollector;
import com.welritia.courtpieceoffline.PlayingActivity;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

import app.ads.GameDialogs;
import app.ads.SoundManager;
import app.ads.VideoAd;
import app.cards.CardHand;

public final class PlayingClickListener implements View.OnClickListener {
    /**
     * Fixed per listener instance; values 0 to 3 have their own cases and all others reach the
     * video branch.
     */
    public final int action;
    public final PlayingActivity playing;

    public PlayingClickListener(PlayingActivity playing, int action) {
            this.action = action;
            this.playing = playing;
    }

    @Override
    public final void onClick(View v) {
        PlayingActivity playing = this.playing;
        switch (this.action) {
                case 0:
                        // A tap within 1000 ms of the last accepted one is ignored. The timestamp
                        // is set for any accepted tap, even one that matches none of the four
                        // buttons.
                        long currentClickTime = SystemClock.elapsedRealtime();
                        if (currentClickTime - playing.lastTickTime < 1000) {
                                return;
                        }
                        playing.lastTickTime = SystemClock.elapsedRealtime();
                        // Each button disables itself, records its suit code ("S", "F", "L" or
                        // "K"), shows arrowLayer, and only then calls onHukamSelected, so the suit
                        // is already set when that call runs.
                        if (v == playing.hukamButtonS) {
                                playing.hukamButtonS.startAnimation(playing.buttonAnimation);
                                playing.hukamButtonS.setEnabled(false);
                                playing.gameState.trumpSuit = "S";
                                playing.arrowLayer.setVisibility(View.VISIBLE);
                                PlayingActivity.onHukamSelected(playing);
                        } else if (v == playing.hukamButtonF) {
                                playing.hukamButtonF.startAnimation(playing.buttonAnimation);
                                playing.hukamButtonF.setEnabled(false);
                                playing.gameState.trumpSuit = "F";
                                playing.arrowLayer.setVisibility(View.VISIBLE);
                                PlayingActivity.onHukamSelected(playing);
                        } else if (v == playing.hukamButtonL) {
                                playing.hukamButtonL.startAnimation(playing.buttonAnimation);
                                playing.hukamButtonL.setEnabled(false);
                                playing.gameState.trumpSuit = "L";
                                playing.arrowLayer.setVisibility(View.VISIBLE);
                                PlayingActivity.onHukamSelected(playing);
                        } else if (v == playing.hukamButtonK) {
                                playing.hukamButtonK.startAnimation(playing.buttonAnimation);
                                playing.hukamButtonK.setEnabled(false);
                                playing.gameState.trumpSuit = "K";
                                playing.arrowLayer.setVisibility(View.VISIBLE);
                                PlayingActivity.onHukamSelected(playing);
                        }
                        return;
                case 1:
                    try {
                        int i = 0;
                        // The loop only locates v among cardViews. The index found is used both
                        // for the view and for the matching entry in partnerCards, so the two must
                        // stay in the same order.
                        while (i < playing.cardViews.length) {
                            CardHand gameState = playing.gameState;
                            // A tap counts only while both canPass and canPlayCardFlag are set;
                            // otherwise it does nothing.
                            if (v == playing.cardViews[i] && playing.canPass && playing.canPlayCardFlag) {
                                // Lead suit "N" means no suit has been led yet, so any card may be
                                // played.
                                if (gameState.leadSuit.equals("N")) {
                                    PlayingActivity.onHandCardTapped(playing, i);
                                } else if (playing.hasMatchingCard()) {
                                    if (((String) gameState.partnerCards.get(i)).contains(gameState.leadSuit)) {
                                        PlayingActivity.onHandCardTapped(playing, i);
                                    }
                                } else if (playing.handOver) {
                                    // Once the hand has started, any card is accepted here with no
                                    // trump check.
                                    if (playing.isHandStarted) {
                                        PlayingActivity.onHandCardTapped(playing, i);
                                    } else {
                                        boolean isTrumpSuitExist = false;
                                        int j = 0;
                                        // Stops at the first card whose code contains the trump
                                        // suit.
                                        while (j < gameState.partnerCards.size()) {
                                            if (((String) gameState.partnerCards.get(j)).contains(gameState.trumpSuit)) {
                                                isTrumpSuitExist = true;
                                                break;
                                            }
                                            j++;
                                        }
                                        // a trump card must be played while one is in hand
                                        if (isTrumpSuitExist) {
                                            if (((String) gameState.partnerCards.get(i)).contains(gameState.trumpSuit)) {
                                                PlayingActivity.onHandCardTapped(playing, i);
                                            }
                                        } else {
                                            // With no trump in hand, any card is allowed.
                                            PlayingActivity.onHandCardTapped(playing, i);
                                        }
                                    }
                                } else {
                                    // Not able to follow suit and not handOver: any card is
                                    // allowed.
                                    PlayingActivity.onHandCardTapped(playing, i);
                                }
                            }
                            i++;
                        }
                        return;
                    } catch (Exception e5) {
                        // Any exception, such as a missing list entry, is printed and the tap is
                        // ignored.
                        e5.printStackTrace();
                        return;
                    }
                case 2:
                        playing.soundHelper.playDealtCard();
                        // While isAnimating, the tap opens MagicBoxCollector instead of the panel.
                        // magicBoxChips must have an entry at every value getBonusCollectCount can
                        // return.
                        if (playing.isAnimating) {
                                Intent intent = new Intent(playing, MagicBoxCollector.class);
                                intent.putExtra("claimChip", playing.magicBoxChips[PreferenceManager.getBonusCollectCount()]);
                                playing.startActivity(intent);
                                return;
                        }
                        // Same show-and-hide toggle as the tutorial screen, with auto-close step
                        // 19 after 5 s. The old handler is cancelled first, so only one auto-close
                        // stays pending.
                        if (playing.timeListLayout.getVisibility() != View.VISIBLE) {
                                Animation animation = AnimationUtils.loadAnimation(playing.getApplicationContext(), R.anim.scale_line_straight);
                                playing.timeListLayout.setVisibility(View.VISIBLE);
                                if (playing.timeListLayout.getAnimation() != null) {
                                        playing.timeListLayout.clearAnimation();
                                }
                                playing.timeListLayout.startAnimation(animation);
                                playing.timeListLayout.bringToFront();
                                playing.animatedFrame.bringToFront();
                                if (playing.uiHandler != null) {
                                        playing.uiHandler.removeCallbacksAndMessages(null);
                                        playing.uiHandler = null;
                                }
                                playing.uiHandler = new Handler();
                                playing.uiHandler.postDelayed(new PlayingUiUpdater(playing, 19), 5000L);
                                return;
                        }
                        // Closing cancels the pending auto-close before the reverse animation
                        // runs.
                        if (playing.uiHandler != null) {
                                playing.uiHandler.removeCallbacksAndMessages(null);
                                playing.uiHandler = null;
                        }
                        Animation reverseAnimation = AnimationUtils.loadAnimation(playing.getApplicationContext(), R.anim.scale_line_reverse);
                        if (playing.timeListLayout.getAnimation() != null) {
                                playing.timeListLayout.clearAnimation();
                        }
                        playing.timeListLayout.bringToFront();
                        playing.animatedFrame.bringToFront();
                        playing.timeListLayout.startAnimation(reverseAnimation);
                        // INVISIBLE keeps the panel's layout space while the reverse animation
                        // plays.
                        playing.timeListLayout.setVisibility(View.INVISIBLE);
                        return;
                case 3: {
                        SoundManager.instance.playDealtCard();
                        // The dialog closes before the bid is applied, and the card slot shown
                        // belongs to the same currentTurn that is passed to onBidSelected.
                        playing.cardRedistributeDialog.dismiss();
                        CardHand gameState = playing.gameState;
                        PlayingActivity.onBidSelected(playing, gameState.currentTurn);
                        playing.showCardSlot(gameState.currentTurn);
                        return;
                }
                default:
                        SoundManager.instance.playDealtCard();
                        // With no network, only an info dialog is shown and no load is attempted.
                        if (playing.isNetworkConnected()) {
                                VideoAd interstitialAd = DashBoard.videoAd;
                                // A loaded ad is shown at once, with isBusy set before show()
                                // runs.
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                        playing.isBusy = true;
                                        DashBoard.videoAd.show();
                                } else {
                                        // Otherwise dialogBusy is set, the wait message opens with
                                        // MessageDialogCallback(2, this), and a load is started so
                                        // that a later tap can find the ad ready.
                                        GameDialogs.dialogBusy = true;
                                        playing.viewHelper.showMessageDialog(playing, "Alert", "Video Loading. Please Wait", "OK", "", new MessageDialogCallback(2, this));
                                        VideoAd loadingAd = DashBoard.videoAd;
                                        if (loadingAd != null) {
                                                // Loading is skipped when DashBoard has no ad
                                                // object.
                                                loadingAd.load();
                                        }
                                }
                        } else {
                                playing.viewHelper.showInfoDialog(playing, "No Network is Available. Please Check Your Network Connection.", "No Internet Available");
                        }
                        return;
        }
    }
}
