package com.rennovan.touch.settings.home.back.button.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The overlay ("draw over other apps") permission. */
public final class PermissionUtils {

    /** The request code whose result the intro's overlay slide checks. */
    public static final int REQUEST_DRAW_OVERLAYS = 1905;

    private PermissionUtils() {
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Opens this app's entry in the system overlay settings, for a result on the activity. */
    public static void requestDrawOverlays(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_DRAW_OVERLAYS);
    }
}
