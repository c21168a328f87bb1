/*
 * One listener serves one tutorial move, and action picks which How_To_Play counter it advances.
 * On start it raises messageLinear. On each repeat it plays the throw sound when the app is in
 * front and unlocked, and action 0 also deals the next west card into partnerCards and lays the
 * hand out again. On end it clears the card's animation and bumps the counter. Then, by step, it
 * replays the same animation or, for step 5, moves the table on through updateTableState. The four
 * counters are separate fields, so each action keeps its own count.
 */
package app.callbacks;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import app.cards.CardHand;
import com.welritia.courtpieceoffline.How_To_Play;

/**
 * Drives the tutorial's card move animations. action selects the counter: 0 uses moveCountFirst, 1
 * moveCountSecond, 2 moveCountThird, any other value coinCount.
 */
public final class HowToPlayCardMoveListener implements Animation.AnimationListener {
    /**
     * 0, 1 and 2 each have their own branch; any other value, e.g. 3 or -1, takes the default
     * branch with coinCount.
     */
    public final int action;
    /**
     * The tutorial activity whose views, counters and sound manager every callback reads and
     * changes.
     */
    public final How_To_Play howToPlay;
    /**
     * Sets the end rule: 5 replays once and then updates the table, and 4 replays up to twice. Any
     * other step, e.g. 3, still raises the counter but never replays or calls updateTableState.
     */
    public final int step;
    /**
     * onAnimationEnd restarts this same animation on movingCard until the counter rule stops it.
     */
    public final TranslateAnimation animation;


