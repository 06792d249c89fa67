/*
 * Gives screens a shared base. onCreate runs beforeCreate and then sets the layout from
 * provideLayoutId. Each setContentView call runs initViews, checkConnectivity (which calls
 * onConnected only when online), initData and initListeners, in that order. The activity is its
 * own coroutine scope on the main thread: onDestroy cancels its job, and a cancelled job is
 * replaced on resume. Activity results go through one launcher registered at construction, which
 * passes the stored request code to onResultReceived.
 */
package app.base.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BaseActivity : AppCompatActivity(), CoroutineScope, View.OnClickListener {

    var job: Job = Job()
        private set
    /**
     * Only one code is kept, so a second launch before the first result arrives makes both results
     * report the second code.
     */
    private var requestCode: Int = 0
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    val logTag: String = javaClass.simpleName
    val activityContext: Context
        get() = this

    init {
        // Result launchers must be registered before the activity is created, so this runs at
        // construction.
        registerResultLauncher()
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private fun resetJob() {
        // A live job is kept, so onDestroy also cancels the coroutines started before this resume
        if (!job.isActive) job = Job()
    }

    open fun setClickListeners(vararg views: View) {
        views.forEach { it.setOnClickListener(this) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeCreate()
        super.onCreate(null)
        // With a null id no view is set here, and setup runs only if the subclass calls
        // setContentView itself.
        provideLayoutId()?.let { setContentView(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        resetJob()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Setup runs on every call to these two overloads, so calling setContentView again repeats
        // all the init hooks.
        setup()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        setup()
    }

    override fun onClick(v: View) {
        // left empty for optional override in derived classes
    }

    private fun setup() {
        initViews()
        checkConnectivity()
        initData()
        initListeners()
    }

    private fun registerResultLauncher() {
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResultReceived(requestCode, it.resultCode, it.data)
        }
    }

    /** Starts the activity; its result comes to onResultReceived with this request code. */
    fun launchActivityForResult(intent: Intent, requestCode: Int) {
        this.requestCode = requestCode
        resultLauncher.launch(intent)
    }

    private fun checkConnectivity() {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From API 23 the active network counts only if it is validated. Earlier versions use the
        // older network info, and any exception there counts as offline.
        val connected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val actNw = connectivityManager.getNetworkCapabilities(network)
            actNw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        } else {
            try {
                val nwInfo = connectivityManager.activeNetworkInfo
                nwInfo?.isConnected == true && nwInfo.isAvailable
            } catch (e: Exception) {
                false
            }
        }
        // Nothing is called when offline.
        if (connected) onConnected()
    }

    fun getFragmentHost(): FragmentActivity {
        return provideFragmentHost()
    }

    open fun onResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {}

    abstract fun provideLayoutId(): Int?
    abstract fun provideFragmentHost(): FragmentActivity

    open fun onConnected() {}

    open fun beforeCreate() {}

    open fun initViews() {}

    open fun initData() {}

    open fun initListeners() {}

}
