// Stand-in for the Play billing library (com.android.billingclient), which the registry here does
// not serve: no store is reached and it always answers unpaid.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /** No store answers here, so no price is known. */
    public String getPrice() {
        return "";
    }

    public String getPriceCurrencyCode() {
        return "";
    }
}
