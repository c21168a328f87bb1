/*
 * Handles clicks for profile-screen dialogs and avatar rows. A tap either closes a dialog or
 * records the tapped avatar. It then shows the dashboard's rewarded video when one has loaded, or
 * else asks the profile screen's handler to apply the choice at once.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.ProfileScreen;

/**
 * (owner, kind, extra) click listener. Kind 3 closes the dialog (extra); kind 4 takes the avatar
 * of the clicked row (extra, a view holder) as the profile picture, through the profile screen's
 * 10056 message: after the rewarded video when one is ready (the ad callback sends it), else at once.
 */
public final class ProfileScreenClickListener implements View.OnClickListener {
    /**
     * Kind 4 casts this to AvatarAdapter, and kind 3 does not read it.
     */
    public final Object owner;
    public final int kind;
    public final Object extra;

    public ProfileScreenClickListener(Object owner, int kind, Object extra) {
        this.owner = owner;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((Dialog) extra).dismiss();
                return;
            case 4: {
                ProfileScreen screen = ((AvatarAdapter) owner).screen;
                // The position is stored before the video check. Either path then reads the same
                // selectedAvatar later.
                screen.selectedAvatar = ((RecyclerView.ViewHolder) extra).getAdapterPosition();
                if (DashBoard.videoAd != null && DashBoard.videoAd.isLoaded()) {
                    // The flag marks the upcoming video as an avatar unlock, so its callback knows
                    // to apply the choice.
                    screen.gameDialogs.avatarVideo = true;
                    DashBoard.videoAd.show();
                    return;
                }
                // With no handler set, the choice stays in selectedAvatar but nothing applies it.
                if (ProfileScreen.uiHandler != null) {
                    Message message = new Message();
                    message.what = 10056;
                    ProfileScreen.uiHandler.sendMessage(message);
                }
                return;
            }
            // Any other kind does nothing on click.
            default:
                return;
        }
    }
}
