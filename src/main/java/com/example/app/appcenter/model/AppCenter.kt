package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One app-centre category: a tab of its apps. */
@Keep
data class AppCenter(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("position") val position: Int,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("is_active") val isActive: Int,
    @Expose @SerializedName("sub_category") val subCategory: ArrayList<SubCategory>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(position)
        out.writeString(name)
        out.writeInt(isActive)
        out.writeInt(subCategory.size)
        subCategory.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppCenter> {
            override fun createFromParcel(it: Parcel) = AppCenter(
                it.readInt(), it.readInt(), it.readString()!!, it.readInt(),
                arrayListOf<SubCategory>().apply {
                    for (i in 0 until it.readInt()) add(SubCategory.CREATOR.createFromParcel(it))
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<AppCenter>(size)
        }
    }
}
