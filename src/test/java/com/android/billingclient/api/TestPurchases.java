package com.android.billingclient.api;

/** Test code alone may make the billing stand-in report a product as paid. */
public final class TestPurchases {

    private TestPurchases() {
    }

    public static void own(String productId) {
        BillingClient.owned.add(new Purchase(productId, "token-" + productId));
    }

    public static void clear() {
        BillingClient.owned.clear();
    }
}
