/*
 * Rebuilds a MoreAppsModel from a Parcel in the order writeToParcel used; a null name or catgeory
 * string makes the !! throw.
 */
package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable

class MoreAppsModelCreator : Parcelable.Creator<MoreAppsModel> {
    override fun createFromParcel(parcel: Parcel): MoreAppsModel {
        return MoreAppsModel(
            id = parcel.readInt(),
            position = parcel.readInt(),
            name = parcel.readString()!!,
            isActive = parcel.readInt(),
            catgeory = parcel.readString()!!,
            subCategory = arrayListOf<SubCategory>().apply {
                // The count is read once before the loop starts, so a count of 3 reads exactly
                // three SubCategory records in turn.
                for (i in 0 until parcel.readInt()) {
                    add(SubCategory.CREATOR.createFromParcel(parcel))
                }
            }
        )
    }

    override fun newArray(size: Int): Array<MoreAppsModel?> {
        return arrayOfNulls(size)
    }

}
