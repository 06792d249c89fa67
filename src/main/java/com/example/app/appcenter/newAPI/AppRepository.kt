/*
 * Requests the app-centre data for the package name held in PackageNameHolder on the IO
 * dispatcher, then reports the outcome through the callback once per call.
 */
package com.example.app.appcenter.newAPI

import android.content.Context
import com.example.app.appcenter.model.MoreAppMainModel
import com.example.app.appcenter.util.PackageNameHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/** Fetches the app-centre answer for the held package name. */
object AppRepository {
    suspend fun fetch(context: Context, job: Job, callback: FetchCallback<MoreAppMainModel>) {
        val response = try {
            // Adding job lets the request be cancelled through it; a cancellation is thrown as an
            // exception and so also reaches onFailure.
            withContext(Dispatchers.IO + job) {
                ApiClientFactory.INSTANCE.createApi(context).getMoreAppResponse(PackageNameHolder.getPackageName())
            }
        } catch (e: Exception) {
            callback.onFailure(e.toString())
            return
        }
        if (response.isSuccess()) callback.onSuccess(response) else callback.onFailure(response.message)
    }
}
