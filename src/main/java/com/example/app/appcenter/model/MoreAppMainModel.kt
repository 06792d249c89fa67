/*
 * Top-level JSON response holding the app center, data, home and more-apps lists plus ad settings,
 * and passed between components as a Parcelable. writeToParcel flattens it, and
 * MoreAppMainModelCreator reads it back in the same sequence.
 */
package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MoreAppMainModel(
    @Expose
    @SerializedName("app_center") val appCenter: ArrayList<AppCenter>,
    @Expose
    @SerializedName("data") val data: ArrayList<Data>,
    @Expose
    @SerializedName("home") val home: ArrayList<Home>,
    @Expose
    @SerializedName("is_home_enable") val isHomeEnable: Boolean,
    @Expose
    @SerializedName("message") val message: String,
    @Expose
    @SerializedName("more_apps") val moreApps: ArrayList<MoreAppsModel>,
    @Expose
    @SerializedName("native_add") val nativeAdd: NativeAdd,
    @Expose
    @SerializedName("status") private val status: Int,
    @Expose
    @SerializedName("translator_ads_id") val translatorAdsId: TranslatorAdsId
) : Parcelable {

    /**
     * Because status is private, callers learn the outcome only here: 1 means success, and any
     * other value, such as 0, does not.
     */
    fun isSuccess() = status == 1


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is written as its size followed by its elements so the reader knows how many to
     * read; the order of the blocks must match MoreAppMainModelCreator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(appCenter.size)
        appCenter.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(data.size)
        data.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(home.size)
        home.forEach {
            it.writeToParcel(out, flags)
        }
        // The flag is stored as 1 or 0, and the creator treats any nonzero value as true.
        out.writeInt(if (isHomeEnable) 1 else 0)
        out.writeString(message)
        out.writeInt(moreApps.size)
        moreApps.forEach {
            it.writeToParcel(out, flags)
        }
        nativeAdd.writeToParcel(out, flags)
        out.writeInt(status)
        translatorAdsId.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoreAppMainModel> = MoreAppMainModelCreator()
    }
}
