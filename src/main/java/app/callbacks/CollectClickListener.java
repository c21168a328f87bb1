/*
 * Handles the collect tap on one quest or achievement row. It pays the row's chip reward, records
 * the claim, notifies the dashboard and quest screens, redraws the row and then calls
 * InterstitialHelper.show. All data comes from the shared QuestAdapter's parallel arrays at this
 * listener's index, so chips and taskIds must have an entry there, and targets must too when
 * isQuest is set.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.ads.GameDialogs;
import com.welritia.courtpieceoffline.ActivityQuestAchivement;
import com.welritia.courtpieceoffline.DashBoard;
import com.utils.PreferenceManager;
import interstitial.InterstitialHelper;

public final class CollectClickListener implements View.OnClickListener {

    public final QuestAdapter adapter;
    /**
     * This is the row position used in every adapter array lookup below.
     */
    public final int index;

    public CollectClickListener(QuestAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        QuestAdapter adapter = this.adapter;
        adapter.soundManager.playDealtCard();
        // The new balance is the stored chips plus this row's reward. The settings and the
        // preference both receive the same sum.
        long chips = PreferenceManager.getChips() + adapter.chips[index];
        adapter.settings.totalChips = chips;
        PreferenceManager.setChips(chips);
        // Only a running animation is cleared, which stops the reward effects before the row is
        // redrawn.
        if (adapter.binding.rewardIcon.getAnimation() != null) {
            adapter.binding.rewardIcon.clearAnimation();
        }
        if (adapter.binding.rewardGlow.getAnimation() != null) {
            adapter.binding.rewardGlow.clearAnimation();
        }
        boolean quest = adapter.isQuest;
        int[] taskIds = adapter.taskIds;
        // isQuest selects quest handling; otherwise the row is treated as an achievement.
        if (quest) {
            int taskId = taskIds[index];
            int target = adapter.targets[index];
            adapter.questManager.getClass();
            // Today's claim is recorded with the row's task id and target. QuestManager is called
            // statically; the getClass call on the instance only throws if that instance is null.
            QuestManager.claimToday(taskId, target);
            // A Message with what 6870 and arg1 1 marks a quest collect, and obj carries the
            // reward as text. A copy is made because one Message instance cannot be queued on two
            // handlers.
            Message message = new Message();
            message.arg1 = 1;
            message.obj = String.valueOf(adapter.chips[index]);
            message.what = 6870;
            Message messageCopy = new Message();
            messageCopy.copyFrom(message);
            Handler handler = DashBoard.handler;
            // Either static handler may be null; a null one is skipped and the other still gets
            // its message.
            if (handler != null) {
                handler.sendMessage(message);
            }
            Handler questHandler = ActivityQuestAchivement.questHandler;
            if (questHandler != null) {
                questHandler.sendMessage(messageCopy);
            }
            GameDialogs.getInstance().logEvent("Quest", "Normal Collect");
        } else {
            int taskId = taskIds[index];
            adapter.achievementManager.getClass();
            // Achievements raise a lifetime claim count instead of a daily claim, and arg1 0 below
            // marks the collect as not from a quest.
            QuestManager.incrementClaimLifeCount(taskId);
            Message message = new Message();
            message.arg1 = 0;
            message.obj = String.valueOf(adapter.chips[index]);
            message.what = 6870;
            Message messageCopy = new Message();
            messageCopy.copyFrom(message);
            Handler handler = DashBoard.handler;
            if (handler != null) {
                handler.sendMessage(message);
            }
            Handler questHandler = ActivityQuestAchivement.questHandler;
            if (questHandler != null) {
                questHandler.sendMessage(messageCopy);
            }
            GameDialogs.getInstance().logEvent("Achievement", "Normal Collect");
        }
        // The row is redrawn after the claim is stored, so it shows the post-claim state.
        adapter.bindRow(taskIds[index], index, quest);
        // This runs only after the chips are saved, the messages are sent and the row is redrawn.
        InterstitialHelper.show(adapter.activity);
    }
}
