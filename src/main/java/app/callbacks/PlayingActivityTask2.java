package app.callbacks;

import android.view.View;

import com.welritia.courtpieceoffline.PlayingActivity;

import java.util.Timer;

import app.ads.GameDialogs;

/**
 * owner.target must be a PlayingActivity. A failed cast is caught in kinds 0 and 1 only.
 */
public final class PlayingActivityTask2 implements Runnable {
    public final int kind;
    public final MessageDispatcher owner;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                try {
                    PlayingActivity target = (PlayingActivity) owner.target;
                    // Cards are dealt before the deal animation starts from the current turn with
                    // step 5.
                    PlayingActivity.dealCards(target);
                    target.messageText.setVisibility(View.GONE);
                    target.messageText.bringToFront();
                    target.boardFrame.invalidate();
                    PlayingActivity.startDealAnimation(target, target.gameState.currentTurn, 5);
                    GameDialogs dialogs = target.viewHelper;
                    View[] views = new View[4];
                    views[0] = target.handCardC;
                    views[1] = target.cornerIconLeft;
                    views[2] = target.handCardB;
                    views[3] = target.cornerIconRight;
                    // getClass only forces a null check on the helper, because clearAnimations and
                    // setVisible are static.
                    dialogs.getClass();
                    GameDialogs.clearAnimations(views);

                    GameDialogs dialogs1 = target.viewHelper;
                    View[] views1 = new View[4];
                    views1[0] = target.cornerIconLeft;
                    views1[1] = target.handCardC;
                    views1[2] = target.handCardB;
                    views1[3] = target.cornerIconRight;
                    dialogs1.getClass();
                    // 4 is View.INVISIBLE, so these views keep their layout space.
                    GameDialogs.setVisible(4, views1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    PlayingActivity target = (PlayingActivity) owner.target;
                    PlayingActivity.sendHukamForAction(target, target.gameState.trickLeadSeat);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                PlayingActivity target = (PlayingActivity) owner.target;
                target.betAmount = target.viewHelper.bootValue;

                target.centerCardImage1.setVisibility(View.GONE);

                target.centerCardImage2.setVisibility(View.GONE);


                // The old timer is cancelled before a new one is created, so two countdowns never
                // tick together.
                if (target.turnTimer != null) {
                    target.turnTimer.cancel();
                    target.turnTimer = null;

                }
                target.messageText.bringToFront();
                target.boardFrame.invalidate();

                target.messageText.setVisibility(View.VISIBLE);
                // currentBid holds the seconds shown here; CountdownTask kind 2 decrements it each
                // tick.
                target.messageText.setText("New round will start in " + target.currentBid);
                target.turnTimer = new Timer();
                // The first tick runs at once, then every 1000 ms. Storing it in turnTimer lets
                // the next call cancel it.
                target.turnTimer.scheduleAtFixedRate(new CountdownTask(target, 2), 0, 1000);
                break;
        }
    }

    public PlayingActivityTask2(MessageDispatcher dispatcher, int i) {
        this.kind = i;
        this.owner = dispatcher;
    }
}
