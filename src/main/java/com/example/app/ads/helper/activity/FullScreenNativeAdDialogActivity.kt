/*
 * Shows a full-screen native ad over the app, with a spinning loading icon and a close button.
 * launch starts the activity, and onCreate makes the window full screen and translucent. The
 * overridden setContentView then runs initViews, which starts the spinner, wires the close button
 * and requests the ad. Every way out goes through the close button's click, which clears the
 * loader, resets the underage setting, invokes the dismiss callback and fades the activity out.
 */
package com.example.app.ads.helper.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.ads.AdSettings
import app.ads.AdSize
import app.ads.NativeAdLoader
import app.ads.R
import app.ads.nativead.NativeAdDialogBinding

class FullScreenNativeAdDialogActivity : AppCompatActivity() {
    /**
     * Must be assigned before setContentView is called, because setContentView triggers initViews,
     * which reads it; earlier access throws.
     */
    lateinit var mBinding: NativeAdDialogBinding

    /**
     * The close button is bound before loadNativeAd, because loadNativeAd may call performClick on
     * it at once.
     */
    private fun initViews() {
        startLoadingSpinner()
        bindCloseButton()
        loadNativeAd()
        setupPlaceholder()
    }

    private fun setupPlaceholder() {}

    private fun startLoadingSpinner() {
        val typedValue = TypedValue()
        fragmentActivity.theme.resolveAttribute(R.attr.native_ads_main_color, typedValue, true)
        // Pivots at the icon's centre (0.5 of its own width and height) and turns 360 degrees
        // every 1000 ms at a constant rate, repeating until the view is cleared.
        val rotateAnimation =
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.duration = 1000
        rotateAnimation.interpolator = LinearInterpolator()

        // Tints the icon with the color resolved from the theme attribute above.
        mBinding.progressIcon.setColorFilter(typedValue.data)
        mBinding.progressIcon.startAnimation(rotateAnimation)
    }

    private fun bindCloseButton() {
        mBinding.closeIcon.setOnClickListener { closeAd() }
    }

    /**
     * Single exit path, reached by a user tap or by performClick from loadNativeAd.
     */
    private fun closeAd() {
        NativeAdLoader.clear()
        AdSettings.setUnderage(false)
        AdSettings.getOnDismissCallback().invoke()
        finishAfterTransition()
    }
    
    /**
     * Empty body, so the back key does nothing and the ad can only be left through the close
     * button.
     */
    override fun onBackPressed() {}

    private fun loadNativeAd() {
        // The ad is requested only when the loader already holds a current ad, the activity is not
        // finishing, and a network is available.
        if(NativeAdLoader.currentAd()!=null &&!fragmentActivity.isFinishing&&isNetworkAvailable()) {
            val nativeAdLoader = NativeAdLoader(fragmentActivity)
            // In the result callback, a false flag shows the close icon and a true flag hides it;
            // in both cases the placeholder is made visible.
            nativeAdLoader.loadNativeAd(
                AdSize.FullScreen,
                mBinding.placeholderLayout,
                reloadingAd = true,
                onFailed = { error ->
                    if(!error){
                        if (mBinding.closeIcon.visibility != View.VISIBLE) mBinding.closeIcon.visibility =View.VISIBLE
                    }else{
                        if (mBinding.closeIcon.visibility != View.GONE) mBinding.closeIcon.visibility = View.GONE
                    }
                    if (mBinding.placeholderLayout.visibility != View.VISIBLE)
                        mBinding.placeholderLayout.visibility = View.VISIBLE
                }, onDismissCallback = { mBinding.closeIcon.performClick() }
            )
        }else{
            // No ad to show or no connection: close the dialog right away
            mBinding.closeIcon.performClick()
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = fragmentActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Counts only a validated network; with no active network the capabilities are null,
            // which gives false.
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        } else {
            // Older path that uses NetworkInfo; any exception counts as offline.
            try {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.isAvailable
            }catch (ignored:Exception){
                false
            }
        }
    }

    private val fragmentActivity: FragmentActivity
        get() = this

    override fun finish() {
        super.finish()
        // Applies a fade in and a fade out to the closing transition.
        fragmentActivity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passes null, so the superclass restores no saved instance state.
        super.onCreate(null)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )

        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        mBinding = NativeAdDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        initViews()
    }
    companion object{
        fun launch(fContext: FragmentActivity) {
            fContext.startActivity(Intent(fContext, FullScreenNativeAdDialogActivity::class.java))
        }
    }
}
