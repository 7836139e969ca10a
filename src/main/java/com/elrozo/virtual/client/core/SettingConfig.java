/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.client.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** The host's settings for the sandbox; the host overrides what it changes. */
public abstract class SettingConfig {

    public abstract String getMainPackageName();

    public abstract String getExtPackageName();

    public boolean isEnableVirtualSdcardAndroidData() {
        return false;
    }

    public String getVirtualSdcardAndroidDataName() {
        return null;
    }

    public boolean isEnableIORedirect() {
        return false;
    }

    public boolean isHideForegroundNotification() {
        return false;
    }

    public boolean isUseRealDataDir(String pkg) {
        return false;
    }

    public boolean isOutsidePackage(String pkgName) {
        return false;
    }

    public boolean isUnProtectAction(String action) {
        return false;
    }

    public List<String> getwhiteList() {
        return new ArrayList<>();
    }

    public boolean isAllowCreateShortcut() {
        return true;
    }

    public boolean isHostIntent(Intent intent) {
        return false;
    }

    public boolean isAllowBluetoothSco(String pkg) {
        return true;
    }

    /** Returns the intent to start in place of a launcher intent; the given one by default. */
    public Intent onHandleLauncherIntent(Intent intent) {
        return intent;
    }

    public Intent onHandleGetInterSender(Intent callerIntent) {
        return callerIntent;
    }

    /** Returns the intent to start in place of the given one, or null to leave it alone. */
    public Intent onHandleInterceptIntent(Intent originIntent) {
        return null;
    }
}
