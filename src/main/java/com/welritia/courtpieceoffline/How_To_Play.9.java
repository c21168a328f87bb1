package com.welritia.courtpieceoffline;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.ads.GameDialogs;
import app.ads.PlayScheduler;
import app.ads.SoundManager;
import app.callbacks.HowToPlayUiUpdater;
import app.callbacks.PrefUtils;
import app.cards.CardHand;
import com.utils.PreferenceManager;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tutorial screen that walks through one scripted hand step by step, driven by the next button and
 * tracked in tutorialStep.
 */
public class How_To_Play extends BaseAdActivity implements View.OnClickListener {

    public final GameDialogs gameDialogs;

    public final CardHand gameState;

    public PlayScheduler cardDealer;

    public final String[] suitNames;

    public final String[] cardNames;

    public SoundManager soundManager;

    public LinearLayout infoBar;
    public TextView tutorialText, titleText, messageText, exitText, rulesText, helpText;
    public Button btnPrimary, btnCancel, nextButton;
    public ImageView menuButton, menuCloseButton, exitIcon, rulesIcon, helpIcon, cornerIcon, avatarArrow, helpArrow, iconView;
    public FrameLayout cardArea, arrowLayer, clickableFrame, contentLayer, backMenuFrame;

    public boolean clicksBlocked;

    public long lastClickTime;

    public int coinCount, tutorialStep, handCount;

    public int[] counts = new int[13];

    public FrameLayout.LayoutParams cardLayoutParams;

    public Animation menuInAnimation, menuOutAnimation, arrowLayerAnimation;

    @Override
    public void onClick(View view) {
        // Ignore clicks within a second of the previous one or while input is locked.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        if(clicksBlocked){
            return;
        }
        // The timestamp is taken before the arrow-layer check, so a click swallowed there still
        // starts a new one-second window.
        lastClickTime = SystemClock.elapsedRealtime();

        // While the arrow layer is shown every click is ignored, including next, so that layer
        // must be hidden before the tutorial can advance.
        if (arrowLayer.getVisibility() == View.VISIBLE) {
            return;
        }

