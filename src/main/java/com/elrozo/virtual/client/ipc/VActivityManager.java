/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.client.ipc;

import android.content.Intent;
import android.os.IBinder;

import com.elrozo.virtual.helper.utils.VLog;

/** Starts and tracks the activities of sandboxed apps. */
public class VActivityManager {

    private static final VActivityManager sInstance = new VActivityManager();

    public static VActivityManager get() {
        return sInstance;
    }

    /** False when the package is not installed in the sandbox. */
    public boolean launchApp(int userId, String packageName) {
        return launchApp(userId, packageName, null);
    }

    public boolean launchApp(int userId, String packageName, Intent intent) {
        // Nothing is installed in this stand-in, so nothing launches.
        VLog.w("VActivityManager", "launchApp: %s is not installed for user %d", packageName, userId);
        return false;
    }

    public void notifyHearthstoneTaskRemoved(IBinder token, long generation, String packageName, int userId) {
        VLog.i("VActivityManager", "task of %s removed (user %d, generation %d)", packageName, userId, generation);
    }
}
