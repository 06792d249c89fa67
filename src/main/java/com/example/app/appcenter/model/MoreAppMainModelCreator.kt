package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable

class MoreAppMainModelCreator : Parcelable.Creator<MoreAppMainModel> {
    override fun createFromParcel(it: Parcel): MoreAppMainModel {
        // Arguments are read in declaration order, matching MoreAppMainModel.writeToParcel; moving
        // one argument shifts every following read.
        return MoreAppMainModel(
            appCenter = arrayListOf<AppCenter>().apply {
                // Each loop reads its size once before reading that many items, so nested lists
                // consume exactly what was written.
                for (i in 0 until it.readInt()) {
                    add(AppCenter.CREATOR.createFromParcel(it))
                }
            },
            data = arrayListOf<Data>().apply {
                for (i in 0 until it.readInt()) {
                    add(Data.CREATOR.createFromParcel(it))
                }
            },
            home = arrayListOf<Home>().apply {
                for (i in 0 until it.readInt()) {
                    add(Home.CREATOR.createFromParcel(it))
                }
            },
            isHomeEnable = it.readInt() != 0,
            message = it.readString()!!,
            moreApps = arrayListOf<MoreAppsModel>().apply {
                for (i in 0 until it.readInt()) {
                    add(MoreAppsModel.CREATOR.createFromParcel(it))
                }
            },
            nativeAdd = NativeAdd.CREATOR.createFromParcel(it),
            status = it.readInt(),
            translatorAdsId = TranslatorAdsId.CREATOR.createFromParcel(it)
        )
    }

    override fun newArray(size: Int): Array<MoreAppMainModel?> {
        return arrayOfNulls(size)
    }

}
