/*
 * Holds the JSON reply of an update check: whether an update is required, a message and a status
 * flag.
 */
package com.rennovan.touch.settings.home.back.button.ads.retrofit.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON leaves false or an empty string.
 */
@Keep
data class ForceUpdateModel(
    @Expose
    @SerializedName("is_need_to_update")
    val is_need_to_update: Boolean = false,

    @Expose
    @SerializedName("message")
    val message: String = "",

    @Expose
    @SerializedName("status")
    val status: Boolean = false

)
