/*
 * Drives the card-dealing animation on PlayingActivity. Each time the shared TranslateAnimation
 * ends on dealAnimImage, the listener advances one seat counter on the activity (humanDealPasses,
 * leftDealPasses, topDealPasses or rightDealPasses, chosen by kind), then either restarts the same
 * animation or calls PlayingActivity.finishDeal. Because the counters live on the activity, every
 * listener of the same kind shares them. A visible bottom-player view stops the chain and hides
 * the moving card and glow. Repeats play the throw sound, and for kind 0 also move a card from
 * westCards into partnerCards and lay the cards out again.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.welritia.courtpieceoffline.PlayingActivity;

import java.util.List;

import app.cards.CardHand;

/**
 * Replays the same deal animation on dealAnimImage until the chosen counter reaches the limit set
 * by step, then hands off to finishDeal.
 */
public final class PlayingCardMoveListener implements Animation.AnimationListener {
    // selects which seat's counter is advanced when the animation ends
    public final int kind;
    /**
     * Owns every piece of state read or changed here: the views, the pass counters, lastPlayedSeat
     * and gameState.
     */
    public final PlayingActivity activity;
    /**
     * Only 4 and 5 matter: any other value never restarts the animation or hands off.
     */
    public final int step;
    /**
     * Reused for every restart, so one listener instance drives all passes of a deal.
     */
    public final TranslateAnimation animation;

