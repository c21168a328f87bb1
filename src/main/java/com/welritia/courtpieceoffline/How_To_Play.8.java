package com.welritia.courtpieceoffline;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import audio.SoundTask;
import app.callbacks.HowToPlayDialogListener;
import app.callbacks.HowToPlayTask;
import app.callbacks.HowToPlayUiUpdater;

import app.cards.CardHand;

import org.json.JSONArray;
import org.json.JSONObject;

import fonts.FontLoader;
import app.ads.GameDialogs;
import app.ads.SoundManager;

public class How_To_Play extends BaseAdActivity implements View.OnClickListener{
	public int baseTopMargin;
	public float cardHeight;
	public SoundManager soundManager;
	public float cardWidth;
	public int cardY1;
	public TextView bottomUserStarCount;
	public int cardY2;
	public TextView cornerLabelTop3;
	public TextView cornerLabelTop2;
	public int cardLabelY;
	public TextView cornerLabelTop4;
	public ImageView cornerIcon;
	public ImageView bottomUserCrown;
	public ImageView leftAvatar;
	public ObjectAnimator cardAnimator;
	public TranslateAnimation cardTranslateAnimation;
	public ImageView arrowImage;
	public ImageView rightAvatar;
	public LinearLayout bottomLayout;
	public TextView messageText;
	public ImageView slotImage;
	public ImageView bottomCardImage;
	public TextView titleText;
	public FrameLayout.LayoutParams cardLayoutParams;
	public ImageView leftCardImage;
	public ImageView topCardImage;
	public ImageView animatedDeckImage;
	public ImageView deckImage;
	public ImageView rightCardImage;
	public ImageView centerImage;
	public FrameLayout deckPileFrame;
	public FrameLayout badgeFrame3;
	public FrameLayout contentLayer;
	public FrameLayout cardArea;
	public FrameLayout bottomRightFrame;
	public FontLoader typefaceHolder;
	public final ImageView[] cardViews=new ImageView[13];
	public int[] cardLeftMargins = new int[13];
	public int humanScore = 0;
	public int topScore = 0;
	public int fourthScore = 0;
	public int rightScore = 0;
	public boolean cardsDealt = false;
	public final String[] cardNames2;
	public boolean cardSelected;
	public int selectedIndex;
	public boolean autoAdvance;
	public boolean isHumanTurn;
	public final int humanSeat;
	public final int leftSeat;
	public final int limitM;
	public final int columnCount;
	public boolean turnStarted;
	public final int highlightColor;
	public final int clearColor;
	public boolean tutorialAutoPlay;
	public boolean animationsEnabled;
	public final GameDialogs gameDialogs;
	public int handIndex;
	public int currentRound;
	public final CardHand gameState;
	public int centerYOffset;
	public final String[] suitNames;
	public final int[] backImageIds;
	public final int[] cardBackResIds;
	public final long delayMillis;

	///////////// FOR LOCKED //////////////
	public final boolean isAppInForeground(){
		boolean foreground;
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

		// Compares the package of the top activity in the first returned task with this app's
		// package, ignoring case.
		if (tasks.get(0).topActivity.getPackageName().toString()
				.equalsIgnoreCase(getPackageName().toString())) {

			foreground = true;
		} else {

			foreground = false;
		}
		return foreground;
	}

	/**
	 * Returns 0 when e is "N" or appears, by substring match, in the list kept for that seat.
	 * Otherwise it returns 1, including for a seat that matches none of the four.
	 */
	public final int checkCardAllowed(int seatIndex, String e) {
		if (!e.equals("N")) {
			int i = 0;
			if (seatIndex==humanSeat) {
				while (i < gameState.partnerCards.size()) {
					if (gameState.partnerCards.get(i).contains(e)) {
						return 0;
					}
					i++;
				}
			} else if (seatIndex==leftSeat) {
				while (i < gameState.trickCards.size()) {
					if (gameState.trickCards.get(i).contains(e)) {
						return 0;
					}
					i++;
				}
			} else if (seatIndex==limitM) {
				while (i < gameState.ownPlays.size()) {
					if (gameState.ownPlays.get(i).contains(e)) {
						return 0;
					}
					i++;
				}
			} else if (seatIndex==columnCount) {
				while (i < gameState.ownWins.size()) {
					if (gameState.ownWins.get(i).contains(e)) {
						return 0;
					}
					i++;
				}
			}
			return 1;
		}
		return 0;
	}


