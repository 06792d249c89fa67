package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable

class HomeCreator : Parcelable.Creator<Home> {
    override fun createFromParcel(it: Parcel): Home {
        // Named arguments follow the read order, which must match Home.writeToParcel; the !!
        // throws if a null string was written.
        return Home(
            category = it.readString()!!,
            id = it.readInt(),
            isActive = it.readInt(),
            name = it.readString()!!,
            position = it.readInt(),
            status = it.readInt(),
            subCategory = arrayListOf<SubCategory>().apply {
                // The range bound is evaluated once, so readInt consumes only the count written by
                // writeToParcel, not one int per iteration.
                for (i in 0 until it.readInt()) {
                    add(SubCategory.CREATOR.createFromParcel(it))
                }
            }
        )
    }

    override fun newArray(size: Int): Array<Home?> {
        return arrayOfNulls(size)
    }

}
