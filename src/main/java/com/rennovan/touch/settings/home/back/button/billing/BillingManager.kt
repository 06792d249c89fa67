/*
 * Wraps a billing client in a single shared instance. startConnection must run first: it stores
 * the activity and listener and, on a successful setup, fills skuDetails and productDetails from
 * productIds. purchaseProduct needs those details and records the product and whether it is
 * consumable, and onPurchasesUpdated reads that pending state when the result arrives.
 * Non-consumable purchases are added to purchases and set is_ads_removed in the activity's
 * preferences. Consumable ones are handed with their token to PurchaseProductCoroutine.
 */
package com.rennovan.touch.settings.home.back.button.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore
import com.rennovan.touch.settings.home.back.button.helper.billing.ProductItem

/**
 * The one connection to the billing library. A purchase of one of [productIds] is stored as
 * "is_ads_removed", which hides the ads (Share/AdState).
 */
class BillingManager private constructor() : PurchasesUpdatedListener {

    interface PurchaseListener {
        fun onBillingSetupFinished(billingResult: BillingResult)
        fun onBillingDisconnected()
        fun onPurchased(purchase: Purchase)
        fun onPurchaseFailed(productId: String)
        fun onAdsRemoved()
    }

    /** Consumes purchase tokens; blocking, so call it off the main thread. */
    inner class Consumer {
        fun consume(purchaseToken: String) {
            billingClient?.consume(purchaseToken)
        }
    }

    private var activity: Activity? = null
    private var listener: PurchaseListener? = null
    private var billingClient: BillingClient? = null
    /**
     * Filled only by a successful setup; purchaseProduct fails for any id not found here.
     */
    private val skuDetails = HashMap<String, SkuDetails>()
    /**
     * Set by purchaseProduct for the result in onPurchasesUpdated; empty until the first purchase
     * starts.
     */
    private var pendingProductId = ""
    private var pendingConsumable = false

    fun startConnection(activity: Activity, listener: PurchaseListener) {
        this.activity = activity
        this.listener = listener
        // Each call replaces the earlier client, activity and listener; this object receives the
        // purchase results.
        val client = BillingClient.newBuilder(activity).setListener(this).build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Cleared first so a reconnection does not add the same products twice.
                    productDetails.clear()
                    client.querySkuDetails(productIds).forEach {
                        skuDetails[it.sku] = it
                        productDetails.add(ProductItem(it.sku, it.price, it.priceCurrencyCode, it))
                    }
                }
                // The listener hears the setup result even when it failed and no details were
                // loaded.
                listener.onBillingSetupFinished(billingResult)
            }

            override fun onBillingServiceDisconnected() {
                listener.onBillingDisconnected()
            }
        })
    }

    /** Stores the owned purchases of [productIds] again, as after a reinstall. */
    suspend fun restorePurchases() {
        // Without a client the list is empty, so purchases ends up cleared and the ad state is
        // left as it is.
        val owned = billingClient?.queryPurchases().orEmpty().filter { it.skus.any(productIds::contains) }
        purchases.clear()
        purchases.addAll(owned)
        if (owned.isNotEmpty()) {
            removeAds()
            listener?.onAdsRemoved()
        }
    }

    suspend fun purchaseProduct(productId: String, isConsumable: Boolean) {
        val details = skuDetails[productId]
        val client = billingClient
        val currentActivity = activity
        if (details == null || client == null || currentActivity == null) {
            listener?.onPurchaseFailed(productId)
            return
        }
        pendingProductId = productId
        pendingConsumable = isConsumable
        // The billing flow is launched on the UI thread, so this suspend function may be called
        // from any thread.
        currentActivity.runOnUiThread { client.launchBillingFlow(currentActivity, details) }
    }

    fun getConsumer(): Consumer = Consumer()

    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        // A cancelled or failed flow, or an OK result with no purchases, is reported against the
        // product last started.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchaseList.isNullOrEmpty()) {
            listener?.onPurchaseFailed(pendingProductId)
            return
        }
        purchaseList.forEach {
            if (pendingConsumable) {
                PurchaseProductCoroutine(this, it.purchaseToken)()
            } else {
                purchases.add(it)
                removeAds()
            }
            listener?.onPurchased(it)
        }
    }

    private fun removeAds() {
        // Without a stored activity nothing is written.
        activity?.let { PreferenceStore.putBoolean(it, "is_ads_removed", true) }
    }

    companion object {
        private val instance = BillingManager()

        fun getInstance(): BillingManager? = instance
    }
}
