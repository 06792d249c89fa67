package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The interstitial ad: loaded once with the id from [ContextHelper], shown when asked if one is
 * loaded. Nothing is requested or shown while [AdSettings] has ads off.
 */
class AdHelper {
    companion object {
        private var interstitialAd: InterstitialAd? = null

        /**
         * Loads an interstitial; with [showWhenLoaded] it is shown as soon as it is there.
         * [onComplete] runs once the ad is dismissed, or at once when there is nothing to show.
         */
        fun loadInterstitialAd(activity: Activity, showWhenLoaded: Boolean, onComplete: () -> Unit = {}) {
            if (!AdSettings.isAdsEnabled()) {
                onComplete()
                return
            }
            if (interstitialAd != null) {
                if (showWhenLoaded) showInterstitialAd(activity, false) { onComplete() } else onComplete()
                return
            }
            InterstitialAd.load(activity, ContextHelper.getInterstitialAdId(), AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        if (showWhenLoaded && !activity.isFinishing) {
                            showInterstitialAd(activity, false) { onComplete() }
                        } else {
                            onComplete()
                        }
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        AdSettings.logError(error.message)
                        onComplete()
                    }
                })
        }

        /**
         * Shows the loaded interstitial; [onComplete] gets whether one was shown. With
         * [reloadAfter] the next one is loaded once this one is dismissed.
         */
        fun showInterstitialAd(activity: Activity, reloadAfter: Boolean, onComplete: (Boolean) -> Unit) {
            val ad = interstitialAd
            if (ad == null || !AdSettings.isAdsEnabled()) {
                onComplete(false)
                return
            }
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    interstitialAd = null
                    onComplete(true)
                    if (reloadAfter) loadInterstitialAd(activity, false)
                }
            })
            ad.show(activity)
        }
    }
}
