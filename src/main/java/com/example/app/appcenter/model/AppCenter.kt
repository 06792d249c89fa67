package com.example.app.appcenter.model

/** An app-centre category (a tab of its apps) has the shape of a more-apps entry. */
typealias AppCenter = MoreAppsModel
