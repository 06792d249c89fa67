/*
 * Supplies a SliderView with one page per app, each a newly inflated layout showing that app's
 * banner loaded by Glide.
 */
package com.example.app.appcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.example.app.appcenter.autoimageslider.SliderViewAdapter
import com.example.app.appcenter.databinding.ListTopSliderItemBinding
import com.example.app.appcenter.model.SubCategory

/** The banners of the apps that have one. */
class ImageSliderAdapter(private val context: Context, private val apps: ArrayList<SubCategory>) :
    SliderViewAdapter() {
    override fun getCount() = apps.size

    /**
     * Called for each page the pager instantiates. SliderView adds the returned view and removes
     * it on destroy, so views are never reused.
     */
    override fun createView(parent: ViewGroup, position: Int): View {
        val binding = ListTopSliderItemBinding.inflate(LayoutInflater.from(context), parent, false)
        Glide.with(context).load(apps[position].bannerImage).into(binding.image)
        return binding.root
    }
}
