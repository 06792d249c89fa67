/*
 * Static state shared by the application, the lifecycle observer and the activities: background
 * and service flags, the screenshot path, and the ad check. Ads show unless "is_ads_removed" is
 * stored as true; a missing key counts as ads allowed.
 */
package com.rennovan.touch.settings.home.back.button.Share;

import android.content.Context;

public class AdState {
    public static boolean inBackground = false;
    public static boolean serviceDisabled = false;
    public static boolean isServiceStopped = false;

    public static String screenshotDir;

    public static boolean shouldShowAds(Context context) {
        return !PreferenceStore.containsKey(context, "is_ads_removed")
                || !PreferenceStore.getBoolean(context, "is_ads_removed");
    }
}
