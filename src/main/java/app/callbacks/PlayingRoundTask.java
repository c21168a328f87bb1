/*
 * Runs one step of a round on the PlayingActivity held by the dispatcher's target, and kind
 * selects the step. Kind 0 deals the cards, starts the deal animation from the current turn, then
 * clears the four turn icons' animations and hides them. Kind 1 sends the hukam request for the
 * trick lead seat. Any other kind resets the bet and hides both centre cards. It then shows a
 * new-round message and starts a one-second CountdownTask kind 2 on turnTimer. turnTimer is shared
 * with the rest of the activity, so any code that starts a timer there must cancel the stored one
 * first.
 */
package app.callbacks;

import android.view.View;

import com.welritia.courtpieceoffline.PlayingActivity;

import java.util.Timer;

import app.ads.GameDialogs;

/**
 * owner.target must be a PlayingActivity. A failed cast is caught in kinds 0 and 1 only.
 */
public final class PlayingRoundTask implements Runnable {
    /**
     * Selects the branch of run(). Kinds 0 and 1 have their own branches, and every other value
     * runs the new-round countdown.
     */
    public final int kind;
    /**
     * Holds the activity in its target field. Each branch casts that target itself instead of
     * caching it.
     */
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
                    // The message is hidden here but still raised to the front, so a later VISIBLE
                    // shows it above the table.
                    target.messageText.setVisibility(View.GONE);
                    target.messageText.bringToFront();
                    target.contentLayer.invalidate();
                    PlayingActivity.startDealAnimation(target, target.gameState.currentTurn, 5);
                    // The icon animations are cleared before the icons are hidden. Both calls take
                    // the four turn icons as one array.
                    GameDialogs dialogs = target.viewHelper;
                    View[] views = new View[4];
                    views[0] = target.topTurnIcon;
                    views[1] = target.leftTurnIcon;
                    views[2] = target.bottomTurnIcon;
                    views[3] = target.rightTurnIcon;
                    // getClass only forces a null check on the helper, because clearAnimations and
                    // setVisible are static.
                    dialogs.getClass();
                    GameDialogs.clearAnimations(views);

                    GameDialogs dialogs1 = target.viewHelper;
                    View[] views1 = new View[4];
                    views1[0] = target.leftTurnIcon;
                    views1[1] = target.topTurnIcon;
                    views1[2] = target.bottomTurnIcon;
                    views1[3] = target.rightTurnIcon;
                    dialogs1.getClass();
                    // INVISIBLE, not GONE, so these views keep their layout space.
                    GameDialogs.setVisible(View.INVISIBLE, views1);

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
                // This branch has no try, so a target that is not a PlayingActivity throws out of
                // run().
                PlayingActivity target = (PlayingActivity) owner.target;
                // Each new round restarts the bet at the boot value held by viewHelper.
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
                target.contentLayer.invalidate();

                target.messageText.setVisibility(View.VISIBLE);
                // newRoundSeconds holds the seconds shown here; CountdownTask kind 2 decrements it each
                // tick.
                target.messageText.setText("New round will start in " + target.newRoundSeconds);
                target.turnTimer = new Timer();
                // The first tick runs at once, then every 1000 ms. Storing it in turnTimer lets
                // the next call cancel it.
                target.turnTimer.scheduleAtFixedRate(new CountdownTask(target, 2), 0, 1000);
                break;
        }
    }

    public PlayingRoundTask(MessageDispatcher dispatcher, int kind) {
        this.kind = kind;
        this.owner = dispatcher;
    }
}
