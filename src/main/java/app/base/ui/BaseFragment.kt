/*
 * Gives fragments a shared base. onCreateView inflates the layout from provideLayoutId, and
 * onViewCreated then runs initViews, initData and initListeners, in that order. Connectivity is
 * checked on each resume through the host activity, and only onConnected is told, only when a
 * network is present. Activity results use one launcher registered at construction, which passes
 * the stored request code to onResultReceived. Views given to setClickListeners send their clicks
 * to onClick.
 */
package app.base.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class BaseFragment : Fragment(), View.OnClickListener {

    /**
     * Holds only the latest code, so launching again before a result arrives gives the earlier
     * result this code too.
     */
    private var requestCode = 0
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private val className: String = javaClass.simpleName

    init {
        // Fragments must register result launchers before they are created, which construction
        // guarantees.
        registerResultLauncher()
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
            hostActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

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
        if (connected) onConnected()
    }

    val hostActivity: FragmentActivity
        get() = requireActivity()

    open fun setClickListeners(vararg views: View) {
        views.forEach { it.setOnClickListener(this) }
    }

    override fun onClick(v: View) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null id returns no view, and the framework then skips onViewCreated, so the init hooks
        // never run.
        return provideLayoutId()?.let {
            return inflater.inflate(it, container, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so onConnected may fire many times in one fragment's life.
        checkConnectivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, null)
        initViews()
        initData()
        initListeners()
    }

    open fun onResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        // left empty for optional override in derived classes
    }

    abstract fun provideLayoutId(): Int?

    open fun onConnected() {
        // left empty for optional override in derived classes
    }

    open fun initViews() {
        // left empty for optional override in derived classes
    }

    open fun initData() {
        // left empty for optional override in derived classes
    }

    open fun initListeners() {
        // left empty for optional override in derived classes
    }

}
