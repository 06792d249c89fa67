/*
 * Reads a MoreAppMainModel from a Parcel field by field, in the order writeToParcel used, and
 * hands each nested record to its type's CREATOR.
 */
package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable

class MoreAppMainModelCreator : Parcelable.Creator<MoreAppMainModel> {
    override fun createFromParcel(parcel: Parcel): MoreAppMainModel {
        return MoreAppMainModel(
            appCenter = arrayListOf<AppCenter>().apply {
                // Each list block starts with its element count, which is read once when the range
                // is created; a count of 0 leaves the list empty and reads nothing more for it.
                for (i in 0 until parcel.readInt()) {
                    add(AppCenter.CREATOR.createFromParcel(parcel))
                }
            },
            data = arrayListOf<Data>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(Data.CREATOR.createFromParcel(parcel))
                }
            },
            home = arrayListOf<Home>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(Home.CREATOR.createFromParcel(parcel))
                }
            },
            isHomeEnable = parcel.readInt() != 0,
            message = parcel.readString()!!,
            moreApps = arrayListOf<MoreAppsModel>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(MoreAppsModel.CREATOR.createFromParcel(parcel))
                }
            },
            nativeAdd = NativeAdd.CREATOR.createFromParcel(parcel),
            status = parcel.readInt(),
            translatorAdsId = TranslatorAdsId.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<MoreAppMainModel?> {
        return arrayOfNulls(size)
    }

}
