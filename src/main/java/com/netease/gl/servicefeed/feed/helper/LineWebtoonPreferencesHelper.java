/*
 * Wraps one SharedPreferences held in a static field with static typed getters and setters for
 * boolean, long and String values, alongside a lazily created singleton from getInstance. The
 * accessors are static and use only the static field, so none of them depends on getInstance being
 * called. Each setter writes through a fresh Editor and commit, and each getter returns the
 * caller's default when the key is absent. Every method first consults PatchProxy and returns the
 * patched result when isSupported is set.
 */
package com.netease.gl.servicefeed.feed.helper;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

public class LineWebtoonPreferencesHelper {
    private static LineWebtoonPreferencesHelper INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SharedPreferences sharedPreferences;

    private Set<String> mHasViewIds = new HashSet<>();

    public static LineWebtoonPreferencesHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 104288,
                new Class[0], LineWebtoonPreferencesHelper.class);
        if (result.isSupported) {
            return (LineWebtoonPreferencesHelper) result.result;
        }
        // The second null check inside the class lock keeps two threads that both saw null from
        // each creating an instance.
        if (INSTANCE == null) {
            synchronized (LineWebtoonPreferencesHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LineWebtoonPreferencesHelper();
                }
            }
        }
        return INSTANCE;
    }

    public static boolean putBoolean(String k, boolean v) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array passed to
        // PatchProxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{k, new Byte(v ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 104289, new Class[]{String.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        SharedPreferences.Editor editor =
                sharedPreferences.edit();
        editor.putBoolean(k, v);
        // commit writes synchronously and returns whether the value reached storage, so the result
        // tells callers if the write failed; it blocks the calling thread while writing.
        return editor.commit();
    }

    public static boolean getBoolean(String k, boolean d) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{k, new Byte(d ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 104290, new Class[]{String.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // SharedPreferences returns d only when the key is absent; a value stored under the key
        // with another type makes it throw ClassCastException instead.
        return sharedPreferences.getBoolean(k, d);
    }

    public static boolean putLong(String k, long v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{k, new Long(v)}, null, changeQuickRedirect, true,
                104291, new Class[]{String.class, long.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        SharedPreferences.Editor editor =
                sharedPreferences.edit();
        editor.putLong(k, v);
        return editor.commit();
    }

    public static long getLong(String k, long d) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{k, new Long(d)}, null, changeQuickRedirect, true,
                104292, new Class[]{String.class, long.class}, long.class);
        if (result.isSupported) {
            // The patched result is cast to Long and unboxed, so a patch for this method has to
            // return a Long.
            return (Long) result.result;
        }
        return sharedPreferences.getLong(k, d);
    }

    public static boolean putString(String k, String v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{k, v}, null, changeQuickRedirect, true, 104293,
                new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        SharedPreferences.Editor editor =
                sharedPreferences.edit();
        editor.putString(k, v);
        return editor.commit();
    }

    public static String getString(String k, String d) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{k, d}, null, changeQuickRedirect, true, 104294,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return sharedPreferences.getString(k, d);
    }


}
