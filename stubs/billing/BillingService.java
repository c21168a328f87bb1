// Stand-in for the billing service the app calls (Play Billing is not served here): never ready, every purchase answers unpaid.
package billing;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's billing wrapper: it starts purchases with the store's billing service and hands the
 * answers to its BillingCallback. There is no billing service on this machine, so it never
 * becomes ready: a task given to enqueue runs at once against the unconnected service and every
 * purchase answers unpaid; only a test's own call to onPurchasesUpdated reports a payment.
 */
public final class BillingService {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public final Activity owner;
    public final BillingCallback callback;
    public boolean ready = false;

    public BillingService(Activity owner, BillingCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /** Runs a task that waited for the service: with no service to connect to, it runs at once. */
    public void enqueue(Runnable task) {
        task.run();
    }

    /** The store's list of the products asked for; with no service it knows only their ids, no prices. */
    public ArrayList<SkuDetails> querySkuDetails(String[] productIds) {
        ArrayList<SkuDetails> list = new ArrayList<>();
        for (String id : productIds) {
            try {
                list.add(new SkuDetails(new org.json.JSONObject().put("productId", id).toString()));
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /** Starts the purchase of one product; without a billing service it answers unpaid. */
    public void launchBillingFlow(SkuDetails product) {
        onPurchasesUpdated(BILLING_UNAVAILABLE, Collections.<String>emptyList());
    }

    /** The billing service's answer to a purchase. */
    public void onPurchasesUpdated(int responseCode, List<String> productIds) {
        if (callback != null && !owner.isFinishing()) {
            callback.onPurchasesUpdated(responseCode, productIds);
        }
    }

    public void release() {
        ready = false;
    }
}
