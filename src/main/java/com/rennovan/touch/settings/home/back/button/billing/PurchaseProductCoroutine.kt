/*
 * Lets a caller run the consume step for one purchase token as a plain function call.
 */
package com.rennovan.touch.settings.home.back.button.billing

class PurchaseProductCoroutine(
    private val billingManager: BillingManager,
    private val purchaseToken:String
) {
     operator fun invoke() {
        billingManager.getConsumer().consume(purchaseToken)
    }
}
