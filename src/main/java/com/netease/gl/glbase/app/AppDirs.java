/*
 * Fills the public static path fields from the application Context so other code can read
 * directory paths as plain strings. The data and cache paths fall back to strings built from the
 * process name when the Context gives nothing usable. Any exception is printed and swallowed, so
 * the fields assigned after the failing step keep their previous values, which are null before the
 * first successful call.
 */
package com.netease.gl.glbase.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

import java.io.File;

/**
 * 功能说明：存放app的各种目录路径信息
 */
public final class AppDirs
{

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String DATA_DIR_PATH = "/data/data";
    private static final String CACHE_DIR_NAME = "cache";

    public static String dataDir;
    public static String cacheDir;
    public static String libDir;
    public static String appLibDir;
    public static String appCacheDir;
    public static String appDexDir;

    @TargetApi(9)
    public static void init(Context appContext, String processName) {
        Class[] argsClass = new Class[]{Context.class, String.class};
        // When the patch result is supported, the method returns at once and every path field
        // stays as it was.
        if (PatchProxy.proxy(new Object[]{appContext, processName}, null, AppDirs.changeQuickRedirect, true, 73052, argsClass, Void.TYPE).isSupported) {
            return;
        }
        try {
            dataDir = appContext.getApplicationInfo().dataDir;
            if (TextUtils.isEmpty(dataDir)) {
                // Fallback used when ApplicationInfo has no data dir: a prefix string from Util.d
                // followed by the process name.
                dataDir = Util.d("") + processName;
            }
            libDir = appContext.getApplicationInfo().nativeLibraryDir;
            File file = appContext.getCacheDir();
            if (file == null) {
                // getCacheDir returned null, so a path is assembled by hand. mkdir creates only
                // the last path element, so this directory exists only if its parent already does.
                cacheDir = Util.d("") + processName + Util.d("") + Util.d("");
                final File file2 = new File(cacheDir);
                if (!file2.exists()) {
                    file2.mkdir();
                }
            }
            else {
                cacheDir = appContext.getCacheDir().getAbsolutePath();
            }
            // Context.getDir creates each of these private app directories if it is missing.
            appLibDir = appContext.getDir(Util.d(""), 0).getAbsolutePath();
            appCacheDir = appContext.getDir(Util.d(""), 0).getAbsolutePath();
            appDexDir = appContext.getDir(Util.d(""), 0).getAbsolutePath();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
