/*
 * Static accessors that read and write string, long and boolean values by key in the IM config
 * store from Sdks.serviceCacheSdk; OPEN_ALREADY_KEY is the key for whether the user has opened the
 * record. Getters fall back to the caller's default, and putters report true once the value is
 * handed to putBlock. Each method lets PatchProxy answer first, passing booleans to it as a byte
 * of 1 or 0, and runs its own body only when that call is unsupported.
 */
package com.netease.gl.business.teammanage.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.sdk.Sdks;

public class GroupToolPreferencesHelper {
    //用户是否打开记录
    public final static String OPEN_ALREADY_KEY = "open_already_key";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getString(Context context, String key, String defaultvalue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defaultvalue}, null, changeQuickRedirect, true, 11124, new Class[]{Context.class, String.class, String.class}, String.class);
        if (!result.isSupported) {
            // The default is handed to the store, which decides when to use it, and the store's
            // value is returned unchanged.
            return Sdks.serviceCacheSdk.getIMConfig().getStringBlock(key,defaultvalue);
        }else {
            return (String) result.result;
        }
    }

    public static boolean putString(Context context, String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect, true, 11123, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (!result.isSupported) {
            Sdks.serviceCacheSdk.getIMConfig().putBlock(key,value);
            return true;
        }else {
            return (Boolean) result.result;
        }
    }

    public static long getLong(Context context, String key, long defaultvalue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Long(defaultvalue)}, null, changeQuickRedirect, true, 11122, new Class[]{Context.class, String.class, long.class}, Long.TYPE);
        if (!result.isSupported) {
            Long value = Sdks.serviceCacheSdk.getIMConfig().getLongBlock(key,defaultvalue);
            // A null from the store falls back to defaultvalue, which also keeps the unboxing from
            // failing.
            return value==null?defaultvalue:value;
        }else {
            return (Long) result.result;
        }

    }

    public static boolean putLong(Context context, String key, long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Long(value)}, null, changeQuickRedirect, true, 11121, new Class[]{Context.class, String.class, long.class}, Boolean.TYPE);
        if (!result.isSupported) {
            Sdks.serviceCacheSdk.getIMConfig().putBlock(key,value);
            return true;
        }else {
            return (Boolean) result.result;
        }

    }

    public static boolean getBoolean(Context context,@NonNull String key,boolean defaultvalue){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Byte(defaultvalue?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 11120, new Class[]{Context.class, String.class, boolean.class}, Boolean.TYPE);
        if (!result.isSupported) {
            // An empty or null key returns the default without reading the store.
            if(TextUtils.isEmpty(key)){
                return defaultvalue;
            }

            Boolean value = Sdks.serviceCacheSdk.getIMConfig().getBooleanBlock(key,defaultvalue);
            // Only a stored TRUE gives true; if the store returns null the result is false even
            // when defaultvalue is true.
            return Boolean.TRUE.equals(value);
        }else {
            return (Boolean) result.result;
        }
    }

    public static boolean putBoolean(Context context, @NonNull String key, boolean value) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Byte(value?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 11119, new Class[]{Context.class, String.class, boolean.class}, Boolean.TYPE);
        if (!result.isSupported) {
            //外部传入空值保护处理
            if (TextUtils.isEmpty(key)) {
                return false;
            }
            Sdks.serviceCacheSdk.getIMConfig().putBlock(key,value);
            return true;
        }else {
            return (Boolean) result.result;
        }

    }
}
