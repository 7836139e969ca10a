package com.netease.epay.sdk.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own settings file. A null context reads the default and writes nothing.
 */
public class SharedPreferencesUtil {

    private static final String SP_NAME = "epaysdk_preferences";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context == null ? null : context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void writeString(Context context, String key, String value) {
        SharedPreferences sp = getSharedPreferences(context);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static String readString(Context context, String key, String defValue) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void writeInt(Context context, String key, int value) {
        SharedPreferences sp = getSharedPreferences(context);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static int readInt(Context context, String key, int defValue) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = getSharedPreferences(context);
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }
}
