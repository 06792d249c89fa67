/*
 * On a long press, passes PackageNameHolder.shareApp the share text: the app's name, then a line
 * break, then its link.
 */
package com.example.app.appcenter

import com.example.app.appcenter.model.Data
import com.example.app.appcenter.util.PackageNameHolder
import com.example.app.appcenter.widgets.AppListAdapter

/** Shares a long-pressed app's link. */
class ItemLongClickListener(private val activity: MoreAppsActivity) : AppListAdapter.OnItemLongClick {
    override fun onItemLongClick(app: Data) {
        PackageNameHolder.shareApp(activity, app.name + "\n" + app.appLink)
    }
}
