/*
 * Table-selection screen. It builds one map per rank from the settings arrays, shows them through
 * PlayOnTableAdapter, and uses three tab TextViews to choose a gameMode string. startTableGame,
 * given this activity and a table index, picks a boot value the player's chips can cover. It
 * writes the boot value, mode and table name into the shared GameDialogs singleton, launches
 * PlayingActivity, counts the game, shows an interstitial and finishes. onClick and startTableGame
 * each ignore repeats within 1000 ms using separate timestamps. onDestroy walks the view tree
 * clearing image and background resources.
 */
package com.welritia.courtpieceoffline;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.PreferenceManager;

import interstitial.InterstitialHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks.ActionRunnable;
import app.callbacks.PlayOnTableAdapter;

import app.fonts.FontLoader;

import app.ads.GameDialogs;
import app.ads.SoundManager;

public class PlayOnTable extends BaseAdActivity implements View.OnClickListener {
	public TextView titleTxt, singleSirTxt, doubleSirTxt, doubleSirWith_AacTxt;
	public GridView tableList;
	public ImageView closeImg;

	/**
	 * Holds one HashMap<String, String> per table, keyed by settings.bootValueKey and
	 * settings.nameKey. Its index matches the index passed to startTableGame.
	 */
	public final ArrayList tables = new ArrayList();
	
	public final int numPlayers = 1;
	public final GameDialogs settings = GameDialogs.getInstance();
	
	public FontLoader fontLoader;
	public SoundManager soundManager;
	
	/**
	 * Matches the tab that onCreate highlights at start. Tapping a tab replaces it.
	 */
	public String gameMode = "SingleSir";
	
	public long lastClickTime = 0;
	
