/*
 * Stores beauty parameters through FuPreferences. Reads use the context passed to each call, while
 * saves use the inherited mContext, so both overloads of saveParams depend on the context given to
 * the constructor.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;

public class TakeVideoFuBeautyParamsCache extends FuBeautyParamsCache {
    public TakeVideoFuBeautyParamsCache(Context context) {
        super(context);
    }

    @Override
    public boolean preferencesGetBoolean(Context context, String key, Boolean defaultValue) {
        return FuPreferences.getBoolean(context, key, defaultValue);
    }

    @Override
    public float preferencesGetFloat(Context context, String key, Float defaultValue) {
        return FuPreferences.getFloat(context, key, defaultValue);
    }

    @Override
    public void saveParams(String key, float value) {
        FuPreferences.putFloat(mContext, key, value);
    }

    @Override
    public void saveParams(String key, boolean value) {
        FuPreferences.putBoolean(mContext, key, value);
    }
}
