// Stand-in for the settings store of the environment (text review) SDK, whose own file is not in the tree: the
// switches that SdkSettings keeps are saved in the app's private preferences. With no context yet (before
// SdkSettings.setContext) a read gives the default and a write is dropped.
package com.netease.environment.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {

    private SettingsStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context == null ? null
                : context.getSharedPreferences(SettingsStore.class.getName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
