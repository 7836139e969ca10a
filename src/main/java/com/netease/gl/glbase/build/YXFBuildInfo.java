/*
 * Exposes build metadata through static getters. init must run first, because the version code and
 * version name are read through InstallUtil using the stored application context.
 */
package com.netease.gl.glbase.build;

import android.content.Context;

import com.netease.gl.glbase.util.InstallUtil;
import com.netease.xcrash.Util;

public class YXFBuildInfo {

    private static Context context;

    public static void init(Context context) {
        YXFBuildInfo.context = context.getApplicationContext();
    }

    public static int getBuildId() {
        return InstallUtil.getVersionCode(context);
    }

    public static String getBuildStamp() {
        return Util.d("");
    }

    public static String getBuildType() {
        return Util.d("");
    }

    public static String getBuildName() {
        return InstallUtil.getVersionName(context);
    }
}
