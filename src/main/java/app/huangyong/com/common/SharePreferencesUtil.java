/*
 * Reads and writes single string and int settings in the app's default SharedPreferences, looking
 * the store up anew for each call's context. Writes use apply(), which updates the in-memory
 * values at once and saves to disk in the background.
 */
package app.huangyong.com.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default SharedPreferences.
 */
public class SharePreferencesUtil {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getStringSharePreferences(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setStringSharePreferences(Context context, String key, String value) {
        // apply() reports no failure, but a later get already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * getInt throws ClassCastException if the key holds a string, for example one written with the
     * string setter.
     */
    public static int getIntSharePreferences(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void setIntSharePreferences(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
