/*
 * Shows a tabbed catalogue of apps, themed by colours and icons passed in the launching intent.
 * initViews reads those extras into ThemeHolder and the header views, and initData then checks
 * connectivity and picks one of three paths: a repository fetch, the last cached response, or the
 * no-internet panel. The fetch reports back through FetchCallback to successOnFetchData or
 * errorOnFetchData. Each of these outcome methods shows one panel and hides the others. A
 * successful response is cached and turned into one pager page per category.
 */
package com.example.app.appcenter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import com.example.app.appcenter.R
import com.example.app.appcenter.adapter.CategoryPagerAdapter
import com.example.app.appcenter.databinding.ActivityMoreAppsBinding
import com.example.app.appcenter.fragment.CategoryFragmentFactory
import com.example.app.appcenter.fragment.HomeAppsFragment
import com.example.app.appcenter.model.MoreAppMainModel
import com.example.app.appcenter.newAPI.AppRepository
import com.example.app.appcenter.util.PackageNameHolder
import com.example.app.appcenter.util.ResponseCache
import com.example.app.appcenter.util.Toaster
import com.example.app.appcenter.widgets.AppListAdapter
import com.google.android.material.tabs.TabLayout
import app.base.ui.BaseBindingActivity
import app.ui.base.ext.ContextUtilsKt as ResourceHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MoreAppsActivity : BaseBindingActivity<ActivityMoreAppsBinding>() {

    private var adapter: AppListAdapter? = null
    /**
     * The fragment host is this activity itself, through asAppCompatActivity.
     */
    override fun provideFragmentHost(): FragmentActivity {
        return asAppCompatActivity()
    }

    override fun createBinding(): ActivityMoreAppsBinding {
        return ActivityMoreAppsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()

        val packageName = intent.getStringExtra("app_package_name")
        // If the intent has no package extra, the holder keeps its current value, because it is
        // set to what it already holds.
        PackageNameHolder.setPackageName(packageName ?: PackageNameHolder.getPackageName())
        Log.e(logTag, "initView: PKG_NAME::${PackageNameHolder.getPackageName()}")

        // Zero means no icon resource was supplied, so the layout's default share icon stays.
        val shareResId = intent.getIntExtra("share_icon", 0)
        if (shareResId != 0) {
            mBinding.share.setImageDrawable(
                ResourceHelper.getDrawable(activityContext, shareResId)
            )
        }

        val backResId = intent.getIntExtra("back_icon", 0)
        if (backResId != 0) {
            mBinding.back.setImageDrawable(
                ResourceHelper.getDrawable(activityContext, backResId)
            )
        }

        // Color.parseColor throws on a missing or malformed string, so an absent "theme_color"
        // extra falls back to colorPrimary; a value like "#3F51B5" is used as given.
        val themeColor: Int? = try {
            Color.parseColor(intent.getStringExtra("theme_color"))
        } catch (e: Exception) {
            Log.e(logTag, "initView: ThemeColor: $e")
            ContextCompat.getColor(activityContext, R.color.colorPrimary)
        }
        // The parsed colours are kept in ThemeHolder rather than locals, and the block below reads
        // the primary colour back from there.
        ThemeHolder.primaryColor = themeColor

        val textColor: Int? = try {
            Color.parseColor(intent.getStringExtra("text_color"))
        } catch (e: Exception) {
            Log.e(logTag, "initView: TextColor: $e")
            ContextCompat.getColor(activityContext, android.R.color.white)
        }
        ThemeHolder.textColor = textColor

        ThemeHolder.primaryColor?.let { color ->
            mBinding.header.setBackgroundColor(color)
            mBinding.tabs.setBackgroundColor(color)

            // SRC_IN replaces the spinner's own colour with the theme colour while keeping its
            // shape.
            mBinding.progress.progressBar.indeterminateDrawable.colorFilter =
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

            // The retry backgrounds are wrapped before tinting so DrawableCompat.setTint can apply
            // the colour; if the drawable cannot be loaded, the background becomes null.
            mBinding.noInternet.retry.background =
                ResourceHelper.getDrawable(
                    activityContext,
                    R.drawable.shape_category_selected
                )?.let { unwrappedDrawable ->
                    ThemeHolder.primaryColor?.let { color ->
                        val wrapDrawable = DrawableCompat.wrap(unwrappedDrawable)
                        DrawableCompat.setTint(wrapDrawable, color)
                        wrapDrawable
                    } ?: unwrappedDrawable
                }

            mBinding.wentWrong.retry.background =
                ResourceHelper.getDrawable(
                    activityContext,
                    R.drawable.shape_category_selected
                )?.let { unwrappedDrawable ->
                    ThemeHolder.primaryColor?.let { color ->
                        val wrapDrawable = DrawableCompat.wrap(unwrappedDrawable)
                        DrawableCompat.setTint(wrapDrawable, color)
                        wrapDrawable
                    } ?: unwrappedDrawable
                }
        }
    }

    /**
     * Resets the screen to a loading state by hiding both error panels and showing the spinner,
     * then decides where the data comes from.
     */
    override fun initData() {
        super.initData()
        mBinding.noInternet.container.run {
            if (visibility != View.GONE)
                visibility = View.GONE
        }

        mBinding.wentWrong.container.run {
            if (visibility != View.GONE)
                visibility = View.GONE
        }

        mBinding.progress.progressBar.run {
            if (visibility != View.VISIBLE)
                visibility = View.VISIBLE
        }

        val cm: ConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as (ConnectivityManager)
        val isConnected: Boolean
        // On API 23 and later, a network counts only if it is validated, meaning it has been
        // checked to reach the internet. With no active network the capabilities are null, and the
        // result is false.
        isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nc = cm.getNetworkCapabilities(cm.activeNetwork)
            nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)?:false
        } else {
            try {
                @Suppress("DEPRECATION")
                val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                activeNetwork?.isConnected == true && activeNetwork.isAvailable == true
            } catch (e: Exception) {
                false
            }
        }
        if (isConnected) {
            // The fetch gets the same job that onDestroy cancels; its result arrives through
            // FetchCallback.
            MainScope().launch(coroutineContext) {
                AppRepository.fetch(
                    activityContext, job, FetchCallback(this@MoreAppsActivity)
                )
            }
        } else if (ResponseCache.getData(this@MoreAppsActivity) != null) {
            // Offline: show the last cached response
            successOnFetchData(ResponseCache.getData(this@MoreAppsActivity)!!)
        } else {
            // Without a connection or a cached response, the only outcome is the no-internet
            // panel.
            errorNoInternet()
        }
    }

    override fun initListeners() {
        super.initListeners()
        setClickListeners(
            mBinding.back,
            mBinding.share,
            mBinding.noInternet.retry,
            mBinding.wentWrong.retry
        )
    }

    /**
     * The back button skips the base click handling and just finishes. Other views go to super
     * first, and views not matched below return without further action.
     */
    override fun onClick(v: View) {
        if (v != mBinding.back)
            super.onClick(v)

        when (v) {
            mBinding.back -> finish()
            mBinding.share -> shareFromIntent()
            mBinding.noInternet.retry,
            mBinding.wentWrong.retry -> {
                val cm: ConnectivityManager =
                    getSystemService(CONNECTIVITY_SERVICE) as (ConnectivityManager)
                val isConnected: Boolean
                isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val nc = cm.getNetworkCapabilities(cm.activeNetwork)
                    nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
                } else {
                    try {
                        @Suppress("DEPRECATION")
                        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                        activeNetwork?.isConnected == true && activeNetwork.isAvailable == true
                    } catch (e: Exception) {
                        false
                    }
                }
                if (isConnected) {
                    // A retry reruns initData from the top, so the panels are reset and
                    // connectivity is checked again. Without a connection, the retry only shows a
                    // toast and leaves the current panel in place.
                    initData()
                } else
                    Toaster.INSTANCE.show(
                        activityContext,
                        ResourceHelper.getString(this, R.string.mah_label_check_internet)
                    )
            }
            else -> {
                return
            }
        }

    }

    override fun beforeCreate() {
        super.beforeCreate()
        // The status bar colour is parsed from the intent again here, with the same colorPrimary
        // fallback as in initViews.
        changeStatusBarColor()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops work that was launched with it, including the repository fetch
        // started in initData.
        job.cancel()
    }

    override fun onBackPressed() {
        // Back always closes the screen, whatever panel is showing.
        finish()
    }

    /**
     * Shows only the no-internet panel and hides the error panel and spinner; it is reached when
     * there is no connection and no cached response.
     */
    private fun errorNoInternet() {
        Log.i(logTag, ResourceHelper.getString(this, R.string.mah_label_offline))
        MainScope().launch(coroutineContext) {
            mBinding.noInternet.container.run {
                if (visibility != View.VISIBLE)
                    visibility = View.VISIBLE
            }
            mBinding.wentWrong.container.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }
            mBinding.progress.progressBar.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }
        }
    }

    /**
     * Called from FetchCallback.onFailure; it shows the generic error panel in place of the
     * spinner.
     */
    internal fun errorOnFetchData() {
        MainScope().launch(coroutineContext) {
            mBinding.noInternet.container.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }
            mBinding.wentWrong.container.run {
                if (visibility != View.VISIBLE)
                    visibility = View.VISIBLE
            }
            mBinding.progress.progressBar.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }
        }
    }

    internal fun successOnFetchData(response: MoreAppMainModel) {
        // Every successful response is saved before the UI is updated, so a later launch without a
        // connection can replay it. A replayed cached response is saved again.
        ResponseCache.setData(this, response)
        MainScope().launch(coroutineContext) {
            Log.e(logTag, ResourceHelper.getString(this@MoreAppsActivity, R.string.mah_label_success))

            mBinding.noInternet.container.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }

            mBinding.wentWrong.container.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }

            mBinding.progress.progressBar.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }

            mBinding.tvNoPackage.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }

            // The server message is compared with a string resource. A match means the requested
            // package is unknown, so only the "no package" text is shown and no pager is built.
            if (response.message == ResourceHelper.getString(this@MoreAppsActivity, R.string.mah_pkg_not_exist)) {
                mBinding.tvNoPackage.run {
                    if (visibility != View.VISIBLE)
                        visibility = View.VISIBLE
                }
            } else {
                adapter = AppListAdapter(
                    activityContext,
                    response.data,
                    ItemClickListener(this@MoreAppsActivity),
                    ItemLongClickListener(this@MoreAppsActivity)
                )
                // The pager must have its adapter before tabs.setupWithViewPager, so the tabs are
                // created from the pages that were added.
                setupViewPager(response)
                mBinding.tabs.setupWithViewPager(mBinding.viewPager)
            }
        }
    }

    private fun shareFromIntent() {
        val shareMsg = intent.getStringExtra("share_msg")
        if (shareMsg != null) {
            // The share button stays disabled until onResume re-enables it, which blocks repeated
            // taps while the share UI is open. Without a "share_msg" extra, tapping does nothing.
            mBinding.share.isEnabled = false
            PackageNameHolder.shareApp(this@MoreAppsActivity, shareMsg)
        }
    }

    private fun changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor= try {
                Color.parseColor(intent.getStringExtra("theme_color"))
            } catch (e: Exception) {
                Log.e(logTag, "changeStatusBarColor: ThemeColor: $e")
                ContextCompat.getColor(activityContext, R.color.colorPrimary)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the share button that shareFromIntent disabled.
        mBinding.share.isEnabled = true
    }

    private fun setupViewPager(response: MoreAppMainModel) {
        val adapter = CategoryPagerAdapter(supportFragmentManager)
        Log.i(logTag, "setupViewPager: isHomeEnable::${response.isHomeEnable}")
        if (response.isHomeEnable)
            // Page order is HOME first, when the response enables it, then one page per appCenter
            // category in response order.
            adapter.addFragment(HomeAppsFragment.Companion(null).newInstance(response.home), "HOME")
        if (response.appCenter.isNotEmpty()) {
            for (i in response.appCenter) {
                adapter.addFragment(CategoryFragmentFactory.create(i.subCategory), i.name)
            }
        }
        mBinding.viewPager.adapter = adapter
        // The limit is the category count plus one, which keeps every page alive; for example, 3
        // categories plus HOME give 4 pages and a limit of 4.
        mBinding.viewPager.offscreenPageLimit = response.appCenter.size +1
        mBinding.run {
            if (tabs.visibility != View.GONE)
                tabs.visibility = View.GONE
            // Tabs are hidden for a single page and shown for two or more. With 2 pages they are
            // fixed; with 3 or more, for example HOME plus 2 categories, they scroll.
            if (adapter.count > 1 && tabs.visibility != View.VISIBLE)
                tabs.visibility = View.VISIBLE
            tabs.tabMode = if (adapter.count > 2)
                TabLayout.MODE_SCROLLABLE
            else
                TabLayout.MODE_FIXED
        }
    }

    fun asAppCompatActivity(): AppCompatActivity {
        return this
    }
}
