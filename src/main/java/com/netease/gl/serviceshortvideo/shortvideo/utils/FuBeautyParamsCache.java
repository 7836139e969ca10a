/*
 * Keeps beauty parameters in memory and mirrors them to storage through preferencesGetFloat,
 * preferencesGetBoolean and saveParams. The constructor loads every value, and reloadData loads
 * them again. Each setter updates its field, then saves. Getters return only the cached fields, so
 * anything written to storage by another path becomes visible only after reloadData.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.util.IFuBeautyParamsCache;
import com.netease.xcrash.Util;

/**
 * @desc: 美颜参数本地get,set
 */
public abstract class FuBeautyParamsCache implements IFuBeautyParamsCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each float starts at 0 and is overwritten during construction with the result of
     * preferencesGetFloat. Its third argument differs per field, for example 1.8000001f for blur
     * and 0.4f for bright.
     */
    private float mBlurValue = 0.0f;
    private float mBrightValue = 0.0f;
    private float mRedValue = 0.0f;
    private float mEyeEnlargingValue = 0.0f;
    private float mIntensityChinValue = 0.0f;
    private float mIntensityForeheadValue = 0.0f;
    private float mCheekThinningValue = 0.0f;
    /**
     * These two are public, so other code can write them directly and bypass saveParams;
     * reloadData would then overwrite those writes.
     */
    public float mSmallNoseValue = 0.0f;
    public float mEyeCornerValue = 0.0f;
    /**
     * mIsFaceshapeEnable starts true, matching the default later passed for it to
     * preferencesGetBoolean.
     */
    protected float mFaceshape = 0.0f;
    protected  boolean mIsCustom = false;
    protected boolean mIsFaceshapeEnable = true;

    protected Context mContext;

    /**
     * mContext is assigned before init() because every preference read in the load passes
     * mContext.
     */
    public FuBeautyParamsCache(Context context){
        this.mContext = context;
        init();
    }

    /**
     * The load runs only when the PatchProxy check is not supported; a patch that handles the call
     * replaces the load entirely.
     */
    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122140, new Class[0], Void.TYPE).isSupported) {
            getDataFromSharePreferences();
        }
    }

    /**
     * Overwrites all twelve fields from storage, including any unsaved direct writes to the public
     * fields.
     */
    @Override
    public void reloadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122141, new Class[0], Void.TYPE).isSupported) {
            getDataFromSharePreferences();
        }
    }

    /**
     * Like each setter below, this updates the field before calling saveParams, so the getter
     * returns the new value even if saving throws. Values are stored as given, with no range
     * check.
     */
    @Override
    public void setBlurValue(float value) {
        if (!PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 122143, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.mBlurValue = value;
            saveParams(Util.d(""), value);
        }
    }

    @Override
    public void setBrightValue(float value) {
        if (!PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 122144, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.mBrightValue = value;
            saveParams(Util.d(""), value);
        }
    }

    @Override
    public void setRedValue(float value) {
        if (!PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 122145, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.mRedValue = value;
            saveParams(Util.d(""), value);
        }

    }

    @Override
    public void setEyeEnlargingValue(float value) {
        if (!PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 122146, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.mEyeEnlargingValue = value;
            saveParams(Util.d(""), value);
        }

    }

    @Override
    public void setIntensityChinValue(float value) {
        if (!PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 122147, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.mIntensityChinValue = value;
            saveParams(Util.d(""), value);
        }
    }

    @Override
    public void setIntensityForeheadValue(float value) {
        if (!PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 122148, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.mIntensityForeheadValue = value;
            saveParams(Util.d(""), value);
        }
    }

    @Override
    public void setCheekThinningValue(float value) {
        if (!PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 122149, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.mCheekThinningValue = value;
            saveParams(Util.d(""), value);
        }
    }

    @Override
    public void setSmallNoseValue(float value) {
        if (!PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 122150, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.mSmallNoseValue = value;
            saveParams(Util.d(""), value);
        }
    }

    @Override
    public void setEyeCornerValue(float value) {
        if (!PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 122151, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.mEyeCornerValue = value;
            saveParams(Util.d(""), value);
        }
    }

    @Override
    public void setFaceshape(float value) {
        if (!PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 122152, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.mFaceshape = value;
            saveParams(Util.d(""), value);
        }
    }

    /**
     * For the patch check the boolean is boxed as a Byte, 1 or 0, while saveParams receives the
     * boolean itself.
     */
    @Override
    public void setIsCustom(boolean value) {
        if (!PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 122153, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.mIsCustom = value;
            saveParams(Util.d(""), value);
        }
    }

    @Override
    public void setFaceshapeEnable(boolean value) {
        if (!PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 122154, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.mIsFaceshapeEnable = value;
            saveParams(Util.d(""), value);
        }
    }

    /**
     * The getters below read only the cached fields and never touch storage.
     */
    @Override
    public float getBlurValue() {
        return this.mBlurValue;
    }

    @Override
    public float getBrightValue() {
        return this.mBrightValue;
    }

    @Override
    public float getRedValue() {
        return this.mRedValue;
    }

    @Override
    public float getEyeEnlargingValue() {
        return this.mEyeEnlargingValue;
    }

    @Override
    public float getIntensityChinValue() {
        return this.mIntensityChinValue;
    }

    @Override
    public float getIntensityForeheadValue() {
        return this.mIntensityForeheadValue;
    }

    @Override
    public float getCheekThinningValue() {
        return this.mCheekThinningValue;
    }

    @Override
    public float getSmallNoseValue() {
        return this.mSmallNoseValue;
    }

    @Override
    public float getEyeCornerValue() {
        return this.mEyeCornerValue;
    }

    @Override
    public float getFaceshape() {
        return this.mFaceshape;
    }

    @Override
    public boolean isCustom() {
        return this.mIsCustom;
    }

    @Override
    public boolean isFaceshapeEnable() {
        return this.mIsFaceshapeEnable;
    }

    /**
     * True only when mFaceshape is exactly 4.0f. With the load default of 1.0f, a fresh instance
     * returns false, and because the comparison is exact, a value such as 4.0000005f also returns
     * false.
     */
    @Override
    public boolean isEmptyFaceshape() {
        return this.mFaceshape == 4.0f;
    }

    /**
     * Reads ten floats and two booleans in a fixed order, each with its own default argument, for
     * example 0.15f for cheek thinning and true for face-shape enable. It is reached from both
     * init and reloadData, and a patch that handles the call replaces the whole load.
     */
    public void getDataFromSharePreferences() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122142, new Class[0], Void.TYPE).isSupported) {
            mBlurValue = preferencesGetFloat(mContext, Util.d(""), 1.8000001f);
            mBrightValue = preferencesGetFloat(mContext, Util.d(""), 0.4f);
            mRedValue = preferencesGetFloat(mContext, Util.d(""), 0.1f);
            mEyeEnlargingValue = preferencesGetFloat(mContext, Util.d(""), 0.1f);
            mIntensityChinValue = preferencesGetFloat(mContext, Util.d(""), 0.5f);
            mIntensityForeheadValue = preferencesGetFloat(mContext, Util.d(""), 0.5f);
            mCheekThinningValue = preferencesGetFloat(mContext, Util.d(""), 0.15f);
            mSmallNoseValue = preferencesGetFloat(mContext, Util.d(""), 0f);
            mEyeCornerValue = preferencesGetFloat(mContext, Util.d(""), 0.5f);
            mFaceshape = preferencesGetFloat(mContext, Util.d(""), 1.0f);
            mIsCustom = preferencesGetBoolean(mContext, Util.d(""), false);
            mIsFaceshapeEnable = preferencesGetBoolean(mContext, Util.d(""), true);
        }
    }
}
