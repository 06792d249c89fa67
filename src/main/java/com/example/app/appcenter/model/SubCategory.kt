/*
 * One app-centre app as Gson reads it from the listed JSON keys, passed in fragment arguments as a
 * Parcelable. An empty bannerImage marks an app without a banner.
 */
package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One app offered by the app centre. */
@Keep
data class SubCategory(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("app_link") val appLink: String,
    @Expose @SerializedName("icon") val icon: String,
    @Expose @SerializedName("banner_image") val bannerImage: String,
    @Expose @SerializedName("star") val star: Float,
    @Expose @SerializedName("installed_range") val installedRange: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in declaration order with matching types: an int, four strings, a float,
     * then a string. createFromParcel must read them in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(appLink)
        out.writeString(icon)
        out.writeString(bannerImage)
        out.writeFloat(star)
        out.writeString(installedRange)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubCategory> {
            // Each readString is asserted non-null with !!, matching the constructor's non-null
            // strings.
            override fun createFromParcel(parcel: Parcel) = SubCategory(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readFloat(), parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SubCategory>(size)
        }
    }
}
