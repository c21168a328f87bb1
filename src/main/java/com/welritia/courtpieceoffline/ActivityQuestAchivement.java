/*
 * Shows either the quest list or the achievement list in a single-column grid, depending on the
 * boolean "quest" intent extra. onCreate builds two QuestManager instances. It copies each task's
 * reward, name, completion text, progress, target, completed flag and expired flag into parallel
 * arrays, where index i always means task i. It then hands those arrays to a QuestAdapter together
 * with an AchievementClaimCallback. Every exit path, whether the close button or back, goes
 * through finish, which clears questVideo on the shared GameDialogs singleton before the activity
 * closes.
 */
package com.welritia.courtpieceoffline;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.callbacks.AchievementClaimCallback;
import app.callbacks.MessageHandler;
import app.callbacks.QuestAdapter;
import app.callbacks.QuestManager;

import app.fonts.FontLoader;

import app.ads.GameDialogs;
import app.ads.SoundManager;

public class ActivityQuestAchivement extends BaseAdActivity implements View.OnClickListener  {

	public GameDialogs gameSettings;
	public SoundManager soundManager;

	public GridView questGrid;
	public QuestManager questData;
	public TextView titleText;
	public Button closeButton;

	public QuestAdapter questAdapter;
	public int currentIndex = 0;
	public int screenWidth;
	/**
	 * Static, so it is shared by all instances of this screen and reassigned each time onCreate
	 * runs.
	 */
	public static Handler questHandler;
	public FontLoader fontLoader;
	public QuestManager achievementData;
	@Override
	public final void finish() {
		// Cleared here rather than in each exit handler, so that the close button and the back key
		// both reset the flag.
		gameSettings.questVideo = false;
		super.finish();
	}
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		finish();
		// Must run right after finish to replace the default exit animation; the incoming screen
		// uses R.anim.none and this one leaves with to_lefttoright.
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}
	@Override
	public void onClick(View clickedView) {

		if (clickedView == closeButton) {
			// The sound is started before finish, so it plays while the screen slides away.
			soundManager.playDealtCard();
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questdiadlog);
		gameSettings = GameDialogs.getInstance();
		// Both managers are always built, although only one is shown: the one created with 0 feeds
		// the quest branch and the one created with 1 feeds the achievement branch.
		questData = new QuestManager(this, 0);
		achievementData = new QuestManager(this, 1);
		int screenHeight = gameSettings.screenHeight;
		screenWidth = gameSettings.screenWidth;
		// If FontLoader throws, the error is only printed and onCreate carries on with fontLoader
		// unset.
		try {
			fontLoader = new FontLoader(getAssets());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		soundManager = SoundManager.getInstance(getApplicationContext());

		// Initialize grid view
		questGrid = findViewById(R.id.questdata);
		// Spacing scales with screen width, so a 1920-pixel-wide screen gets 1920 * 10 / 1280 = 15
		// pixels between rows.
		questGrid.setVerticalSpacing((screenWidth * 10) / 1280);
		titleText = findViewById(R.id.tvTitle);
		// Size is in raw pixels and scales the same way; at 1920 pixels wide that is 1920 * 38 /
		// 1280 = 57 pixels.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(screenWidth * 38) / 1280);
		titleText.setTypeface(fontLoader.typeface, Typeface.BOLD);
		titleText.setPadding(gameSettings.scaleWidth(10),gameSettings.scaleWidth(10),gameSettings.scaleWidth(10),gameSettings.scaleWidth(10));

		// Initialize close button
		closeButton = findViewById(R.id.close);
		closeButton.setOnClickListener(this);

		questHandler = new Handler(new MessageHandler(this,0));
		// When the extra is missing it defaults to false, so the achievement list is shown.
		if (getIntent().getBooleanExtra("quest", false)) {

			// All nine arrays share the same length, because the adapter reads them in parallel by
			// position.
			long[] rewardValues = new long[questData.tasks.length()];
			String[] questNames = new String[questData.tasks.length()];
			String[] questSortNames = new String[questData.tasks.length()];
			String[] questCompletionDescriptions = new String[questData.tasks.length()];

			int[] questIdentifiers = new int[questData.tasks.length()];
			int[] todaysProgressValues = new int[questData.tasks.length()];
			int[] questTargets = new int[questData.tasks.length()];
			boolean[] questCompletionStatuses = new boolean[questData.tasks
					.length()];
			boolean[] questExpiryStatuses = new boolean[questData.tasks
					.length()];

			// Retrieve all the quest values
			for (int i = 0; i < questData.tasks.length(); i++) {
				rewardValues[i] = questData.getTaskReward(i);
				questNames[i] = questData.getTaskName(i);
				questSortNames[i] = questData.getTaskSortName(i);
				questCompletionDescriptions[i] = questData.getTaskComplete(i);
				// The identifier is simply the task's position, 0 to n-1.
				questIdentifiers[i] = i;

				// Quests show the manager's progress for today, without any cap.
				todaysProgressValues[i] = questData.getTodayProgress(i);
				questTargets[i] = questData.getTaskTarget(i);
				questCompletionStatuses[i] = questData.isCompleted(i);
				questExpiryStatuses[i] = questData.isExpired(i);
			}
			// Initialize the adapter
			questAdapter = new QuestAdapter(rewardValues, questNames,
					questIdentifiers, todaysProgressValues, questTargets,
					questCompletionStatuses, this, true, questExpiryStatuses,
					questCompletionDescriptions, new AchievementClaimCallback(
							this, 1));

			questAdapter.notifyDataSetChanged();
			// Configure the grid
			questGrid.setNumColumns(1);
			// The quest branch passes true and a callback built with 1, while the achievement
			// branch passes false and a callback built with 0.
			questGrid.setAdapter(questAdapter);

			titleText.setText("Quest");
		} else {
			//Achevements
			long[] rewardValues = new long[achievementData.tasks.length()];
			String[] questNames = new String[achievementData.tasks.length()];
			String[] questSortNames = new String[achievementData.tasks.length()];
			String[] questCompletionDescriptions = new String[achievementData.tasks.length()];

			int[] questIdentifiers = new int[achievementData.tasks.length()];
			int[] todaysProgressValues = new int[achievementData.tasks.length()];
			int[] questTargets = new int[achievementData.tasks.length()];
			boolean[] questCompletionStatuses = new boolean[achievementData.tasks
					.length()];
			boolean[] questExpiryStatuses = new boolean[achievementData.tasks
					.length()];

			// Retrieve all the achievement values, progress capped at the target
			for (int i = 0; i < achievementData.tasks.length(); i++) {
				rewardValues[i] = achievementData.getTaskReward(i);
				questNames[i] = achievementData.getTaskName(i);
				questSortNames[i] = achievementData.getTaskSortName(i);
				questCompletionDescriptions[i] = achievementData
						.getTaskComplete(i);
				questIdentifiers[i] = i;
				// Achievement progress comes from the static win count, not from the manager
				// instance, and is clipped to the target. With 12 wins and a target of 10 the grid
				// shows 10; with 7 wins it shows 7.
				int data = QuestManager.getWinCount(i);
				int target = achievementData.getTaskTarget(i);
				if (data > target) {
					data = target;
				}
				todaysProgressValues[i] = data;
				questTargets[i] = achievementData.getTaskTarget(i);
				questCompletionStatuses[i] = achievementData.isCompleted(i);
				questExpiryStatuses[i] = achievementData.isExpired(i);
			}
			// Initialize the adapter
			questAdapter = new QuestAdapter(rewardValues, questNames,
					questIdentifiers, todaysProgressValues, questTargets,
					questCompletionStatuses, this, false, questExpiryStatuses,
					questCompletionDescriptions, new AchievementClaimCallback(
							this, 0));

			questAdapter.notifyDataSetChanged();
			// Configure the grid
			questGrid.setNumColumns(1);
			questGrid.setAdapter(questAdapter);

			titleText.setText("Achievement");
		}
	}
}
