/*
 * Keeps beauty parameters for video editing in VideoEditFuPreferences by overriding the storage
 * hooks of FuBeautyParamsCache. The preference getters and saveParams read and write through that
 * store using the caller's context or mContext. getFilter and setFilter keep the filter position
 * there too. getDataFromSharePreferences runs the superclass load and then also loads the
 * face-shape flag. Each override first offers the call to PatchProxy and returns the patch result
 * when it is supported.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.util.IVideoEditFuBeautyParamsCache;
import com.netease.xcrash.Util;

public class VideoEditFuBeautyParamsCache extends FuBeautyParamsCache implements IVideoEditFuBeautyParamsCache {

    /**
     * Static and null by default; PatchProxy checks it at the start of every override here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoEditFuBeautyParamsCache(Context context) {
        super(context);
    }

    @Override
    public boolean preferencesGetBoolean(Context context, String key, Boolean b) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, b}, this, changeQuickRedirect, false, 122244, new Class[]{Context.class, String.class, Boolean.class}, Boolean.TYPE);
        // Delegates to VideoEditFuPreferences with the key unchanged; the boxed default b is used
        // when nothing is stored.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : VideoEditFuPreferences.getBoolean(context, key, b);
    }

    @Override
    public float preferencesGetFloat(Context context, String key, Float f1) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, f1}, this, changeQuickRedirect, false, 122243, new Class[]{Context.class, String.class, Float.class}, Float.TYPE);
        return proxy.isSupported ? ((Float) proxy.result).floatValue() : VideoEditFuPreferences.getFloat(context, key, f1);
    }

    @Override
    public int getFilter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122248, new Class[0], Integer.TYPE);
        // Defaults to position 0 when no filter has been saved yet.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : VideoEditFuPreferences.getInt(mContext, Util.d(""), 0);
    }

    @Override
    public void setFilter(int filterPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(filterPosition)}, this, changeQuickRedirect, false, 122247, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        VideoEditFuPreferences.putInt(mContext, Util.d(""), filterPosition);
    }

    @Override
    public void getDataFromSharePreferences() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The superclass load runs first, so the face-shape flag read here is the last value left
        // in mIsFaceshapeEnable. It defaults to false through the overridden getter.
        super.getDataFromSharePreferences();
        mIsFaceshapeEnable = preferencesGetBoolean(mContext, Util.d(""), Boolean.FALSE);
    }

    @Override
    public void saveParams(String key, boolean value) {
        // The boolean is passed to PatchProxy boxed as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 122246, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        VideoEditFuPreferences.putBoolean(mContext, key, value);
    }

    @Override
    public void saveParams(String key, float value) {
        if (PatchProxy.proxy(new Object[]{key, new Float(value)}, this, changeQuickRedirect, false, 122245, new Class[]{String.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Writes go straight to VideoEditFuPreferences; this class keeps no copy of the value in
        // memory.
        VideoEditFuPreferences.putFloat(mContext, key, value);
    }
}
