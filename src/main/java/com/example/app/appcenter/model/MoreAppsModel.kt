/*
 * Holds one more-apps entry from the JSON response, with mutable fields, and flattens it into a
 * Parcel that MoreAppsModelCreator reads back in the same order.
 */
package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MoreAppsModel(
    @Expose
    @SerializedName("id") var id: Int,
    @Expose
    @SerializedName("position") var position: Int,
    @Expose
    @SerializedName("name") var name: String,
    @Expose
    @SerializedName("is_active") var isActive: Int,
    @Expose
    @SerializedName("catgeory") var catgeory: String,
    @Expose
    @SerializedName("sub_category") var subCategory: List<SubCategory>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The ints and strings are written in this order, then the sub-category list as a count
     * followed by each element; any reordering here must be made in the creator too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(position)
        out.writeString(name)
        out.writeInt(isActive)
        out.writeString(catgeory)
        out.writeInt(subCategory.size)
        subCategory.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoreAppsModel> = MoreAppsModelCreator()
    }
}
