/*
 * Reads and writes long values and string sets in the cache SDK's common-config store, and derives
 * a stored first-install timestamp from them. Each accessor looks up the SDK on every call and
 * falls back to a default, or skips the write, when it isn't registered. The constructor ignores
 * its context; package info comes from the global app context instead.
 */
package com.netease.gl.serviceconfig.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.runtime.ServiceCacheSdk;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.Set;

import com.plugin.component.SdkManager;

public class AppConfigSharePreferenceHelper {

    private static final String FIRST_INSTALL_TIME_KEY = "first_install_time_key";

    public AppConfigSharePreferenceHelper(@NonNull Context context) {
    }

    /**
     * Returns the stored first-install time. It returns -1 when nothing is stored and the app has
     * been updated since it was installed.
     */
    public long getFirstInstallTime() {
        String key = Util.d("");
        long firstInstallTime = getLong(key, -1L);
        if (firstInstallTime == -1) {
            PackageInfo packageInfo = getPackageInfo();
            // Only a fresh install (install time equal to update time) or unreadable package info
            // records the current time. For example, install 1000 and update 5000 leave -1
            // unstored, so the check runs again on the next call.
            if (packageInfo == null || packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
                firstInstallTime = System.currentTimeMillis();
                // If the cache SDK is absent, this write stores nothing and the next call computes
                // a new time.
                putLong(key, firstInstallTime);
            }
        }
        return firstInstallTime;
    }

    public long getLong(String key, long defValue) {
        ServiceCacheSdk serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk.class);
        // The value is null when the SDK is missing or the lookup gives null, and both cases
        // return defValue.
        Long value = serviceCacheSdk != null ? serviceCacheSdk.getCommonConfig().getLongBlock(key, defValue) : null;
        return value != null ? value : defValue;
    }

    /**
     * Returns null if the package manager cannot find this app's own package name.
     */
    public PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = AppProfile.getContext().getPackageManager().getPackageInfo(AppProfile.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    public Set<String> getStringSet(String key) {
        ServiceCacheSdk serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk.class);
        // Falls back to an empty set when the cache SDK is absent.
        return serviceCacheSdk != null ? serviceCacheSdk.getCommonConfig().getSetBlock(key, Collections.<String>emptySet()) : Collections.<String>emptySet();
    }

    /**
     * Returns false, storing nothing, when the cache SDK isn't registered.
     */
    public boolean putLong(String key, long value) {
        ServiceCacheSdk serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk.class);
        if (serviceCacheSdk != null) {
            serviceCacheSdk.getCommonConfig().putBlock(key, value);
            return true;
        }
        return false;
    }

    public void putStringSet(String key, Set<String> value) {
        ServiceCacheSdk serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk.class);
        if (serviceCacheSdk != null) {
            serviceCacheSdk.getCommonConfig().putSetBlock(key, value);
        }
    }

}
