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
import com.example.app.appcenter.fragment.HomeFragmentFactory
import com.example.app.appcenter.model.MoreAppMainModel
import com.example.app.appcenter.newAPI.AppRepository
import com.example.app.appcenter.utils.PackageNameHolder
import com.example.app.appcenter.utils.ResponseCache
import com.example.app.appcenter.utils.Toaster
import com.example.app.appcenter.widgets.AppListAdapter
import com.google.android.material.tabs.TabLayout
import common.base.android.core.activity.BaseActivity
import common.base.android.core.activity.utils.ResourceHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Hosts the app-center screen. It shows exactly one of four states at a time: progress, no
 * internet, something went wrong, or the loaded tabs.
 */
class MoreAppsActivity : BaseActivity<ActivityMoreAppsBinding>() {

    private var adapter: AppListAdapter? = null
    override fun getFragmentActivity(): FragmentActivity {
        return asAppCompatActivity()
    }

    override fun inflateBinding(): ActivityMoreAppsBinding {
        return ActivityMoreAppsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        val packageName = intent.getStringExtra("app_package_name")
        // An intent without the extra keeps the package name already held, so a relaunch without
        // it reuses the previous value.
        PackageNameHolder.packageName = packageName ?: PackageNameHolder.packageName
        Log.e(logTag, "initView: PKG_NAME::${PackageNameHolder.packageName}")

        // Zero means the extra is absent, and then the layout's default icon stays.
        val shareResId = intent.getIntExtra("share_icon", 0)
        if (shareResId != 0) {
            mBinding.maIvShare.setImageDrawable(
                ResourceHelper.getDrawable(activityContext, shareResId)
            )
        }

        val backResId = intent.getIntExtra("back_icon", 0)
        if (backResId != 0) {
            mBinding.maIvBack.setImageDrawable(
                ResourceHelper.getDrawable(activityContext, backResId)
            )
        }

        // A missing or malformed extra makes parseColor throw, so the fallback is the primary
        // colour from resources. The result is never actually null.
        val themeColor: Int? = try {
            Color.parseColor(intent.getStringExtra("theme_color"))
        } catch (e: Exception) {
            Log.e(logTag, "initView: ThemeColor: $e")
            ContextCompat.getColor(activityContext, R.color.colorPrimary)
        }
        ThemeHolder.primaryColor = themeColor

        val textColor: Int? = try {
            Color.parseColor(intent.getStringExtra("text_color"))
        } catch (e: Exception) {
            Log.e(logTag, "initView: TextColor: $e")
            ContextCompat.getColor(activityContext, android.R.color.white)
        }
        ThemeHolder.textColor = textColor

        // Tints the header, tabs, spinner and both retry buttons with the one theme colour.
        ThemeHolder.primaryColor?.let { color ->
            mBinding.headerLayout.setBackgroundColor(color)
            mBinding.maTabs.setBackgroundColor(color)

            mBinding.layoutProgress.layoutProgressbar.indeterminateDrawable.colorFilter =
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

            // Each retry button loads its own drawable. Tinting one shared instance would also
            // tint any other user of that resource.
            mBinding.layoutNoInternet.tvNoInternetRetry.background =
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

            mBinding.layoutWentWrong.tvWentWrongRetry.background =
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

    override fun initViewAction() {
        super.initViewAction()
        // Reset to the loading state before every fetch, because retry calls this method again.
        mBinding.layoutNoInternet.layoutClNoInternet.run {
            if (visibility != View.GONE)
                visibility = View.GONE
        }

        mBinding.layoutWentWrong.layoutWentWrong.run {
            if (visibility != View.GONE)
                visibility = View.GONE
        }

        mBinding.layoutProgress.layoutProgressbar.run {
            if (visibility != View.VISIBLE)
                visibility = View.VISIBLE
        }

        val cm: ConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as (ConnectivityManager)
        val isConnected: Boolean
        // On M and above, only a validated network counts, so a captive portal without real access
        // is treated as offline.
        isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nc = cm.getNetworkCapabilities(cm.activeNetwork)
            nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)?:false
        } else {
            // The legacy NetworkInfo lookup may throw, and any failure is treated as offline.
            try {
                @Suppress("DEPRECATION")
                val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                activeNetwork?.isConnected == true && activeNetwork.isAvailable == true
            } catch (e: Exception) {
                false
            }
        }
        if (isConnected) {
            // The repository gets activityJob, so onDestroy can cancel a fetch that is still
            // running.
            MainScope().launch(coroutineContext) {
                AppRepository.fetch(
                    activityContext, activityJob, FetchCallback(this@MoreAppsActivity)
                )
            }
        } else if (ResponseCache.getData(this@MoreAppsActivity) != null) {
            // Offline: show the last cached response
            successOnFetchData(ResponseCache.getData(this@MoreAppsActivity)!!)
        } else {
            errorNoInternet()
        }
    }

