/*
 * Holds crash-related file paths built once at class load: a raw path under the app data
 * directory, and a second path appended to it.
 */
package com.netease.gl.servicecrash;

import com.netease.gl.glbase.app.AppDirs;
import com.netease.xcrash.StringDecrept;

public class NativeCrashUtils {
    public static final String RAW_PATH = AppDirs.dataDir + StringDecrept.de("");
    public static final String DM_RESOURCE_PATH = RAW_PATH + StringDecrept.de("");
}
