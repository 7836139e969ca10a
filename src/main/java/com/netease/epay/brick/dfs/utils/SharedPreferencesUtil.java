package com.netease.epay.brick.dfs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The fingerprint's own preferences file.
 */
public class SharedPreferencesUtil {

    private static final String SP_NAME = "epay_dfs_sp";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
