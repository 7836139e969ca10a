/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.client.ipc;

import android.content.pm.PackageInfo;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.remote.InstalledAppInfo;

/** The package manager inside the sandbox. */
public class VPackageManager {

    private static final VPackageManager sInstance = new VPackageManager();

    public static VPackageManager get() {
        return sInstance;
    }

    /** Null when the package is not installed in the sandbox for that user. */
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        InstalledAppInfo info = VirtualCore.get().getInstalledAppInfo(packageName, flags);
        return info == null ? null : info.getPackageInfo(userId);
    }
}
