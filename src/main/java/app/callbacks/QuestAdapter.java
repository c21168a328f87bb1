/*
 * Feeds a list from parallel arrays indexed by row position: names, progress, targets, rewards,
 * completed flags, expired flags and descriptions. getView draws one row from these arrays and
 * attaches the two claim listeners only when the row can be claimed. After a claim, bindRow
 * reloads one position from the quest or achievement QuestManager and calls notifyDataSetChanged,
 * so the list draws the new values. Every array must be at least names.length long, because
 * getCount uses names alone.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads.GameDialogs;
import app.ads.SoundManager;

import com.welritia.courtpieceoffline.ActivityQuestAchivement;
import com.welritia.courtpieceoffline.R;

/**
 * Rows of the quest (daily) or achievement (lifetime) list. A row that has reached its target can
 * be collected (CollectClickListener) or collected twice over with a video (AppClickListener kind
 * 0); a row whose steps are all claimed shows its completion text.
 */
public final class QuestAdapter extends BaseAdapter {
    /**
     * Reward per row. It is shown as text and refreshed from getTaskReward.
     */
    public final long[] chips;
    public final String[] names;
    /**
     * Task id per row, in the same order as the other arrays.
     */
    public final int[] taskIds;
    public final int[] progress;
    public final int[] targets;
    /**
     * True when the row has reached its target. A claim also needs the row to be unexpired.
     */
    public final boolean[] completed;
    public final ActivityQuestAchivement activity;
    public final boolean isQuest;
    /**
     * True hides both buttons and shows the row's description instead.
     */
    public final boolean[] expired;
    public final String[] descriptions;
    public final AchievementClaimCallback callback;
    public final GameDialogs settings = GameDialogs.getInstance();
    public final SoundManager soundManager;
    /**
     * Both managers are read from the activity at construction, and bindRow picks one through its
     * quest flag.
     */
    public final QuestManager questManager;
    public final QuestManager achievementManager;
    /** Views of the row bound last. */
    public RowBinding binding;

    /** The views of one row. */
    public static final class RowBinding {
        public final TextView nameText, progressText, rewardText, statusText;
        public final ProgressBar progressBar;
        public final ImageView rewardIcon, rewardGlow;
        public final Button collectButton, doubleCollectButton;

        /**
         * Looks up every view by id on each call. Nothing is cached on the row, so each getView
         * repeats the lookups.
         */
        public RowBinding(View row) {
            nameText = row.findViewById(R.id.quest_name);
            progressText = row.findViewById(R.id.quest_progress_text);
            rewardText = row.findViewById(R.id.quest_reward);
            statusText = row.findViewById(R.id.quest_status);
            progressBar = row.findViewById(R.id.quest_progress);
            rewardIcon = row.findViewById(R.id.quest_reward_icon);
            rewardGlow = row.findViewById(R.id.quest_reward_glow);
            collectButton = row.findViewById(R.id.quest_collect);
            doubleCollectButton = row.findViewById(R.id.quest_collect2x);
        }
    }

    /**
     * Keeps references to the caller's arrays. Writes made by bindRow are what getView draws next.
     */
    public QuestAdapter(long[] chips, String[] names, int[] taskIds, int[] progress, int[] targets, boolean[] completed,
                        ActivityQuestAchivement activity, boolean isQuest, boolean[] expired, String[] descriptions,
                        AchievementClaimCallback callback) {
        this.chips = chips;
        this.names = names;
        this.taskIds = taskIds;
        this.progress = progress;
        this.targets = targets;
        this.completed = completed;
        this.activity = activity;
        this.isQuest = isQuest;
        this.expired = expired;
        this.descriptions = descriptions;
        this.callback = callback;
        // The sound manager is taken with the application context rather than the activity.
        this.soundManager = SoundManager.getInstance(activity.getApplicationContext());
        this.questManager = activity.questData;
        this.achievementManager = activity.achievementData;
    }

    /**
     * Reads task id's state again after a claim (quest: today's progress, else lifetime wins capped
     * at the target) into row position and redraws the list.
     */
    public final void bindRow(int id, int position, boolean quest) {
        QuestManager manager = quest ? questManager : achievementManager;
        targets[position] = manager.getTaskTarget(id);
        chips[position] = manager.getTaskReward(id);
        // targets is filled first because this line reads it. For an achievement with target 10
        // and 14 wins, progress is min(14, 10) = 10, so the bar never passes its maximum.
        progress[position] = quest ? manager.getTodayProgress(id) : Math.min(QuestManager.getWinCount(id), targets[position]);
        completed[position] = manager.isCompleted(id);
        expired[position] = manager.isExpired(id);
        // Makes the list call getView again for the rows on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and quest_item is inflated only when convertView is null.
        View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.quest_item, parent, false);
        RowBinding views = new RowBinding(row);
        // Overwritten on every call, so it holds whichever row was drawn last, not a fixed
        // position.
        binding = views;
        views.nameText.setText(names[position]);
        // For example, progress 3 with target 5 shows "3/5" and fills the bar to 3 out of a
        // maximum of 5.
        views.progressText.setText(progress[position] + "/" + targets[position]);
        views.progressBar.setMax(targets[position]);
        views.progressBar.setProgress(progress[position]);
        views.rewardText.setText(String.valueOf(chips[position]));
        // A recycled row may still carry another row's glow. Clearing it here keeps the glow off
        // rows that cannot be claimed.
        views.rewardIcon.clearAnimation();
        views.rewardGlow.clearAnimation();
        // done comes from the expired flag, not from completed.
        boolean done = expired[position];
        views.statusText.setText(descriptions[position]);
        views.statusText.setVisibility(done ? View.VISIBLE : View.GONE);
        views.collectButton.setVisibility(done ? View.GONE : View.VISIBLE);
        views.doubleCollectButton.setVisibility(done ? View.GONE : View.VISIBLE);
        // An unexpired, completed row enables both buttons and the glow. An unexpired, incomplete
        // row shows both buttons disabled.
        boolean claimable = !done && completed[position];
        views.collectButton.setEnabled(claimable);
        views.doubleCollectButton.setEnabled(claimable);
        if (claimable) {
            views.rewardGlow.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.freechipanim22));
        }
        // Only a row that has reached its target gets the claim listeners.
        views.collectButton.setOnClickListener(claimable ? new CollectClickListener(this, position) : null);
        // The double button goes through AppClickListener kind 0. A null listener removes one left
        // on a recycled row.
        views.doubleCollectButton.setOnClickListener(claimable ? new AppClickListener(this, position, 0) : null);
        return row;
    }
}
