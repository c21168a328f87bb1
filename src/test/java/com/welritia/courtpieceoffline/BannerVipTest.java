/*
 * Opens the banner and VIP store activities through their own intents under Robolectric. The
 * banner test feeds the GameDialogs singleton a one-entry JSON list, checks that the package name
 * is read and that a tap opens its store page and finishes the screen. The VIP tests wait in a
 * polling loop, sleeping and draining the main looper, because the store's work completes
 * asynchronously. Together they check the failed-data alert and the chip charge and item hours of
 * a purchase.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.GameDialogs;
import com.utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class BannerVipTest {

    @Test
    public void bannerOpensOnItsIntentAndLeadsToTheStore() {
        GameDialogs game = GameDialogs.getInstance();
        // The banner reads moreGamesJson during setup, so the saved value can be restored right
        // after the build, in finally, for the tests that follow.
        String saved = game.moreGamesJson;
        game.moreGamesJson = "{\"game\":{\"banner\":[{\"pn\":\"com.example.ludo\",\"bcpath\":\"\",\"banner\":\"\"}]}}";
        Banner_activity banner;
        try {
            banner = Robolectric.buildActivity(Banner_activity.class,
                    new Intent(RuntimeEnvironment.getApplication(), Banner_activity.class)).setup().get();
        } finally {
            game.moreGamesJson = saved;
        }
        assertEquals(View.VISIBLE, banner.bannerImage.getVisibility());
        assertEquals("com.example.ludo", banner.bannerPackageName);
        // The store intent is built from bannerPackageName, and the banner finishes itself after
        // starting it.
        banner.bannerImage.performClick();
        Intent store = shadowOf(banner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.ludo", store.getDataString());
        assertTrue(banner.isFinishing());
    }

    /** No store server is reachable here: the data request fails and its alert's OK closes the store. */
    @Test
    public void vipStoreOpensOnItsIntentAndItsDataRequestFails() throws Exception {
        VipStoreActivity vip = Robolectric.buildActivity(VipStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipStoreActivity.class)).setup().get();
        AlertDialog alert = null;
        // This waits up to 15 s of uptime. If no alert arrives, alert stays null and the assertion
        // below fails with a NullPointerException.
        for (long end = SystemClock.uptimeMillis() + 15000; alert == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            alert = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertTrue(alert.isShowing());
        assertEquals("No Internet Available", shadowOf(alert).getTitle().toString());
        // The positive button closes the store, which the idle below lets finish.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vip.isFinishing());
    }

    /** The set dialog's second option charges the price it shows and keeps the item for its hours. */
    @Test
    public void vipStoreSecondOptionChargesItsPriceForTheItemsHours() throws Exception {
        VipStoreActivity vip = Robolectric.buildActivity(VipStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipStoreActivity.class)).setup().get();
        // A balance of 1000 covers the 800 price, leaving 200.
        PreferenceManager.setChips(1000);
        // Here 800 is the price shown and 12 the hours stored under AVATAR_HOUR, as the asserts
        // below check.
        VipStoreActivity.showSetDialog(vip, "Avatar", 800, "avatar_3", "", 12, null);
        assertEquals("800", vip.dialogBinding.secondPriceText.getText().toString());
        vip.dialogBinding.secondOptionButton.performClick();
        // The test waits for isLoading to clear, or for 15 s, before reading the balance.
        for (long end = SystemClock.uptimeMillis() + 15000; vip.isLoading && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(200, PreferenceManager.getChips());
        assertEquals(12, PreferenceManager.prefs.getInt("AVATAR_HOUR", 0));
    }
}
