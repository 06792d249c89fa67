// Stand-in for the Play billing library (com.android.billingclient), which the registry here does
// not serve: no store is reached and it always answers unpaid.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
