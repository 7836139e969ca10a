/*
 * Stores and reads int, String and boolean values in one app-private SharedPreferences file named
 * by CONFIG_NAME. Every method first checks the Context: with null, the writers do nothing and the
 * readers hand back the caller's default, so callers without a Context fail quietly. The writers
 * save with apply(), which updates the in-memory copy at once and writes to disk in the
 * background.
 */
package com.netease.epay.sdk.ocr.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    /**
     * All keys share this one file. A key written by writeInt must be read with readInt, because
     * SharedPreferences throws ClassCastException when the stored value has another type.
     */
    private static final String CONFIG_NAME = "epaysdk_config";

    public static void writeInt(Context context, String key, int value) {
        if (context == null)
            return;
        SharedPreferences mPreference;
        SharedPreferences.Editor pEdit;
        mPreference = context.getSharedPreferences(CONFIG_NAME,
                Context.MODE_PRIVATE);
        pEdit = mPreference.edit();
        pEdit.putInt(key, value);
        // apply() returns before the disk write and reports no failure, but a read right after it
        // already sees the new value through the in-memory cache.
        pEdit.apply();
    }

    public static void writeString(Context context, String key,
                                          String value) {
        if (context == null)
            return;
        SharedPreferences mPreference;
        SharedPreferences.Editor pEdit;
        mPreference = context.getSharedPreferences(CONFIG_NAME,
                Context.MODE_PRIVATE);
        pEdit = mPreference.edit();
        pEdit.putString(key, value);
        pEdit.apply();
    }

    public static String readString(Context context, String key,
                                           String def) {
        if (context == null)
            return def;
        SharedPreferences mPreference;
        mPreference = context.getSharedPreferences(CONFIG_NAME,
                Context.MODE_PRIVATE);
        // def comes back both for a missing key and for a null Context, so a caller cannot tell
        // the two cases apart.
        return mPreference.getString(key, def);
    }

    public static int readInt(Context context, String key, int def) {
        if (context == null)
            return def;
        SharedPreferences mPreference;
        mPreference = context.getSharedPreferences(CONFIG_NAME,
                Context.MODE_PRIVATE);
        return mPreference.getInt(key, def);
    }

    public static boolean readBoolean(Context context, String key,
                                             boolean def) {
        if (context == null)
            return def;
        SharedPreferences mPreference;
        mPreference = context.getSharedPreferences(CONFIG_NAME,
                Context.MODE_PRIVATE);
        return mPreference.getBoolean(key, def);
    }

    public static void saveBoolean(Context context, String key,
                                          boolean value) {
        if (context == null)
            return;
        SharedPreferences mPreference;
        SharedPreferences.Editor pEdit;
        mPreference = context.getSharedPreferences(CONFIG_NAME,
                Context.MODE_PRIVATE);
        pEdit = mPreference.edit();
        pEdit.putBoolean(key, value);
        pEdit.apply();
    }
}
