package com.example.app.appcenter

/** The colours MoreAppsActivity was started with; the primary one is CategorySelection's value. */
object ThemeHolder {
    var primaryColor: Int?
        get() = CategorySelection.getSelectedCategory()
        set(value) = CategorySelection.setSelectedCategory(value)

    var textColor: Int? = null
}