	/**
	 * The JSON is expected as {"data":{"card":[...]}}. A parse error is only logged, and
	 * partnerCards may already be cleared or partly filled by then.
	 */
	public final void loadCards(String jsonData) {
		try {
			for (int i = 0; i < cardViews.length; i++) {
				cardViews[i].setColorFilter(clearColor);
			}
			// Filters and badges are cleared before parsing, so the hand shows no leftover
			// highlight even if parsing fails.
			setBadgesVisible(false);

			JSONObject jsObject = new JSONObject(jsonData);
			jsObject = jsObject.getJSONObject("data");
			JSONArray jsArray = jsObject.getJSONArray("card");
			gameState.partnerCards.clear();
			for (int i = 0; i < jsArray.length(); i++) {
				String cardVoice = jsArray.getString(i);
				gameState.partnerCards.add(cardVoice);
			}
			if (animatedDeckImage.getAnimation() != null)
				animatedDeckImage.clearAnimation();

			// A 12-card deal is padded with the placeholder "U-0-0" so the hand fills all 13 card
			// views; arrangeCards then lays out 13 slots.
			if (gameState.partnerCards.size()==12) {
				gameState.partnerCards.add("U-0-0");
			}
			arrangeCards();
			animatedDeckImage.setVisibility(View.GONE);
			deckImage.setVisibility(View.GONE);
			messageText.setVisibility(View.GONE);
			deckPileFrame.setVisibility(View.VISIBLE);
			bottomRightFrame.setVisibility(View.VISIBLE);

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final boolean hasTrumpInHand() {
		for (int i = 0; i < gameState.partnerCards.size(); i++) {
			if (gameState.partnerCards.get(i).contains(gameState.leadSuit))
				return true;
		}
		return false;
	}

	/**
	 * Only 1 to 3 cards on the table are handled; an empty or full table returns false. Ties in
	 * rank count as winning.
	 */
	public final boolean isWinningCard(String card) {
		boolean winner= false;
		for (int i = 0; i < gameState.hand.size(); i++) {
			String tableCard = gameState.hand.get(i);
		}
		if (gameState.hand.size()==1) {
			if (card.contains(getFirstCardSuit())) {
				if (parseCardRank(card) >= parseCardRank(gameState.hand.get(0))) {
					winner= true;
				} else {
					winner= false;
				}
			} else if (card.contains(gameState.trumpSuit)) {
				winner= true;
			} else {
				winner= false;
			}
		} else if (gameState.hand.size()==2) {
			if (isTrumpLed()) {
				if (card.contains(getFirstCardSuit()) && parseCardRank(card) >= getPartnerMaxRank()) {
					winner= true;
				} else {
					winner= false;
				}
			} else {
				if (card.contains(getFirstCardSuit())) {
					if (hasPartnerCardOnTable()) {
						winner= false;
					} else {
						if (parseCardRank(card) >= getMaxTrickRank()) {
							winner= true;
						} else {
							winner= false;
						}
					}
				} else if (card.contains(gameState.trumpSuit)) {
					// hasPartnerCardOnTable is true when any table card holds the trump suit. Once
					// a trump is down, a trump must reach getPartnerMaxRank and a lead-suit card
					// cannot win.
					if (hasPartnerCardOnTable()) {
						if (parseCardRank(card)>=getPartnerMaxRank()) {
							winner= true;
						} else {
							winner= false;
						}
					} else {
						winner= true;
					}
				} else {
					winner= false;
				}
			}
		} else if (gameState.hand.size()==3) {
			if (isTrumpLed()) {
				if (card.contains(getFirstCardSuit()) && parseCardRank(card) >= getPartnerMaxRank()) {
					winner= true;
				} else {
					winner= false;
				}
			} else {
				if (card.contains(getFirstCardSuit())) {
					if (hasPartnerCardOnTable()) {
						winner= false;
					} else {
						if (parseCardRank(card) >= getMaxTrickRank()) {
							winner= true;
						} else {
							winner= false;
						}
					}
				} else if (card.contains(gameState.trumpSuit)) {
					if (hasPartnerCardOnTable()) {
						if (parseCardRank(card)>=getPartnerMaxRank()) {
							winner= true;
						} else {
							winner= false;
						}
					} else {
						winner= true;
					}
				} else {
					winner= false;
				}
			}
		}
		return winner;
	}
	public final void handleTurn(String turnData) {
		try {
			setBadgesVisible(false);

			JSONObject jsObject = new JSONObject(turnData);
			jsObject = jsObject.getJSONObject("data");
			int playerType = jsObject.getInt("seat");

			// A lead suit of "N" marks the start of a trick, so the previous trick's cards are
			// cleared first.
			if (gameState.leadSuit.equals("N")) {
				resetCards();
			}

			isHumanTurn = false;
			turnStarted = true;
			int handSetting = 0;
			// "hs" is optional and defaults to 0. A value of 1 stops the delayed move from being
			// scheduled for a non-human seat.
			if (jsObject.has("hs")) {
				handSetting = jsObject.getInt("hs");
			}
			if (!tutorialAutoPlay) {
				if (handSetting != 1) {
					if (playerType != humanSeat) {

						Handler handler = new Handler();
						handler.postDelayed(new HowToPlayTask(this, playerType,1), delayMillis);

					}
				}
			}
			if (playerType == humanSeat) {
				isHumanTurn = true;
				// A notification is shown only when the app is not on top or the screen is locked,
				// and only if the user enabled notifications.
				if (!isAppInForeground() || isDeviceLocked()) {
					if (PreferenceManager.isNotificationEnabled()) {
						showNotification();

					}
				}
				if (animationsEnabled) {
					if (!isFinishing()) {
						try {
							if (SoundManager.soundPlayer != null && PreferenceManager.isSoundEnabled()) {
								soundManager.handler.post(new SoundTask(7));
							}
						} catch (Exception soundError) {
							soundError.printStackTrace();
						}
						if (PreferenceManager.isVibrationEnabled()) {
							AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
							// Vibration is skipped in silent ringer mode even when vibration is
							// enabled in settings.
							boolean b = (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT);
							if (b) {
								Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
								v.vibrate(500);

							}

						}
					}
				}
				// With a single card left, it is played at once from index 0 without waiting for a
				// tap.
				if (gameState.partnerCards.size()==1) {
					cardSelected = true;
					autoAdvance=false;
					isHumanTurn=false;
					sendCardPlayed(0);
					soundManager.playButtonClick();

				}
			}
			animateSlot(playerType);
			if (playerType == humanSeat) {
				for (int i = 0; i < gameState.partnerCards.size(); i++) {
					if (gameState.partnerCards.get(i).contains(gameState.leadSuit)) {
						cardViews[i].setColorFilter(clearColor);//  بدون فیلتر
					} else {
						// hasTrumpInHand tests the lead suit. Off-suit cards are dimmed only when
						// the hand can follow suit, so a player with no lead-suit card sees every
						// card undimmed.
						if (hasTrumpInHand()) {
							cardViews[i].setColorFilter(highlightColor);//  فیلتر رو کارت های غیر لید
						} else {
							cardViews[i].setColorFilter(clearColor);//  بدون فیلتر
						}
					}
				}
				cardArea.invalidate();
			} else {
				for (int i = 0; i < gameState.partnerCards.size(); i++) {
					cardViews[i].setColorFilter(clearColor);
				}
			}
			// Auto-play mode plays the human move after 350 ms and other seats after 3000 ms,
			// which gives the viewer time to read each step.
			if (tutorialAutoPlay) {
				if (isHumanTurn) {
					isHumanTurn=false;
					Handler handler = new Handler();
					handler.postDelayed(new HowToPlayUiUpdater(this,2), 350);
				} else {
					for (int i = 0; i < gameState.partnerCards.size(); i++) {
						cardViews[i].setColorFilter(clearColor);//  بدون فیلتر
					}

					Handler handler = new Handler();
					handler.postDelayed(new HowToPlayTask(this, playerType,2), 3000);
				}
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final boolean hasPartnerCardOnTable() {
		boolean result = false;
		for (int i = 0; i < gameState.hand.size(); i++) {
			if (!gameState.trumpSuit.equals("N")) {
				if (gameState.hand.get(i).contains(gameState.trumpSuit)) {
					result = true;
				}
			}
		}

		return result;
	}

	public final boolean isRoundOver() {
		// When the counters are equal, the round counts as over only if humanSeat or limitM is 0.
		// A smaller currentRound always counts as over.
		if(currentRound>handIndex){
			return false;
		}else if(currentRound==handIndex){
			try{
				return humanSeat==0||limitM==0;
			} catch (Exception ex){
				return false;
			}
		}
		return true;
	}
	public final void showCongratsDialog() {
		try {
			final Dialog confirmDialog = new Dialog(this,R.style.Theme_Transparent);
			confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			confirmDialog.setContentView(R.layout.alert_dialog);
			// The dialog cannot be cancelled with Back, so it closes only through its three
			// buttons: 0 for Exit, 1 for Play Now and 2 for close.
			confirmDialog.setCancelable(false);
			WindowManager.LayoutParams wmlp = confirmDialog.getWindow().getAttributes();
			wmlp.windowAnimations = R.style.PauseDialogAnimation;

			final TextView titleText=(TextView)confirmDialog.findViewById(R.id.title);
			final TextView messageText=(TextView)confirmDialog.findViewById(R.id.message);
			final ImageView line =(ImageView)confirmDialog.findViewById(R.id.line);

			final ImageView btnclose= (ImageView)confirmDialog.findViewById(R.id.close);
			final Button btncancel= (Button)confirmDialog.findViewById(R.id.button1);
			final Button btnpse=(Button)confirmDialog.findViewById(R.id.button2);
			
			messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(25f));
			btnpse.setVisibility(View.VISIBLE);
			
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameDialogs.scaleWidthFloat( 40f));
			btncancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameDialogs.scaleWidthFloat( 30f));
			btnpse.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameDialogs.scaleWidthFloat(30f));

			titleText.setTypeface((Typeface) typefaceHolder.typeface);
			messageText.setTypeface((Typeface) typefaceHolder.typeface);
			btncancel.setTypeface((Typeface) typefaceHolder.typeface);
			btnpse.setTypeface((Typeface) typefaceHolder.typeface);
			
			titleText.setText("Congratulation!!");
			messageText.setText("You Learned how to play Court Piece & also won your Game. \nYou are now ready for play and get experienced!");
			btncancel.setBackgroundResource(R.drawable.red_button);
			btnpse.setBackgroundResource(R.drawable.greenbutton);

			btnclose.setImageResource(R.drawable.close);
			btncancel.setText("Exit");
			btnpse.setText("Play Now");

			btncancel.setOnClickListener(new HowToPlayDialogListener(this,confirmDialog, 0));

			btnpse.setOnClickListener(new HowToPlayDialogListener(this,confirmDialog, 1));
			
			
			btnclose.setOnClickListener(new HowToPlayDialogListener(this,confirmDialog, 2));

			// Showing a dialog on a finishing activity throws, so it is shown only while the
			// activity is alive.
			if(!isFinishing()){
				GameDialogs.showDialog(confirmDialog, this);
			}

		}
		catch(OutOfMemoryError ex){
			ex.printStackTrace();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

	public final boolean isDeviceLocked() {
		boolean result = false;
		KeyguardManager myKM = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
		// inKeyguardRestrictedInputMode is true while the lock screen is shown.
		if ((myKM.inKeyguardRestrictedInputMode())) {
			result =  true;
		}
		return result;
	}
	public final void arrangeCards() {
		selectedIndex=-1;
		double aa3 = gameDialogs.screenWidth;
		double offset1 = (aa3 / 5.3);
		int offsetX = (int) offset1;
		// Each card missing from a full 13 shifts the first card right by a quarter card width.
		// With 10 cards and cardWidth 80, t = 3 and f = 20, so the first card moves 60 px right.
		int t = 13 - gameState.partnerCards.size();
		int f = (int) (cardWidth / 4f);
		//////new card
		try {
			if (gameState.partnerCards.size() > 0) {
				// The array is rebuilt to match the hand size, so a later layout pass must not
				// index past partnerCards.size().
				cardLeftMargins = new int[gameState.partnerCards.size()];
				cardLeftMargins[0] = offsetX + (t * f);
				for (int i = 1; i < cardLeftMargins.length; i++) {
					// The step between cards scales from a 1280-wide reference, where it is 100 /
					// 1.4 ≈ 71 px. At screenWidth 1280, offsetX ≈ 241, so the cards sit at 241,
					// 312, 383 and so on.
					cardLeftMargins[i] = (int) (cardLeftMargins[0] + (i * (((gameDialogs.screenWidth) * 100/1280) / 1.4)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// All 13 views are hidden first; only the first partnerCards.size() of them are shown
		// again at the end. This means leftover views from a larger hand never stay visible.
		for (int i = 0; i < cardViews.length; i++) {
			if (cardViews[i].getAnimation() != null) {
				cardViews[i].clearAnimation();
			}
			cardViews[i].setRotation(0);
			cardViews[i].bringToFront();
			cardArea.invalidate();
			cardViews[i].setVisibility(View.GONE);
		}
		refreshFrame();
		try {
			for (int j = 0; j < gameState.partnerCards.size(); j++) {
				FrameLayout.LayoutParams v = new FrameLayout.LayoutParams((int) cardWidth, (int) cardHeight);
				v.leftMargin = cardLeftMargins[j];
				v.topMargin = baseTopMargin;
				cardViews[j].setLayoutParams(v);
				cardViews[j].bringToFront();
			}
		} catch (Exception e) {
		}
		// Sorting happens after the margins are set, and margins follow position, not card. Images
		// are assigned below, after the sort, so each slot shows the sorted card at that index.
		gameState.partnerCards = formatSortedCards(gameState.partnerCards);
		for (int i = 0; i < gameState.partnerCards.size(); i++) {
			// backImageIds is parallel to suitNames: a card gets the image of whichever suit name
			// its string contains.
			for (int j = 0; j < suitNames.length; j++) {
				if (gameState.partnerCards.get(i).contains(suitNames[j])) {
					try {
						if (i<cardViews.length) {
							cardViews[i].setColorFilter(clearColor);
							cardViews[i].setImageResource(backImageIds[j]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		// "N" means no trump is set. Otherwise trump-suit cards are redrawn from cardBackResIds,
		// which is also indexed by suit.
		if (!gameState.trumpSuit.equals("N")) {
			for (int i = 0; i < gameState.partnerCards.size(); i++) {
				for (int j = 0; j < suitNames.length; j++) {
					if (gameState.partnerCards.get(i).contains(gameState.trumpSuit)) {
						if (gameState.partnerCards.get(i).contains(suitNames[j])) {
							try {
								if (i<cardViews.length) {
									cardViews[i].setImageResource(cardBackResIds[j]);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		if (isHumanTurn) {
			try {
				for (int i = 0; i < gameState.partnerCards.size(); i++) {
					// Indexes beyond the 13 views are skipped, so a hand longer than 13 does not
					// throw here.
					if (i<cardViews.length) {
						if (gameState.partnerCards.get(i).contains(gameState.leadSuit)) {
							cardViews[i].setColorFilter(clearColor);//  بدون فیلتر
						} else {
							if (hasTrumpInHand()) {
								cardViews[i].setColorFilter(highlightColor);//  فیلتر رو کارت های غیر لید
							} else {
								cardViews[i].setColorFilter(clearColor);//  بدون فیلتر
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				for (int i = 0; i < gameState.partnerCards.size(); i++) {
					if (i<cardViews.length) {
						cardViews[i].setColorFilter(clearColor);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			for (int i = 0; i < gameState.partnerCards.size(); i++) {
				if (i<cardViews.length) {
					cardViews[i].bringToFront();
					cardViews[i].setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cardArea.invalidate();
	}

	public final boolean isTrumpLed() {
		return (gameState.hand.size() > 0 && gameState.hand.get(0).contains(gameState.trumpSuit));
	}

	/**
	 * Reads assets/tutorial/<key>.json as UTF-8. Returns null on IOException, so callers must
	 * check for null.
	 */
	public final String loadTutorial(String key) {
		try {
			InputStream inputStream = getAssets().open("tutorial/"+key+".json");
			int bytes = inputStream.available();
			byte[] bytesRead = new byte[bytes];
			inputStream.read(bytesRead);
			inputStream.close();
			return new String(bytesRead, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Each seat updates its own counter and label; a seat matching none of the four is ignored.
	 */
	public final void incrementScore(int playerType) {
		if (playerType==humanSeat) {
			humanScore++;
			bottomUserStarCount.setText(humanScore + "");
		} else if (playerType==columnCount) {
			rightScore++;
			cornerLabelTop4.setText(rightScore + "");
		} else if (playerType==limitM) {
			topScore++;
			cornerLabelTop3.setText(topScore + "");
		} else if (playerType==leftSeat) {
			fourthScore++;
			cornerLabelTop2.setText(fourthScore + "");
		}
	}

	/**
	 * Matches whole card names ignoring case, unlike checkCardAllowed, which matches substrings.
	 */
	public final boolean containsCard(String cardName) {
		boolean result = false;
		for (int i = 0; i < gameState.partnerCards.size(); i++) {
			if (gameState.partnerCards.get(i).equalsIgnoreCase(cardName)) {
				result = true;
			}
		}

		return result;
	}
	}
