package com.netease.gl.serviceshortvideo.util;

import android.content.Context;

/**
 * The beauty and face-shape settings of the camera/editor, kept in preferences: each setter saves its value.
 */
public interface IFuBeautyParamsCache {
    void reloadData();

    void setBlurValue(float value);

    void setBrightValue(float value);

    void setRedValue(float value);

    void setEyeEnlargingValue(float value);

    void setIntensityChinValue(float value);

    void setIntensityForeheadValue(float value);

    void setCheekThinningValue(float value);

    void setSmallNoseValue(float value);

    void setEyeCornerValue(float value);

    void setFaceshape(float value);

    void setIsCustom(boolean value);

    void setFaceshapeEnable(boolean value);

    float getBlurValue();

    float getBrightValue();

    float getRedValue();

    float getEyeEnlargingValue();

    float getIntensityChinValue();

    float getIntensityForeheadValue();

    float getCheekThinningValue();

    float getSmallNoseValue();

    float getEyeCornerValue();

    float getFaceshape();

    boolean isCustom();

    boolean isFaceshapeEnable();

    boolean isEmptyFaceshape();

    /** Where the values are stored is up to each cache. */
    boolean preferencesGetBoolean(Context context, String key, Boolean defaultValue);

    float preferencesGetFloat(Context context, String key, Float defaultValue);

    void saveParams(String key, float value);

    void saveParams(String key, boolean value);
}
