/*
 * Remembers, in a private preferences file named "ads_pref", whether something has already been
 * shown. markShown stores true under "isNeedToShow", and shouldShow returns the inverse of that
 * value, so it answers true until markShown has been called once.
 */
package com.rennovan.touch.settings.home.back.button.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class NetworkChecker {
    private final String flagKey = "isNeedToShow";
    private final AdsPrefs prefs;

    public NetworkChecker(Activity mActivity) {
        prefs = new AdsPrefs(mActivity);
    }

    /**
     * Holds the activity rather than a SharedPreferences object, so each read and write fetches
     * the preferences from the activity again.
     */
    private final class AdsPrefs {
        private final Activity activity;
        private final String prefsName = "ads_pref";

        public AdsPrefs(Activity activity) {
            this.activity = activity;
        }

        public final boolean getBoolean(String key, boolean defaultValue) {
            return activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
        }

        public final void putBoolean(String key, boolean value) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            // apply updates the in-memory preferences at once and writes to disk later, so a
            // shouldShow call right after markShown already returns false.
            editor.apply();
        }
    }

    public final void markShown() {
        prefs.putBoolean(flagKey, true);
    }

    public final boolean shouldShow() {
        // A missing key reads as false, so on a fresh install this returns true.
        return !prefs.getBoolean(flagKey, false);
    }
}
