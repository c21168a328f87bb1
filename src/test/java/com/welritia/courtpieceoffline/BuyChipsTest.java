/*
 * Checks the chip shop screen. It checks the pack labels and prices, that purchase and restore
 * taps end in a message dialog without crediting anything, and that a paid billing answer passed
 * straight to the storage listener credits chips or removes ads. shown() reads a text view from
 * whichever dialog was shown last, so each check must follow the tap that opened it.
 */
package com.welritia.courtpieceoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.utils.PreferenceManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import billing.BillingService;

@RunWith(RobolectricTestRunner.class)
public class BuyChipsTest {

    static BuyChips open() {
        return Robolectric.buildActivity(BuyChips.class).setup().get();
    }

    static String shown(int id) {
        // The latest dialog must be showing. If the tap opened none, the assertion fails here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void packsAndRemoveAdsShownAsLabelled() {
        BuyChips buy = open();
        // Amounts use the lakh grouping, so 750000 reads "7,50,000".
        assertEquals("7,50,000", buy.packTitle1.getText().toString());
        assertEquals("2,50,000", buy.packTitle2.getText().toString());
        assertEquals("1,00,000", buy.packTitle3.getText().toString());
        assertEquals("25,000", buy.packTitle4.getText().toString());
        assertEquals("Remove Ads", buy.removeAdsTitle.getText().toString());
        assertEquals("Restore", buy.restoreTitle.getText().toString());
        // The button order is the four chip packs, then remove ads, then restore.
        String[] prices = {"Rs. 600", "Rs. 300", "Rs. 180", "Rs. 60", "Rs. 200", "RESTORE"};
        for (int i = 0; i < 6; i++) {
            assertEquals(prices[i], buy.buyButtons[i].getText().toString());
        }
    }

    @Test
    public void purchaseStaysUnpaidWithMessage() {
        long chips = PreferenceManager.getChips();
        BuyChips buy = open();
        // Button 3 is the Rs. 60 pack. The tap ends unpaid, and the balance is unchanged.
        buy.buyButtons[3].performClick();
        assertEquals("The purchase was not completed.", shown(R.id.message));
        assertEquals(chips, PreferenceManager.getChips());

        // The remove-ads purchase is started from its frame, not from buyButtons[4].
        buy.packFrames[4].performClick();   // remove ads: unpaid too, ads stay on
        assertEquals("The purchase was not completed.", shown(R.id.message));
        assertTrue(PreferenceManager.isAdsEnabled());
    }

    @Test
    public void restoreFindsNothing() {
        BuyChips buy = open();
        buy.buyButtons[5].performClick();
        assertEquals("You have not purchased any Pack", shown(R.id.message));
        assertTrue(PreferenceManager.isAdsEnabled());
        assertFalse(PreferenceManager.preferences.getBoolean("removeAdPurchased", false));
    }

    @Test
    public void paidAnswerCreditsThroughChipPurchaseTask() {
        BuyChips buy = open();
        PreferenceManager.setChips(500L);
        // The pack1 product adds 25,000: 500 + 25,000 = 25,500.
        buy.gameSettings.storage.onPurchasesUpdated(BillingService.OK, Arrays.asList("courtpieceofflinechipspack1"));
        assertEquals(25500L, PreferenceManager.getChips());
        // The remove-ads product leaves chips unchanged and only turns ads off.
        buy.gameSettings.storage.onPurchasesUpdated(BillingService.OK, Arrays.asList("courtpieceofflineremoveads"));
        assertEquals(25500L, PreferenceManager.getChips());
        assertFalse(PreferenceManager.isAdsEnabled());
    }
}
