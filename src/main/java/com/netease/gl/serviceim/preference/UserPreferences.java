/*
 * Stores per-user settings in Android SharedPreferences. Every accessor goes through
 * getSharedPreferences, which opens a private preference file named by a Util.d prefix followed by
 * the current uid, so a change of user means a different file. Writers use apply, which updates
 * the in-memory values at once and writes to disk in the background without reporting failure.
 * Each public method first asks PatchProxy for a replacement implementation, and returns its
 * result or skips the body when one is supported. The earphone-mode pair are thin wrappers over
 * the boolean helpers with one fixed key.
 */
package com.netease.gl.serviceim.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

public class UserPreferences {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void setEarPhoneModeEnable(boolean value) {
        // Boolean arguments are handed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (!PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 114950, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            saveBoolean(Util.d(""), value);
        }
    }

    public static boolean isEarPhoneModeEnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 114951, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns false when this user's file has never stored the key.
        return getBoolean(Util.d(""), false);
    }

    public static void saveInt(String key, int value) {
        if (!PatchProxy.proxy(new Object[]{key, new Integer(value)}, null, changeQuickRedirect, true, 114953, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Each call takes a fresh editor, and apply queues the write so the caller is not
            // blocked on disk.
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static int getInt(String key, int defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Integer(defValue)}, null, changeQuickRedirect, true, 114952, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Android's getInt throws ClassCastException if the key already holds a value of another
        // type. The same applies to the other typed getters.
        return getSharedPreferences().getInt(key, defValue);
    }

    /**
     * Returns the value it was given rather than any confirmation, because apply gives no result.
     */
    public static long saveLong(String key, long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Long (value)}, null, changeQuickRedirect, true, 114955, new Class[]{String.class, Long .TYPE}, Long .TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
        return value;
    }

    public static long getLong(String key, long defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Long (defValue)}, null, changeQuickRedirect, true, 114954, new Class[]{String.class, Long .TYPE}, Long .TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return getSharedPreferences().getLong(key, defValue);
    }

    public static void saveString(String key, String value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 114959, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static String getString(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 114958, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Unlike the other getters, this one takes no default from the caller; a fixed default is
        // used when the key is missing.
        return getSharedPreferences().getString(key, "");
    }

    /**
     * Like saveLong, it echoes the argument back instead of reporting whether the write succeeded.
     */
    public static boolean saveBoolean(String key, boolean value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 114957, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
        return value;
    }

    /**
     * The second parameter is the default returned when the key is absent.
     */
    public static boolean getBoolean(String key, boolean value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 114956, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getSharedPreferences().getBoolean(key, value);
    }

    // Preferences are kept per user, keyed by the current uid
    private static SharedPreferences getSharedPreferences() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 114960, new Class[0], SharedPreferences.class);
        if (proxy.isSupported) {
            return (SharedPreferences) proxy.result;
        }
        // The file is opened on every call rather than cached, so the uid is read afresh each
        // time. AppProfile must already hold a context, and the IM SDK's config manager must be
        // reachable before any preference is read or written.
        return AppProfile.getContext().getSharedPreferences(Util.d("") + Sdks.serviceIMSdk.configManager().getUid(), Context.MODE_PRIVATE);
    }
}
