/*
 * Collects a review, a contact and up to three picked images, checks them and uploads them as a
 * multipart request with the package name, rating and app version. On a success answer it marks
 * the app as rated in FeedbackDialog and closes. Picked images are copied into cache files whose
 * paths go into images, the same list the image adapter gets, and the count text and add button
 * follow its size. The upload runs in a main-thread scope that onDestroy cancels.
 */
package com.rennovan.touch.settings.home.back.button.ads.rateandfeedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.touch.settings.home.back.button.R
import com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.feedbackimage.FeedbackImageAdapter
import com.rennovan.touch.settings.home.back.button.ads.rateandfeedback.network.FeedbackAPIService
import com.rennovan.touch.settings.home.back.button.util.AppInfo
import com.rennovan.touch.settings.home.back.button.util.network.NetworkChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Written feedback after a low rating: the review, a way to contact the user and up to
 * [MAX_IMAGES] pictures, uploaded to the review server.
 */
class FeedbackActivity : AppCompatActivity() {

    private val images = ArrayList<String>()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; Dispatchers.Main lets the
     * coroutine touch views right after the IO call.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var rating = 0
    private lateinit var reviewText: EditText
    private lateinit var contactText: EditText
    private lateinit var lengthText: TextView
    private lateinit var imageCountText: TextView
    private lateinit var addImage: View
    private lateinit var submitButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        // 0 when the starter passed no rating; createIntent always passes one.
        rating = intent.getIntExtra(EXTRA_RATING, 0)
        reviewText = findViewById(R.id.edt_details)!!
        contactText = findViewById(R.id.edt_email)!!
        lengthText = findViewById(R.id.tv_current_length)!!
        imageCountText = findViewById(R.id.tv_current_image)!!
        addImage = findViewById(R.id.relative_img)!!
        submitButton = findViewById(R.id.btn_submit)!!
        val imageList = findViewById<RecyclerView>(R.id.rv_media)!!
        imageList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter is handed this same images list, which onActivityResult later adds to before
        // notifying it.
        imageList.adapter = FeedbackImageAdapter(this, images)

        reviewText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against MAX_LENGTH: for example, 42 typed characters
                // give the values 42 and 500.
                lengthText.text = getString(R.string.feedback_length, s?.length ?: 0, MAX_LENGTH)
            }
        })
        // Set once before any typing, because the watcher fires only on a change.
        lengthText.text = getString(R.string.feedback_length, 0, MAX_LENGTH)
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener { finish() }
        addImage.setOnClickListener { pickImage() }
        submitButton.setOnClickListener { submit() }
        updateImageCount()
    }

    /** Shows the image count, and the add button while there is room for another image. */
    fun updateImageCount() {
        imageCountText.text = getString(R.string.feedback_images, images.size, MAX_IMAGES)
        // With MAX_IMAGES at 3, two images leave the add button visible and a third hides it, so
        // pickImage is reachable only while there is room.
        addImage.visibility = if (images.size < MAX_IMAGES) View.VISIBLE else View.GONE
    }

    private fun pickImage() {
        val permissions = StoragePermissionList.getStoragePermissions()
        // Storage permissions are checked only below Android 13 (TIRAMISU); from there on the
        // picker opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && permissions.any {
                ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
            }) {
            // The picker is started again from onRequestPermissionsResult once every permission is
            // granted.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_STORAGE)
            return
        }
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is cancelled, or any denial leaves the picker
        // closed.
        if (requestCode == REQUEST_STORAGE && grantResults.isNotEmpty()
            && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            pickImage()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores other request codes, cancelled picks and results without a URI.
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || uri == null) return
        // The upload needs a file, so the picked content is copied into the cache.
        val file = File(cacheDir, "feedback_${System.currentTimeMillis()}.jpg")
        // Both streams are closed by use; each pick has its own file, since the name carries the
        // current time in milliseconds.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        images.add(file.absolutePath)
        findViewById<RecyclerView>(R.id.rv_media)!!.adapter!!.notifyDataSetChanged()
        updateImageCount()
    }

    private fun submit() {
        val review = reviewText.text.toString().trim()
        val contact = contactText.text.toString().trim()
        // Checks run in order, and the first failure shows its message: an empty review, then a
        // contact AppInfo rejects, then no network connection.
        when {
            review.isEmpty() -> toast(getString(R.string.feedback_empty_review))
            !AppInfo.isValidContact(contact) -> toast(getString(R.string.feedback_bad_contact))
            !NetworkChecker(this).isConnected() -> toast(getString(R.string.label_something_wrong))
            else -> send(review, contact)
        }
    }

    private fun send(review: String, contact: String) {
        // Disabled so a second tap cannot start another upload while this one runs; finally
        // enables it again whatever the outcome.
        submitButton.isEnabled = false
        val text = "text/plain".toMediaType()
        val info = packageManager.getPackageInfo(packageName, 0)
        val parts = ArrayList(images.map { path ->
            val file = File(path)
            // Each image becomes one part of the images[] field, carrying its file name.
            MultipartBody.Part.createFormData("images[]", file.name, file.asRequestBody("image/*".toMediaType()))
        })
        scope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    FeedbackAPIService().getApi(this@FeedbackActivity).getFeedbackAsync(
                        packageName.toRequestBody(text), review.toRequestBody(text),
                        rating.toString().toRequestBody(text), parts, contact.toRequestBody(text),
                        info.longVersionCode.toString().toRequestBody(text),
                        (info.versionName ?: "").toRequestBody(text)
                    ).await()
                }
                val body = response.body()
                // Shows the server's message when the body has one, otherwise the generic error.
                toast(body?.ResponseMessage ?: getString(R.string.label_something_wrong))
                // Success needs both an HTTP success and ResponseCode 1; any other answer keeps
                // the screen open for another try.
                if (response.isSuccessful && body?.ResponseCode == 1) {
                    FeedbackDialog(this@FeedbackActivity).setRated()
                    finish()
                }
            } catch (e: Exception) {
                // Any exception thrown by the request ends here with the generic error.
                toast(getString(R.string.label_something_wrong))
            } finally {
                submitButton.isEnabled = true
            }
        }
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Cancels an upload that is still running, so its result does not reach a destroyed
        // activity.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_RATING = "rating"
        private const val MAX_IMAGES = 3
        private const val MAX_LENGTH = 500
        private const val REQUEST_STORAGE = 1002
        private const val REQUEST_IMAGE = 1003

        /**
         * Starting through this intent is how the rating reaches the upload.
         */
        fun createIntent(context: Context, rating: Int): Intent =
            Intent(context, FeedbackActivity::class.java).putExtra(EXTRA_RATING, rating)
    }
}
