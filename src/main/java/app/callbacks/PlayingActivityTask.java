/*
 * Carries out one step of a PlayingActivity round, chosen by mode. While the current trick has
 * fewer than four cards, mode 0 passes the turn to the next seat; once the trick is full, it finds
 * the winning seat and stores it as trickLeadSeat. Mode 1 sends the outcome for the card at index,
 * and mode 2 announces which seat takes the first turn. Any other mode raises a card view. Each
 * branch catches its own exceptions, so a failure only ends that step.
 */
package app.callbacks;

import com.welritia.courtpieceoffline.PlayingActivity;

public final class PlayingActivityTask implements Runnable {
    public final PlayingActivity activity;
    public final int index;
    public final int mode;

    public PlayingActivityTask(PlayingActivity activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int winnerSeat;
        int mode = this.mode;
        int index = this.index;
        PlayingActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    activity.gameState.currentTrick.size();
                    // A trick is full at four cards. With fewer, the seat after index gets the
                    // turn; for example, index equal to leftSeat posts the turn to humanSeat.
                    if (activity.gameState.currentTrick.size() != 4) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Pass the turn on to the next seat
                        if (index != activity.humanSeat) {
                            // Order is humanSeat, rightSeat, partnerSeat, leftSeat, then humanSeat
                            // again. An index matching none of them posts no turn.
                            if (index == activity.rightSeat) {
                                activity.sendPlayTurn(activity.partnerSeat);
                                return;
                            } else if (index == activity.partnerSeat) {
                                activity.sendPlayTurn(activity.leftSeat);
                                return;
                            } else if (index == activity.leftSeat) {
                                activity.sendPlayTurn(activity.humanSeat);
                                return;
                            } else {
                                return;
                            }
                        }
                        activity.sendPlayTurn(activity.rightSeat);
                        return;
                    }
                    activity.showCardSlot(0);
                    // If hasPlayedTrump is true, the winner is judged on trumpSuit; otherwise it
                    // is judged on leadSuit.
                    if (activity.hasPlayedTrump()) {
                        winnerSeat = activity.determineWinnerPosition(activity.gameState.trumpSuit);
                    } else {
                        winnerSeat = activity.determineWinnerPosition(activity.gameState.leadSuit);
                    }
                    if (!activity.isFinishing()) {
                        // The seat that sendWinReport returns replaces the computed one, so
                        // trickLeadSeat gets that return value.
                        winnerSeat = PlayingActivity.sendWinReport(activity, winnerSeat);
                    }
                    // Set even while finishing, when no win report is sent, so trickLeadSeat always
                    // holds the seat that leads the next trick.
                    activity.gameState.trickLeadSeat = winnerSeat;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    PlayingActivity.sendCardOutcome(activity, index);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // 0 is View.VISIBLE, so the message shows even when index matches no seat and
                    // no text is set.
                    activity.messageText.setVisibility(0);
                    if (index == activity.leftSeat) {
                        // Each seat's display name is read from analyticsParams under a key for
                        // its side: left, right, bottom for humanSeat and top for partnerSeat.
                        activity.messageText.setText((String) activity.analyticsParams.get("left_user_name") + " will take first turn.");
                        // Only the left icon is set visible here; the other branches just start
                        // the animation on their icon.
                        activity.leftTurnIcon.setVisibility(0);
                        activity.leftTurnIcon.startAnimation(activity.winnerUserAnimation);
                    } else if (index == activity.rightSeat) {
                        activity.messageText.setText((String) activity.analyticsParams.get("right_user_name") + " will take first turn.");
                        activity.rightTurnIcon.startAnimation(activity.winnerUserAnimation);
                    } else if (index == activity.humanSeat) {
                        activity.messageText.setText((String) activity.analyticsParams.get("bottom_user_name") + " will take first turn.");
                        activity.bottomTurnIcon.startAnimation(activity.winnerUserAnimation);
                    } else if (index == activity.partnerSeat) {
                        activity.messageText.setText((String) activity.analyticsParams.get("top_user_name") + " will take first turn.");
                        activity.topTurnIcon.startAnimation(activity.winnerUserAnimation);
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                try {
                    // A bad index throws and is caught, so nothing is raised or redrawn.
                    activity.cardViews[index].bringToFront();
                    activity.tableLayout.invalidate();
                    // Called after the card is raised, so whatever it brings forward sits above
                    // that card.
                    activity.bringOverlayToFront();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
