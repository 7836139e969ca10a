/*
 * Reads and writes boolean flags in the game config block of Sdks.serviceCacheSdk rather than in
 * Android shared preferences; neither body uses its Context parameter.
 */
package com.netease.gl.ui.helper;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;

public class RoleImageTipsPreferencesHelper {

    public static final String IS_SHOW_ROLE_IMAGE_KEY = "is_show_role_image_key";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean putBoolean(Context context, String key, Boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,key,value},null,changeQuickRedirect,true,135111,new Class[]{Context.class,String.class,Boolean.class},boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Sdks.serviceCacheSdk.getGameConfig().putBlock(key, value);
        // Reports true whenever the write is reached, without checking the store.
        return true;
    }

    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,key,defValue},null,changeQuickRedirect,true,135112,new Class[]{Context.class,String.class,Boolean.class},boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Boolean.TRUE.equals turns a null from the store into false instead of failing on
        // unboxing.
        return Boolean.TRUE.equals(Sdks.serviceCacheSdk.getGameConfig().getBooleanBlock(key, defValue));
    }
}
