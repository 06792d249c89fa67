/*
 * Static wrappers over one SharedPreferences file, looked up by name through getPrefs on every
 * call, so every caller of this class reads and writes the same store. The plain getters fall back
 * to false or 0 when a key is missing, while the Default variants and getString take the caller's
 * fallback. Every put uses commit(), which writes on the calling thread and returns a success flag
 * that these methods drop. putBoolean and putFlag do the same thing.
 */
package com.rennovan.touch.settings.home.back.button.Share;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    /**
     * This name fixes where every setting lives; changing it would leave all previously saved
     * values unread.
     */
    private static String prefsName = "draw_tattoos_shared_prefs";

    public static boolean containsKey(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    /**
     * A key stored under another type makes these getters throw ClassCastException instead of
     * returning the fallback.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static boolean getBooleanDefault(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static int getIntDefault(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    private static SharedPreferences getPrefs(Context context) {
        // Only this app can read the file.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static void putFlag(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }
}
