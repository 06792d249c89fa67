/*
 * Shows a full-width, transparent-backed dialog at the bottom of the screen with a confirm button.
 * Tapping the button clears state through NativeAdLoader, closes the dialog, launches
 * FeedbackDialog and then finishes the activity's task affinity. show() makes the dialog visible
 * first. It then loads a native ad into the container only when both the AdState and FeatureGate
 * checks pass.
 */
package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton

import com.rennovan.touch.settings.home.back.button.FeatureGate
import com.rennovan.touch.settings.home.back.button.R
import com.rennovan.touch.settings.home.back.button.Share.AdState
import com.rennovan.touch.settings.home.back.button.ViewIds

import app.ads.AdSize
import app.ads.NativeAdLoader

class ExitAdDialog(private val fContext: Activity) : Dialog(fContext), View.OnClickListener {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The view is inflated with no parent, so the root's layout params are dropped, and
        // setLayout below sizes the window instead.
        val view = getInflater(fContext).inflate(R.layout.dialog_exit_with_native_ad_new, null)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(view)
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        window!!.setGravity(Gravity.BOTTOM)
        // Matching parent width and wrapping the height, together with bottom gravity, pins the
        // dialog as a strip along the bottom edge.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setupButtons()
    }

    private fun exitApp() {
        // Finishes this activity and every activity below it in the task that shares its affinity.
        fContext.finishAffinity()
    }

    private fun setupButtons() {
        findViewById<AppCompatButton>(ViewIds.btn_yes)!!.setOnClickListener(this)
    }

    fun getInflater(context: Context): LayoutInflater {
        return LayoutInflater.from(context)
    }

    override fun onClick(view: View?) {
        if (view!!.id == R.id.btn_yes) {
            this.cancel()
            NativeAdLoader.Companion.clear()
            this.dismiss()
            // FeedbackDialog is launched before exitApp finishes the activities.
            FeedbackDialog(fContext).launch()
            exitApp()
        }
    }

    override fun show() {
        super.show()
        // If either check fails, the container stays as inflated and no ad is requested.
        if (AdState.shouldShowAds(fContext) && FeatureGate.isEnabled(fContext)) {

            // The ad layout gets the container's layout params but is not attached, and the loader
            // receives both the container and the view.
            NativeAdLoader(fContext).loadNativeAd(
                AdSize.Custom,
                findViewById<FrameLayout>(ViewIds.ad_view_container)!!,
                LayoutInflater.from(fContext).inflate(R.layout.ph_exit_native_a, findViewById<FrameLayout>(ViewIds.ad_view_container), false)
            )
        }
    }

}
