/*
 * Collects descriptive strings about the host app and SDK: the Android permissions the manifest
 * requests, the hardware features it declares, and which registered modules can be loaded. Each
 * result is a comma-joined string read from PackageManager or from ModuleRegistry. init must be
 * called before getContext returns anything; the context is held only weakly.
 */
package com.netease.epay.sdk.base.util;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModuleUtils {
    /**
     * Weak so that holding the context here does not keep it from being collected.
     */
    private static WeakReference<Context> contextWeakReference;

    public static Context getContext() {
        // Returns null before init has run, and also once the referenced context has been
        // collected.
        return contextWeakReference == null ? null : contextWeakReference.get();
    }

    /**
     * 获取manifest中声明的Android权限列表
     */
    public static String getDeclaredAndroidPermissions(Context ctx) {
        // Returns null for a null context, for a package with no requested permissions, or when
        // any step throws; with permissions but none in the android namespace it returns an empty
        // join.
        if (ctx != null) {
            try {
                PackageManager pm = ctx.getPackageManager();
                PackageInfo info = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_PERMISSIONS);
                if (info.requestedPermissions == null) return null;
                List<String> list = new ArrayList<>();
                for (String perm : info.requestedPermissions) {
                    // Only platform permissions are kept, minus their prefix, so
                    // "android.permission.CAMERA" becomes "CAMERA"; permissions in other
                    // namespaces are skipped.
                    if (perm != null && perm.startsWith("android.permission.")) {
                        perm = perm.substring("android.permission.".length());
                        list.add(perm);
                    }
                }
                return TextUtils.join(",", list);
            } catch (Throwable tr) {
            }
        }
        return null;
    }


    /**
     * Each key of ModuleRegistry.modules is treated as a class name and probed with Class.forName;
     * the mapped value is listed only when that class loads, so modules whose classes are absent
     * are left out silently.
     */
    public static String getModules() {
        List<String> modules = new ArrayList<>();
        Iterator<String> iterator = ModuleRegistry.modules.keySet().iterator();
        while (iterator.hasNext()) {
            String module = iterator.next();
            try {
                Class.forName(module);
                modules.add(ModuleRegistry.modules.get(module));
            } catch (Exception e) {
            }
        }
        return TextUtils.join(",", modules);
    }


    /**
     * 获取manifest中声明的硬件配置列表
     */
    public static String getRequestFeatures(Context ctx) {
        if (ctx != null) {
            try {
                PackageManager pm = ctx.getPackageManager();
                PackageInfo info = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                // A null feature array gives null, while an array whose entries all lack a name
                // gives an empty string.
                if (info.reqFeatures == null) return null;
                List<String> list = new ArrayList<>();
                for (int i = 0; i < info.reqFeatures.length; i++) {
                    FeatureInfo feature = info.reqFeatures[i];
                    if (feature != null && !TextUtils.isEmpty(feature.name)) {
                        // Each entry is written as name and flags joined by a slash, so a feature
                        // with flags 1 becomes "<name>/1".
                        String desc = info.reqFeatures[i].name + "/" + info.reqFeatures[i].flags;
                        list.add(desc);
                    }
                }
                return TextUtils.join(",", list);
            } catch (Throwable tr) {
            }
        }
        return null;
    }


    public static void init(Context context) {
        // A null context is ignored and any earlier reference is kept.
        if (context != null) {
            ModuleUtils.contextWeakReference = new WeakReference<>(context);
        }
    }
}
