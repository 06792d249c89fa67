/*
 * Binds each app's name and icon, the icon loaded by Glide, into a list row. Taps go to the
 * optional listeners or, without a click listener, to PackageNameHolder.openAppLink.
 */
package com.example.app.appcenter.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.app.appcenter.databinding.ListBackAppsItemBinding
import com.example.app.appcenter.model.Data
import com.example.app.appcenter.util.PackageNameHolder

/** A grid of apps; a tap opens the app's link unless a listener takes it. */
class AppListAdapter(
    private val context: Context,
    private val apps: ArrayList<Data>,
    private val clickListener: OnItemClick? = null,
    private val longClickListener: OnItemLongClick? = null
) : RecyclerView.Adapter<AppListAdapter.ViewHolder>() {

    /**
     * For callers with no listeners: taps open the app link and long presses are not consumed.
     */
    constructor(context: Context, apps: ArrayList<Data>) : this(context, apps, null, null)

    interface OnItemClick {
        fun onItemClick(app: Data)
    }

    interface OnItemLongClick {
        fun onItemLongClick(app: Data)
    }

    class ViewHolder(val binding: ListBackAppsItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListBackAppsItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = apps.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = apps[position]
        holder.binding.name.text = app.name
        Glide.with(context).load(app.icon).into(holder.binding.thumb)
        holder.binding.root.setOnClickListener {
            // onItemClick returns Unit, never null, so the link is opened only when no click
            // listener is set.
            clickListener?.onItemClick(app) ?: PackageNameHolder.openAppLink(context, app.appLink)
        }
        holder.binding.root.setOnLongClickListener {
            longClickListener?.onItemLongClick(app)
            // Returning false without a listener leaves the long press unconsumed, so the view
            // treats it as not handled.
            longClickListener != null
        }
    }
}
