/*
 * Every click plays the dealt-card sound first; any kind other than 1 behaves as close.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welritia.courtpieceoffline.Banner_activity;
import com.welritia.courtpieceoffline.R;

/**
 * The banner screen's clicks. Kind 0 (close) closes it; kind 1 (the banner) opens the Play Store
 * page of the banner's app and closes it.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final Banner_activity banner;
    public final int kind;

    public BannerClickListener(Banner_activity banner, int kind) {
        this.banner = banner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        banner.soundManager.playDealtCard();
        if (kind == 1) {
            banner.gameSettings.logEvent("Marketing Banner", "Banner Click");
            // The page address is the store prefix joined with bannerPackageName. If no app can
            // handle the intent, startActivity throws ActivityNotFoundException and the banner is
            // not closed.
            banner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + banner.bannerPackageName)));
        }
        // overridePendingTransition right after finish replaces the default exit animation with
        // to_lefttoright.
        banner.finish();
        banner.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }
}
