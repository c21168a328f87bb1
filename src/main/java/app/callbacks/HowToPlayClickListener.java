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
import runnables.DelayedRefresh;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click handler for the tutorial screen. action selects the behaviour: 0 for the hukam button,
 * 1 for the hand's card views, and any other value toggles the time list panel.
 */
public final class HowToPlayClickListener implements View.OnClickListener {
    public final int action;
    public final How_To_Play howToPlay;

    public HowToPlayClickListener(How_To_Play howToPlay, int action) {
            this.action = action;
            this.howToPlay = howToPlay;
    }

    @Override
    public final void onClick(View v) {
            How_To_Play how_To_Play = this.howToPlay;
            switch (this.action) {
            case 0:
                // A click less than 1000 ms after the last accepted one is dropped. For example,
                // with a click accepted at 5000 ms, a tap at 5900 ms is ignored and a tap at 6000
                // ms passes.
                long currentClickTime = SystemClock.elapsedRealtime();
                if (currentClickTime - how_To_Play.lastTickTime < 1000) {
                    return;
                }
                // lastTickTime is stored before the view check, so a click on any view wired with
                // action 0 starts a new 1000 ms window.
                how_To_Play.lastTickTime = SystemClock.elapsedRealtime();
                if (v == how_To_Play.hukamButton) {
                    if (!how_To_Play.hukamFlag) {
                        how_To_Play.hukamButton.startAnimation(how_To_Play.buttonAnimation);
                        // Disabling the button blocks a second tap on it. The hukamFlag check
                        // blocks the branch even if the button is re-enabled.
                        how_To_Play.hukamButton.setEnabled(false);
                        CardHand gameState = how_To_Play.gameState;
                        // The tutorial always selects "S". The badge lookup below reads this value
                        // back out of the JSON message rather than from trumpSuit.
                        gameState.trumpSuit = "S";
                        how_To_Play.arrowLayer.setVisibility(View.VISIBLE);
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
                        // The message has the shape {"data":{"hukam":<suit>}} and is parsed again
                        // at the badge lookup.
                        String jsonResponse = hukamMsg.toString();
                        int[] hukumIconIds = how_To_Play.hukumIconIds;

                        // messageHandler is static and created on first use, so every tutorial
                        // instance posts to the same Handler.
                        if (null == How_To_Play.messageHandler) {
                            How_To_Play.messageHandler = new Handler();
                        }
                        // keep a copy of the current hands
                        ArrayList savedNorthCards = gameState.savedNorthCards;
                        // The lists are cleared first so that a repeated selection does not append
                        // a second copy of each hand.
                        savedNorthCards.clear();
                        ArrayList savedEastCards = gameState.savedEastCards;
                        savedEastCards.clear();
                        ArrayList savedSouthCards = gameState.savedSouthCards;
                        savedSouthCards.clear();
                        // The loop runs to westCards' size, so the north, east and south lists
                        // must hold at least as many cards, or get throws
                        // IndexOutOfBoundsException.
                        for (int i1 = 0; i1 < gameState.westCards.size(); i1++) {
                            savedNorthCards.add(i1, (String) gameState.northCards.get(i1));
                            savedEastCards.add(i1, (String) gameState.eastCards.get(i1));
                            savedSouthCards.add(i1, (String) gameState.southCards.get(i1));
                        }
                        // Step 3 goes to a fresh Handler, not messageHandler, so removing
                        // callbacks from messageHandler does not cancel it.
                        new Handler().postDelayed(new HowToPlayUiUpdater(how_To_Play, 3), 2500L);
                        // All delays count from this click. The run order is step 5 (1 s), 6 (1.5
                        // s), 7 (2 s), 3 (2.5 s), then 4 (8 s).
                        How_To_Play.messageHandler.postDelayed(new HowToPlayUiUpdater(how_To_Play, 4), 8000L);
                        how_To_Play.hukamSelected = true;
                        how_To_Play.arrowLayer.setVisibility(View.GONE);
                        how_To_Play.setBadgesVisible(false);
                        try {
                            String selectedHukam = new JSONObject(jsonResponse).getJSONObject("data").getString("hukam");
                            int i2 = 0;
                            // A name in cardNames2 that matches the suit sets both badges from the
                            // icon at the same index. hukumIconIds must reach that index. With no
                            // match, the badges keep their earlier images.
                            while (i2 < how_To_Play.cardNames2.length) {
                                if (selectedHukam.equals(how_To_Play.cardNames2[i2])) {
                                    how_To_Play.cornerBadge2.setImageResource(hukumIconIds[i2]);
                                    how_To_Play.badgeIcon2.setImageResource(hukumIconIds[i2]);
                                }
                                i2++;
                            }
                            how_To_Play.badgeFrame1.setVisibility(View.GONE);
                            // The card animation depends on the human's seat: leftSeat plays
                            // animCard3, columnCount plays animCard4, and any other seat plays
                            // animCard1.
                            if (how_To_Play.humanSeat == how_To_Play.leftSeat) {
                                how_To_Play.centerCardImage.setVisibility(View.VISIBLE);
                                how_To_Play.centerCardImage.startAnimation(how_To_Play.animCard3);
                            } else if (how_To_Play.humanSeat == how_To_Play.columnCount) {
                                how_To_Play.centerCardImage.setVisibility(View.VISIBLE);
                                how_To_Play.centerCardImage.startAnimation(how_To_Play.animCard4);
                            } else {
                                how_To_Play.centerCardImage.setVisibility(View.VISIBLE);
                                how_To_Play.centerCardImage.startAnimation(how_To_Play.animCard1);
                            }
                            How_To_Play.messageHandler.postDelayed(new HowToPlayUiUpdater(how_To_Play, 5), 1000L);
                            How_To_Play.messageHandler.postDelayed(new HowToPlayUiUpdater(how_To_Play, 6), 1500L);
                            How_To_Play.messageHandler.postDelayed(new HowToPlayUiUpdater(how_To_Play, 7), 2000L);
                            if (how_To_Play.hukamFlag) {
                                How_To_Play.messageHandler.postDelayed(new HowToPlayUiUpdater(how_To_Play, 8), 1500L);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // Sound plays only while the app is in the foreground and the device is
                        // unlocked. Sound failures are logged so they cannot abort the click.
                        if (how_To_Play.isAppInForeground() && !how_To_Play.isDeviceLocked()) {
                            SoundManager soundManager = how_To_Play.soundManager;
                            try {
                                if (SoundManager.soundPool != null && PreferenceManager.isSoundEnabled()) {
                                    soundManager.handler.post(new DelayedRefresh(4));
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                }
                return;
            case 1:
                try {
                    int i1 = 0;
                    // One card index responds per page: index 8 on pages 0 to 3, and index 0 on
                    // pages 4 and 5. On other pages no card responds.
                    while (i1 < how_To_Play.cardViews.length) {
                        if (((how_To_Play.currentPage == 0 && i1 == 8) || ((how_To_Play.currentPage == 1 && i1 == 8) || ((how_To_Play.currentPage == 2 && i1 == 8) || ((how_To_Play.currentPage == 3 && i1 == 8) || ((how_To_Play.currentPage == 4 && i1 == 0) || (how_To_Play.currentPage == 5 && i1 == 0)))))) && v == how_To_Play.cardViews[i1]) {
                            // The hint and the clickable overlay are hidden on a matching tap even
                            // when autoAdvance or cardPlayEnabled is false.
                            how_To_Play.cardHint.setVisibility(View.GONE);
                            how_To_Play.cardHint.clearAnimation();
                            how_To_Play.clickableFrame.setVisibility(View.GONE);
                            if (how_To_Play.autoAdvance && how_To_Play.isHumanTurn) {
                                How_To_Play.updateCardImages(how_To_Play, i1);
                                if (!(how_To_Play.gameState.leadSuit.equals("N") || how_To_Play.hasTrumpInHand())) {
                                    if (how_To_Play.hukamSelected) {
                                    }
                                }
                            }
                        }
                        i1++;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                how_To_Play.soundManager.playDealtCard();
                // If the panel is not visible, it opens with scale_line_straight and task 22 is
                // scheduled after 5000 ms. If it is visible, it closes with scale_line_reverse.
                if (how_To_Play.timeListLayout.getVisibility() != View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(how_To_Play.getApplicationContext(), R.anim.scale_line_straight);
                    how_To_Play.timeListLayout.setVisibility(View.VISIBLE);
                    if (how_To_Play.timeListLayout.getAnimation() != null) {
                        how_To_Play.timeListLayout.clearAnimation();
                    }
                    how_To_Play.timeListLayout.startAnimation(animation);
                    how_To_Play.timeListLayout.bringToFront();
                    how_To_Play.animatedFrame.bringToFront();
                    // Pending callbacks from the previous uiHandler are removed first, so an
                    // earlier timer cannot fire against the panel just opened.
                    if (how_To_Play.uiHandler != null) {
                        how_To_Play.uiHandler.removeCallbacksAndMessages(null);
                        how_To_Play.uiHandler = null;
                    }
                    how_To_Play.uiHandler = new Handler();
                    how_To_Play.uiHandler.postDelayed(new HowToPlayUiUpdater(how_To_Play, 22), 5000L);
                    return;
                }
                // Closing the panel by hand cancels the pending 5000 ms task.
                if (how_To_Play.uiHandler != null) {
                    how_To_Play.uiHandler.removeCallbacksAndMessages(null);
                    how_To_Play.uiHandler = null;
                }
                Animation reverseAnimation = AnimationUtils.loadAnimation(how_To_Play.getApplicationContext(), R.anim.scale_line_reverse);
                if (how_To_Play.timeListLayout.getAnimation() != null) {
                    how_To_Play.timeListLayout.clearAnimation();
                }
                how_To_Play.timeListLayout.bringToFront();
                how_To_Play.animatedFrame.bringToFront();
                // The animation starts before the view is made INVISIBLE. A parent still draws a
                // hidden child while an animation is attached, so the reverse scale stays on
                // screen.
                how_To_Play.timeListLayout.startAnimation(reverseAnimation);
                how_To_Play.timeListLayout.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
