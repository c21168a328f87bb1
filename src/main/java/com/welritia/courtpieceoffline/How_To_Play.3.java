package com.welritia.courtpieceoffline;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.PreferenceManager;
import java.util.ArrayList;

import app.ads.GameDialogs;
import app.ads.SoundManager;
import app.callbacks.HowToPlayAnimationListener3;
import app.callbacks.HowToPlayUiUpdater;

import app.cards.CardHand;

import ads.InterstitialHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class How_To_Play extends BaseAdActivity implements View.OnClickListener {


	public static Handler messageHandler;
	public int baseTopMargin;
	public float cardHeight;
	public SoundManager soundManager;
	public float cardWidth;
	public ImageView deckIntroImage;
	public int cornerSize;
	public FrameLayout deckLayout;
	public ImageView courtIntroImage;
	public int cardCenterX;
	public int cardOriginX;
	public int bottomRowY;
	public int leftTargetX;
	public int rightTargetX;
	public FrameLayout deckGreenFrameWinner;
	public int cardLeftX;
	public int cardRightX;
	public int cardBottomY;
	public int cardTopY;
	public int extraSpacing;
	public TextView cornerLabelTop2;
	public TextView cornerLabelTop4;
	public FrameLayout gameBoardFrame;
	public int cardPadding;
	public TextView resultTitleText;
	public int columnCount;
	public TextView resultMessageText;
	public FrameLayout arrowLayer;
	public ImageView cardViewLeft;
	public ImageView cardViewTop;
	public ImageView leftAvatar;
	public ImageView cardViewRight;
	public ImageView courtImage;
	public LinearLayout bottomLayout;
	public ImageView rightAvatar;
	public ImageView cardViewBottom;
	public int cardLeftSaved;
	public TextView messageText;
	public Animation dealAnimation;
	public ImageView ownAvatar;
	public ImageView slotCardImage;
	public ImageView centerCardImage;
	public ImageView spareCardImage;
	public FrameLayout boardLayer;
	public TextView titleText;
	public FrameLayout.LayoutParams cardLayoutParams;
	public ImageView teamBadgeImage;
	public FrameLayout clickableFrame;
	public ImageView dealingCardImage;
	public Button nextButton;
	public ImageView dealingDeckImage;
	public TextView tutorialText;
	public ImageView opponentBadgeImage;
	public ImageView hintImage;
	public FrameLayout rightBadgeFrame;
	public FrameLayout deckPileFrame;
	public LinearLayout infoBar;
	public FrameLayout bottomLeftBadge;
	public FrameLayout contentLayer;
	public FrameLayout cardArea;
	public FrameLayout bottomRightFrame;
	/**
	 * One view and one saved left margin per card slot. Indexes into partnerCards are used
	 * directly as slot numbers, so a hand of more than 13 cards overruns the array.
	 */
	public final ImageView[] cardViews = new ImageView[13];
	public int[] cardLeftMargins = new int[13];
	public boolean cardsDealt = false;
	public boolean cardSelected;
	public int selectedIndex;
	public boolean autoAdvance;
	public boolean waitingForInput;
	public boolean allowClick;
	public final int humanSeat;
	public final int leftSeat;
	public final int topSeat;
	public final int rightSeat;
	public boolean trumpRevealed;
	public final int highlightColor;
	public final int clearColor;
	public boolean largeScreen;
	public int tutorialStep;
	public boolean countingTricks;
	public final GameDialogs deckHelper;
	public int handHand;
	public int currentRound;
	public final CardHand gameState;
	public int rightDealCount;
	public int coinCount;
	public int leftDealCount;
	public int humanDealCount;
	public final String[] suitNames;
	public final int[] backImageIds;
	public final int[] cardSelectedIds;
	public final int[] cardBackResIds;
	public int currentPage;

	/**
	 * Ends a round: shows the result art, keeps the turn on the team that won, flies both score
	 * piles, hides every card view and then queues updater steps 21 and 23. Any exception is
	 * printed and stops the remaining steps.
	 */
	public static void showGameOverDialog(How_To_Play play) {
		try {

			play.gameBoardFrame.setVisibility(View.INVISIBLE);
			if (play.isRoundOver()) {
				play.resultTitleText.setBackgroundResource(R.drawable.you_are_winner);
				play.resultMessageText.setText("Your team acquired total "
						+ play.handHand + " hands");
				// Seats 1 and 3 form one team and 2 and 4 the other. A turn held by the losing
				// side moves on to the next seat (2 to 3, 4 to 1), so the winning team always
				// holds it.
				if (play.gameState.currentTurn == 1 || play.gameState.currentTurn == 3) {

				} else if (play.gameState.currentTurn == 2) {
					play.gameState.currentTurn = 3;
				} else if (play.gameState.currentTurn == 4) {
					play.gameState.currentTurn = 1;
				}

				PreferenceManager.getWinCount();
				// Winner_Screen is signalled with 3333 only when the win count reads 3 and its
				// handler exists.
				if (PreferenceManager.getWinCount() == 3
						&& PreferenceManager.getWinCount() == 3) {
					Message msg = new Message();
					msg.what = 3333;
					Handler handler = Winner_Screen.resultHandler;
					if (handler != null)
						handler.sendMessage(msg);
				}

				PreferenceManager.updateWinStats();
				PreferenceManager.updateWinStats();

				try {
					Handler handler = new Handler();
					// Step 20 runs 600 ms later on the main thread, after the interstitial call
					// below has been made.
					handler.postDelayed(new HowToPlayUiUpdater(play, 20), 600);
				} catch (Exception e) {}
				InterstitialHelper.showInterstitialAd(play);

			} else {
				play.resultTitleText.setBackgroundResource(R.drawable.you_lost);
				play.resultMessageText.setText("Opponents acquired total "
						+ play.currentRound + " hands");
				// Same rule mirrored for a loss: 1 moves to 2 and 3 moves to 4, so the opponents
				// keep the turn.
				if (play.gameState.currentTurn == 2 || play.gameState.currentTurn == 4) {
				} else if (play.gameState.currentTurn == 1) {
					play.gameState.currentTurn = 2;
				} else if (play.gameState.currentTurn == 3) {
					play.gameState.currentTurn = 4;
				}
			}

			// Both score piles fly towards their deck positions.
			float deltaX = play.getViewAbsoluteLeft(play.deckLayout)
			- play.getViewAbsoluteLeft(play.deckPileFrame);
			float deltaY = play.getViewAbsoluteTop(play.deckLayout)
			- play.getViewAbsoluteTop(play.deckPileFrame);
			// The delta is target minus source in absolute coordinates, so this relative
			// translation lands the pile on the target. With fillAfter false, the pile snaps back
			// to its place when the 400 ms run ends.
			Animation anim = new TranslateAnimation(0, deltaX, 0, deltaY);
			anim.setDuration(400);
			anim.setFillAfter(false);

			deltaX = play.getViewAbsoluteLeft(play.deckGreenFrameWinner)
			- play.getViewAbsoluteLeft(play.bottomRightFrame);
			deltaY = play.getViewAbsoluteTop(play.deckGreenFrameWinner)
			- play.getViewAbsoluteTop(play.bottomRightFrame);
			Animation anim4 = new TranslateAnimation(0, deltaX, 0, deltaY);
			anim4.setDuration(400);
			anim4.setFillAfter(false);


			// Running or filled-after animations are cleared first so the GONE below takes effect
			// at once.
			if (play.centerCardImage.getAnimation() != null) {
				play.centerCardImage.clearAnimation();
			}
			if (play.slotCardImage.getAnimation() != null) {
				play.slotCardImage.clearAnimation();
			}
			if (play.spareCardImage.getAnimation() != null) {
				play.spareCardImage.clearAnimation();
			}
			if(play.cardViewBottom.getAnimation()!= null) {
				play.cardViewBottom.clearAnimation();
			}
			if(play.cardViewRight.getAnimation() != null) {
				play.cardViewRight.clearAnimation();
			}
			if(play.cardViewLeft.getAnimation() != null) {
				play.cardViewLeft.clearAnimation();
			}
			if(play.cardViewTop.getAnimation() != null) {
				play.cardViewTop.clearAnimation();
			}

			play.centerCardImage.setVisibility(View.GONE);
			play.slotCardImage.setVisibility(View.GONE);
			play.spareCardImage.setVisibility(View.GONE);
			play.cardViewBottom.setVisibility(View.GONE);
			play.cardViewRight.setVisibility(View.GONE);
			play.cardViewLeft.setVisibility(View.GONE);
			play.cardViewTop.setVisibility(View.GONE);
			play.deckPileFrame.startAnimation(anim);
			play.bottomRightFrame.startAnimation(anim4);



			// The 400 ms delay matches the pile flights, so step 21 runs as they land. Step 23
			// follows at 3 s.
			new Handler().postDelayed(new HowToPlayUiUpdater(play, 21),
			400);
			new Handler().postDelayed(new HowToPlayUiUpdater(play, 23),
			3000);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sizes are scaled from a 1280x720 reference with integer maths. At 1920x1080: width 598,
	 * height 145, x 661, deck target 375, court target 537.
	 */
	public static void animateCourtIntro(How_To_Play play) {
		GameDialogs screen = play.deckHelper;
		int screenWidth = screen.screenWidth;
		int imageWidth = screenWidth * 399 / 1280;
		int imageHeight = imageWidth * 97 / 399;
		float imageX = screenWidth / 2 - imageWidth / 2;
		int screenHeight = screen.screenHeight;
		float deckTargetY = screenHeight * 250 / 720;
		float courtTargetY = screenHeight * 358 / 720;
		// The deck drops in from the top, the court title rises from the bottom.
		Animation deckAnim = new TranslateAnimation(imageX, imageX, 0.0f, deckTargetY);
		deckAnim.setDuration(500);
		deckAnim.setStartOffset(200);
		deckAnim.setFillAfter(true);
		Animation courtAnim = new TranslateAnimation(imageX, imageX, screenHeight - imageHeight, courtTargetY);
		courtAnim.setStartOffset(200);
		courtAnim.setDuration(500);
		courtAnim.setFillAfter(true);
		play.deckIntroImage.setBackgroundResource(R.drawable.c52);
		play.courtIntroImage.setBackgroundResource(R.drawable.ccourt);
		play.deckIntroImage.setVisibility(View.VISIBLE);
		play.courtIntroImage.setVisibility(View.VISIBLE);
		play.deckIntroImage.startAnimation(deckAnim);
		play.courtIntroImage.startAnimation(courtAnim);
	}

	/**
	 * Reports a trick won by seat i as {"en":"WOR","data":{"w":i,"hc":count,"m":[]}}. Seats 1 and
	 * 3 add to handHand and others to currentRound, but only while countingTricks is set.
	 * Otherwise the unchanged count is sent.
	 */
	public static void sendTrickResult(How_To_Play play, int i) {
		CardHand gameState = play.gameState;
		try {
			JSONObject object = new JSONObject();
			object.put("w", i);
			JSONArray m = new JSONArray();
			if (i ==1 || i ==3) {
				if (play.countingTricks) {
					play.handHand++;
				}
				for (int i2 = 0; i2 < gameState.hand.size(); i2++) {
					if (!((String) gameState.hand.get(i2)).contains("10")) {
					}
				}
				object.put("hc", play.handHand);
				object.put("m", m);
			} else {
				if (play.countingTricks) {
					play.currentRound++;
				}
				object.put("hc", play.currentRound);
				object.put("m", m);
			}
			JSONObject object2 = new JSONObject();
			object2.put("data", object);
			object2.put("en", "WOR");
			object2.toString();
			play.onNewRound(i, object2.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reports the card the seat plays as a "TOC" event. The suit is the text before the first "-"
	 * in the card name.
	 */
	public static void sendCardPlayed(How_To_Play play, final int seat) {
		CardHand gameState = play.gameState;
		try {
			JSONObject object = new JSONObject();
			object.put("seat", seat);
			final int isAllowed = play.checkCardAllowed(seat, gameState.leadSuit);
			final String cardName = gameState.cardPicker.iterateName(seat, false);
			// A trump played on another lead suit means the player has none of that suit.
			if (!gameState.leadSuit.equals(cardName.split("-")[0]) && cardName.split("-")[0].equals(gameState.trumpSuit)) {
				if (seat == play.humanSeat) {
					play.markSuitFlag(gameState.humanSuitFlags, gameState.leadSuit);
				} else if (seat == play.leftSeat) {
					play.markSuitFlag(gameState.leftSuitFlags, gameState.leadSuit);
				} else if (seat == play.rightSeat) {
					play.markSuitFlag(gameState.rightSuitFlags, gameState.leadSuit);
				} else if (seat == play.topSeat) {
					play.markSuitFlag(gameState.topSuitFlags, gameState.leadSuit);
				}
			}
			// hs and hukam carry the checkCardAllowed result only while trumpSuit is "N". Once a
			// trump is set they are always 0 and "N".
			object.put("card", cardName);
			if (gameState.trumpSuit.equals("N")) {
				object.put("hs", isAllowed);
				if (isAllowed == 1) {
					object.put("hukam", cardName.split("-")[0]);
				} else {
					object.put("hukam", "N");
				}
			} else {
				object.put("hs", 0);
				object.put("hukam", "N");
			}
			// A lead suit of "N" means this card opens the trick, so its own suit is sent as the
			// suit to follow.
			if (gameState.leadSuit.equals("N")) {
				object.put("cs", cardName.split("-")[0]);
			} else {
				object.put("cs", gameState.leadSuit);
			}
			JSONObject object2 = new JSONObject();
			object2.put("data", object);
			object2.put("en", "TOC");
			object2.toString();
			play.onCardPlayed(object2.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The first tap on a card selects it and clears allowClick. A second tap on the same index
	 * then plays it. Every call bumps currentPage and plays the dealt sound, even when nothing
	 * else changes.
	 */
	public static void updateCardImages(How_To_Play play, int s){
		play.currentPage++;
		play.soundManager.playDealtCard();
		if (play.selectedIndex == s) {
			// second tap on the same card
			if (!play.allowClick) {
				play.cardSelected = true;
				play.autoAdvance = false;
				play.waitingForInput = false;
				play.playSelectedCard(s);
			}
		} else {
			play.allowClick = false;
			play.selectedIndex = s;
			final int[] cardSelectedIds = play.cardSelectedIds;
			final ImageView[] cardViews = play.cardViews;
			final CardHand gameState = play.gameState;
			final String[] suits = play.suitNames;

			// On large screens only the tapped card's image changes. Other cards keep their images
			// and positions.
			if (play.largeScreen) {
				for (int j = 0; j < suits.length; j++) {
					if (((String) gameState.partnerCards.get(s)).contains(suits[j]))
						cardViews[s].setImageResource(cardSelectedIds[j]);
				}

			} else {
				try {
					for (int i = 0; i < gameState.partnerCards.size(); i++)
						for (int j = 0; j < suits.length; j++) {
							if (((String) gameState.partnerCards.get(i)).contains(suits[j]))
								cardViews[i].setImageResource(play.backImageIds[j]);
						}
					// Runs after the per-suit images, so trump cards end up with the
					// cardBackResIds image.
					if (!gameState.trumpSuit.equals("N")) {
						for (int i = 0; i < gameState.partnerCards.size(); i++) {
							for (int j = 0; j < suits.length; j++) {
								if (((String) gameState.partnerCards.get(i)).contains(gameState.trumpSuit) && ((String) gameState.partnerCards.get(i)).contains(suits[j])) {
									cardViews[i].setImageResource(play.cardBackResIds[j]);
								}

							}
						}
					}
					boolean noLeadSuit = gameState.leadSuit.equals("N");
					final int colorLightGray = play.highlightColor;
					final int colorTransparent = play.clearColor;

					// Grey out the cards that may not be played.
					if (!noLeadSuit) {
						for (int i = 0; i < gameState.partnerCards.size(); i++) {

							if (((String) gameState.partnerCards.get(i)).contains(gameState.leadSuit)) {
								cardViews[i].setColorFilter(colorTransparent);
							} else {
								// A card outside the lead suit is dimmed only when
								// hasTrumpInHand() is true. Otherwise every card stays undimmed.
								if (play.hasTrumpInHand()) {
									cardViews[i].setColorFilter(colorLightGray);
								} else {

									cardViews[i].setColorFilter(colorTransparent);
								}
							}
						}
					}

					// Runs last, so while the trump is hidden it overrides the lead-suit filter:
					// only trump-suit cards stay undimmed.
					if (!play.trumpRevealed) {
						for (int k = 0; k < gameState.partnerCards.size(); k++) {
							if (((String) gameState.partnerCards.get(k)).contains(gameState.trumpSuit)) {
								cardViews[k].setColorFilter(colorTransparent);
							} else {
								cardViews[k].setColorFilter(colorLightGray);
							}
						}
					}

					// Every slot is first reset to its saved margin so only one card is lifted.
					// The lift is 15/720 of the screen height, e.g. 22 px at 1080.
					if (s != -1) {
						int liftOffset = (play.deckHelper.screenHeight * 15) / 720;
						for (int i = 0; i < gameState.partnerCards.size(); i++) {
							FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int) play.cardWidth, (int) play.cardHeight);
							params1.leftMargin = play.cardLeftMargins[i];
							params1.topMargin = play.baseTopMargin;
							cardViews[i].setLayoutParams(params1);
						}

						// Lift the selected card above the others.
						for (int j = 0; j < suits.length; j++) {
							if (((String) gameState.partnerCards.get(s)).contains(suits[j])) {
								cardViews[s].setImageResource(cardSelectedIds[j]);
								FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int) play.cardWidth, (int) play.cardHeight);
								params1.leftMargin = play.cardLeftMargins[s];
								params1.topMargin = play.baseTopMargin - liftOffset;
								cardViews[s].setLayoutParams(params1);
							}
						}

					}

				} catch (OutOfMemoryError | Exception error) {
				}
			}
		}
	}

	/**
	 * Builds one 130 ms relative flight from the dealing card to each seat, each repeated
	 * repeatCount times. The flight for the given seat starts first.
	 */
	public static void animateCardSequence(How_To_Play play, int seat, int repeatCount) {
		play.setBadgesVisible(false);
		float toHumanY = play.baseTopMargin - play.bottomRowY;
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, toHumanY);
		translateAnimation.setDuration(130);
		translateAnimation.setFillAfter(false);
		translateAnimation.setRepeatCount(repeatCount);
		translateAnimation.setRepeatMode(Animation.RESTART);

		float translateY;
		if (play.largeScreen) {
			int i = play.cardTopY - play.bottomRowY;
			// Large screens push the top target down by three extraSpacing and the side targets by
			// half of one.
			translateY = play.extraSpacing * 3 + i;
		} else {
			translateY = play.cardTopY - play.bottomRowY;
		}
		TranslateAnimation anim2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, translateY);
		anim2.setDuration(130);
		anim2.setFillAfter(false);
		anim2.setRepeatCount(repeatCount);
		anim2.setRepeatMode(Animation.RESTART);

		float toLeftX = play.leftTargetX - play.cardOriginX;
		float spacing;
		if (play.largeScreen) {
			int top = play.getViewAbsoluteTop(play.cornerLabelTop2) - play.bottomRowY;
			spacing = play.extraSpacing / 2 + top;
		} else {
			spacing = play.getViewAbsoluteTop(play.cornerLabelTop2) - play.bottomRowY;
		}
		TranslateAnimation anim = new TranslateAnimation(0.0f, toLeftX, 0.0f, spacing);
		anim.setDuration(130);
		anim.setFillAfter(false);
		anim.setRepeatCount(repeatCount);
		anim.setRepeatMode(Animation.RESTART);

		float toRightX = play.rightTargetX - play.cardOriginX;
		float f13;
		if (play.largeScreen) {
			int top = play.getViewAbsoluteTop(play.cornerLabelTop4) - play.bottomRowY;
			f13 = play.extraSpacing / 2 + top;
		} else {
			f13 = play.getViewAbsoluteTop(play.cornerLabelTop4) - play.bottomRowY;
		}
		TranslateAnimation anim3 = new TranslateAnimation(0.0f, toRightX, 0.0f, f13);
		anim3.setDuration(130);
		anim3.setFillAfter(false);
		anim3.setRepeatCount(repeatCount);
		anim3.setRepeatMode(Animation.RESTART);

		final int repc = repeatCount;

		play.dealingCardImage.bringToFront();
		play.cardArea.invalidate();
		play.refreshFrame();
		if (play.dealingCardImage.getAnimation() != null) {
			play.dealingCardImage.clearAnimation();
		}
		play.cardArea.setVisibility(View.VISIBLE);
		play.dealingCardImage.setAnimation(null);
		play.dealingCardImage.setVisibility(View.VISIBLE);
		play.dealingDeckImage.setVisibility(View.VISIBLE);
		play.messageText.setText("Dealing cards");
		play.messageText.setVisibility(View.VISIBLE);

		play.bottomLayout.bringToFront();
		play.contentLayer.invalidate();
		// Per-seat counters restart at zero, so only the starting seat's counter is 1 after this
		// call.
		play.rightDealCount = 0;
		play.coinCount = 0;
		play.leftDealCount = 0;
		play.humanDealCount = 0;

		if (seat == play.humanSeat) {
			// The throw sound is skipped when the app is in the background or the device is
			// locked. The counter and animation still run.
			if (play.isAppInForeground() && !play.isDeviceLocked()) {
				play.soundManager.playThrowCard();
			}
			play.humanDealCount++;
			play.dealingCardImage.startAnimation(translateAnimation);
		} else if (seat == play.leftSeat) {
			if (play.isAppInForeground() && !play.isDeviceLocked()) {
				play.soundManager.playThrowCard();
			}
			play.leftDealCount++;
			play.dealingCardImage.startAnimation(anim);
		} else if (seat == play.topSeat) {
			if (play.isAppInForeground() && !play.isDeviceLocked()) {
				play.soundManager.playThrowCard();
			}
			play.coinCount++;
			play.dealingCardImage.startAnimation(anim2);
		} else if (seat == play.rightSeat) {
			if (play.isAppInForeground() && !play.isDeviceLocked()) {
				play.soundManager.playThrowCard();
			}
			play.rightDealCount++;
			play.dealingCardImage.startAnimation(anim3);
		}

		// Each finished deal animation hands over to the next seat's animation.
		translateAnimation.setAnimationListener(new HowToPlayAnimationListener3(play, repc, anim3, 0));
		anim.setAnimationListener(new HowToPlayAnimationListener3(play, repc, translateAnimation, 1));
		anim2.setAnimationListener(new HowToPlayAnimationListener3(play, repc, anim, 2));
		anim3.setAnimationListener(new HowToPlayAnimationListener3(play, repc, anim2, 3));
	}

	/**
	 * Ends dealing: hides the dealing images, redraws the hand and, for step 5 with the human as
	 * phaseNone, opens the trump-caller explanation.
	 */
	public static void updateTableState(How_To_Play play, int step){
		if (play.dealingCardImage.getAnimation() != null) {
			play.dealingCardImage.clearAnimation();
		}
		play.dealingCardImage.setVisibility(View.GONE);
		play.dealingDeckImage.setVisibility(View.GONE);
		CardHand gameState = play.gameState;
		if (step == 4) {
			// Step 4 rebuilds the hand from westCards and skips every card for which containsCard
			// is true.
			gameState.partnerCards.clear();
			for (int i = 0; i < gameState.westCards.size(); i++) {
				if (!play.containsCard((String) gameState.westCards.get(i))) {
					gameState.partnerCards.add((String) gameState.westCards.get(i));
				}
			}
		}



		play.showCards(true, false);

		play.arrangeCards();

		if (gameState.partnerCards.size() != 0) {
			play.deckPileFrame.setVisibility(View.VISIBLE);
			play.bottomRightFrame.setVisibility(View.VISIBLE);
			play.messageText.setVisibility(View.GONE);
		}


		if (play.arrowLayer.getAnimation() != null) {
			play.arrowLayer.clearAnimation();
		}
		play.arrowLayer.setVisibility(View.GONE);
		if (gameState.phaseNone == play.humanSeat && step == 5) {
			play.tutorialStep = 4;
			// Sized from a 1280-wide reference. At width 1280: badge 227, frame 522x292, text
			// margins 15 left and right, 10 top, 73 bottom.
			int badgeSize = (play.deckHelper.screenWidth * 227) / 1280;
			FrameLayout.LayoutParams clickableLP = new FrameLayout.LayoutParams((int) (2.3d * ((double) badgeSize)), (badgeSize * 146) / 227 * 2, Gravity.CENTER);
			play.clickableFrame.setLayoutParams(clickableLP);
			FrameLayout.LayoutParams textLP = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER_HORIZONTAL);
			textLP.leftMargin = badgeSize / 15;
			textLP.rightMargin = badgeSize / 15;
			textLP.topMargin = badgeSize / 21;
			textLP.bottomMargin = (int) (((double) badgeSize) / 3.1d);
			play.tutorialText.setLayoutParams(textLP);
			play.clickableFrame.setVisibility(View.VISIBLE);
			play.clickableFrame.setBackgroundResource(R.drawable.whitedialog);
			play.nextButton.setVisibility(View.VISIBLE);
			play.nextButton.setEnabled(true);
			play.tutorialText.setTextColor(Color.BLACK);
			play.tutorialText.setText("The trump-caller player looks five cards and announces the trump suit. Then deals out all the remaining cards, so that everyone has 13 cards.");
	        play.rightAvatar.setColorFilter(play.highlightColor);
	        play.leftAvatar.setColorFilter(play.highlightColor);
	        play.ownAvatar.setColorFilter(play.highlightColor);
		}

		if (step == 4) {
			if (gameState.partnerCards.size() != 0) {
				play.deckPileFrame.setVisibility(View.VISIBLE);
				play.bottomRightFrame.setVisibility(View.VISIBLE);
			}
			play.arrowLayer.setVisibility(View.GONE);
			if (play.largeScreen) {
				// Large screens wait 2.5 s before step 13. Others go to step 14 after 0.5 s.
				new Handler().postDelayed(new HowToPlayUiUpdater(play, 13), 2500);
			} else {
				new Handler().postDelayed(new HowToPlayUiUpdater(play, 14), 500);
			}
		}
	}

	/**
	 * Nothing is sent when messageHandler is null or loading the tutorial throws. The exception is
	 * swallowed without a trace.
	 */
	public static void sendTutorialMessage(How_To_Play play, final int what, final String key) {
		try {
			String loadData = play.loadTutorial(key);
			final Message message = new Message();
			message.what = what;
			message.obj = loadData;
			Handler handler = messageHandler;
			if (handler != null) {
				handler.sendMessage(message);
			}
		} catch (Exception e) {
		}
	}
}
