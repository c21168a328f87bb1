/*
 * Runs dashboard start-up work for ads and updates on the DashBoard it holds. checkForUpdate
 * requests a Firebase token and replaces the static interstitial and rewarded-video objects. It
 * fills the ad container with a native ad when ads are on and shows or hides the free-chips offer
 * depending on whether the video is loaded. Finally it compares the stored setVersion with the
 * app's versionName to decide whether to show an update dialog, whose buttons get
 * DialogClickListeners pointing back to this checker.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import app.ads.GameDialogs;
import app.ads.InterstitialManager;
import app.ads.NativeAdManager;
import app.ads.VideoAd;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.LoginActivity;
import com.welritia.courtpieceoffline.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;
import compat.AlertDialogBuilder;
import com.google.firebase.iid.FirebaseInstanceId;
import com.utils.PreferenceManager;
import compat.DialogParams;
import app.ads.RewardedVideoCallback;
import com.google.firebase.FirebaseApp;
import licenses.Delegate;

public final class UpdateChecker {
    /**
     * This dashboard is read and changed by every step; it is set once in the constructor.
     */
    public final DashBoard board;

    public final void checkForUpdate() {
        DashBoard dashBoard = board;

        dashBoard.gameDialogs.adConfig.getClass();
        FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getToken();

        // The interstitial manager gets a new UpdateChecker for the same dashboard. Each call of
        // this method replaces both static ad objects.
        DashBoard.interstitialManager = new InterstitialManager(dashBoard, new UpdateChecker(dashBoard));
        DashBoard.videoAd = new VideoAd(dashBoard, new RewardedVideoCallback(10, dashBoard));

        // The container is hidden and emptied first, so it stays hidden unless a cached native ad
        // is added below.
        dashBoard.binding.adContainer.setVisibility(View.GONE);
        dashBoard.binding.adContainer.removeAllViews();
        boolean adsEnabled = PreferenceManager.isAdsEnabled();
        GameDialogs gameDialogs = dashBoard.gameDialogs;
        if (adsEnabled) {
            // A native ad needs ads enabled and a non-empty nativeAdUnitId. Without a loaded ad, one
            // is requested and a Delegate is set to receive it.
            if (gameDialogs.nativeAdUnitId != null && !gameDialogs.nativeAdUnitId.isEmpty()) {
                NativeAdManager nativeAdManager = dashBoard.nativeAdManager;
                if (nativeAdManager.nativeAd != null) {
                    NativeAdView nativeAdView = (NativeAdView) dashBoard.getLayoutInflater().inflate(R.layout.gnt_exsmall_template_view_new, (ViewGroup) null);
                    dashBoard.populateNativeAd(nativeAdManager.nativeAd, nativeAdView);
                    dashBoard.binding.adContainer.removeAllViews();
                    dashBoard.binding.adContainer.addView(nativeAdView);
                    dashBoard.binding.adContainer.setVisibility(View.VISIBLE);
                } else {
                    nativeAdManager.loadNativeAd(dashBoard);
                    nativeAdManager.listener = new Delegate(dashBoard);
                }
                // This AdLoader request runs whether or not a cached ad was just shown, and
                // gameDialogs receives the loaded native ad.
                new AdLoader.Builder(dashBoard, gameDialogs.nativeAdUnitId).forNativeAd(gameDialogs).build().loadAd(new AdRequest.Builder().build());
            }
        }
        if (DashBoard.videoAd.isLoaded()) {
            // The reward is 150 when video_reward is unset, and that number replaces ### in the
            // free_chips text.
            DashBoard.videoReward = PreferenceManager.preferences.getLong("video_reward", 150);
            dashBoard.binding.freeChipsLayout.setVisibility(View.VISIBLE);
            dashBoard.videoText.setText(dashBoard.getResources().getString(R.string.free_chips).replace("###", "" + DashBoard.videoReward));
            dashBoard.videoIcon.post(new DashBoardUiTask(4, this));
        } else {
            dashBoard.binding.freeChipsLayout.setVisibility(View.GONE);
        }

        // Both start equal so the loop runs at least once; afterwards they hold the first
        // differing pair, or the last pair if every part matched.
        int storedPart = 0;
        int currentPart = 0;
        try {
            // Versions compare part by part from the left, a missing part counting as 0: the
            // first part that differs decides, so "1.10" is newer than "1.9" and "1.3" than "1.2.5".
            String[] stored = PreferenceManager.preferences.getString("setVersion", "0").split("\\.");
            String[] current = gameDialogs.versionName.split("\\.");
            // For example, with stored 2.1 and current 2.0, i 0 gives 2 and 2, i 1 gives 1 and 0,
            // the loop stops, and 1 greater than 0 brings up the dialog.
            for (int i = 0; i < Math.max(stored.length, current.length) && storedPart == currentPart; i++) {
                storedPart = i < stored.length ? Integer.parseInt(stored[i]) : 0;
                currentPart = i < current.length ? Integer.parseInt(current[i]) : 0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // After a bad part, currentPart is 0, so the dialog appears only if storedPart already
            // holds a positive value.
            currentPart = 0;
        }
        try {
            // Only a stored version newer than versionName brings up the prompt; an equal or older
            // one does nothing.
            if (storedPart > currentPart) {
                // The video dialog is closed first so that the two dialogs are never open
                // together.
                GameDialogs.dismissDialogSafely(dashBoard.videoDialog);
                String title = "New version available";
                // Any nonzero ForceDownload selects the mandatory wording for the title, the
                // message and the negative button, which then reads Quit instead of No, thanks.
                if (PreferenceManager.preferences.getInt("ForceDownload", 0) != 0) {
                    title = "Mandatory Update";
                }
                String message = PreferenceManager.preferences.getInt("ForceDownload", 0) == 0 ? "Update App to new version for better experience." : "Please, update app to new version to continue playing.";
                AlertDialogBuilder builder = new AlertDialogBuilder(dashBoard);
                DialogParams params = builder.params;
                params.title = title;
                params.cancelable = false;
                params.message = message;
                params.positiveText = "Update";
                // Codes 1 and 0 let the shared DialogClickListener tell the positive button from
                // the negative one.
                params.positiveListener = new DialogClickListener(1, this);
                params.negativeText = PreferenceManager.preferences.getInt("ForceDownload", 0) == 0 ? "No, thanks" : "Quit";
                params.negativeListener = new DialogClickListener(0, this);
                builder.create().show();
            }
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            Process.killProcess(Process.myPid());
            System.exit(0);
            Intent intent = new Intent(dashBoard, LoginActivity.class);
            intent.addFlags(335577088);
            dashBoard.startActivity(intent);
        }
    }

    public UpdateChecker(DashBoard dashBoard) {
        this.board = dashBoard;
    }
}
