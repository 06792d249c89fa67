/*
 * Looks up installed apps through the PackageManager of the Context it was built with.
 * getLauncherPackages queries every activity that answers a MAIN intent with the LAUNCHER category
 * and reduces the result to distinct package names in query order. It calls getAppLabel on each
 * new package only to log the label. getAppLabel turns a package name into its user-visible label,
 * or an empty string when the package is not installed.
 */
package com.rennovan.touch.settings.home.back.button;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAppStore {
    String tag = FavoriteAppStore.class.getSimpleName();
    Context context;

    public FavoriteAppStore(Context context) {
        this.context = context;
    }

    public List<String> getLauncherPackages() {
        List<String> launcherPackageList = new ArrayList<>();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(mainIntent, 0);

        for (ResolveInfo info : resInfos) {
            ActivityInfo actInfo = info.activityInfo;
            // A package with several launcher activities shows up once per activity in the query
            // result; only its first occurrence is kept.
            if (!launcherPackageList.contains(actInfo.applicationInfo.packageName)) {
                launcherPackageList.add(actInfo.applicationInfo.packageName);
                Log.e(tag, "GetAllInstalledApkInfo: " + getAppLabel(actInfo.applicationInfo.packageName));
            }
        }

        return launcherPackageList;
    }

    public String getAppLabel(String packageName) {
        String appLabel = "";

        PackageManager m = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = m.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // ai stays null when the package is not found, so the label falls back to the empty string
        // instead of failing.
        if (ai != null) {
            appLabel = (String) m.getApplicationLabel(ai);
        }

        return appLabel;
    }
}