        public HowToPlayCardMoveListener(How_To_Play howToPlay, int step, TranslateAnimation animation, int action) {
            this.action = action;
                this.howToPlay = howToPlay;
                this.step = step;
                this.animation = animation;
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
                // play is only a shorter name for howToPlay; the other branches use the field
                // directly, with the same effect.
                How_To_Play play = this.howToPlay;
                int count;
                switch(action) {
                    case 0:
                        // Only action 0 raises messageLinear when an animation ends.
                        play.messageLinear.bringToFront();
                        // Clears any animation still set on the card, so a move that is not
                        // replayed leaves the card with none.
                        if (play.movingCard.getAnimation() != null) {
                            play.movingCard.clearAnimation();
                        }
                        // The counter is raised on every end, before the checks. With step 5 the
                        // card replays once (count == 1), and on the next end updateTableState runs.
                        // With step 4 it replays while count <= 2: starting from 0, that is three
                        // runs, then it stops. Other steps only clear.
                        count = ++play.moveCountFirst;
                        // The counters persist on How_To_Play and are not reset here. If a counter
                        // is not 0 when an animation starts, count == 1 never holds and step 5 skips
                        // the replay.
                        if (this.step == 5 && count == 1) {
                            play.movingCard.startAnimation(this.animation);
                            // The sound follows a replay only when isAppInForeground is true and
                            // isDeviceLocked is false, so a move in the background is silent.
                            if (play.isAppInForeground() && !play.isDeviceLocked()) {
                                play.soundManager.playThrowCard();
                            }
                        } else if (this.step == 4 && count <= 2) {
                            play.movingCard.startAnimation(this.animation);
                            if (play.isAppInForeground() && !play.isDeviceLocked()) {
                                play.soundManager.playThrowCard();
                            }
                        } else if (this.step == 5) {
                            // If the move ends again after this, count is 3 or more and
                            // updateTableState runs once more.
                            How_To_Play.updateTableState(play, this.step);
                        }
                        return;
                    // Same rule as action 0, but with moveCountSecond and without raising
                    // messageLinear at the end.
                    case 1:
                        if (this.howToPlay.movingCard.getAnimation() != null) {
                            this.howToPlay.movingCard.clearAnimation();
                        }
                        count = ++this.howToPlay.moveCountSecond;
                        if (this.step == 5 && count == 1) {
                            this.howToPlay.movingCard.startAnimation(this.animation);
                            if (this.howToPlay.isAppInForeground() && !this.howToPlay.isDeviceLocked()) {
                                this.howToPlay.soundManager.playThrowCard();
                            }
                        } else if (this.step == 4 && count <= 2) {
                            this.howToPlay.movingCard.startAnimation(this.animation);
                            if (this.howToPlay.isAppInForeground() && !this.howToPlay.isDeviceLocked()) {
                                this.howToPlay.soundManager.playThrowCard();
                            }
                        } else if (this.step == 5) {
                            How_To_Play.updateTableState(this.howToPlay, this.step);
                        }
                        return;
                    case 2:
                        if (this.howToPlay.movingCard.getAnimation() != null) {
                            this.howToPlay.movingCard.clearAnimation();
                        }
                        // moveCountThird follows the same rule; if it starts at 1, step 4 gets
                        // only one replay, at end 2.
                        count = ++this.howToPlay.moveCountThird;
                        if (this.step == 5 && count == 1) {
                            this.howToPlay.movingCard.startAnimation(this.animation);
                            if (this.howToPlay.isAppInForeground() && !this.howToPlay.isDeviceLocked()) {
                                this.howToPlay.soundManager.playThrowCard();
                            }
                        } else if (this.step == 4 && count <= 2) {
                            this.howToPlay.movingCard.startAnimation(this.animation);
                            if (this.howToPlay.isAppInForeground() && !this.howToPlay.isDeviceLocked()) {
                                this.howToPlay.soundManager.playThrowCard();
                            }
                        } else if (this.step == 5) {
                            How_To_Play.updateTableState(this.howToPlay, this.step);
                        }
                        return;
                    default:
                        // coinCount serves as this branch's move counter, so after a move it has
                        // grown by the number of ends seen.
                        if (this.howToPlay.movingCard.getAnimation() != null) {
                            this.howToPlay.movingCard.clearAnimation();
                        }
                        count = ++this.howToPlay.coinCount;
                        if (this.step == 5 && count == 1) {
                            this.howToPlay.movingCard.startAnimation(this.animation);
                            if (this.howToPlay.isAppInForeground() && !this.howToPlay.isDeviceLocked()) {
                                this.howToPlay.soundManager.playThrowCard();
                            }
                        } else if (this.step == 4 && count <= 2) {
                            this.howToPlay.movingCard.startAnimation(this.animation);
                            if (this.howToPlay.isAppInForeground() && !this.howToPlay.isDeviceLocked()) {
                                this.howToPlay.soundManager.playThrowCard();
                            }
                        } else if (this.step == 5) {
                            How_To_Play.updateTableState(this.howToPlay, this.step);
                        }
                        return;
                }
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
            // Only action 0 changes the game state on repeat; the others only play the sound.
            switch(action) {
                case 0:
                    this.howToPlay.messageLinear.bringToFront();
                    if (this.howToPlay.isAppInForeground() && !this.howToPlay.isDeviceLocked()) {
                        this.howToPlay.soundManager.playThrowCard();
                    }
                    // gameState is read once before the try, so westCards and partnerCards come
                    // from the hand in place when the repeat fires.
                    CardHand gameState = this.howToPlay.gameState;
                    // messageText and messageLinear are raised before and after arrangeCards so
                    // they stay above the card views it places.
                    this.howToPlay.messageText.bringToFront();
                    this.howToPlay.messageLinear.bringToFront();
                    // invalidate asks mainFrame to redraw after the z-order change.
                    this.howToPlay.mainFrame.invalidate();
                    try {
                        // The local is the same object as the field, so ++howToPlay.dealIndex
                        // changes the shared index.
                        How_To_Play howToPlay = this.howToPlay;
                        // dealIndex is raised before use, so each repeat reads the next westCards
                        // entry. Past the end it throws, and the exception is logged without
                        // calling arrangeCards.
                        int index = ++howToPlay.dealIndex;
                        // A card already held is not added again, so partnerCards gets no
                        // duplicates.
                        if (!howToPlay.containsCard((String) gameState.westCards.get(index))) {
                            // Reads the same entry as the check: e.g. with dealIndex at 3, both
                            // reads use westCards entry 3.
                            gameState.partnerCards.add((String) gameState.westCards.get(this.howToPlay.dealIndex));
                        }
                        // arrangeCards runs even when the card was already held, so every repeat
                        // that does not throw lays the hand out again.
                        this.howToPlay.arrangeCards();
                    } catch (Exception e) {
                        // Also catches a ClassCastException if a westCards entry is not a String.
                        e.printStackTrace();
                    }
                    this.howToPlay.messageText.bringToFront();
                    this.howToPlay.messageLinear.bringToFront();
                    this.howToPlay.mainFrame.invalidate();
                    return;
                case 1: {
                    // Each repeat plays the throw sound, but only in the foreground with the
                    // device unlocked.
                    if (this.howToPlay.isAppInForeground() && !this.howToPlay.isDeviceLocked()) {
                        this.howToPlay.soundManager.playThrowCard();
                    }
                    return;
                }
                case 2: {
                    if (this.howToPlay.isAppInForeground() && !this.howToPlay.isDeviceLocked()) {
                        this.howToPlay.soundManager.playThrowCard();
                    }
                    return;
                }
                default: {
                    if (this.howToPlay.isAppInForeground() && !this.howToPlay.isDeviceLocked()) {
                        this.howToPlay.soundManager.playThrowCard();
                    }
                    return;
                }
            }

        }

        @Override
        public final void onAnimationStart(Animation animation) {
            // Every action raises messageLinear above its siblings when a move starts.
            switch(action) {
                case 0:
                    this.howToPlay.messageLinear.bringToFront();
                    return;
                case 1:
                    this.howToPlay.messageLinear.bringToFront();
                    return;
                case 2:
                    this.howToPlay.messageLinear.bringToFront();
                    return;
                default:
                    this.howToPlay.messageLinear.bringToFront();
                    return;
            }

        }

}
