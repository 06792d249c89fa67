/*
 * Shows a full-screen splash while it checks whether an update is forced and starts billing, then
 * moves on to the intro or main screen when a timer fires. onCreate sets first-run preferences,
 * preloads an interstitial ad and starts the update check, either through FetchUpdateTask or
 * through a coroutine API call. Parsed responses go to handleForceUpdate, which either blocks on
 * an update dialog or starts billing; failed checks and offline starts go straight to billing,
 * whose setup callback restores purchases. Separately, the delayed nextRunnable calls
 * navigateToNextScreen, which may show the interstitial before startNextActivity. The lifecycle
 * callbacks share isPaused and isNavigating to decide whether a resume navigates.
 */
package com.rennovan.touch.settings.home.back.button.activity

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdHelper
import app.ads.AdSettings
import appcore.common.utils.helpers.DialogListener
import appcore.common.utils.helpers.DialogUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.gson.JsonParseException
import com.rennovan.touch.settings.home.back.button.FeatureGate
import com.rennovan.touch.settings.home.back.button.R
import com.rennovan.touch.settings.home.back.button.Share.AdState
import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore
import com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.FeedbackDialog
import com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.RateAppLauncher
import com.rennovan.touch.settings.home.back.button.ads.retrofit.APIService
import com.rennovan.touch.settings.home.back.button.ads.retrofit.model.ForceUpdateModel
import com.rennovan.touch.settings.home.back.button.billing.BillingManager
import com.rennovan.touch.settings.home.back.button.net.ApiCallback
import com.rennovan.touch.settings.home.back.button.network.FetchUpdateTask
import com.rennovan.touch.settings.home.back.button.network.UpdateStorage
import com.rennovan.touch.settings.home.back.button.util.AppInfo
import com.rennovan.touch.settings.home.back.button.util.network.NetworkChecker
import com.rennovan.touch.settings.home.back.button.intro.IntroActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Splashscreen : AppCompatActivity(), BillingManager.PurchaseListener {
    private val tag = Splashscreen::class.java.simpleName

    private val handler = Handler()
    /**
     * Assigned in onCreate before anything posts or removes it, so the lifecycle callbacks that
     * cancel it always find it set.
     */
    private lateinit var nextRunnable: Runnable
    /**
     * Set by onPause, onStop and onDestroy and cleared only in onResume, where it marks that the
     * pending timer was cancelled and navigation must be started again.
     */
    private var isPaused = false
    /**
     * True while the interstitial ad or the update dialog controls the flow, so onResume does not
     * start a second navigation; startNextActivity clears it.
     */
    private var isNavigating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature and fullscreen flags are applied before setContentView, because a
        // window feature cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        nextRunnable = Runnable { navigateToNextScreen("Runnable") }

        // When FeedbackDialog reports it should show, its flag is set to false, so the flag is
        // reset each time the splash starts.
        if (FeedbackDialog(this).shouldShow())
            FeedbackDialog(this).setShouldShow(false)

        Log.e(tag, "onCreate: 2.3")
        Log.e(
            tag,
            "onCreate: " + PreferenceStore.getBooleanDefault(this, "IsFirstTime", true)
        )

        // The key defaults to true, so a missing value counts as a first run; the flag is then
        // stored as false and a default icon resource is saved once.
        if (PreferenceStore.getBooleanDefault(this, "IsFirstTime", true)) {
            PreferenceStore.putBoolean(this, "IsFirstTime", false)
            PreferenceStore.putInt(this, "saved_icn", R.drawable.theme_1)
        }
        if (AdState.shouldShowAds(this)) {
            AdHelper.loadInterstitialAd(this, false)
        }
        if (NetworkChecker(this).isConnected()) {
            if (AppInfo.useUpdateTask()) {
                // The task receives three string parameters: the update base URL with "ApkVersion"
                // appended, the package name and the version, which here becomes "2.3".
                val outputPath = "${AppInfo.getUpdateUrl(this)}ApkVersion"
                val packageName = this.packageName
                val currentVersion = "2.3".toDouble()

                FetchUpdateTask(
                    object : ApiCallback {
                        override fun onFailure(message: String) {
                            Log.e(tag, message)
                            // A failed check does not block the app; billing is still started.
                            initBillingOnUiThread()
                        }

                        override fun onSuccess(response: String) {
                            Log.e(tag, response)
                            UpdateStorage.saveForceUpdate(this@Splashscreen, response)
                            // The saved response is read back as a model. One that cannot be
                            // parsed is handled as a failed check.
                            val body = try {
                                UpdateStorage.getForceUpdateModel(this@Splashscreen)
                            } catch (e: JsonParseException) {
                                null
                            }
                            if (body != null) handleForceUpdate(body) else onFailure(response)
                        }
                    }
                ).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    outputPath, packageName, currentVersion.toString()
                )
            } else {
                // The coroutine moves to the IO dispatcher inside checkForceUpdateStatus, so the
                // network call stays off the main thread.
                GlobalScope.launch { checkForceUpdateStatus() }
            }
        } else {
            Log.e(tag, "offline")
            initBillingOnUiThread()
        }
        // Give the ad more time to show before moving on
        if(FeatureGate.isEnabled(this) && NetworkChecker(this).isConnected()) {
            // Online with the feature gate enabled, the timer waits 5000 ms; otherwise it waits
            // 1000 ms. A forced-update result or a pause cancels this post.
            handler.postDelayed(nextRunnable, 5000)
        }else{
            handler.postDelayed(nextRunnable, 1000)
        }
    }

    private suspend fun checkForceUpdateStatus() {
        withContext(Dispatchers.IO) {
            val apiService = APIService().getApi(this@Splashscreen)

            try {
                val currentVersion = "2.3".toDouble()
                val call = apiService.getUpdateStatusAsync(this@Splashscreen.packageName, currentVersion)
                // Any exception from building, sending or awaiting the request is caught below and
                // treated like an unsuccessful response.
                val response = call.await()

                // A non-success status or an empty body counts as no update information, and
                // billing is started instead.
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    handleForceUpdate(body)
                } else {
                    Log.e(tag, "isSuccessful: false")
                    initBillingOnUiThread()
                }
            } catch (e: Exception) {
                Log.e(tag, e.toString())
                initBillingOnUiThread()
            }
        }
    }

    private fun handleForceUpdate(body: ForceUpdateModel) {
        Log.e(tag, "message: ${body.message}")
        if (body.is_need_to_update) {
            Log.e(tag, "is_need_to_update: true")
            // The dialog must be shown on the UI thread, because this method is also reached from
            // the IO dispatcher in checkForceUpdateStatus. The splash timer is cancelled and
            // isNavigating set, so that neither the timer nor a resume moves on past the dialog.
            runOnUiThread { handler.removeCallbacks(nextRunnable); isNavigating = true; showUpdateRequiredDialog() }
        } else {
            Log.e(tag, "is_need_to_update: false")
            initBillingOnUiThread()
        }
    }
    /**
     * Callers may be on the IO dispatcher, so the billing connection is always started from the UI
     * thread.
     */
    private fun initBillingOnUiThread() { runOnUiThread { initBillingClient() } }
    private fun showUpdateRequiredDialog() {
        DialogUtils.showAlertDialog(
            this, getString(R.string.mah_update_required), getString(R.string.mah_update_message),
            getString(R.string.mah_update_positive), getString(R.string.mah_update_negative),
            "app_font/poppinsregular.ttf", object : DialogListener {
                // Declining closes every activity in the task; accepting opens the store and
                // finishes only the splash. Neither path navigates further, because the timer was
                // already cancelled.
                override fun onNegativeClick() { super.onNegativeClick(); finishAffinity() }
                override fun onPositiveClick() { RateAppLauncher.openStore(this@Splashscreen); finish() }
            })
    }
    private fun initBillingClient() {
        try {
            // A null instance throws inside the try, so it is logged like any other startup error
            // and the splash continues.
            BillingManager.getInstance()!!.startConnection(this, this)
        } catch (e: Exception) {
            Log.e(tag, "initBillingClient: ${e.message}")
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Purchases are restored on the main dispatcher once the billing connection reports that
        // setup has finished.
        GlobalScope.launch(Dispatchers.Main) { BillingManager.getInstance()!!.restorePurchases() }
    }

    /**
     * These billing callbacks are left empty, so the splash does nothing when they fire.
     */
    override fun onBillingDisconnected() { }
    override fun onPurchased(purchase: Purchase) { }
    override fun onPurchaseFailed(productId: String) { }
    override fun onAdsRemoved() { }

    private fun startNextActivity() {
        isNavigating = false
        val isAllPermissionGrant=PreferenceStore.getBooleanDefault(this, "isAllPermissionGrant", false)
        Log.e(tag, "nextActivity:isAllPermissionGrant $isAllPermissionGrant")
        // Only a stored isAllPermissionGrant of true leads to MainActivity; a missing or false
        // value sends the user to IntroActivity.
        val nextIntent = if (isAllPermissionGrant)
            Intent(this, MainActivity::class.java)
        else
            Intent(this, IntroActivity::class.java)
        startActivity(nextIntent)
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return to it.
        finish()
    }

    private fun navigateToNextScreen(source: String) {
        // The ad module's enabled setting is refreshed from AdState on each navigation attempt.
        AdSettings.setAdsEnabled(AdState.shouldShowAds(this))
        Log.e(tag, "nextScreen:from $source")
        if (AdState.shouldShowAds(this) && FeatureGate.isEnabled(this)) {
            isNavigating = true
            // The callback ignores didComplete, so the next activity starts whether the ad showed
            // or not. The zero delay posts startNextActivity to a later turn of the message loop
            // instead of running it inside the ad callback.
            AdHelper.showInterstitialAd(this, false) { didComplete ->
                Handler().postDelayed({ startNextActivity() }, 0)
            }
        } else {
            startNextActivity()
        }
    }

    /**
     * Cancelling here keeps the timer from navigating after the activity is destroyed.
     */
    override fun onDestroy() { super.onDestroy(); isPaused = true; Log.e(tag, "onDestroy: "); handler.removeCallbacks(nextRunnable); }
    override fun onPause() { super.onPause(); Log.e(tag, "onPause: "); handler.removeCallbacks(nextRunnable); isPaused = true; }
    /**
     * Resuming after a pause navigates at once, because every pause or stop cancelled the pending
     * timer. The isNavigating check keeps a return from the interstitial ad from starting a second
     * navigation while the ad callback is still pending, and a return to the update dialog from
     * moving on past it.
     */
    override fun onResume() { super.onResume(); if (isPaused && !isNavigating) { Log.e(tag, "onResume:is_pause $isPaused"); isPaused = false; navigateToNextScreen("OnResume") } }
    /**
     * Example: with a 5000 ms timer, a stop at 2000 ms cancels the post and sets isPaused, so the
     * next onResume navigates at once unless an ad or dialog has set isNavigating.
     */
    override fun onStop() { super.onStop(); Log.e(tag, "onStop: "); isPaused = true; handler.removeCallbacks(nextRunnable) }
}
