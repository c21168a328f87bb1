/*
 * Animation callbacks for the main game screen, each bound to an index and to a behaviour by type.
 * Types 0 and 1 play the deal sound when an animation starts and ends, while the app is visible
 * and unlocked, and hide a dealt card back at the end. When the last card finishes, they reset the
 * centre counter and run the title intro once; type 0 also updates quest counters in preferences
 * and shows an interstitial. Type 2 completes a card play on the partner hand. Other types hide a
 * bottom icon and, for index 0, schedule follow-up PlayingUiUpdater steps. All shared state lives
 * in fields of the PlayingActivity.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.welritia.courtpieceoffline.PlayingActivity;
import com.utils.PreferenceManager;

public final class PlayingAnimationListener implements Animation.AnimationListener {

    public final PlayingActivity activity;
    public final int index;

    @Override
    public void onAnimationEnd(Animation animation) {

        {

            switch (type)
            {
                case 0:

                    activity.backCardViews[index].setVisibility(View.GONE);
                    if (activity.isAppInForeground() && !activity.isKeyguardLocked()) {
                        activity.soundHelper.playDealtCard();
                    }

                    // Only the last card back, at index length minus one, finishes the deal;
                    // gameOver is cleared before the intro so it starts only once.
                    if (index == activity.backCardViews.length - 1) {
                        activity.centerText.setText("0");
                        if (activity.gameOver) {
                            activity.gameOver = false;
                            PlayingActivity.animateTitleIntro(activity);

                            // Both counters default to 0 when absent, so the first completion
                            // stores 1; the total is written through PrefUtils.putInt and the
                            // daily count with an asynchronous apply().
                            int questCount = PreferenceManager.preferences.getInt("quest_52court", 0);
                            PrefUtils.putInt(PreferenceManager.preferences, "quest_52court", questCount + 1);
                            int todayCount = PreferenceManager.preferences.getInt("quest_52court_today", 0);
                            PreferenceManager.preferences.edit().putInt("quest_52court_today", todayCount + 1).apply();
                            interstitial.InterstitialHelper.show( activity);
                        }
                    }
                    break;

                case 1:

                    activity.backCardViews[index].setVisibility(View.GONE);
                    if (activity.isAppInForeground() && !activity.isKeyguardLocked()) {
                        activity.soundHelper.playDealtCard();
                    }

                    if (index == activity.backCardViews.length - 1) {
                        activity.centerText.setText("0");
                        if (activity.gameOver) {
                            activity.gameOver = false;
                            PlayingActivity.animateTitleIntro(activity);
                        }

                    }
                    break;

                case 2:

                    try {

                        // isAnimating guards the removal, so each played card is taken from
                        // partnerCards exactly once.
                        if (activity.isAnimating) {
                            activity.isAnimating = false;
                            activity.bottomCard.setVisibility(View.VISIBLE);
                            activity.bottomCard.bringToFront();
                            activity.bringOverlayToFront();
                            activity.gameState.partnerCards.remove(index);
                            activity.layoutCards();
                        }

                        // This return ends the callback after a normal pass; the break below is
                        // reached only after an exception has been printed.
                        return;


                    }
                    catch (Exception exception3)
                    {
                        exception3.printStackTrace();
                    }

                    break;

                default:

                    try {
                        activity.bottomIcons[index].setVisibility(View.GONE);
                        // Index 0 posts PlayingUiUpdater steps 17 and 18 on a Handler for the
                        // current thread's Looper, both 600 ms later, and returns before the index
                        // 6 check.
                        if (index == 0) {
                            try {
                                (new Handler()).postDelayed(new PlayingUiUpdater(activity,17), 600L);

                            } catch (Exception exception) {

                            }
                            PreferenceManager.getChips();
                            PreferenceManager.getChips();
                            (new Handler()).postDelayed(new PlayingUiUpdater(activity,18), 600L);
                            return;
                        }
                        // Only index 6 clears the boot icon's running animation; any exception in
                        // this branch is dropped.
                        if (index == 6 && activity.bootIcon.getAnimation() != null) {
                            activity.bootIcon.clearAnimation();
                        }
                    } catch (Exception exception) {
                    }
                    break;
            }

            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only types 0 and 1 do anything when an animation starts.
        switch (type)
        {
            default:
                break;

            case 0:
                if (activity.isAppInForeground() && !activity.isKeyguardLocked()) {
                    activity.soundHelper.playDealtCard();
                }

                break;

            case 1:
                if (activity.isAppInForeground() && !activity.isKeyguardLocked()) {
                    activity.soundHelper.playDealtCard();
                }
                break;

        }

    }

    public PlayingAnimationListener(PlayingActivity activity, final int index,int type)
    {
        this.type=type;
        this.activity = activity;
        this.index = index;
    }
    // selects which action the callbacks perform
    public final int type;
}
