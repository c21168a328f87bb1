package app.callbacks;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.ads.GameDialogs;
import com.welritia.courtpieceoffline.ActivityQuestAchivement;
import com.welritia.courtpieceoffline.DashBoard;
import com.utils.PreferenceManager;
import interstitial.InterstitialHelper;

/**
 * Collect button for the quest or achievement row at index. It credits that row's chips, notifies
 * the dashboard and quest screens, then redraws the row.
 */
public final class CollectClickListener implements View.OnClickListener {

    public final QuestAdapter board;
    public final int index;

    public CollectClickListener(QuestAdapter board, int index) {
        this.board = board;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        QuestAdapter board = this.board;
        board.soundManager.playDealtCard();
        // The new balance is the stored chips plus this row's reward. The profile and the
        // preference both receive the same sum.
        long chips = PreferenceManager.getChips() + board.chips[index];
        board.profile.totalChips = chips;
        PreferenceManager.setChips(chips);
        if (board.binding.rewardIcon.getAnimation() != null) {
            board.binding.rewardIcon.clearAnimation();
        }
        if (board.binding.rewardGlow.getAnimation() != null) {
            board.binding.rewardGlow.clearAnimation();
        }
        boolean questMode = board.showClaimed;
        int[] totals = board.totals;
        // showClaimed selects quest handling; otherwise the row is treated as an achievement.
        if (questMode) {
            int total = totals[index];
            int maximum = board.maxima[index];
            board.questManager.getClass();
            QuestManager.recordWinAndClaim(total, maximum);
            Message obtain = new Message();
            obtain.arg1 = 1;
            obtain.obj = String.valueOf(board.chips[index]);
            // Both screens receive what 6870 with the chip amount as a string. arg1 is 1 for a
            // quest and 0 for an achievement.
            obtain.what = 6870;
            Message obtain2 = new Message();
            // A Message can be sent only once, so the second handler gets a copy.
            obtain2.copyFrom(obtain);
            Handler handler = DashBoard.handler;
            // Either screen may be closed; a null handler just skips that notice.
            if (handler != null) {
                handler.sendMessage(obtain);
            }
            Handler handler2 = ActivityQuestAchivement.questHandler;
            if (handler2 != null) {
                handler2.sendMessage(obtain2);
            }
            GameDialogs.getInstance().logEvent("Quest", "Normal Collect");
        } else {
            int total = totals[index];
            board.achievementManager.getClass();
            QuestManager.incrementClaimLifeCount(total);
            Message obtain3 = new Message();
            obtain3.arg1 = 0;
            obtain3.obj = String.valueOf(board.chips[index]);
            obtain3.what = 6870;
            Message obtain4 = new Message();
            obtain4.copyFrom(obtain3);
            Handler handler3 = DashBoard.handler;
            if (handler3 != null) {
                handler3.sendMessage(obtain3);
            }
            Handler handler4 = ActivityQuestAchivement.questHandler;
            if (handler4 != null) {
                handler4.sendMessage(obtain4);
            }
            GameDialogs.getInstance().logEvent("Achievement", "Normal Collect");
        }
        // The row is rebound after the claim is recorded, so it shows the new state.
        board.bindRow(totals[index], index, questMode);
        InterstitialHelper.show(board.activity);
    }
}
