// Stand-in (stubs/, see README.md): Google Play Billing; always answers unpaid.
package com.android.billingclient.api;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play Billing (the billing service is not rebuilt here). It always answers
 * unpaid and offers nothing on sale. Only the methods whose names end in ForTests change that, and
 * only tests call them.
 */
public final class BillingClient {

    public static final int OK = 0;
    public static final int NOT_PURCHASED = 1;

    public interface PurchaseListener {
        void onPurchaseFinished(int responseCode);
    }

    private static final Set<String> sPaidSkus = new HashSet<>();
    private static String sOnSaleSku;

    public boolean isPurchased(String sku) {
        return sPaidSkus.contains(sku);
    }

    public void launchBillingFlow(String sku, PurchaseListener listener) {
        // Answers at once from the paid set; real Play Billing shows a purchase screen and reports
        // later through its listener.
        listener.onPurchaseFinished(isPurchased(sku) ? OK : NOT_PURCHASED);
    }

    /**
     * The item on sale, or null when nothing is offered.
     */
    public String getOnSaleSku() {
        return sOnSaleSku;
    }

    public static void markPaidForTests(String sku) {
        sPaidSkus.add(sku);
    }

    public static void offerOnSaleForTests(String sku) {
        sOnSaleSku = sku;
    }

    public static void resetForTests() {
        sPaidSkus.clear();
        sOnSaleSku = null;
    }
}
