/*
 * Handles clicks for two adapters, with kind choosing the branch. Kind 0 is a quest row click. It
 * plays a sound and checks whether any network is connected. If one is and DashBoard's video ad is
 * loaded, it posts message 10057 to DashBoard.handler and stores the clicked row index in the
 * quest achievement activity. Otherwise it shows an alert dialog. Any other kind treats the target
 * as a MoreAppAdapter and opens the Play Store details page for the item at index.
 */
package app.callbacks;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import app.ads.GameDialogs;
import app.ads.VideoAd;

import com.welritia.courtpieceoffline.ActivityQuestAchivement;
import com.welritia.courtpieceoffline.DashBoard;

public final class AppClickListener implements View.OnClickListener {
    /**
     * 0 selects the quest branch and every other value selects the more-apps branch, so target
     * must be a QuestAdapter for 0 and a MoreAppAdapter otherwise, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * The adapter position captured when the listener was built. It is used as the list index for
     * more-apps items and as the stored quest index.
     */
    public final int index;

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final int index = this.index;
        final Object target = this.target;
        switch (kind) {
            default: {
                final MoreAppAdapter moreAppAdapter = (MoreAppAdapter) target;
                moreAppAdapter.activity.soundManager.playDealtCard();
                // Builds the store link from the package name of the item at index. The items list
                // must hold MoreAppItem objects, and an index past its end throws.
                moreAppAdapter.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ((MoreAppItem) moreAppAdapter.items.get(index)).packageName)));
                return;
            }
            case 0: {
                final QuestAdapter questAdapter = (QuestAdapter) target;
                questAdapter.soundManager.playDealtCard();
                final ConnectivityManager connectivityManager = (ConnectivityManager) questAdapter.activity.getSystemService("connectivity");
                // The device counts as online only when some reported network is in the CONNECTED
                // state. A missing service or a null network array leaves it offline.
                boolean online = false;
                if (connectivityManager != null) {
                    final NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                    if (allNetworkInfo != null) {
                        for (final NetworkInfo info : allNetworkInfo) {
                            if (info.getState() == NetworkInfo.State.CONNECTED) {
                                online = true;
                                break;
                            }
                        }
                    }
                }
                if (online) {
                    final VideoAd videoAd = DashBoard.videoAd;
                    if (videoAd != null && videoAd.isLoaded()) {
                        // With a null handler nothing further happens: no message is sent and
                        // currentIndex is not updated.
                        if (DashBoard.handler != null) {
                            final Message message = new Message();
                            message.what = 10057;
                            DashBoard.handler.sendMessage(message);
                            // questAdapter.callback must be an AchievementClaimCallback, or this
                            // cast throws. Whatever its index, the clicked row ends up in
                            // achievement.currentIndex.
                            final AchievementClaimCallback achievementClaimCallback = (AchievementClaimCallback) questAdapter.callback;
                            final ActivityQuestAchivement achievement = achievementClaimCallback.achievement;
                            switch (achievementClaimCallback.index) {
                                case 0: {
                                    achievement.currentIndex = index;
                                    break;
                                }
                                default: {
                                    achievement.currentIndex = index;
                                    break;
                                }
                            }
                        }
                    } else {
                        // The case of being online with no loaded ad uses the GameDialogs
                        // singleton. The offline dialog below goes through questAdapter.settings
                        // instead.
                        GameDialogs.getInstance().showMessageDialog(questAdapter.activity, "Alert", "Video Loading. Please Wait", "OK", "", new QuestVideoAlertCallback(0));
                    }
                } else {
                    questAdapter.settings.showMessageDialog(questAdapter.activity, "No Internet Available", "Please Check Your Network Connections.", "OK", "", new QuestVideoAlertCallback(1));
                }
                return;
            }
        }
    }

    /**
     * The parameter order (target, index, kind) differs from the order in which the fields are
     * declared.
     */
    public AppClickListener(final Object target, final int index, final int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
}
