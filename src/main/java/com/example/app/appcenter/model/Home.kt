/*
 * Holds one home-section entry that Gson fills from JSON and that can be passed through a Parcel.
 * writeToParcel writes the fields in a fixed order, and HomeCreator reads them back in that same
 * order.
 */
package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Home(
    @Expose
    @SerializedName("catgeory") val category: String,
    @Expose
    @SerializedName("id") val id: Int,
    @Expose
    @SerializedName("is_active") val isActive: Int,
    @Expose
    @SerializedName("name") val name: String,
    @Expose
    @SerializedName("position") val position: Int,
    @Expose
    @SerializedName("status") val status: Int,
    @Expose
    @SerializedName("sub_category") val subCategory: ArrayList<SubCategory>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order must match HomeCreator.createFromParcel exactly, because a Parcel stores no
     * field names; moving one write shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeInt(id)
        out.writeInt(isActive)
        out.writeString(name)
        out.writeInt(position)
        out.writeInt(status)
        // The count goes first so the reader knows how many SubCategory records follow; an empty
        // list writes only 0.
        out.writeInt(subCategory.size)
        subCategory.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Home> = HomeCreator()
    }
}