    override fun initClickListeners() {
        super.initClickListeners()
        setClickListeners(
            mBinding.maIvBack,
            mBinding.maIvShare,
            mBinding.layoutNoInternet.tvNoInternetRetry,
            mBinding.layoutWentWrong.tvWentWrongRetry
        )
    }

    override fun onClick(v: View) {
        // The back button skips the base handler and only finishes.
        if (v != mBinding.maIvBack)
            super.onClick(v)

        when (v) {
            mBinding.maIvBack -> finish()
            mBinding.maIvShare -> shareFromIntent()
            mBinding.layoutNoInternet.tvNoInternetRetry,
            mBinding.layoutWentWrong.tvWentWrongRetry -> {
                // Retry checks connectivity first. While still offline it shows a toast and leaves
                // the current error screen in place.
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
                    initViewAction()
                } else
                    Toaster.show(
                        activityContext,
                        ResourceHelper.getString(this, R.string.mah_label_check_internet)
                    )
            }
            else -> {
                return
            }
        }

    }

    override fun setupWindow() {
        super.setupWindow()
        changeStatusBarColor()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the job passed to AppRepository so callbacks stop after the views are gone.
        activityJob.cancel()
    }

    override fun onBackPressed() {
        // Back behaves the same as the back icon.
        finish()
    }

    /**
     * Shows only the no-internet layout. The update is posted to MainScope so it runs on the main
     * thread.
     */
    private fun errorNoInternet() {
        Log.i(logTag, ResourceHelper.getString(this, R.string.mah_label_offline))
        MainScope().launch(coroutineContext) {
            mBinding.layoutNoInternet.layoutClNoInternet.run {
                if (visibility != View.VISIBLE)
                    visibility = View.VISIBLE
            }
            mBinding.layoutWentWrong.layoutWentWrong.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }
            mBinding.layoutProgress.layoutProgressbar.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }
        }
    }

    internal fun errorOnFetchData() {
        // Can be reached from a repository callback, so the view changes are posted to the main
        // thread.
        MainScope().launch(coroutineContext) {
            mBinding.layoutNoInternet.layoutClNoInternet.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }
            mBinding.layoutWentWrong.layoutWentWrong.run {
                if (visibility != View.VISIBLE)
                    visibility = View.VISIBLE
            }
            mBinding.layoutProgress.layoutProgressbar.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }
        }
    }

    internal fun successOnFetchData(response: MoreAppMainModel) {
        // Every success overwrites the cache, including the cached response being shown again
        // while offline.
        ResponseCache.setData(this, response)
        MainScope().launch(coroutineContext) {
            Log.e(logTag, ResourceHelper.getString(this@MoreAppsActivity, R.string.mah_label_success))

            mBinding.layoutNoInternet.layoutClNoInternet.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }

            mBinding.layoutWentWrong.layoutWentWrong.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }

            mBinding.layoutProgress.layoutProgressbar.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }

            mBinding.tvNoPackage.run {
                if (visibility != View.GONE)
                    visibility = View.GONE
            }

            // A message equal to the "package does not exist" string shows only the notice, and no
            // tabs are built.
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
                setupViewPager(response)
                mBinding.maTabs.setupWithViewPager(mBinding.viewPager)
            }
        }
    }

    private fun shareFromIntent() {
        val shareMsg = intent.getStringExtra("share_msg")
        if (shareMsg != null) {
            // Disabled until onResume, so repeated taps cannot start several shares while the
            // chooser is open.
            mBinding.maIvShare.isEnabled = false
            PackageNameHolder.share(this@MoreAppsActivity, shareMsg)
        }
    }

    private fun changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Parses the same theme_color extra as initView, with the same fallback.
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
        mBinding.maIvShare.isEnabled = true
    }

    private fun setupViewPager(response: MoreAppMainModel) {
        val adapter = CategoryPagerAdapter(supportFragmentManager)
        Log.i(logTag, "setupViewPager: isHomeEnable::${response.isHomeEnable}")
        if (response.isHomeEnable)
            adapter.addFragment(HomeFragmentFactory.create(response.home), "HOME")
        // One page per app-center category, placed after the optional HOME page.
        if (response.appCenter.isNotEmpty()) {
            for (i in response.appCenter) {
                adapter.addFragment(CategoryFragmentFactory.create(i.subCategory), i.name)
            }
        }
        mBinding.viewPager.adapter = adapter
        // Keeps every page alive. For example, 4 categories plus HOME gives a limit of 5.
        mBinding.viewPager.offscreenPageLimit = response.appCenter.size +1
        mBinding.run {
            if (maTabs.visibility != View.GONE)
                maTabs.visibility = View.GONE
            // Tabs appear only with two or more pages. They scroll from three pages on, and stay
            // fixed for two.
            if (adapter.count > 1 && maTabs.visibility != View.VISIBLE)
                maTabs.visibility = View.VISIBLE
            maTabs.tabMode = if (adapter.count > 2)
                TabLayout.MODE_SCROLLABLE
            else
                TabLayout.MODE_FIXED
        }
    }

    fun asAppCompatActivity(): AppCompatActivity {
        return this
    }
}
