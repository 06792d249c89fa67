/*
 * Adapts the repository's fetch callback to MoreAppsActivity: a failure is logged and shown as the
 * error panel, and a success is logged and passed to successOnFetchData for caching and display.
 */
package com.example.app.appcenter

import android.util.Log
import com.example.app.appcenter.model.MoreAppMainModel

class FetchCallback(private val activity: MoreAppsActivity) : com.example.app.appcenter.newAPI.FetchCallback<MoreAppMainModel> {
    override fun onFailure(message: String?) {
        Log.e(activity.logTag, "onError: $message")
        activity.errorOnFetchData()
    }

    override fun onSuccess(response: MoreAppMainModel) {
        Log.e(activity.logTag, "onSuccess: response::$response")
        activity.successOnFetchData(response)
    }
}
