package app.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Loads a native ad with the id from [ContextHelper] and binds it into a placeholder, in the
 * template of its [AdSize] (or the caller's own layout for [AdSize.Custom]). A failed load, or ads
 * being off in [AdSettings], leaves the placeholder hidden.
 */
class NativeAdLoader(private val activity: Activity) {

    /**
     * [onFailed] gets whether the ad was loaded; [onLoaded] runs once it is shown;
     * [onDismissCallback] runs when the user leaves through the ad's button. Without
     * [reloadingAd] an ad loaded before is shown again.
     */
    fun loadNativeAd(
        size: AdSize,
        container: FrameLayout,
        customLayout: View? = null,
        showLoader: Boolean = true,
        reloadingAd: Boolean = false,
        onFailed: (Boolean) -> Unit = {},
        onLoaded: () -> Unit = {},
        onDismissCallback: () -> Unit = {}
    ) {
        if (!AdSettings.isAdsEnabled()) {
            container.visibility = View.GONE
            onFailed(false)
            return
        }
        val loaded = currentAd
        if (loaded != null && !reloadingAd) {
            show(loaded, size, container, customLayout, onDismissCallback)
            onFailed(true)
            onLoaded()
            return
        }
        if (showLoader) {
            container.removeAllViews()
            container.addView(ProgressBar(activity))
            container.visibility = View.VISIBLE
        }
        AdLoader.Builder(activity, ContextHelper.getNativeAdId())
            .forNativeAd { ad ->
                if (activity.isFinishing || activity.isDestroyed) {
                    ad.destroy()
                } else {
                    currentAd?.destroy()
                    currentAd = ad
                    show(ad, size, container, customLayout, onDismissCallback)
                    onFailed(true)
                    onLoaded()
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    AdSettings.logError(error.message)
                    container.removeAllViews()
                    container.visibility = View.GONE
                    onFailed(false)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun show(ad: NativeAd, size: AdSize, container: FrameLayout, customLayout: View?, onDismiss: () -> Unit) {
        val template = when (size) {
            AdSize.Big -> R.layout.native_ad_big
            AdSize.Medium -> R.layout.native_ad_medium
            AdSize.FullScreen -> R.layout.native_ad_full_screen
            AdSize.Custom -> R.layout.native_ad_medium
        }
        val adView = (if (size == AdSize.Custom) customLayout else null)
            ?: LayoutInflater.from(activity).inflate(template, container, false)
        val nativeAdView = adView as NativeAdView
        nativeAdView.findViewById<TextView>(R.id.ad_headline)!!.text = ad.headline
        nativeAdView.findViewById<TextView>(R.id.ad_body)!!.text = ad.body
        nativeAdView.findViewById<ImageView>(R.id.ad_app_icon)!!.setImageDrawable(ad.icon)
        nativeAdView.findViewById<Button>(R.id.ad_call_to_action)!!.apply {
            text = ad.callToAction
            setOnClickListener { onDismiss() }
        }
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline))
        nativeAdView.setNativeAd(ad)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
    }

    companion object {
        private var currentAd: NativeAd? = null

        fun currentAd(): NativeAd? = currentAd

        /** Destroys the ad loaded last, so the next request loads a new one. */
        fun clear() {
            currentAd?.destroy()
            currentAd = null
        }
    }
}
