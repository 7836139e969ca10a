/*
 * Two-level string cache for device identifiers: a process-wide ConcurrentHashMap in front of a
 * private SharedPreferences file. Reads check memory first and fall back to the file only when
 * asked, copying file hits into memory so later reads skip the file. Writes of a non-empty key and
 * value go to memory and, optionally, to the file. Because empty values are never stored, callers
 * whose lookup produced nothing try again on their next call. Each public method first gives
 * PatchProxy a chance to supply the result.
 */
package com.netease.gl.glbase.privacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.util.concurrent.ConcurrentHashMap;

public class GLPrivacyCache {

    public static final String IP_ADDRESS_DEFAULT = "";

    private static final String TAG = "GLPrivacyCache";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all threads and lives only as long as the process, unlike the SharedPreferences
     * copy.
     */
    private static final ConcurrentHashMap<String, String> privacyMap = new ConcurrentHashMap<>();

    public static Context app() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73580,
                new Class[0], Context.class);
        if (patch.isSupported) {
            return (Context) patch.result;
        } else {
            return AppProfile.getContext();
        }
    }

    private static String fromFile(String key) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 73585,
                new Class[]{String.class}, String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        } else {
            // Reads the same preferences file that toFile writes; a missing key yields null.
            SharedPreferences sharedPreferences = app().getSharedPreferences(Util.d(""),
                    Context.MODE_PRIVATE);
            return sharedPreferences.getString(key, null);
        }
    }

    @Nullable
    public static String get(String key) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 73581,
                new Class[]{String.class}, String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        } else {
            return get(key, true);
        }
    }

    @Nullable
    public static String get(String key, boolean fromFile) {
        // The boolean is boxed into a Byte of 1 or 0 for PatchProxy's Object[] argument array,
        // while the Class[] still declares boolean.
        Byte fromFileArg = new Byte(fromFile ? (byte) 1 : (byte) 0);
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{key, fromFileArg}, null, changeQuickRedirect, true,
                73582, new Class[]{String.class, boolean.class}, String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        } else {
            String ret = null;
            // A null or empty key skips both lookups, so null is returned after the miss is
            // logged.
            if (!TextUtils.isEmpty(key)) {
                ret = privacyMap.get(key);
                if (!TextUtils.isEmpty(ret)) {
                    LogUtil.d(TAG, key + Util.d(""));
                } else if (fromFile) {
                    ret = fromFile(key);
                    if (!TextUtils.isEmpty(ret)) {
                        LogUtil.d(TAG, key + Util.d(""));
                        privacyMap.put(key, ret);
                    }
                }
            }
            if (TextUtils.isEmpty(ret)) {
                LogUtil.d(TAG, key + Util.d(""));
            }
            return ret;
        }
    }

    public static String getTAG() {
        return TAG;
    }

    public static void put(String key, String value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 73583,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            put(key, value, true);
        }
    }

    public static void put(String key, String value, boolean cacheToFile) {
        Byte cacheToFileArg = new Byte(cacheToFile ? (byte) 1 : (byte) 0);
        if (PatchProxy.proxy(new Object[]{key, value, cacheToFileArg}, null, changeQuickRedirect, true, 73584,
                new Class[]{String.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        } else {
            // Empty keys or values are dropped without notice, so a null identifier from the
            // system never overwrites or fills an entry.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                privacyMap.put(key, value);
                if (cacheToFile) {
                    toFile(key, value);
                }
            }
        }
    }

    private static void toFile(String key, String value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 73586,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            SharedPreferences.Editor cache = app().getSharedPreferences(Util.d(""),
                    Context.MODE_PRIVATE).edit();
            cache.putString(key, value);
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored.
            cache.commit();
        }
    }

}
