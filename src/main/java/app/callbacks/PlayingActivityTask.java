package app.callbacks;

import com.welritia.courtpieceoffline.PlayingActivity;

/**
 * Runnable for a live game. mode 0 advances the trick, 1 reports a played card, 2 announces who
 * leads, and any other value raises a card view.
 */
public final class PlayingActivityTask implements Runnable {
    public final PlayingActivity activity;
    public final int index;
    public final int mode;

    public PlayingActivityTask(PlayingActivity playingActivity, int i, int i2) {
        this.mode = i2;
        this.activity = playingActivity;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        int i2 = this.mode;
        int i3 = this.index;
        PlayingActivity playingActivity = this.activity;
        switch (i2) {
            case 0:
                try {
                    playingActivity.gameState.currentTrick.size();
                    // Four cards in hand means the trick is complete and its winner is decided
                    // below.
                    if (playingActivity.gameState.currentTrick.size() != 4) {
                        if (playingActivity.isFinishing()) {
                            return;
                        }
                        // Pass the turn on to the next seat
                        if (i3 != playingActivity.humanSeat) {
                            // Order is humanSeat, eastSeat, bidLimit, bottomSlotId, then humanSeat
                            // again. An index matching none of them posts no turn.
                            if (i3 == playingActivity.eastSeat) {
                                playingActivity.sendPlayTurn(playingActivity.bidLimit);
                                return;
                            } else if (i3 == playingActivity.bidLimit) {
                                playingActivity.sendPlayTurn(playingActivity.bottomSlotId);
                                return;
                            } else if (i3 == playingActivity.bottomSlotId) {
                                playingActivity.sendPlayTurn(playingActivity.humanSeat);
                                return;
                            } else {
                                return;
                            }
                        }
                        playingActivity.sendPlayTurn(playingActivity.eastSeat);
                        return;
                    }
                    playingActivity.showCardSlot(0);
                    if (playingActivity.hasPlayedTrump()) {
                        i = playingActivity.determineWinnerPosition(playingActivity.gameState.trumpSuit);
                    } else {
                        i = playingActivity.determineWinnerPosition(playingActivity.gameState.leadSuit);
                    }
                    if (!playingActivity.isFinishing()) {
                        i = PlayingActivity.sendWinReport(playingActivity, i);
                    }
                    // Set even while finishing, when no win report is sent, so trickLeadSeat always
                    // holds the seat that leads the next trick.
                    playingActivity.gameState.trickLeadSeat = i;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    PlayingActivity.sendCardOutcome(playingActivity, i3);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    playingActivity.messageText.setVisibility(0);
                    // Each seat shows its own name from analyticsParams. A missing entry appears
                    // as the text null, because string concatenation turns null into that word.
                    if (i3 == playingActivity.bottomSlotId) {
                        playingActivity.messageText.setText((String) playingActivity.analyticsParams.get("left_user_name") + " will take first turn.");
                        // Only the left seat makes its icon visible first. The other seats just
                        // start the animation.
                        playingActivity.leftCornerIcon.setVisibility(0);
                        playingActivity.leftCornerIcon.startAnimation(playingActivity.winnerUserAnimation);
                    } else if (i3 == playingActivity.eastSeat) {
                        playingActivity.messageText.setText((String) playingActivity.analyticsParams.get("right_user_name") + " will take first turn.");
                        playingActivity.rightCornerIcon.startAnimation(playingActivity.winnerUserAnimation);
                    } else if (i3 == playingActivity.humanSeat) {
                        playingActivity.messageText.setText((String) playingActivity.analyticsParams.get("bottom_user_name") + " will take first turn.");
                        playingActivity.handCardB.startAnimation(playingActivity.winnerUserAnimation);
                    } else if (i3 == playingActivity.bidLimit) {
                        playingActivity.messageText.setText((String) playingActivity.analyticsParams.get("top_user_name") + " will take first turn.");
                        playingActivity.handCardC.startAnimation(playingActivity.winnerUserAnimation);
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                try {
                    // index must lie within cardViews. Out of range is caught and logged.
                    playingActivity.cardViews[i3].bringToFront();
                    playingActivity.tableLayout.invalidate();
                    playingActivity.bringOverlayToFront();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