    /**
     * Each kind: clear the finished animation, stop if any bottom-player view already shows,
     * otherwise count this pass and decide whether to run another.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // The four branches differ only in which counter they advance; kind 0 also raises
        // messageLinear first.
        switch (kind) {
            case 0:
                // Raised before the animation is cleared and possibly restarted, so the message
                // panel stays above the moving card.
                activity.messageLinear.bringToFront();
                if (activity.dealAnimImage.getAnimation() != null) {
                    activity.dealAnimImage.clearAnimation();
                }
                // Any of these views being visible means the deal is already over. The moving card
                // and glow are hidden and nothing is counted.
                if (activity.bottomUserProgressRing.getVisibility() == View.VISIBLE || activity.bottomCard.getVisibility() == View.VISIBLE || activity.cardImage.getVisibility() == View.VISIBLE || activity.emptyCard.getVisibility() == View.VISIBLE) {
                    // Hiding the card without restarting ends the chain, and finishDeal is not
                    // called from this listener.
                    activity.dealAnimImage.setVisibility(View.GONE);
                    activity.glowIconThree.setVisibility(View.GONE);
                } else {

                    // Counted before the checks, so the first end sees 1. This class never resets
                    // the counters, so the limits assume each deal starts from 0.
                    activity.humanDealPasses++;

                    // With step 5 the animation plays twice. The end at count 1 restarts it, and
                    // the end at count 2 falls to finishDeal.
                    if (step == 5 && activity.humanDealPasses == 1) {
                        // Restarts the animation passed to the constructor, not the argument of
                        // this callback; the two need not be the same object.
                        activity.dealAnimImage.startAnimation(animation);
                        // The throw sound is gated separately; the restart happens whether or not
                        // it plays.
                        if (activity.canPlaySound() && !activity.isSoundBlocked())
                            activity.soundHelper.playThrowCard();

                    } else if (step == 4 && activity.humanDealPasses <= 2) {
                        // With step 4 it restarts at counts 1 and 2, so three passes play, and
                        // step 4 never reaches finishDeal here.
                        activity.dealAnimImage.startAnimation(animation);
                        if (activity.canPlaySound() && !activity.isSoundBlocked())
                            activity.soundHelper.playThrowCard();

                    } else if (step == 5) {

                        // Counts past the limit with a step other than 5 fall through and do
                        // nothing.
                        PlayingActivity.finishDeal(activity, step);

                    }

                }
                break;
            case 1:
                // Same flow as kind 0 on leftDealPasses, without raising messageLinear first.
                if (activity.dealAnimImage.getAnimation() != null) {
                    activity.dealAnimImage.clearAnimation();
                }
                if (activity.bottomUserProgressRing.getVisibility() == View.VISIBLE || activity.bottomCard.getVisibility() == View.VISIBLE || activity.cardImage.getVisibility() == View.VISIBLE || activity.emptyCard.getVisibility() == View.VISIBLE) {
                    activity.dealAnimImage.setVisibility(View.GONE);
                    activity.glowIconThree.setVisibility(View.GONE);
                } else {

                    activity.leftDealPasses++;

                    // Step 5 example: the count goes from 0 to 1 and restarts, then from 1 to 2
                    // and calls finishDeal. A third end, at count 3, calls finishDeal again,
                    // because the last branch checks only step.
                    if (step == 5 && activity.leftDealPasses == 1) {
                        activity.dealAnimImage.startAnimation(animation);
                        if (activity.canPlaySound() && !activity.isSoundBlocked())
                            activity.soundHelper.playThrowCard();

                    } else if (step == 4 && activity.leftDealPasses <= 2) {
                        activity.dealAnimImage.startAnimation(animation);
                        if (activity.canPlaySound() && !activity.isSoundBlocked())
                            activity.soundHelper.playThrowCard();

                    } else if (step == 5) {

                        // Step 4 example: counts 1 and 2 restart, while count 3 matches no branch
                        // and nothing happens.
                        PlayingActivity.finishDeal(activity, step);

                    }

                }
                break;
            // Kind 2 follows the same flow on topDealPasses.
            case 2:
                if (activity.dealAnimImage.getAnimation() != null) {
                    activity.dealAnimImage.clearAnimation();
                }
                if (activity.bottomUserProgressRing.getVisibility() == View.VISIBLE || activity.bottomCard.getVisibility() == View.VISIBLE || activity.cardImage.getVisibility() == View.VISIBLE || activity.emptyCard.getVisibility() == View.VISIBLE) {
                    activity.dealAnimImage.setVisibility(View.GONE);
                    activity.glowIconThree.setVisibility(View.GONE);
                } else {

                    // Same flow on topDealPasses.
                    activity.topDealPasses++;

                    if (step == 5 && activity.topDealPasses == 1) {
                        activity.dealAnimImage.startAnimation(animation);
                        if (activity.canPlaySound() && !activity.isSoundBlocked())
                            activity.soundHelper.playThrowCard();

                    } else if (step == 4 && activity.topDealPasses <= 2) {
                        activity.dealAnimImage.startAnimation(animation);
                        if (activity.canPlaySound() && !activity.isSoundBlocked())
                            activity.soundHelper.playThrowCard();

                    } else if (step == 5) {

                        PlayingActivity.finishDeal(activity, step);

                    }

                }
                break;
            default:
                if (activity.dealAnimImage.getAnimation() != null) {
                    activity.dealAnimImage.clearAnimation();
                }
                if (activity.bottomUserProgressRing.getVisibility() == View.VISIBLE || activity.bottomCard.getVisibility() == View.VISIBLE || activity.cardImage.getVisibility() == View.VISIBLE || activity.emptyCard.getVisibility() == View.VISIBLE) {
                    activity.dealAnimImage.setVisibility(View.GONE);
                    activity.glowIconThree.setVisibility(View.GONE);
                } else {

                    // Same flow on rightDealPasses; every kind other than 0, 1 or 2 lands here.
                    activity.rightDealPasses++;

                    if (step == 5 && activity.rightDealPasses == 1) {
                        activity.dealAnimImage.startAnimation(animation);
                        if (activity.canPlaySound() && !activity.isSoundBlocked())
                            activity.soundHelper.playThrowCard();

                    } else if (step == 4 && activity.rightDealPasses <= 2) {
                        activity.dealAnimImage.startAnimation(animation);
                        if (activity.canPlaySound() && !activity.isSoundBlocked())
                            activity.soundHelper.playThrowCard();

                    } else if (step == 5) {

                        PlayingActivity.finishDeal(activity, step);

                    }

                }
                break;
        }
    }

    /**
     * Runs only if the animation repeats. Kind 0 also moves the next card from westCards into
     * partnerCards on each repeat.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        // Sound is gated exactly as in onAnimationEnd, and for every kind it is played before
        // anything else is changed.
        switch (kind) {
            case 0:
                activity.messageLinear.bringToFront();
                if (activity.canPlaySound() && !activity.isSoundBlocked())
                    activity.soundHelper.playThrowCard();

                // Read once, so the lookup in westCards and the add to partnerCards use the same
                // CardHand.
                CardHand state = activity.gameState;

                activity.messageText.bringToFront();
                activity.messageLinear.bringToFront();
                activity.contentLayer.invalidate();

                // An index past the end of westCards throws and is caught here. The seat index
                // stays advanced and layoutCards is skipped.
                try {
                    // Advanced before indexing, so the first repeat reads index lastPlayedSeat +
                    // 1.
                    activity.lastPlayedSeat++;

                    List<String> westCards = state.westCards;

                    // A card is added only when hasCard returns false for it.
                    if (!activity.hasCard(westCards.get(activity.lastPlayedSeat))) {
                        // The same index is read twice; when hasCard already reports the card,
                        // partnerCards is left unchanged.
                        state.partnerCards.add(westCards.get(activity.lastPlayedSeat));

                    }

                    // Runs whether or not a card was added, so the cards are laid out again on
                    // every repeat that does not throw.
                    activity.layoutCards();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Raised again after layoutCards so the message stays above the re-laid cards.
                activity.messageText.bringToFront();
                activity.messageLinear.bringToFront();
                activity.contentLayer.invalidate();

                break;
            case 1:
                // Other kinds only play the throw sound on each repeat.
                if (activity.canPlaySound() && !activity.isSoundBlocked())
                    activity.soundHelper.playThrowCard();

                break;
            case 2:
                if (activity.canPlaySound() && !activity.isSoundBlocked())
                    activity.soundHelper.playThrowCard();

                break;
            default:
                if (activity.canPlaySound() && !activity.isSoundBlocked())
                    activity.soundHelper.playThrowCard();

                break;
        }
    }

    /**
     * Every kind keeps messageLinear above the moving card.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        switch (kind) {
            case 0:
                activity.messageLinear.bringToFront();

                break;
            case 1:
                activity.messageLinear.bringToFront();

                break;
            case 2:
                activity.messageLinear.bringToFront();

                break;
            default:
                activity.messageLinear.bringToFront();

                break;
        }
    }

    /**
     * step and animation are kept for the restarts in onAnimationEnd.
     */
    public PlayingCardMoveListener(PlayingActivity activity, int step, TranslateAnimation animation, int kind) {
        // Nothing is checked here; a null activity or animation fails only when a callback uses
        // it.
        this.kind = kind;
        this.activity = activity;
        this.step = step;
        this.animation = animation;
    }
}
