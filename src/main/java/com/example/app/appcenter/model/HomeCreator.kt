/*
 * Rebuilds a Home from a Parcel by reading values in the exact order Home.writeToParcel wrote
 * them.
 */
package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable

class HomeCreator : Parcelable.Creator<Home> {
    override fun createFromParcel(parcel: Parcel): Home {
        return Home(
            category = parcel.readString()!!,
            id = parcel.readInt(),
            isActive = parcel.readInt(),
            name = parcel.readString()!!,
            position = parcel.readInt(),
            status = parcel.readInt(),
            subCategory = arrayListOf<SubCategory>().apply {
                // The count is read once, when the range is built, and then that many SubCategory
                // records are read; a count of 0 gives an empty list.
                for (i in 0 until parcel.readInt()) {
                    add(SubCategory.CREATOR.createFromParcel(parcel))
                }
            }
        )
    }

    override fun newArray(size: Int): Array<Home?> {
        return arrayOfNulls(size)
    }

}
