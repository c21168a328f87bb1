/*
 * Handles clicks on DashBoard views, where the int kind fixed at construction picks the action.
 * The actions are a feedback email, restoring a stored remove-ads flag, closing settings, sharing,
 * opening How_To_Play, closing the tutorial, playing the wheel reward video, or closing the wheel
 * dialog. Every branch works on state held by the DashBoard (its dialogs, soundManager,
 * gameDialogs) or on the static DashBoard.videoAd, so those must be set up before a click arrives.
 * Most branches first call GameDialogs.isNetworkAvailable and show an info dialog instead when it
 * fails. MessageHandler attaches kinds 6 and 7 to the wheel dialog's collect-video and close
 * buttons.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import app.ads.GameDialogs;
import app.ads.SoundManager;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.R;
import com.utils.PreferenceManager;

import java.util.Iterator;
import java.util.List;

public final class DashBoardClickListener implements View.OnClickListener {
    public DashBoardClickListener(DashBoard board, int kind) {
        this.kind = kind;
        this.board = board;
    }

    /**
     * Selects the switch branch. Values 0 to 6 have their own case, and any other value falls to
     * default, which closes the wheel dialog; MessageHandler uses 7 for that.
     */
    public final int kind;
    public final DashBoard board;

    @Override
    public final void onClick(View view) {
        DashBoard dash = this.board;
        switch (this.kind) {
            case 0: {
                SoundManager soundManager = dash.soundManager;
                if (soundManager != null) {
                    soundManager.playDealtCard();
                }

                // Without a network the email intent is never built, the settings dialog stays
                // open, and an info dialog explains why.
                if (GameDialogs.isNetworkAvailable(dash)) {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@games.example"});
                        intent.putExtra("android.intent.extra.SUBJECT", "Courtpiece Offline Feedback(Android v" + dash.gameDialogs.versionName + ")");
                        intent.putExtra("android.intent.extra.TEXT", "");
                        intent.setType("message/rfc822");
                        PackageManager pm = dash.getPackageManager();
                        // Lists every installed activity that accepts a SEND intent of type
                        // message/rfc822, so the loop below can look for a mail client among them.
                        List<ResolveInfo> resolvedInfoList = pm.queryIntentActivities(intent, 0);
                        ResolveInfo gmailInfo = null;
                        Iterator<ResolveInfo> it = resolvedInfoList.iterator();
                        while (it.hasNext()) {
                            ResolveInfo resolveInfo = it.next();
                            // A match is a package ending in ".gm" or an activity name containing
                            // "gmail". The loop never breaks, so when several entries match, the
                            // last one wins.
                            if (resolveInfo.activityInfo.packageName.endsWith(".gm") || resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                                gmailInfo = resolveInfo;
                            }
                        }
                        // A match is launched directly through setClassName; with no match, a
                        // chooser lets the user pick any capable app.
                        if (gmailInfo != null) {
                            ActivityInfo activityInfo = gmailInfo.activityInfo;
                            intent.setClassName(activityInfo.packageName, activityInfo.name);
                            dash.startActivity(intent);
                        } else {
                            dash.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                        }
                    } catch (ActivityNotFoundException ex) {
                        // Launch failure only shows a toast and prints the trace, and the settings
                        // dialog is still dismissed after the try block.
                        Toast.makeText(dash.getApplicationContext(), "There no app installed to perform this action.", Toast.LENGTH_LONG).show();
                        ex.printStackTrace();
                    }
                    dash.settingsDialog.dismiss();
                } else {
                    dash.gameDialogs.showInfoDialog(dash, "No Network is Available. Please Check Your Network Connection.", "No Internet Available");
                }
                return;
            }
            case 1: {
                // Unlike kinds 0 and 2 there is no null check here, so this branch needs
                // soundManager to be set.
                dash.soundManager.playDealtCard();
                if (GameDialogs.isNetworkAvailable(dash)) {
                    SharedPreferences sharedPreferences = PreferenceManager.preferences;
                    // The outcome rests only on the stored removeAdPurchased flag, with no
                    // purchase query. When it is true the flag is rewritten as true,
                    // GetRestoreBtnClicked is set and "Add" is cleared through
                    // PrefUtils.putBoolean2. When it is false, nothing is written and a "not
                    // purchased" message appears.
                    if (sharedPreferences.getBoolean("removeAdPurchased", false)) {
                        SharedPreferences sharedPreferences2 = PreferenceManager.preferences;
                        PrefUtils.putBoolean2(sharedPreferences2, "removeAdPurchased", true);
                        SharedPreferences sharedPreferences3 = PreferenceManager.preferences;
                        PrefUtils.putBoolean2(sharedPreferences3, "GetRestoreBtnClicked", true);
                        SharedPreferences sharedPreferences4 = PreferenceManager.preferences;
                        PrefUtils.putBoolean2(sharedPreferences4, "Add", false);
                        dash.gameDialogs.showInfoDialog(dash, "Remove Ads Successfully", "Restore");
                    } else {
                        dash.gameDialogs.showInfoDialog(dash, "You have not purchased any Pack", "Restore");
                    }
                } else {
                    dash.gameDialogs.showInfoDialog(dash, "No Network is Available. Please Check Your Network Connection.", "No Internet Available");
                }
                break;
            }
            case 2: {
                SoundManager soundManager = dash.soundManager;
                if (soundManager != null) {
                    soundManager.playDealtCard();
                }
                // Closes the settings dialog first, then applies the none / to_lefttoright
                // transition pair.
                dash.settingsDialog.dismiss();
                dash.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                break;
            }
            case 3: {
                // Any exception from the network check or from shareApp is caught and printed, so
                // a failed share leaves the dashboard running.
                try {
                    if (GameDialogs.isNetworkAvailable(dash)) {
                        dash.shareApp();
                    } else {
                        dash.gameDialogs.showInfoDialog(dash, "No Network is Available. Please Check Your Network Connection.", "No Internet Available");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 4: {
                // Records the click time on the DashBoard in elapsedRealtime terms before
                // How_To_Play is opened; this branch also needs soundManager to be non-null.
                dash.lastClickTime = SystemClock.elapsedRealtime();
                dash.soundManager.playDealtCard();
                dash.startActivity(new Intent(dash, How_To_Play.class));
                dash.overridePendingTransition(R.anim.actanim, R.anim.none);
                dash.tutorialDialog.dismiss();
                return;
            }
            case 5: {
                dash.tutorialDialog.dismiss();
                return;
            }
            case 6:
                // While adInProgress is true, both the collect-video button (kind 6) and the close
                // button (default) ignore clicks.
                if (!dash.adInProgress) {
                    SoundManager.instance.playDealtCard();
                    if (GameDialogs.isNetworkAvailable(dash)) {
                        // videoPending is set whenever a network is present, whether the video
                        // plays at once or the "Video Loading" alert appears instead.
                        dash.videoPending = true;
                        if (DashBoard.videoAd != null && DashBoard.videoAd.isLoaded()) {
                            DashBoard.videoAd.show();
                        } else {
                            dash.gameDialogs.showMessageDialog(dash, "Alert", "Video Loading. Please Wait", "OK", "", new WheelVideoAlertCallback(0));
                        }
                    } else if (DashBoard.videoAd != null && DashBoard.videoAd.isLoaded()) {
                        DashBoard.videoAd.show();
                    } else {
                        dash.gameDialogs.showMessageDialog(dash, "No Internet Available", "Please Check Your Network Connections.", "OK", "", new WheelVideoAlertCallback(1));
                    }
                }
                return;
            default:
                // The default branch serves every kind not listed above, in use the wheel close
                // button.
                if (!dash.adInProgress) {
                    dash.wheelDialog.dismiss();
                }
        }
    }
}
