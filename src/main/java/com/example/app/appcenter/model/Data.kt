/*
 * An app entry that Gson reads from the name, app_link and icon keys, and that can be passed on as
 * a Parcelable.
 */
package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An app of the exit dialog's list. */
@Keep
data class Data(
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("app_link") val appLink: String,
    @Expose @SerializedName("icon") val icon: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The three strings are written in a fixed order that createFromParcel reads back in the same
     * order; changing one side without the other mixes up the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(appLink)
        out.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Data> {
            // The fields are non-null, so each read is asserted with !!, and a null would throw.
            override fun createFromParcel(parcel: Parcel) = Data(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Data>(size)
        }
    }
}
