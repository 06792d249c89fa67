/*
 * Holds a process-wide package name in a static field and starts activities that open Play Store
 * pages, arbitrary links and a share chooser. openInPlayStore tries the market scheme first and
 * falls back to the web store URL; openAppLink and shareApp log the exception they catch instead
 * of rethrowing.
 */
package com.example.app.appcenter.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class PackageNameHolder {

    /**
     * Returned unchanged by getPackageName until setPackageName runs; one value is shared by every
     * caller in the process.
     */
    private static String packageName = "YOUR_PROJECT_PACKAGE_NAME";

    public static final String getPackageName() {
        return packageName;
    }

    public static final void setPackageName(String name) {
        packageName = name;
    }

    public static final void openInPlayStore(Context context, String appId) {
        try {
            // The id is appended without encoding, so appId must already be a plain package name.
            Uri uri = Uri.parse("market://details?id=" + appId);
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException e2) {
            // No market app installed, fall back to the web store page
            Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
            // An ActivityNotFoundException from this second attempt is not caught and reaches the
            // caller.
            context.startActivity(new Intent("android.intent.action.VIEW", uri2));
        }
    }

    /** Opens an app's link (its store page, or any page it names). */
    public static final void openAppLink(Context context, String link) {
        try {
            // A link that no installed app can open is only logged; other exceptions still
            // propagate.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Log.e("openAppLink", "openAppLink: " + e);
        }
    }

    public static final void shareApp(Context context, String text) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", text);
            // The chooser lists any app that accepts plain text, under a fixed English title.
            Intent createChooser = Intent.createChooser(intent, "Share Via");
            context.startActivity(createChooser);
        } catch (Exception e) {
            Log.e("shareApp", "shareApp: " + e);
        }
    }
}
