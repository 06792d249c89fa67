/*
 * Fills one intent for MoreAppsActivity through the setters and starts it with launch(). Setters
 * therefore have to be called before launch() for their values to go with that start.
 */
package com.example.app.appcenter;

import android.app.Activity;
import android.content.Intent;

/** What MoreAppsActivity shows, set by the app; launch() opens it with these as extras. */
public final class AppCenterConfig {

    private final Activity activity;
    private final Intent intent;

    public AppCenterConfig(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, MoreAppsActivity.class);
    }

    public void setPackageName(String packageName) {
        intent.putExtra("app_package_name", packageName);
    }

    public void setShareText(String shareText) {
        intent.putExtra("share_msg", shareText);
    }

    public void setTitleColor(int color) {
        // Colours travel as strings holding the ARGB int as eight hex digits, e.g. 0xFF2196F3
        // becomes "#FF2196F3".
        intent.putExtra("text_color", String.format("#%08X", color));
    }

    public void setToolbarColor(int color) {
        intent.putExtra("theme_color", String.format("#%08X", color));
    }

    public void setShareIcon(int drawableRes) {
        intent.putExtra("share_icon", drawableRes);
    }

    public void setBackIcon(int drawableRes) {
        intent.putExtra("back_icon", drawableRes);
    }

    public void launch() {
        activity.startActivity(intent);
    }
}
