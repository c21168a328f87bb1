/*
 * Routes Universal Image Loader callbacks to one of two screens, chosen by kind. Kind 15 sends
 * every outcome to onSuccess or onError on the banner screen; every other kind toggles the
 * progress bar of a more-apps row holder. owner and target are typed Object and cast at use, so a
 * listener built with a kind that does not match its objects fails with a ClassCastException
 * inside the callback.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welritia.courtpieceoffline.Banner_activity;

/**
 * Image-load listener. Kind 17 (owner a MoreAppAdapter, target its row holder): the row's progress
 * bar shows while the icon loads. Kind 15 (owner the Banner_activity, target the loading view):
 * a loaded banner replaces the banner image; either way the progress bar goes.
 */
public final class ImageProgressListener implements ImageLoadingListener {
    public final Object owner;
    public final Object target;
    public final int kind;

    public ImageProgressListener(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Kind 15 does nothing on start; any other kind is treated as a row holder.
        if (kind == 15) {
            return;
        }
        ((MoreAppViewHolder) target).progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        if (kind == 15) {
            onError();
            return;
        }
        ((MoreAppViewHolder) target).progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (kind == 15) {
            onSuccess();
            return;
        }
        ((MoreAppViewHolder) target).progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled banner load ends the same way as a failed one.
        if (kind == 15) {
            onError();
            return;
        }
        ((MoreAppViewHolder) target).progressBar.setVisibility(View.GONE);
    }

    /** The banner image arrived. */
    public void onSuccess() {
        Banner_activity banner = (Banner_activity) owner;
        // The drawable is read from the target ImageView, not taken from the Bitmap handed to
        // onLoadingComplete.
        banner.bannerImage.setImageDrawable(((ImageView) target).getDrawable());
        banner.progressBar.setVisibility(View.GONE);
    }

    /** The banner image could not be loaded. */
    public void onError() {
        ((Banner_activity) owner).progressBar.setVisibility(View.GONE);
    }
}
