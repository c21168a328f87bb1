package app.callbacks;

import com.welritia.courtpieceoffline.How_To_Play;

/**
 * Runnable for the tutorial table. mode picks the step and index is a seat or a card position.
 */
public final class HowToPlayTask implements Runnable {
    public final int index;
    public final How_To_Play play;
    public final int mode;

    public HowToPlayTask(How_To_Play how_To_Play, int i, int i2) {
        this.mode = i2;
        this.play = how_To_Play;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int cardSeat;
        int i = this.mode;
        int i2 = this.index;
        How_To_Play how_To_Play = this.play;
        switch (i) {
            case 0:
                try {
                    how_To_Play.gameState.currentTrick.size();
                    // A trick holds four cards. Until then the turn moves on; after that the
                    // winner is found.
                    if (how_To_Play.gameState.currentTrick.size() != 4) {
                        if (how_To_Play.isFinishing()) {
                            return;
                        }
                        // Pass the turn on to the next seat
                        if (i2 != how_To_Play.humanSeat) {
                            // Order is humanSeat, columnCount, limitM, leftSeat, then humanSeat
                            // again. An index matching none of them sends no hint.
                            if (i2 == how_To_Play.columnCount) {
                                how_To_Play.sendTurnHint(how_To_Play.limitM);
                                return;
                            } else if (i2 == how_To_Play.limitM) {
                                how_To_Play.sendTurnHint(how_To_Play.leftSeat);
                                return;
                            } else if (i2 == how_To_Play.leftSeat) {
                                how_To_Play.sendTurnHint(how_To_Play.humanSeat);
                                return;
                            } else {
                                return;
                            }
                        }
                        how_To_Play.sendTurnHint(how_To_Play.columnCount);
                        return;
                    }
                    how_To_Play.animateSlot(0);
                    if (how_To_Play.hasPartnerCardOnTable()) {
                        cardSeat = how_To_Play.chooseBestCard(how_To_Play.gameState.trumpSuit);
                    } else {
                        cardSeat = how_To_Play.chooseBestCard(how_To_Play.gameState.leadSuit);
                    }
                    if (!how_To_Play.isFinishing()) {
                        How_To_Play.sendTrickResult(how_To_Play, cardSeat);
                    }
                    // trickLeadSeat takes the winning seat even while finishing, when no result is
                    // sent.
                    how_To_Play.gameState.trickLeadSeat = cardSeat;
                    how_To_Play.gameState.currentTurn = cardSeat;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    How_To_Play.sendCardPlayed(how_To_Play, i2);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    how_To_Play.runOnUiThread(new androidx.activity.f_2(18, this));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                try {
                    // index must lie within cardViews. Out of range is caught and logged.
                    how_To_Play.cardViews[i2].bringToFront();
                    how_To_Play.cardArea.invalidate();
                    how_To_Play.refreshFrame();
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
