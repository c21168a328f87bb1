package billing;

import java.util.List;

/** Hears the billing service's answer to a purchase. */
public interface BillingCallback {
    /**
     * responseCode is BillingService.OK when the products in productIds were paid for; any other
     * code means nothing was bought.
     */
    void onPurchasesUpdated(int responseCode, List<String> productIds);
}
