package com.rennovan.touch.settings.home.back.button.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.rennovan.touch.settings.home.back.button.R
import f.b.c.b.c
import f.b.c.b.e_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Only product offered for purchase; the lists below are shared and mutable at top level.
 */
val productIds = listOf("com.rennovan.touch.adsremove")
val purchases = arrayListOf<Purchase>()
val productDetails = arrayListOf<ProductInfo>()

/**
 * Runs on GlobalScope, so the purchase call is not cancelled when this Context goes away.
 */
fun Context.showPurchaseAlert(productId:String, isConsumable:Boolean) {
    GlobalScope.launch {
        // The !! throws inside the coroutine if getInstance returns null.
        val billingManager = BillingManager.getInstance()!!
        billingManager.purchaseProduct(productId,isConsumable)
    }
}

fun Activity.showRemoveAdsDialog() {
    val myApp = getString(R.string.app_name)
    val myMessage  =  resources.getString(R.string.remove_ads_msg)
    val ok =  resources.getString(R.string.dialog_ok)

    c(
        this@showRemoveAdsDialog,
        myApp,
        myMessage,
        ok,
        null,
        "app_font/poppinsregular.ttf",
        object : e_2 {
            override fun a() {
                super.a()
            }

            override fun b() {
            }
        }
    )
}
