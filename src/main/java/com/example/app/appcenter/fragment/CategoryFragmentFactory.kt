/*
 * Builds one app-centre category tab. The factory puts the apps in the fragment's arguments, and
 * the fragment reads them back when its views are set up. The apps feed three parts: a banner
 * slider of those with a banner image, a card row of the first three, and a list of the rest.
 * Every tap opens the app's link.
 */
package com.example.app.appcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseBindingFragment
import com.bumptech.glide.Glide
import com.example.app.appcenter.R
import com.example.app.appcenter.adapter.HomeAppsAdapter
import com.example.app.appcenter.adapter.ImageSliderAdapter
import com.example.app.appcenter.databinding.ListOtherAppsItemBinding
import com.example.app.appcenter.databinding.MoreAppsFragmentBinding
import com.example.app.appcenter.model.Home
import com.example.app.appcenter.model.SubCategory
import com.example.app.appcenter.util.PackageNameHolder

/** Makes the tab of one app-centre category. */
object CategoryFragmentFactory {
    fun create(apps: List<SubCategory>): Fragment = CategoryFragment().apply {
        // Arguments are kept across fragment recreation; putParcelableArrayList needs an
        // ArrayList, hence the copy.
        arguments = Bundle().apply { putParcelableArrayList(CategoryFragment.ARG_APPS, ArrayList(apps)) }
    }
}

/** A category: its banners, its first three apps, and a list of the others. */
class CategoryFragment : BaseBindingFragment<MoreAppsFragmentBinding>() {
    private val apps = ArrayList<SubCategory>()
    private val banners = ArrayList<SubCategory>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MoreAppsFragmentBinding =
        MoreAppsFragmentBinding.inflate(inflater, container, false)

    override fun initViews() {
        super.initViews()
        // Both lists are cleared first, so setting up the views again does not duplicate apps.
        apps.clear()
        requireArguments().getParcelableArrayList<SubCategory>(ARG_APPS)?.let { apps.addAll(it) }
        banners.clear()
        // An empty bannerImage means the app has no banner, so it is left out of the slider.
        banners.addAll(apps.filter { it.bannerImage.isNotEmpty() })
        binding.slider.root.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
        binding.slider.sliderView.setSliderAdapter(ImageSliderAdapter(requireContext(), banners))
        binding.slider.homeDownload.setOnClickListener {
            // The pager position indexes banners, the same list the slider adapter shows, so the
            // link matches the banner on screen.
            PackageNameHolder.openAppLink(requireContext(), banners[binding.slider.sliderView.getCurrentPagePosition()].appLink)
        }
        // take(3) keeps fewer when fewer exist, and HomeAppsAdapter then hides the empty cards.
        // With five apps, three go here and drop(3) below leaves two for the list.
        val top = Home("", 0, 1, getString(R.string.mah_daily_3_apps), 0, 1, ArrayList(apps.take(3)))
        binding.topApps.layoutManager = LinearLayoutManager(requireContext())
        binding.topApps.adapter = HomeAppsAdapter(requireContext(), arrayListOf(top), HomeSliderListener())
        binding.apps.layoutManager = LinearLayoutManager(requireContext())
        binding.apps.adapter = OtherAppsAdapter(ArrayList(apps.drop(3)))
    }

    /**
     * Inner, so its click handlers can call the fragment's requireContext.
     */
    private inner class OtherAppsAdapter(private val others: ArrayList<SubCategory>) :
        RecyclerView.Adapter<OtherAppsAdapter.ViewHolder>() {
        inner class ViewHolder(val item: ListOtherAppsItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ListOtherAppsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = others.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val app = others[position]
            holder.item.name.text = app.name
            holder.item.installs.text = app.installedRange
            holder.item.ratings.rating = app.star
            Glide.with(holder.itemView).load(app.icon).into(holder.item.thumb)
            // Both the download button and the whole row open the app's link.
            holder.item.download.setOnClickListener { PackageNameHolder.openAppLink(requireContext(), app.appLink) }
            holder.itemView.setOnClickListener { PackageNameHolder.openAppLink(requireContext(), app.appLink) }
        }
    }

    companion object {
        const val ARG_APPS = "arg_category_apps"
    }
}
