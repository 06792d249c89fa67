/*
 * Hands the link of each tapped app in the more-apps list, together with the activity, to
 * PackageNameHolder.openAppLink.
 */
package com.example.app.appcenter

import com.example.app.appcenter.model.Data
import com.example.app.appcenter.util.PackageNameHolder
import com.example.app.appcenter.widgets.AppListAdapter

/** Opens a tapped app's link. */
class ItemClickListener(private val activity: MoreAppsActivity) : AppListAdapter.OnItemClick {
    override fun onItemClick(app: Data) {
        PackageNameHolder.openAppLink(activity, app.appLink)
    }
}
