/*
 * Binds each Home section to a row with a title and three fixed app cards, loading icons with
 * Glide. A tap on a card opens that app's link and then reports the section's position to the
 * listener.
 */
package com.example.app.appcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.app.appcenter.databinding.TopThreeAppsBinding
import com.example.app.appcenter.model.Home
import com.example.app.appcenter.util.PackageNameHolder

/** The home sections: a title and up to three apps each; a tap opens the app's link. */
class HomeAppsAdapter(
    private val context: Context,
    private val sections: ArrayList<Home>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<HomeAppsAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(val binding: TopThreeAppsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TopThreeAppsBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = sections.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val section = sections[position]
        val binding = holder.binding
        binding.title.text = section.name
        // The three card slots, in display order, each paired with its thumbnail and name views.
        val cards = listOf(
            Triple(binding.cardApp1, binding.appThumb1, binding.appName1),
            Triple(binding.cardApp2, binding.appThumb2, binding.appName2),
            Triple(binding.cardApp3, binding.appThumb3, binding.appName3)
        )
        cards.forEachIndexed { i, (card: FrameLayout, thumb: ImageView, name: TextView) ->
            val app = section.subCategory.getOrNull(i)
            // Visibility is set on every bind because holders are recycled, and a card hidden for
            // a short section must reappear for a full one.
            card.visibility = if (app == null) View.GONE else View.VISIBLE
            if (app != null) {
                name.text = app.name
                Glide.with(context).load(app.icon).into(thumb)
                card.setOnClickListener {
                    PackageNameHolder.openAppLink(context, app.appLink)
                    // The listener gets the section's position, not the app's index within it.
                    listener.onItemClick(position)
                }
            }
        }
    }
}