	public final AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);
	
	@Override
	
	public final void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.play_on_table);
		
		fontLoader = new FontLoader(getAssets());
		soundManager = SoundManager.getInstance(getApplicationContext());
		
		titleTxt = findViewById(R.id.title);
		closeImg = findViewById(R.id.close);
		tableList = findViewById(R.id.table_list);
		closeImg.setOnClickListener(this);

		singleSirTxt = findViewById(R.id.single_sir);
		doubleSirTxt = findViewById(R.id.double_sir);
		doubleSirWith_AacTxt = findViewById(R.id.double_sir_w_ace);
		singleSirTxt.setOnClickListener(this);
		doubleSirTxt.setOnClickListener(this);
		doubleSirWith_AacTxt.setOnClickListener(this);
		singleSirTxt.setTypeface(fontLoader.typeface);
		doubleSirTxt.setTypeface(fontLoader.typeface);
		doubleSirWith_AacTxt.setTypeface(fontLoader.typeface);
		singleSirTxt.setBackgroundResource(R.drawable.daily_detail_selected);
		doubleSirTxt.setBackgroundResource(R.drawable.daily_detail);
		doubleSirWith_AacTxt.setBackgroundResource(R.drawable.daily_detail);
		singleSirTxt.setTextColor(Color.parseColor("#FFFFFF"));
		doubleSirTxt.setTextColor(getResources().getColor(R.color.white_text));
		doubleSirWith_AacTxt.setTextColor(getResources().getColor(R.color.white_text));
		titleTxt.setTypeface(fontLoader.typeface);
		
		runOnUiThread(new ActionRunnable(8, this));
		
		// The tables must be filled before the adapter is built from the same list.
		initialiseTables();

		final PlayOnTableAdapter adapter = new PlayOnTableAdapter(this, tables);
		tableList.setAdapter(adapter);
	}
	
	/**
	 * Fills the list with one entry per table.
	 */
	void initialiseTables() {
		tables.clear();
		
		// The loop is bounded by rankNames, so rankLabels must be at least as long or indexing
		// throws.
		for (int count = 0 ; count < settings.rankNames.length ; count++) {
			final HashMap<String, String> attribute = new HashMap<String, String>();
			
			attribute.put(settings.bootValueKey, settings.rankLabels[count]);
			attribute.put(settings.nameKey, settings.rankNames[count]);
			
			tables.add(attribute);
		}
	}

	public long lastStartTime = 0;
	@Override
	public void onClick(View view) {

		// Only accepted taps update lastClickTime. For example, taps at 5000 and 5600 ms: the
		// second is ignored, while a tap at 6000 ms is accepted.
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
			return;
		}

		lastClickTime = SystemClock.elapsedRealtime();

		// Each mode tab gives itself the selected background and white text and resets the other
		// two. gameMode is later passed on as gameMode.
		if (view == closeImg) {
			view.startAnimation(fadeAnimation);
			soundManager.playDealtCard();
			PlayOnTable.this.finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		}
		else if (view == singleSirTxt) {
			gameMode = "SingleSir";
			soundManager.playDealtCard();
			singleSirTxt.setBackgroundResource(R.drawable.daily_detail_selected);
			doubleSirTxt.setBackgroundResource(R.drawable.daily_detail);
			doubleSirWith_AacTxt.setBackgroundResource(R.drawable.daily_detail);
			singleSirTxt.setTextColor(Color.parseColor("#FFFFFF"));
			doubleSirTxt.setTextColor(getResources().getColor(R.color.white_text));
			doubleSirWith_AacTxt.setTextColor(getResources().getColor(R.color.white_text));
		}else if (view == doubleSirTxt) {
			gameMode = "DoubleSir";
			soundManager.playDealtCard();
			doubleSirTxt.setBackgroundResource(R.drawable.daily_detail_selected);
			singleSirTxt.setBackgroundResource(R.drawable.daily_detail);
			doubleSirWith_AacTxt.setBackgroundResource(R.drawable.daily_detail);
			doubleSirTxt.setTextColor(Color.parseColor("#FFFFFF"));
			singleSirTxt.setTextColor(getResources().getColor(R.color.white_text));
			doubleSirWith_AacTxt.setTextColor(getResources().getColor(R.color.white_text));
		}else if (view == doubleSirWith_AacTxt) {
			gameMode = "DoubleSirWithAceRule";
			soundManager.playDealtCard();
			doubleSirWith_AacTxt.setBackgroundResource(R.drawable.daily_detail_selected);
			singleSirTxt.setBackgroundResource(R.drawable.daily_detail);
			doubleSirTxt.setBackgroundResource(R.drawable.daily_detail);
			doubleSirWith_AacTxt.setTextColor(Color.parseColor("#FFFFFF"));
			singleSirTxt.setTextColor(getResources().getColor(R.color.white_text));
			doubleSirTxt.setTextColor(getResources().getColor(R.color.white_text));
		}
	}
	
	/**
	 * i indexes both settings.rankThresholds and tables, so it must be in range for both.
	 */
	public static void startTableGame(PlayOnTable table, int i) {
		// Uses its own lastStartTime, separate from onClick's debounce, with the same 1000 ms
		// window.
		if (SystemClock.elapsedRealtime() - table.lastStartTime >= 1000) {
			table.lastStartTime = SystemClock.elapsedRealtime();

			table.soundManager.playDealtCard();

			long amount = 0;

			// pick the highest boot value the player can cover three times
			for(int count = table.settings.rankThresholds[i].length; --count >= 0;) {
				if (PreferenceManager.getChips() >= (3 * table.settings.rankThresholds[i][count])) {
					amount = table.settings.rankThresholds[i][count];

					break;
				}
			}

			if (amount > 0) {
				table.settings.bootValue = amount;
				table.settings.gameMode = table.gameMode;
				// The table name is read from the map at the same index i.
				table.settings.tableName = (String) ((HashMap) table.tables.get(i)).get(table.settings.nameKey);

				Intent intent = new Intent(table.getApplicationContext(), PlayingActivity.class);
				table.startActivity(intent);

				PreferenceManager.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);
				PreferenceManager.getGamesPlayed();

				InterstitialHelper.show(table);

				table.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				// Finishing after starting PlayingActivity removes this screen from the back
				// stack.
				table.finish();
			}
			else {
				// Reached when no threshold times three fits within the player's chips.
				GameDialogs.showOutOfChipsDialog(table, "You Don't Have Enough Chips..!");
			}
		}
	}

	@Override
	public final void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	public long destroyTime = 0;
	@Override
	public final void onDestroy() {
		super.onDestroy();

		try {
			destroyTime = SystemClock.elapsedRealtime();
			// The root is cast to FrameLayout. A missing or differently typed view throws, and the
			// exception is caught below.
			View rootView = (FrameLayout) findViewById(R.id.main_frame);
			releaseViews((ViewGroup) rootView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void releaseViews(ViewGroup container) {
		// destroyTime is set just before the first call, so the walk runs during onDestroy. Before
		// onDestroy destroyTime is 0, so the elapsed time is usually over 8000 ms and the method
		// returns at once.
		if (SystemClock.elapsedRealtime() - destroyTime > 8000L) {
			return;
		}

		if (container != null) {
			// Children are visited from last to first. Nested ViewGroups are recursed into, and
			// each leaf has its background cleared and, if it is an ImageView, its image cleared
			// with resource 0.
			for (int j = container.getChildCount() - 1; j >= 0; j--) {
				final View child = container.getChildAt(j);
				if (child == null) {
				} else if (child instanceof ViewGroup) {
					releaseViews((ViewGroup) container.getChildAt(j));
				} else if (child != null) {
					try {
						if(child instanceof ImageView) {
							try {
								((ImageView)child).setImageResource(0);
							} catch(Exception e) {
								e.printStackTrace();
							}
						}

						child.setBackgroundResource(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
