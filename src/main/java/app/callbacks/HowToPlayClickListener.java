/*
 * Turns taps on the How_To_Play tutorial screen into tutorial steps, with the action given at
 * construction choosing one of three behaviours in onClick. Action 0 handles the trump button: it
 * fixes the suit in gameState, copies three hands into the saved lists, and schedules later steps
 * as HowToPlayUiUpdater runnables on handlers. Action 1 accepts only the card the current tutorial
 * page points at. Any other action opens or closes timeListLayout. All state is read and written
 * through fields of the How_To_Play instance, including the static messageHandler shared by the
 * scheduled steps.
 */
package app.callbacks;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

import app.ads.SoundManager;
import app.cards.CardHand;
import app.ads.SoundTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class HowToPlayClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 and 1 have their own cases and every other value falls to the
     * panel toggle.
     */
    public final int action;
    public final How_To_Play howToPlay;

    /**
     * Each view gets its own instance, so the action stays fixed for that view's lifetime.
     */
    public HowToPlayClickListener(How_To_Play howToPlay, int action) {
            this.action = action;
            this.howToPlay = howToPlay;
    }

    @Override
    public final void onClick(View v) {
            How_To_Play play = this.howToPlay;
            switch (this.action) {
            case 0:
                // Debounce: a tap less than 1000 ms after the last accepted one is dropped, e.g.
                // lastTickTime 5000 and a tap at 5600 gives 600 and returns, while a tap at 6200
                // is accepted. The timestamp moves only on accepted taps, so rapid tapping does
                // not stretch the window.
                long currentClickTime = SystemClock.elapsedRealtime();
                if (currentClickTime - play.lastTickTime < 1000) {
                    return;
                }
                // Updated before the view check, so a tap on any view that reaches this point
                // starts a new 1000 ms window.
                play.lastTickTime = SystemClock.elapsedRealtime();
                if (v == play.hukamButton) {
                    // Disabling the button stops another tap from running this setup a second
                    // time.
                    if (!play.hukamFlag) {
                        play.hukamButton.startAnimation(play.buttonAnimation);
                        play.hukamButton.setEnabled(false);
                        CardHand gameState = play.gameState;
                        // The tutorial always uses "S" as the trump suit.
                        gameState.trumpSuit = "S";
                        play.selectRungFrame.setVisibility(View.VISIBLE);
                        // Builds {"data":{"hukam":suit}} and reads the suit back from it further
                        // down. If a put fails, the error is only printed and the object stays
                        // empty, so the later getJSONObject throws and skips the badge and
                        // animation steps.
                        JSONObject hukamMsg = null;
                        try {
                            hukamMsg = new JSONObject();
                            JSONObject data = new JSONObject();
                            data.put("hukam", gameState.trumpSuit);
                            hukamMsg.put("data", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hukamMsg.toString();
                        String jsonResponse = hukamMsg.toString();
                        int[] hukumIconIds = play.hukumIconIds;

                        // The static handler is created lazily here, because the postDelayed calls
                        // below assume it is non-null.
                        if (null == How_To_Play.messageHandler) {
                            How_To_Play.messageHandler = new Handler();
                        }
                        // keep a copy of the current hands
                        ArrayList savedNorthCards = gameState.savedNorthCards;
                        // Each list is cleared before the loop because add(i, …) inserts rather
                        // than replaces. Without the clear, earlier entries would shift and the
                        // lists would grow on every run.
                        savedNorthCards.clear();
                        ArrayList savedEastCards = gameState.savedEastCards;
                        savedEastCards.clear();
                        ArrayList savedSouthCards = gameState.savedSouthCards;
                        savedSouthCards.clear();
                        // The bound is the west hand's size, so the north, east and south hands
                        // must each hold at least that many cards or get throws
                        // IndexOutOfBoundsException.
                        for (int i = 0; i < gameState.westCards.size(); i++) {
                            savedNorthCards.add(i, (String) gameState.northCards.get(i));
                            savedEastCards.add(i, (String) gameState.eastCards.get(i));
                            savedSouthCards.add(i, (String) gameState.southCards.get(i));
                        }
                        // Step 3 runs after 2.5 s on a fresh Handler that is not messageHandler,
                        // so clearing messageHandler's queue would not cancel it. Step 4 follows
                        // after 8 s on the shared handler.
                        new Handler().postDelayed(new HowToPlayUiUpdater(play, 3), 2500L);
                        How_To_Play.messageHandler.postDelayed(new HowToPlayUiUpdater(play, 4), 8000L);
                        play.hukamSelected = true;
                        play.selectRungFrame.setVisibility(View.GONE);
                        play.setBadgesVisible(false);
                        try {
                            // A failure anywhere in this block is caught below. That skips the
                            // badges, the card animation and steps 5 to 8, while the sound further
                            // down still plays.
                            String selectedHukam = new JSONObject(jsonResponse).getJSONObject("data").getString("hukam");
                            int suitIndex = 0;
                            // A name in hukumSuitCodes that matches the suit sets both badges from the
                            // icon at the same index. hukumIconIds must reach that index. With no
                            // match, the badges keep their earlier images.
                            while (suitIndex < play.hukumSuitCodes.length) {
                                if (selectedHukam.equals(play.hukumSuitCodes[suitIndex])) {
                                    play.hukumIcon.setImageResource(hukumIconIds[suitIndex]);
                                    play.hukumMiddleIcon.setImageResource(hukumIconIds[suitIndex]);
                                }
                                suitIndex++;
                            }
                            play.hukamMiddleBack.setVisibility(View.GONE);
                            // The card animation depends on the human's seat: leftSeat plays
                            // animCard3, rightSeat plays animCard4, and any other seat plays
                            // animCard1.
                            if (play.humanSeat == play.leftSeat) {
                                play.centerCardImage.setVisibility(View.VISIBLE);
                                play.centerCardImage.startAnimation(play.animCard3);
                            } else if (play.humanSeat == play.rightSeat) {
                                play.centerCardImage.setVisibility(View.VISIBLE);
                                play.centerCardImage.startAnimation(play.animCard4);
                            } else {
                                play.centerCardImage.setVisibility(View.VISIBLE);
                                play.centerCardImage.startAnimation(play.animCard1);
                            }
                            // These delays count from this tap, so steps 5, 6 and 7 run at 1.0 s,
                            // 1.5 s and 2.0 s, interleaved with step 3 at 2.5 s.
                            How_To_Play.messageHandler.postDelayed(new HowToPlayUiUpdater(play, 5), 1000L);
                            How_To_Play.messageHandler.postDelayed(new HowToPlayUiUpdater(play, 6), 1500L);
                            How_To_Play.messageHandler.postDelayed(new HowToPlayUiUpdater(play, 7), 2000L);
                            if (play.hukamFlag) {
                                How_To_Play.messageHandler.postDelayed(new HowToPlayUiUpdater(play, 8), 1500L);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // Sound plays only while the app is in the foreground and the device is
                        // unlocked. It is posted as SoundTask(4) to the sound manager's handler,
                        // and any failure is printed and ignored.
                        if (play.isAppInForeground() && !play.isDeviceLocked()) {
                            SoundManager soundManager = play.soundManager;
                            try {
                                if (SoundManager.soundPool != null && PreferenceManager.isSoundEnabled()) {
                                    soundManager.handler.post(new SoundTask(4));
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                }
                // Taps that pass the debounce but are not on the trump button end here with no
                // effect.
                return;
            case 1:
                try {
                    int cardIndex = 0;
                    while (cardIndex < play.cardViews.length) {
                        // Pages 0 to 3 accept only cardViews[8], and pages 4 and 5 accept only
                        // cardViews[0]. On any other page no card reacts. For example, with
                        // currentPage 2, a tap on cardViews[8] matches and a tap on cardViews[0]
                        // does not.
                        if (((play.currentPage == 0 && cardIndex == 8) || ((play.currentPage == 1 && cardIndex == 8) || ((play.currentPage == 2 && cardIndex == 8) || ((play.currentPage == 3 && cardIndex == 8) || ((play.currentPage == 4 && cardIndex == 0) || (play.currentPage == 5 && cardIndex == 0)))))) && v == play.cardViews[cardIndex]) {
                            // The hint and the tutorial overlay are hidden even when the
                            // conditions below keep the card from being played.
                            play.cardHint.setVisibility(View.GONE);
                            play.cardHint.clearAnimation();
                            play.tutorialFrame.setVisibility(View.GONE);
                            if (play.autoAdvance && play.isHumanTurn) {
                                // The card is played only when both autoAdvance and isHumanTurn
                                // are set. The loop keeps going, but no later index can equal v
                                // again.
                                How_To_Play.updateCardImages(play, cardIndex);
                                if (!(play.gameState.leadSuit.equals("N") || play.hasTrumpInHand())) {
                                    if (play.hukamSelected) {
                                    }
                                }
                            }
                        }
                        cardIndex++;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                play.soundManager.playDealtCard();
                // When the panel is not visible, it is shown with the scale_line_straight
                // animation and given a 5 s auto-close.
                if (play.timeListLayout.getVisibility() != View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(play.getApplicationContext(), R.anim.scale_line_straight);
                    play.timeListLayout.setVisibility(View.VISIBLE);
                    // Any running animation is cleared first so the new one starts from its
                    // beginning.
                    if (play.timeListLayout.getAnimation() != null) {
                        play.timeListLayout.clearAnimation();
                    }
                    play.timeListLayout.startAnimation(animation);
                    // animatedFrame is raised after timeListLayout so that it stays drawn above
                    // the panel.
                    play.timeListLayout.bringToFront();
                    play.animatedFrame.bringToFront();
                    // The old handler's pending callbacks are cancelled before it is replaced, so
                    // at most one auto-close (step 22) is pending at a time.
                    if (play.uiHandler != null) {
                        play.uiHandler.removeCallbacksAndMessages(null);
                        play.uiHandler = null;
                    }
                    play.uiHandler = new Handler();
                    play.uiHandler.postDelayed(new HowToPlayUiUpdater(play, 22), 5000L);
                    return;
                }
                // On close, the pending auto-close is cancelled so it cannot run after the panel
                // is already shut.
                if (play.uiHandler != null) {
                    play.uiHandler.removeCallbacksAndMessages(null);
                    play.uiHandler = null;
                }
                Animation reverseAnimation = AnimationUtils.loadAnimation(play.getApplicationContext(), R.anim.scale_line_reverse);
                if (play.timeListLayout.getAnimation() != null) {
                    play.timeListLayout.clearAnimation();
                }
                play.timeListLayout.bringToFront();
                play.animatedFrame.bringToFront();
                // The reverse animation starts before the view is marked INVISIBLE. INVISIBLE,
                // unlike GONE, keeps the panel's layout space.
                play.timeListLayout.startAnimation(reverseAnimation);
                play.timeListLayout.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
