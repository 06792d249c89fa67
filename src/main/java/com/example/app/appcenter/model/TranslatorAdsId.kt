/*
 * Holds the interstitial ad unit id that Gson reads from the interstitial_ad_id key. As a
 * Parcelable, it writes and reads that one string.
 */
package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The ad unit the server names for the translator screens. */
@Keep
data class TranslatorAdsId(
    @Expose @SerializedName("interstitial_ad_id") val adId: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(adId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TranslatorAdsId> {
            // Reads the single string back; the !! assertion fails if a null was parcelled.
            override fun createFromParcel(parcel: Parcel) = TranslatorAdsId(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<TranslatorAdsId>(size)
        }
    }
}
