/*
 * Stand-in for the NOS (object storage) upload SDK, which no registry serves:  the saved upload contexts (one per file, kept in SharedPreferences).
 */
package com.netease.cloud.nos.android.utils;

import android.content.Context;

public class Util {
    private static final String PREFS = "nos_upload_context";

    public static String getData(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setData(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
