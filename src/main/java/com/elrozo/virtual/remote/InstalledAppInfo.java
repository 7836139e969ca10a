/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.remote;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.elrozo.virtual.client.core.VirtualCore;

/** A package installed in the sandbox, read from its archive. */
public class InstalledAppInfo {

    public final String packageName;
    public final String apkPath;

    public InstalledAppInfo(String packageName, String apkPath) {
        this.packageName = packageName;
        this.apkPath = apkPath;
    }

    public PackageInfo getPackageInfo(int userId) {
        PackageInfo info = VirtualCore.get().getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = apkPath;
            info.applicationInfo.publicSourceDir = apkPath;
        }
        return info;
    }

    public ApplicationInfo getApplicationInfo(int userId) {
        PackageInfo info = getPackageInfo(userId);
        return info == null ? null : info.applicationInfo;
    }
}
