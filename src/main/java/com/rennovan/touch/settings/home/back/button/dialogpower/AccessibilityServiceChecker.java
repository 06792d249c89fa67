/*
 * Reports whether this app's MyAccessibilityService is switched on, by reading two secure system
 * settings. One instance is built lazily under a lock from the application context. Building it
 * also calls SingletonHolder and records the default display size into screenSize.
 */
package com.rennovan.touch.settings.home.back.button.dialogpower;

import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

public class AccessibilityServiceChecker {
    private static AccessibilityServiceChecker instance;
    private static final Object lock = new Object();
    private Context appContext;
    private WindowManager windowManager = null;
    private Point screenSize = new Point();


    private AccessibilityServiceChecker(Context context) {
        this.appContext = context.getApplicationContext();
        SingletonHolder.getInstance(appContext);
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        windowManager.getDefaultDisplay().getSize(this.screenSize);

    }

    /**
     * The context from the first call decides the instance, and later contexts are ignored.
     * Holding lock means two threads that both see a null instance still build only one.
     */
    public static AccessibilityServiceChecker getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new AccessibilityServiceChecker(context);
            }
            return instance;
        }
    }


    public boolean isAccessibilityServiceEnabled() {
        // Entries in enabled_accessibility_services take the form
        // "package/fully.qualified.ClassName", so this string is built in the same shape to match
        // one of them.
        String compatibleActionConnectorServiceIdentity =
                this.appContext.getPackageName() + "/" + MyAccessibilityService.class.getName();
        int accessibilityEnabled = 0;
        try {
            // A device with no accessibility_enabled setting leaves the value at 0, so the method
            // returns false.
            accessibilityEnabled = Settings.Secure.getInt(this.appContext.getContentResolver(),
                    "accessibility_enabled");
        } catch (Settings.SettingNotFoundException e) {
        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        if (accessibilityEnabled != 1) {
            return false;
        }

        String settingValue = Settings.Secure.getString(this.appContext.getContentResolver(),
                "enabled_accessibility_services");

        if (settingValue == null) {
            return false;
        }
        mStringColonSplitter.setString(settingValue);
        // The setting holds entries separated by colons. For
        // "other/x.A:pkg/pkg.MyAccessibilityService", the second entry matches, and case is
        // ignored in the comparison.
        while (mStringColonSplitter.hasNext()) {
            String accessibilityService = mStringColonSplitter.next();

            if (accessibilityService.equalsIgnoreCase(compatibleActionConnectorServiceIdentity)) {
                return true;
            }
        }

        return false;
    }


}
