/*
 * Carries out one trick step on the How_To_Play screen, chosen by mode. While the trick has fewer
 * than four cards, mode 0 passes the turn hint to the next seat; once four are down, it picks the
 * winning seat and makes that seat lead the next trick. Mode 1 reports the card at index as
 * played, and mode 2 hands work to a ScreenUiTask on the UI thread. Any other mode raises a card
 * view and redraws. Every branch catches and prints its exceptions, so a failure ends the step
 * with no further effect.
 */
package app.callbacks;

import com.welritia.courtpieceoffline.How_To_Play;

public final class HowToPlayTask implements Runnable {
    public final int index;
    public final How_To_Play play;
    public final int mode;

    public HowToPlayTask(How_To_Play play, int index, int mode) {
        this.mode = mode;
        this.play = play;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int winnerSeat;
        int mode = this.mode;
        int index = this.index;
        How_To_Play play = this.play;
        switch (mode) {
            case 0:
                try {
                    play.gameState.currentTrick.size();
                    // Four cards make a full trick; with fewer, play moves on. For example, with
                    // index equal to rightSeat and two cards down, the hint goes to partnerSeat.
                    if (play.gameState.currentTrick.size() != 4) {
                        if (play.isFinishing()) {
                            return;
                        }
                        // Pass the turn on to the next seat
                        if (index != play.humanSeat) {
                            // Order is humanSeat, rightSeat, partnerSeat, leftSeat, then humanSeat
                            // again. An index matching none of them sends no hint.
                            if (index == play.rightSeat) {
                                play.sendTurnHint(play.partnerSeat);
                                return;
                            } else if (index == play.partnerSeat) {
                                play.sendTurnHint(play.leftSeat);
                                return;
                            } else if (index == play.leftSeat) {
                                play.sendTurnHint(play.humanSeat);
                                return;
                            } else {
                                return;
                            }
                        }
                        play.sendTurnHint(play.rightSeat);
                        return;
                    }
                    play.animateSlot(0);
                    // When hasPartnerCardOnTable is true, the winner is chosen against trumpSuit;
                    // otherwise it is chosen against leadSuit.
                    if (play.hasPartnerCardOnTable()) {
                        winnerSeat = play.chooseBestCard(play.gameState.trumpSuit);
                    } else {
                        winnerSeat = play.chooseBestCard(play.gameState.leadSuit);
                    }
                    if (!play.isFinishing()) {
                        How_To_Play.sendTrickResult(play, winnerSeat);
                    }
                    // trickLeadSeat takes the winning seat even while finishing, when no result is
                    // sent.
                    play.gameState.trickLeadSeat = winnerSeat;
                    // currentTurn gets the same seat, so the trick winner also plays first in the
                    // next trick.
                    play.gameState.currentTurn = winnerSeat;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    How_To_Play.sendCardPlayed(play, index);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    play.runOnUiThread(new ScreenUiTask(18, this));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                try {
                    // index picks the card view. A value outside cardViews throws and is caught
                    // below, which leaves the layout as it was.
                    play.cardViews[index].bringToFront();
                    play.playingFrame.invalidate();
                    // Invalidating playingFrame schedules a redraw, so the new stacking order
                    // shows.
                    play.refreshFrame();
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
