/*
 * Provides Context and Activity helpers for the ad-removal purchase. One starts a purchase through
 * the BillingManager singleton on a background coroutine. The other shows a one-button notice
 * about removing ads. The top-level lists are process-wide shared state: productIds holds the
 * single product ID, while purchases and productDetails start empty here.
 */
package com.rennovan.touch.settings.home.back.button.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.rennovan.touch.settings.home.back.button.R
import com.rennovan.touch.settings.home.back.button.helper.billing.ProductItem
import appcore.common.utils.helpers.DialogListener
import appcore.common.utils.helpers.DialogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

val productIds = listOf("com.rennovan.touch.adsremove")
val purchases = arrayListOf<Purchase>()
val productDetails = arrayListOf<ProductItem>()

fun Context.showPurchaseAlert(productId:String, isConsumable:Boolean) {
    // GlobalScope keeps the launch independent of this Context's lifecycle. getInstance must
    // already return a manager, because the !! throws when it returns null.
    GlobalScope.launch {
        val billingManager = BillingManager.getInstance()!!
        billingManager.purchaseProduct(productId,isConsumable)
    }
}

fun Activity.showRemoveAdsDialog() {
    val myApp = getString(R.string.app_name)
    val myMessage  =  resources.getString(R.string.remove_ads_msg)
    val ok =  resources.getString(R.string.dialog_ok)

    // Passes null for the negative button label and an asset path for the dialog font. Neither
    // button callback adds any action of its own.
    DialogUtils.showAlertDialog(
        this@showRemoveAdsDialog,
        myApp,
        myMessage,
        ok,
        null,
        "app_font/poppinsregular.ttf",
        object : DialogListener {
            override fun onNegativeClick() {
                super.onNegativeClick()
            }

            override fun onPositiveClick() {
            }
        }
    )
}
