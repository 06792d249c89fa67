package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable

class MoreAppsModelCreator : Parcelable.Creator<MoreAppsModel> {
    override fun createFromParcel(it: Parcel): MoreAppsModel {
        // Reads follow MoreAppsModel.writeToParcel order; a null string in name or catgeory throws
        // here.
        return MoreAppsModel(
            id = it.readInt(),
            position = it.readInt(),
            name = it.readString()!!,
            isActive = it.readInt(),
            catgeory = it.readString()!!,
            subCategory = arrayListOf<SubCategory>().apply {
                // The count is read once as the loop bound, then that many SubCategory entries are
                // read.
                for (i in 0 until it.readInt()) {
                    add(SubCategory.CREATOR.createFromParcel(it))
                }
            }
        )
    }

    override fun newArray(size: Int): Array<MoreAppsModel?> {
        return arrayOfNulls(size)
    }

}
