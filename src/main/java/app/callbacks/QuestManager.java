/*
 * Reads quest definitions from a JSON asset and checks them against progress counters stored in
 * PreferenceManager.preferences. Type 0 loads quest_daily.json and uses today's claim count and
 * today's progress. Any other type loads quest_lifetime.json and uses the lifetime claim count and
 * the win count. In each task, array_time lists successive targets and array_reward the matching
 * rewards. The number of claims already made picks the current step, and once the claims reach the
 * array length the task counts as expired. The static helpers read and advance the counters for
 * task ids 0 to 3 only.
 */
package app.callbacks;

import android.content.Context;

import com.utils.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuestManager {
    /**
     * 0 selects the daily asset and daily counters. Every other value selects the lifetime ones.
     */
    public final int type;
    public final Context context;
    /**
     * The parsed task list. It stays null when the asset cannot be read or parsed. In that case
     * methods that reach tasks.length() outside a catch of Exception throw NullPointerException,
     * while isExpired returns false.
     */
    public final JSONArray tasks;

    /**
     * type is assigned before loadJson runs, and each branch sets context before calling it,
     * because loadJson chooses the asset by type and opens it through context.
     */
    public QuestManager(final Context context, final int type) {
        this.type = type;
        switch (type) {
            case 0: {
                this.context = context;
                final String load = this.loadJson();
                JSONArray parsed = null;
                try {
                    // A null or malformed string makes this fail. Either catch below then prints
                    // the error and tasks ends up null.
                    parsed = new JSONArray(load);
                    parsed.toString();
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.tasks = parsed;
                break;
            }
            default:{
                this.context = context;
                final String load = this.loadJson();
                JSONArray parsed = null;
                try {
                    parsed = new JSONArray(load);
                    parsed.toString();
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.tasks = parsed;
                break;
            }
        }
    }

    /**
     * Returns the lifetime claims already made for task ids 0 to 3, each under its own preference
     * key. This count selects the lifetime step in getTaskTarget, getTaskReward, isExpired and
     * isCompleted. Any other id returns 0.
     */
    public static int getClaimLifeCount(int taskId) {
        switch (taskId) {
            case 0: {
                return PreferenceManager.preferences.getInt("quest_52court_calim_life", 0);
            }
            case 1: {
                return PreferenceManager.preferences.getInt("quest_won_calim_lifeSingleSir", 0);
            }
            case 2: {
                return PreferenceManager.preferences.getInt("quest_won_calim_lifeDoubleSir", 0);
            }
            case 3: {
                return PreferenceManager.preferences.getInt("quest_won_calim_lifeDoubleSirWithAceRule", 0);
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Returns the daily claims already made for task ids 0 to 3. This count selects the daily step
     * in the target, reward, expiry and completion checks. Any other id returns 0.
     */
    public static int getClaimTodayCount(int taskId) {
        switch (taskId) {
            case 0: {
                return PreferenceManager.preferences.getInt("quest_52court_calim_today", 0);
            }
            case 1: {
                return PreferenceManager.preferences.getInt("quest_won_calim_todaySingleSir", 0);
            }
            case 2: {
                return PreferenceManager.preferences.getInt("quest_won_calim_todayDoubleSir", 0);
            }
            case 3: {
                return PreferenceManager.preferences.getInt("quest_won_calim_todayDoubleSirWithAceRule", 0);
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Returns the lifetime progress counter that isCompleted compares with the target for
     * non-daily managers. Ids outside 0 to 3 read 0, so they reach completion only when the target
     * is also 0.
     */
    public static int getWinCount(int taskId) {
        switch (taskId) {
            case 0: {
                return PreferenceManager.preferences.getInt("quest_52court", 0);
            }
            case 1: {
                return PreferenceManager.preferences.getInt("quest_wongameSingleSir", 0);
            }
            case 2: {
                return PreferenceManager.preferences.getInt("quest_wongameDoubleSir", 0);
            }
            case 3: {
                return PreferenceManager.preferences.getInt("quest_wongameDoubleSirWithAceRule", 0);
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Reads one counter and writes it back plus one. An id outside 0 to 3 changes nothing. Unlike
     * claimToday, this leaves the win count as it is, so lifetime progress keeps accumulating and
     * each later step's target is measured against the running total.
     */
    public static void incrementClaimLifeCount(int taskId) {
        switch (taskId) {
            case 0: {
                PrefUtils.putInt(PreferenceManager.preferences, "quest_52court_calim_life", PreferenceManager.preferences.getInt("quest_52court_calim_life", 0) + 1);
                break;
            }
            case 1: {
                PrefUtils.putInt(PreferenceManager.preferences, "quest_won_calim_lifeSingleSir", PreferenceManager.preferences.getInt("quest_won_calim_lifeSingleSir", 0) + 1);
                break;
            }
            case 2: {
                PrefUtils.putInt(PreferenceManager.preferences, "quest_won_calim_lifeDoubleSir", PreferenceManager.preferences.getInt("quest_won_calim_lifeDoubleSir", 0) + 1);
                break;
            }
            case 3: {
                PrefUtils.putInt(PreferenceManager.preferences, "quest_won_calim_lifeDoubleSirWithAceRule", PreferenceManager.preferences.getInt("quest_won_calim_lifeDoubleSirWithAceRule", 0) + 1);
                break;
            }
        }
    }

    /**
     * Subtracts target from today's progress and adds one to today's claim count. Example: progress 7
     * and target = 5 give progress 2 and one more claim. Nothing stops progress from going below 0
     * when target is larger than it.
     */
    public static void claimToday(int taskId, int target) {
        // Ids outside 0 to 3 leave both counters unchanged.
        switch (taskId) {
            case 0: {
                PrefUtils.putInt(PreferenceManager.preferences, "quest_52court_today", PreferenceManager.preferences.getInt("quest_52court_today", 0) - target);
                PrefUtils.putInt(PreferenceManager.preferences, "quest_52court_calim_today", PreferenceManager.preferences.getInt("quest_52court_calim_today", 0) + 1);
                break;
            }
            case 1: {
                PrefUtils.putInt(PreferenceManager.preferences, "quest_won_todaySingleSir", PreferenceManager.preferences.getInt("quest_won_todaySingleSir", 0) - target);
                PrefUtils.putInt(PreferenceManager.preferences, "quest_won_calim_todaySingleSir", PreferenceManager.preferences.getInt("quest_won_calim_todaySingleSir", 0) + 1);
                break;
            }
            case 2: {
                PrefUtils.putInt(PreferenceManager.preferences, "quest_won_todayDoubleSir", PreferenceManager.preferences.getInt("quest_won_todayDoubleSir", 0) - target);
                PrefUtils.putInt(PreferenceManager.preferences, "quest_won_calim_todayDoubleSir", PreferenceManager.preferences.getInt("quest_won_calim_todayDoubleSir", 0) + 1);
                break;
            }
            case 3: {
                PrefUtils.putInt(PreferenceManager.preferences, "quest_won_todayDoubleSirWithAceRule", PreferenceManager.preferences.getInt("quest_won_todayDoubleSirWithAceRule", 0) - target);
                PrefUtils.putInt(PreferenceManager.preferences, "quest_won_calim_todayDoubleSirWithAceRule", PreferenceManager.preferences.getInt("quest_won_calim_todayDoubleSirWithAceRule", 0) + 1);
                break;
            }
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. If opening
     * or reading fails, the error is printed and null is returned.
     */
    public final String loadJson() {
        String json = null;
        switch (this.type) {
            case 0: {
                try {
                    final InputStream input = this.context.getAssets().open("quest_daily.json");
                    final byte[] buffer = new byte[input.available()];
                    input.read(buffer);
                    input.close();
                    json = new String(buffer, "UTF-8");
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return json;
            }
            default: {
                try {
                    final InputStream input = this.context.getAssets().open("quest_lifetime.json");
                    final byte[] buffer = new byte[input.available()];
                    input.read(buffer);
                    input.close();
                    json = new String(buffer, "UTF-8");
                }
                catch (IOException ex3) {
                    ex3.printStackTrace();
                }
                catch (Exception ex4) {
                    ex4.printStackTrace();
                }
                return json;
            }
        }
    }

    /**
     * Returns today's counter for the task, capped at the current target. For example, progress 9
     * against target 5 returns 5, and progress 3 returns 3. Ids outside 0 to 3 start from 0.
     */
    public final int getTodayProgress(int taskId) {
        final int none = 0;
        int progress;
        if (taskId == 0) {
            progress = PreferenceManager.preferences.getInt("quest_52court_today", 0);
        }
        else if (taskId == 1) {
            progress = PreferenceManager.preferences.getInt("quest_won_todaySingleSir", 0);
        }
        else if (taskId == 2) {
            progress = PreferenceManager.preferences.getInt("quest_won_todayDoubleSir", 0);
        }
        else {
            progress = none;
            if (taskId == 3) {
                progress = PreferenceManager.preferences.getInt("quest_won_todayDoubleSirWithAceRule", 0);
            }
        }
        final int taskTarget = this.getTaskTarget(taskId);
        if (progress > taskTarget) {
            return taskTarget;
        }
        return progress;
    }

    /**
     * The claim count is used as the step index. With array_time [3, 5, 10] and one claim made,
     * the target is 5. With three or more claims, the last entry, 10, is returned again. If a
     * JSONException occurs before a target is read, the result is 0. If it occurs after, the
     * target already read is returned.
     */
    public final int getTaskTarget(int taskId) {
        switch (this.type) {
            case 0: {
                final int claimTodayCount = getClaimTodayCount(taskId);
                int target = 0;
                try {
                    JSONObject task = new JSONObject();
                    for (int i = 0; i < this.tasks.length(); ++i) {
                        // The task_id match only decides that a task exists. The object returned
                        // is the one at position taskId, so every task_id must equal its position in
                        // the array. If no id matches, the empty object makes getJSONArray throw.
                        if (taskId == this.tasks.getJSONObject(i).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                    }
                    task.toString();
                    final JSONArray times = task.getJSONArray("array_time");
                    final JSONArray rewards = task.getJSONArray("array_reward");
                    times.toString();
                    rewards.toString();
                    // Daily step: today's claim count indexes array_time until it runs past the
                    // end.
                    if (claimTodayCount < times.length()) {
                        target = times.getInt(claimTodayCount);
                        rewards.getInt(claimTodayCount);
                        return target;
                    }
                    target = times.getInt(times.length() - 1);
                    rewards.getInt(rewards.length() - 1);
                    return target;
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    return target;
                }
            }
            default: {
                getWinCount(taskId);
                final int claimLifeCount = getClaimLifeCount(taskId);
                int target = 0;
                try {
                    JSONObject task = new JSONObject();
                    for (int j = 0; j < this.tasks.length(); ++j) {
                        if (taskId == this.tasks.getJSONObject(j).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                    }
                    final JSONArray times = task.getJSONArray("array_time");
                    final JSONArray rewards = task.getJSONArray("array_reward");
                    // Lifetime step: the same choice as the daily branch, but indexed by the
                    // lifetime claim count.
                    if (claimLifeCount < times.length()) {
                        target = times.getInt(claimLifeCount);
                        rewards.getInt(claimLifeCount);
                        return target;
                    }
                    target = times.getInt(times.length() - 1);
                    rewards.getInt(rewards.length() - 1);
                    return target;
                }
                catch (JSONException ex2) {
                    ex2.printStackTrace();
                    return target;
                }
            }
        }
    }

    /**
     * Counts the positions 0 to length-1 that isCompleted reports as ready. Each position is
     * passed as a taskId, so this depends on every task_id equaling its position.
     */
    public final int countCompleted() {
        int count = 0;
        switch (this.type) {
            case 0: {
                for (int i = 0; i < this.tasks.length(); ++i) {
                    if (this.isCompleted(i)) {
                        ++count;
                    }
                }
                return count;
            }
            default: {
                for (int j = 0; j < this.tasks.length(); ++j) {
                    if (this.isCompleted(j)) {
                        ++count;
                    }
                }
                return count;
            }
        }
    }

    /** Tasks ready to be claimed (the dashboard badge). */
    public final int getClaimableCount() {
        return countCompleted();
    }

    /** Tasks that still have claim steps (the dashboard badge). */
    public final int getPendingCount() {
        return countRemaining();
    }

    public final int countRemaining() {
        int taskCount = this.tasks.length();
        // Starts at zero and drops by one for each expired task, so 5 tasks with 2 expired give 3.
        int expiredDelta = 0;
        switch (this.type) {
            case 0: {
                for (int i = 0; i < this.tasks.length(); ++i) {
                    if (this.isExpired(i)) {
                        --expiredDelta;
                    }
                }
                break;
            }
            default: {
                for (int j = 0; j < this.tasks.length(); ++j) {
                    if (this.isExpired(j)) {
                        --expiredDelta;
                    }
                }
                break;
            }
        }
        return taskCount + expiredDelta;
    }

    /**
     * Uses the same step choice as getTaskTarget but returns the array_reward entry. With
     * array_reward [10, 20, 50] and one claim it returns 20, and after the last step it keeps
     * returning 50. A missing task, a missing key or an array_reward shorter than the step index
     * returns 0.
     */
    public final int getTaskReward(int taskId) {
        switch (this.type) {
            case 0: {
                final int claimTodayCount = getClaimTodayCount(taskId);
                try {
                    JSONObject task = new JSONObject();
                    for (int i = 0; i < this.tasks.length(); ++i) {
                        if (taskId == this.tasks.getJSONObject(i).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                    }
                    task.toString();
                    final JSONArray times = task.getJSONArray("array_time");
                    final JSONArray rewards = task.getJSONArray("array_reward");
                    times.toString();
                    rewards.toString();
                    if (claimTodayCount < times.length()) {
                        times.getInt(claimTodayCount);
                        return rewards.getInt(claimTodayCount);
                    }
                    times.getInt(times.length() - 1);
                    return rewards.getInt(rewards.length() - 1);
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    return 0;
                }
            }
            default: {
                getWinCount(taskId);
                final int claimLifeCount = getClaimLifeCount(taskId);
                try {
                    JSONObject task = new JSONObject();
                    for (int j = 0; j < this.tasks.length(); ++j) {
                        if (taskId == this.tasks.getJSONObject(j).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                    }
                    final JSONArray times = task.getJSONArray("array_time");
                    final JSONArray rewards = task.getJSONArray("array_reward");
                    if (claimLifeCount < times.length()) {
                        times.getInt(claimLifeCount);
                        return rewards.getInt(claimLifeCount);
                    }
                    times.getInt(times.length() - 1);
                    return rewards.getInt(rewards.length() - 1);
                }
                catch (JSONException ex2) {
                    ex2.printStackTrace();
                    return 0;
                }
            }
        }
    }

    /**
     * Returns the task_complete text of the task at position taskId. If no task_id matches, the
     * empty object has no such key, and the caught JSONException makes the result an empty string.
     */
    public final String getTaskComplete(int taskId) {
        switch (this.type) {
            case 0: {
                int i = 0;
                try {
                    JSONObject task = new JSONObject();
                    while (i < this.tasks.length()) {
                        if (taskId == this.tasks.getJSONObject(i).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                        ++i;
                    }
                    task.toString();
                    return task.getString("task_complete");
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    return "";
                }
            }
            default: {
                int j = 0;
                try {
                    JSONObject task = new JSONObject();
                    while (j < this.tasks.length()) {
                        if (taskId == this.tasks.getJSONObject(j).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                        ++j;
                    }
                    task.toString();
                    return task.getString("task_complete");
                }
                catch (JSONException ex2) {
                    ex2.printStackTrace();
                    return "";
                }
            }
        }
    }

    /**
     * Returns the task_name text of the task at position taskId, or an empty string when the
     * lookup or the key fails.
     */
    public final String getTaskName(int taskId) {
        switch (this.type) {
            case 0: {
                int i = 0;
                String string = "";
                try {
                    JSONObject task = new JSONObject();
                    while (i < this.tasks.length()) {
                        if (taskId == this.tasks.getJSONObject(i).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                        ++i;
                    }
                    task.toString();
                    return task.getString("task_name");
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    return string;
                }
            }
            default: {
                int j = 0;
                String string = "";
                try {
                    JSONObject task = new JSONObject();
                    while (j < this.tasks.length()) {
                        if (taskId == this.tasks.getJSONObject(j).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                        ++j;
                    }
                    return task.getString("task_name");
                }
                catch (JSONException ex2) {
                    ex2.printStackTrace();
                    return string;
                }
            }
        }
    }

    /**
     * Returns the task_sort_name text of the task at position taskId, or an empty string when the
     * lookup or the key fails.
     */
    public final String getTaskSortName(int taskId) {
        switch (this.type) {
            case 0: {
                int i = 0;
                String string = "";
                try {
                    JSONObject task = new JSONObject();
                    while (i < this.tasks.length()) {
                        if (taskId == this.tasks.getJSONObject(i).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                        ++i;
                    }
                    task.toString();
                    return task.getString("task_sort_name");
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    return string;
                }
            }
            default: {
                int j = 0;
                String string = "";
                try {
                    JSONObject task = new JSONObject();
                    while (j < this.tasks.length()) {
                        if (taskId == this.tasks.getJSONObject(j).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                        ++j;
                    }
                    task.toString();
                    return task.getString("task_sort_name");
                }
                catch (JSONException ex2) {
                    ex2.printStackTrace();
                    return string;
                }
            }
        }
    }

    /**
     * A task is expired once its claims have used every array_time step. With three steps, three
     * claims means expired and two claims means not. Any failure, including a null task list or a
     * missing task, returns false.
     */
    public final boolean isExpired(int taskId) {
        switch (this.type) {
            case 0: {
                try {
                    JSONObject task = new JSONObject();
                    for (int i = 0; i < this.tasks.length(); ++i) {
                        if (taskId == this.tasks.getJSONObject(i).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                    }
                    final JSONArray times = task.getJSONArray("array_time");
                    final int claimTodayCount = getClaimTodayCount(taskId);
                    boolean expired = false;
                    if (claimTodayCount >= times.length()) {
                        expired = true;
                    }
                    return expired;
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    return false;
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    return false;
                }
            }
            default: {
                try {
                    JSONObject task = new JSONObject();
                    for (int j = 0; j < this.tasks.length(); ++j) {
                        if (taskId == this.tasks.getJSONObject(j).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                    }
                    final JSONArray times = task.getJSONArray("array_time");
                    final int claimLifeCount = getClaimLifeCount(taskId);
                    boolean expired = false;
                    // Lifetime tasks can only expire when their id is 4 or lower. A higher id
                    // always returns false here.
                    if (taskId <= 4 && claimLifeCount >= times.length()) {
                        expired = true;
                    }
                    return expired;
                }
                catch (JSONException ex3) {
                    ex3.printStackTrace();
                }
                catch (Exception ex4) {
                    ex4.printStackTrace();
                }
                return false;
            }
        }
    }

    /**
     * A task counts as completed when it is not turned away for running out of steps and its
     * capped progress equals the current target.
     */
    public final boolean isCompleted(int taskId) {
        boolean completed = false;
        switch (this.type) {
            case 0: {
                try {
                    JSONObject task = new JSONObject();
                    for (int i = 0; i < this.tasks.length(); ++i) {
                        if (taskId == this.tasks.getJSONObject(i).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                    }
                    final JSONArray times = task.getJSONArray("array_time");
                    final int claimTodayCount = getClaimTodayCount(taskId);
                    // A daily task whose claims have used every step is never completed. If the
                    // lookup throws, control falls through to the progress check instead.
                    if (claimTodayCount >= times.length()) {
                        return false;
                    }
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                // getTodayProgress is capped at the target, so equality means progress has reached
                // or passed it. When both values are 0, as for an unknown id whose lookups both
                // fail, the task counts as completed.
                if (this.getTodayProgress(taskId) == this.getTaskTarget(taskId)) {
                    completed = true;
                }
                return completed;
            }
            default: {
                try {
                    JSONObject task = new JSONObject();
                    for (int j = 0; j < this.tasks.length(); ++j) {
                        if (taskId == this.tasks.getJSONObject(j).getInt("task_id")) {
                            task = this.tasks.getJSONObject(taskId);
                            break;
                        }
                    }
                    final JSONArray times = task.getJSONArray("array_time");
                    final int claimLifeCount = getClaimLifeCount(taskId);
                    // Only ids 0 to 3 are turned away here once their lifetime claims have used
                    // every step. Higher ids always go on to the win-count check.
                    if (taskId <= 3 && claimLifeCount >= times.length()) {
                        return false;
                    }
                }
                catch (JSONException ex3) {
                    ex3.printStackTrace();
                }
                catch (Exception ex4) {
                    ex4.printStackTrace();
                }
                final int winCount = getWinCount(taskId);
                final int taskTarget = this.getTaskTarget(taskId);
                // Caps the win count at the target, as getTodayProgress does for daily tasks. With
                // a target of 10, 12 wins counts as completed and 9 does not.
                if ((winCount > taskTarget ? taskTarget : winCount) == this.getTaskTarget(taskId)) {
                    completed = true;
                }
                return completed;
            }
        }
    }
}
