package com.rennovan.touch.settings.home.back.button.permission;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Whether this device needs its auto-start setting turned on for the floating button. */
public final class PermissionState {

    /** Makers whose systems stop apps in the background unless auto-start is allowed. */
    private static final List<String> STOPPING_MAKERS = Arrays.asList(
            "xiaomi", "oppo", "vivo", "huawei", "honor", "realme", "oneplus", "asus", "letv", "meizu");

    private PermissionState() {
    }

    /** The device maker has an auto-start screen of its own. */
    public static boolean isAutoStartSupported() {
        return AutoStartManager.getInstance().hasScreenFor(Build.MANUFACTURER);
    }

    /** The device maker stops background apps unless auto-start is allowed. */
    public static boolean isAutoStartRequired() {
        return STOPPING_MAKERS.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }

    /** The device's brand (which may differ from its maker) has an auto-start screen. */
    public static boolean isAutoStartAvailable() {
        return AutoStartManager.getInstance().hasScreenFor(Build.BRAND);
    }
}
