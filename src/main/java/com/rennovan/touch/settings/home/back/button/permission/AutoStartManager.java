package com.rennovan.touch.settings.home.back.button.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The auto-start settings: the device maker's own screen where one is known, otherwise
 * PermissionAutostartActivity, which explains the setting.
 */
public final class AutoStartManager {

    private static final AutoStartManager INSTANCE = new AutoStartManager();

    /** Device maker or brand -> its auto-start screen. */
    private final Map<String, ComponentName> screens = new HashMap<>();

    private AutoStartManager() {
        screens.put("xiaomi", new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        screens.put("oppo", new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        screens.put("vivo", new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        screens.put("huawei", new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        screens.put("honor", screens.get("huawei"));
        screens.put("redmi", screens.get("xiaomi"));
        screens.put("poco", screens.get("xiaomi"));
    }

    public static AutoStartManager getInstance() {
        return INSTANCE;
    }

    boolean hasScreenFor(String makerOrBrand) {
        return makerOrBrand != null && screens.containsKey(makerOrBrand.toLowerCase(Locale.ROOT));
    }

    public void openAutoStartSettings(Activity activity) {
        ComponentName screen = screens.get(android.os.Build.MANUFACTURER.toLowerCase(Locale.ROOT));
        if (screen == null) {
            screen = screens.get(android.os.Build.BRAND.toLowerCase(Locale.ROOT));
        }
        if (screen != null) {
            try {
                activity.startActivity(new Intent().setComponent(screen));
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                // the maker's screen is not on this device: explain instead
            }
        }
        activity.startActivity(new Intent(activity, PermissionAutostartActivity.class));
    }
}
