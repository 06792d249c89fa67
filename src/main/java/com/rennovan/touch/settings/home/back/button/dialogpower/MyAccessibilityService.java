/*
 * An accessibility service that runs commands sent to it through startService intents.
 * onStartCommand maps each of five recognised action strings to a system global action: back,
 * quick settings, recents, notifications or the power dialog. Any other action, including the
 * quick-setting one, does nothing. Accessibility events and interrupts are only logged. Whether
 * this service is enabled is read elsewhere by AccessibilityServiceChecker.
 */
package com.rennovan.touch.settings.home.back.button.dialogpower;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

public class MyAccessibilityService extends AccessibilityService {
    private static final String TAG =MyAccessibilityService.class.getSimpleName();

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.e(TAG,"onAccessibilityEvent");
    }

    @Override
    public void onInterrupt() {
        Log.v("uiui", "***** onAccessibilityEvent");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent or an intent with no action skips all matching and returns the default
        // start result.
        if (intent == null || intent.getAction() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // These are separate ifs, not else-if. The action strings all differ, so at most one
        // branch runs for a given intent.
        if (intent.getAction().equals("convenient_touch_ACTION_BACK")) {
            Log.e(TAG, "onStartCommand: convenient_touch_ACTION_BACK" );
            performGlobalAction(GLOBAL_ACTION_BACK);
        }
        if (intent.getAction().equals("convenient_touch_EXPAND_NOTIFICATION")) {
            Log.e(TAG, "onStartCommand: convenient_touch_EXPAND_NOTIFICATION" );
            performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS);
        }
        if (intent.getAction().equals("convenient_touch_RECENT")) {
            Log.e(TAG, "onStartCommand: convenient_touch_RECENT" );
            performGlobalAction(GLOBAL_ACTION_RECENTS);
        }
        if (intent.getAction().equals("convenient_touch_ACTION_NOTIFICATION")) {
            Log.e(TAG, "onStartCommand: convenient_touch_ACTION_NOTIFICATION" );
            performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
        }
        if (intent.getAction().equals("convenient_touch_ACTION_POWER")) {
            Log.e(TAG, "onStartCommand: convenient_touch_ACTION_POWER" );
            performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
        }
        if (intent.getAction().equals("com.ict.convenient_touch_ACTION_QUICK_SETTING")) {

        }
        // Every path returns the superclass result, so the service keeps the platform's default
        // restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }
}
