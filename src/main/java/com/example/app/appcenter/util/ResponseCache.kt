/*
 * Keeps the last app-centre answer as a JSON string in private preferences, converted with Gson
 * both ways; each setData replaces the one stored before.
 */
package com.example.app.appcenter.util

import android.content.Context
import com.example.app.appcenter.model.MoreAppMainModel
import com.google.gson.Gson

/** The last app-centre answer, kept for use offline. */
object ResponseCache {
    private const val PREFS = "app_center_cache"
    private const val KEY = "response"

    fun getData(context: Context): MoreAppMainModel? {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)
        // Null when nothing has been stored yet.
        return json?.let { Gson().fromJson(it, MoreAppMainModel::class.java) }
    }

    fun setData(context: Context, data: MoreAppMainModel) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY, Gson().toJson(data)).apply()
    }
}