        if (view == menuButton) {
            soundManager.playDealtCard();
            backMenuFrame.bringToFront();
            contentLayer.invalidate();
            backMenuFrame.setVisibility(View.VISIBLE);
            backMenuFrame.startAnimation(menuInAnimation);
            // Other buttons stay disabled while the back menu is open. Each close path below
            // enables them again.
            setButtonsEnabled(false);
        } else if (view == btnPrimary) {
            soundManager.playDealtCard();
            startActivity(new Intent(getApplicationContext(), BuyChips.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (view == menuCloseButton) {
            soundManager.playDealtCard();
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuOutAnimation);
            setButtonsEnabled(true);
        } else if (view == exitIcon || view == exitText) {
            soundManager.playDealtCard();
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuOutAnimation);
            setButtonsEnabled(true);
        } else if (view == rulesIcon || view == rulesText) {
            soundManager.playDealtCard();
            Intent intent = new Intent(getApplicationContext(), HelpInfo.class);
            // The DATA extra is true when opened from rules and false when opened from help.
            intent.putExtra("DATA", true);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuOutAnimation);
            setButtonsEnabled(true);
        } else if (view == helpIcon || view == helpText || view == helpArrow) {
            soundManager.playDealtCard();
            Intent intent = new Intent(getApplicationContext(), HelpInfo.class);
            intent.putExtra("DATA", false);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuOutAnimation);
            setButtonsEnabled(true);
        } else if (view == btnCancel) {
            // FIRST_TIME is stored as 1 before the screen closes, whether or not the tutorial was
            // finished.
            PrefUtils.putInt(PreferenceManager.editor, "FIRST_TIME", 1);
            soundManager.playDealtCard();
            // The timer is cancelled before finish so no scheduled work runs against a closed
            // screen.
            cancelTimer();
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        } else if (view == nextButton) {
            // Disabled first so quick repeat taps cannot advance two steps. Only steps 1, 5, 6, 7,
            // 8 and 12 enable it again here. The other steps leave it disabled.
            nextButton.setEnabled(false);
            soundManager.playDealtCard();
            // Advance the tutorial according to its current step.
            if (tutorialStep == 1) {
                tutorialStep = 2;
                tutorialText.setText("1 card are dealt to each player & the turn will start from the player who have highest card.\u00a0");
                clickableFrame.setVisibility(View.VISIBLE);
                clickableFrame.setBackgroundResource(R.drawable.whitedialog);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);
            } else if (tutorialStep == 2) {
                clickableFrame.setVisibility(View.GONE);
                cardArea.setVisibility(View.VISIBLE);
                showCards(false, false);
                int tar2 = gameState.random.nextInt(4);
                String realcar2 = cardNames[tar2];

                 final ArrayList<String> dataCard = new ArrayList<>();
                 final String name1 = suitNames[0];
                 final String name2 = suitNames[11];
                 final String name3 = suitNames[22];
                 final String name4 = suitNames[33];

                 dataCard.add(name1);
                 dataCard.add(name2);
                 dataCard.add(name3);
                 dataCard.add(name4);

                // Turn and phase are set before the deal so the dealt event is read with player 1
                // to act.
                gameState.phaseNone = 1;
                gameState.currentTurn = 1;

                // Builds {"en":"TC","data":{"W":1,"card":[four names]}} and passes it to
                // onDealCards. If building it throws, the trace is printed and tutorialStep stays
                // at 2.
                try {
                    JSONArray Racearray2 = new JSONArray();
                    for (int i = 0; i < 4; i++) {
                        Racearray2.put(dataCard.get(i));

                    }
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("W", 1);
                    dataObj.put("card", Racearray2);

                    JSONObject ramObj = new JSONObject();
                    ramObj.put("en", "TC");
                    ramObj.put("data", dataObj);
                    ramObj.toString();

                    onDealCards(ramObj.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (tutorialStep == 3) {
                clickableFrame.setVisibility(View.GONE);
                // This step does not change tutorialStep. resetBoard runs at once, before either
                // delayed updater, so updater 15 at 500 ms and updater 11 at 1000 ms both see the
                // cleared board.
                new Handler().postDelayed(new HowToPlayUiUpdater(How_To_Play.this, 15), 500);
                resetBoard();
                // Copied after resetBoard, so it takes whatever currentTurn holds once the board
                // is reset.
                gameState.phaseNone = gameState.currentTurn;
                new Handler().postDelayed(new HowToPlayUiUpdater(How_To_Play.this, 11), 1000);
            } else if (tutorialStep == 4) {
                tutorialStep = 5;
                clickableFrame.setVisibility(View.GONE);
                arrowLayer.setVisibility(View.VISIBLE);
                arrowLayer.startAnimation(arrowLayerAnimation);
                arrowLayer.bringToFront();

                // Moves the arrow down by scaleWidth(30) and back over one second each way, and
                // repeats until the animation is cleared.
                TranslateAnimation arrowTranslate = new TranslateAnimation(
                        0, 0, 0, gameDialogs.scaleWidth(30)
                );

                arrowTranslate.setDuration(1000);
                arrowTranslate.setRepeatCount(Animation.INFINITE);
                arrowTranslate.setRepeatMode(Animation.REVERSE);

                avatarArrow.setVisibility(View.VISIBLE);
                avatarArrow.startAnimation(arrowTranslate);

            } else if (tutorialStep == 5) {
                tutorialStep = 6;
                tutorialText.setText("This indicates number of Hands they have won.");
                clickableFrame.setVisibility(View.VISIBLE);
                clickableFrame.setBackgroundResource(R.drawable.tutorial_back_right);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);

                {
                    // The box keeps a 227:146 shape scaled from a 1280-wide layout. At 1280x720 it
                    // is 454x292, and topMargin = 420 - 292 = 128, so its bottom edge sits at
                    // 420/720 of the height. At 1920x1080: bgWidth 340, bgHeight 218, topMargin
                    // 630 - 436 = 194.
                    final int bgWidth = 227 * gameDialogs.screenWidth / 1280;
                    final int bgHeight = bgWidth * 146 / 227;

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            2 * bgWidth, 2 * bgHeight, Gravity.TOP | Gravity.RIGHT
                    );

                    // The right margin aligns the box with the item it points at in the 1280-wide
                    // layout. Steps 6 and 7 differ only in this value and the text.
                    frameParams.rightMargin = 105 * gameDialogs.screenWidth / 1280;
                    frameParams.topMargin = 420 * gameDialogs.screenHeight / 720 - 2 * bgHeight;

                    clickableFrame.setLayoutParams(frameParams);

                    final int btnWidth = 90 * gameDialogs.screenWidth / 1280;
                    // Integer division in this order: at width 1280, 90*1280/1280 = 90 and
                    // 90*33/90 = 33, so the button is 180x66. Narrower screens truncate at each
                    // step.
                    final int btnHeight = 90 * gameDialogs.screenWidth / 1280 * 33 / 90;

                    FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                            2 * btnWidth, 2 * btnHeight, Gravity.BOTTOM | Gravity.LEFT
                    );

                    nextButton.setLayoutParams(btnParams);
                }
            } else if (tutorialStep == 6) {
                tutorialStep = 7;
                tutorialText.setText("This indicates MINDI they have won. There are total 8 MINDIs in playing 52 card deck.");
                clickableFrame.setVisibility(View.VISIBLE);
                clickableFrame.setBackgroundResource(R.drawable.tutorial_back_right);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);

                {
                    final int bgWidth = 227 * gameDialogs.screenWidth / 1280;
                    final int bgHeight = bgWidth * 146 / 227;

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            2 * bgWidth, 2 * bgHeight, Gravity.TOP | Gravity.RIGHT
                    );

                    frameParams.rightMargin = 175 * gameDialogs.screenWidth / 1280;
                    frameParams.topMargin = 420 * gameDialogs.screenHeight / 720 - 2 * bgHeight;
                    clickableFrame.setLayoutParams(frameParams);

                    final int btnWidth = 90 * gameDialogs.screenWidth / 1280;
                    final int btnHeight = 90 * gameDialogs.screenWidth / 1280 * 33 / 90;

                    FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                            2 * btnWidth, 2 * btnHeight, Gravity.BOTTOM | Gravity.LEFT
                    );

                    nextButton.setLayoutParams(btnParams);
                }
            } else if (tutorialStep == 7) {
                tutorialStep = 8;
                tutorialText.setText("This indicates number of Hands you have won.");
                clickableFrame.setVisibility(View.VISIBLE);
                clickableFrame.setBackgroundResource(R.drawable.tutorial_back_left);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);

                {
                    final int bgWidth = 227 * gameDialogs.screenWidth / 1280;
                    final int bgHeight = bgWidth * 146 / 227;

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            2 * bgWidth, 2 * bgHeight, Gravity.TOP | Gravity.LEFT
                    );

                    // The next two steps anchor the box to the left, and the button to the bottom
                    // right of it.
                    frameParams.leftMargin = 117 * gameDialogs.screenWidth / 1280;
                    frameParams.topMargin = 420 * gameDialogs.screenHeight / 720 - 2 * bgHeight;
                    clickableFrame.setLayoutParams(frameParams);

                    final int btnWidth = 90 * gameDialogs.screenWidth / 1280;
                    final int btnHeight = 90 * gameDialogs.screenWidth / 1280 * 33 / 90;

                    FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                            2 * btnWidth, 2 * btnHeight, Gravity.BOTTOM | Gravity.RIGHT
                    );

                    nextButton.setLayoutParams(btnParams);
                }

            } else if (tutorialStep == 8) {
                tutorialStep = 9;
                tutorialText.setText("This indicates MINDI you have won.");
                clickableFrame.setVisibility(View.VISIBLE);
                clickableFrame.setBackgroundResource(R.drawable.tutorial_back_left);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);

                {
                    final int bgWidth = 227 * gameDialogs.screenWidth / 1280;
                    final int bgHeight = bgWidth * 146 / 227;

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            2 * bgWidth, 2 * bgHeight, Gravity.TOP | Gravity.LEFT
                    );

                    frameParams.leftMargin = 60 * gameDialogs.screenWidth / 1280;
                    frameParams.topMargin = 420 * gameDialogs.screenHeight / 720 - 2 * bgHeight;
                    clickableFrame.setLayoutParams(frameParams);

                    final int btnWidth = 90 * gameDialogs.screenWidth / 1280;
                    final int btnHeight = 90 * gameDialogs.screenWidth / 1280 * 33 / 90;

                    FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                            2 * btnWidth, 2 * btnHeight, Gravity.BOTTOM | Gravity.RIGHT
                    );

                    nextButton.setLayoutParams(btnParams);
                }
            } else if (tutorialStep == 9) {
                // The seat moves on before the step update, so the update sees the new seat.
                cardDealer.sendNextSeat();
                updateTutorialStep();

            } else if (tutorialStep == 10) {
                updateTutorialStep();

            } else if (tutorialStep == 11) {
                // The animation is cleared before the icon is hidden so it does not keep running.
                if (cornerIcon.getAnimation() != null) {
                    cornerIcon.clearAnimation();
                }
                cornerIcon.setVisibility(View.GONE);
                clickableFrame.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                // This step does not change tutorialStep. Updater 16 runs two seconds after the
                // corner icon, box and message are hidden.
                new Handler().postDelayed(new HowToPlayUiUpdater(How_To_Play.this, 16), 2000);
            } else if (tutorialStep == 12) {
                {
                    final int bgWidth = 227 * gameDialogs.screenWidth / 1280;
                    final int bgHeight = bgWidth * 146 / 227;

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            2 * bgWidth, 2 * bgHeight, Gravity.CENTER
                    );

                    // This box is centred with no margins, unlike the anchored boxes of steps 5 to
                    // 8.
                    clickableFrame.setLayoutParams(frameParams);
                    clickableFrame.setVisibility(View.VISIBLE);
                    clickableFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setEnabled(true);

                    tutorialText.setText("Great! You are going good and game continues likewise. Let's check the final scorecard!");
                    tutorialStep = 13;
                }
            } else if (tutorialStep == 13) {
                // Tutorial=true is passed so the winner screen can tell this run from a real game.
                // The board is reset and the timer cancelled before this activity finishes.
                Intent intent = new Intent(getApplicationContext(), Winner_Screen.class);
                intent.putExtra("Tutorial", true);
                startActivity(intent);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                resetBoard();
                cancelTimer();
                finish();
            }

        }
    }
}
