/*
 * Holds the current skin, face-shape and filter settings for a video effect engine and turns each
 * change into a JSON command passed to the beauty suite's sendCmd. The constructor gets a
 * parameter cache from the subclass, clamps the saved values with fixIfValueIllege and pushes them
 * to the engine. It then applies custom face-shape values, a preset shape or neutral values,
 * depending on two cached flags. Later setters update a field, write it back to the cache and
 * resend the matching command. Beauty and filter commands are skipped when the suite is null or
 * effects were disabled at construction, and filter commands run on the GL thread the subclass
 * provides.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.aoe.AIBeautySuiteMP;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the parameter cache and the GL-thread dispatch. getFuBeautyParamsCache is
 * called from this constructor, so an override runs before the subclass's own field initialisers.
 */
public abstract class VideoEffectHelper {

    /**
     * Fired at the start of every updateFaceshapeValue call, before the value is stored, whatever
     * beautyType is passed.
     */
    public interface BeautyLevelChangeListener {
        void onLevelChange();
    }

    private Context mContext;

    protected AIBeautySuiteMP mAiBeautySuite;

    protected BeautyLevelChangeListener mBeautyLevelChangeListener;

    /**
     * Preset face-shape ids. fixIfFaceShapeValueIllege accepts only 0 to 3 and maps anything else
     * to FU_NATURAL.
     */
    public static final int FU_BEAUTY_GIRL = 0;
    public static final int FU_NATURAL = 1;
    public static final int FU_FRESH = 2;
    public static final int FU_CEWEBRITY = 3;

    /**
     * disableFaceshape stores 4 in the cache, and on the next load fixIfFaceShapeValueIllege turns
     * that 4 into FU_NATURAL.
     */
    public static final int FU_BEAUTY_EMPTY = 4;

    /**
     * Ids of single adjustments, used by updateFaceshapeValue, getFaceShapeProgress and
     * fixIfValueIllege; they start at 10, so they never collide with the preset ids 0 to 4.
     */
    public static final int FU_EYE_ENLARGING = 10;
    public static final int FU_INTENSITY_CHIN = 11;
    public static final int FU_INTENSITY_FOREHEAD = 12;
    public static final int FU_CHEEK_THINNING = 13;
    public static final int FU_BLUR = 14;
    public static final int FU_BRIGHT = 15;
    public static final int FU_RED = 16;
    public static final int FU_SMALL_NOSE = 17;
    public static final int FU_EYE_CORNOR = 18;

    /**
     * Defaults that stay in effect only until setupCacheValue replaces them from a non-null cache.
     */
    protected float mFacebeautyColorLevel = 0.5f;
    protected float mFacebeautyBlurLevel = 1f;
    protected float mFaceBeautyRedLevel = 0.5f;

    protected float mFacebeautyCheeckThin = 1;
    protected float mFacebeautyEnlargeEye = 1f;
    protected float mFacebeautyIntensityForehead = 1f;
    protected float mFacebeautyIntensityChin = 1f;
    protected float mFacebeautySmallNose = 0.5f;
    protected float mFacebeautyEyeCorner = 0.5f;

    /**
     * Id of the active preset, overwritten by setupCacheValue and updateBeautyTypeValue.
     */
    private int mFaceShape = 0;

    private float mFaceShapeLevel = 1f;

    /**
     * Last filter asked for through setFilterType, recorded even when nothing is sent;
     * mCurrentFilter instead changes only inside sendFilter's enabled branch.
     */
    private int mFilterType = FILTERS_NAME[0];

    /**
     * Filter ids. sendFilter maps 100 to 111 onto engine indexes, while 112 to 116 have no case
     * there, so for them it records the id but posts a runnable that sends nothing.
     */
    public static final int GL_IF_NONE = 100;
    public static final int GL_IF_QING_XIN = 101;
    public static final int GL_IF_HONG_RUN = 102;
    public static final int GL_IF_ZI_RAN = 103;
    public static final int GL_IF_RI_XI = 104;
    public static final int GL_IF_YOU_YA = 105;

    public static final int GL_IF_FEN_NEN = 106;
    public static final int GL_IF_FU_GU = 107;
    public static final int GL_IF_A_BAO = 108;
    public static final int GL_IF_NUAN_DIAO = 109;
    public static final int GL_IF_YANG_GUANG = 110;

    public static final int GL_IF_ZHI_GAN = 111;
    public static final int GL_IF_AMARO = 112;
    public static final int GL_IF_COOL = 113;
    public static final int GL_IF_CALM = 114;
    public static final int GL_IF_FREUD = 115;

    public static final int GL_IF_FAIRYTALE = 116;

    // 滤镜资源索引
    public static final int FILTERS_NAME[] = new int[]{
            GL_IF_NONE, GL_IF_QING_XIN, GL_IF_HONG_RUN, GL_IF_ZI_RAN, GL_IF_RI_XI, GL_IF_YOU_YA,
            GL_IF_FEN_NEN, GL_IF_FU_GU, GL_IF_A_BAO, GL_IF_NUAN_DIAO,
            GL_IF_YANG_GUANG, GL_IF_ZHI_GAN};

    /**
     * Set by sendFilter only when the suite is non-null and effects are enabled.
     */
    protected int mCurrentFilter = GL_IF_NONE;

    /**
     * setupCacheValue does nothing when this is null.
     */
    protected FuBeautyParamsCache mParamsCache;

    public static final String VIDEO_EFFECT_IS_CONVERTED_BLUR = "video_effect_is_converted_blur";


    /**
     * mIsEnableFaceshape chooses between applying shape values and disableFaceshape, and
     * mIsCustomFaceshape chooses between per-slider values and a preset. mEffectEnable is fixed at
     * construction and gates sendBeautyCmd and sendFilter.
     */
    protected boolean mIsEnableFaceshape = true;
    protected boolean mIsCustomFaceshape = false;
    protected boolean mEffectEnable;

    /**
     * The order matters: the cache must exist before setupCacheValue reads it, and the initial
     * "none" filter is sent before the cached values. When effectEnable is false, the filter and
     * beauty sends are no-ops, but the CC switch-off still goes out.
     */
    public VideoEffectHelper(@NonNull Context context, @NonNull AIBeautySuiteMP aiBeautySuiteMP, boolean effectEnable) {
        this.mContext = context;
        mEffectEnable = effectEnable;
        mAiBeautySuite = aiBeautySuiteMP;
        mParamsCache = getFuBeautyParamsCache(context);

        // An overridable hook that returns true by default.
        if (isSendNoneFilterOnInit()) {
            sendFilter(GL_IF_NONE);
        }

        setupCacheValue();
        // setCCEffectEffectEnable checks only for a null suite, not mEffectEnable, so this command
        // is sent even though effects are off.
        if (!effectEnable) {
            //close cc effect
            setCCEffectEffectEnable(false);
        }
    }

    /**
     * Called from the constructor, before setupCacheValue; returning null makes setupCacheValue a
     * no-op.
     */
    public abstract FuBeautyParamsCache getFuBeautyParamsCache(Context mContext);

    /**
     * Receives the filter-change runnables; sendFilter returns without waiting for them.
     */
    public abstract void runOnOpenGLThread(Runnable runnable);

    /**
     * Public, so it can be called again to reapply the cache. It loads and clamps all nine slider
     * values, sends the three skin values, then restores the preset and flags and applies the face
     * shape.
     */
    public void setupCacheValue() {
        if (mParamsCache != null) {
            mFacebeautyBlurLevel = fixIfValueIllege(FU_BLUR, mParamsCache.getBlurValue());
            mFacebeautyColorLevel = fixIfValueIllege(FU_BRIGHT, mParamsCache.getBrightValue());
            mFaceBeautyRedLevel = fixIfValueIllege(FU_RED, mParamsCache.getRedValue());
            mFacebeautyCheeckThin = fixIfValueIllege(FU_CHEEK_THINNING, mParamsCache.getCheekThinningValue());
            mFacebeautyEnlargeEye = fixIfValueIllege(FU_EYE_ENLARGING, mParamsCache.getEyeEnlargingValue());
            mFacebeautyIntensityForehead = fixIfValueIllege(FU_INTENSITY_FOREHEAD, mParamsCache.getIntensityForeheadValue());
            mFacebeautyIntensityChin = fixIfValueIllege(FU_INTENSITY_CHIN, mParamsCache.getIntensityChinValue());
            mFacebeautySmallNose = fixIfValueIllege(FU_SMALL_NOSE, mParamsCache.getSmallNoseValue());
            mFacebeautyEyeCorner = fixIfValueIllege(FU_EYE_CORNOR, mParamsCache.getEyeCornerValue());

            // The blur, brightness and red values are sent whatever the face-shape flags say;
            // shape values go through applyFaceShapeParams.
            sendBeautyCmd(200, mFacebeautyBlurLevel);
            sendBeautyCmd(202, mFacebeautyColorLevel);
            sendBeautyCmd(204, mFaceBeautyRedLevel);

            // The preset is stored as a float, validated, then cast, so a cached 4f becomes
            // FU_NATURAL (1).
            mFaceShape = (int) (fixIfFaceShapeValueIllege(mParamsCache.getFaceshape()));

            mIsCustomFaceshape = mParamsCache.isCustom();
            mIsEnableFaceshape = mParamsCache.isFaceshapeEnable();

            applyFaceShapeParams();
        }
    }

    /**
     * Three outcomes: custom sends the six stored slider values, a preset sends its fixed values,
     * and disabled sends neutral values.
     */
    private void applyFaceShapeParams() {
        if (mIsEnableFaceshape) {
            if (mIsCustomFaceshape) {
                sendBeautyCmd(206, mFacebeautyCheeckThin);
                sendBeautyCmd(205, mFacebeautyEnlargeEye);
                sendBeautyCmd(210, mFacebeautyIntensityForehead);
                sendBeautyCmd(209, mFacebeautyIntensityChin);
                sendBeautyCmd(207, mFacebeautySmallNose);
                sendBeautyCmd(208, mFacebeautyEyeCorner);
            } else {
                // This path also writes mFaceShape back to the cache.
                updateBeautyTypeValue(mFaceShape);
            }
        } else {
            disableFaceshape();
        }
    }

    /**
     * Uses exact float comparison, so a value such as 2.5 falls back to FU_NATURAL.
     */
    private float fixIfFaceShapeValueIllege(float mBeautyType) {
        if (mBeautyType == FU_NATURAL || mBeautyType == FU_FRESH || mBeautyType == FU_CEWEBRITY || mBeautyType == FU_BEAUTY_GIRL) {
            return mBeautyType;
        } else {
            return FU_NATURAL;
        }
    }

    /**
     * Replaces a cached value outside 0 to 1 with a per-type default; types without a case are
     * returned unchanged.
     */
    private float fixIfValueIllege(int beautyType, float initialValue) {
        float valueToFix = initialValue;
        switch (beautyType) {
            case FU_BLUR: {
                // This is a one-time conversion. On the first call the flag is false, so it is set
                // to true and a non-zero blur is divided by 6 (3 becomes 0.5); later loads skip
                // the division. The division happens only when the blur is loaded, because it is
                // the only type that reaches this case.
                boolean isBlurConverted = ShortVideoPreferences.getBoolean(mContext, Util.d(""), false);
                if (!isBlurConverted) {
                    ShortVideoPreferences.putBoolean(mContext, Util.d(""), true);
                    if (0 != valueToFix) {
                        valueToFix /= 6;
                    }
                }

                // This check runs after the conversion, so a legacy 9 becomes 1.5 and is then
                // replaced by 0.3.
                if (valueToFix < 0.0f || valueToFix > 1.0f) {
                    valueToFix = 0.3f;
                }
            }
            break;
            // Brightness and red fall back to 0.5, cheek thinning and eye enlarging to 0.3, and
            // forehead, chin, nose and eye corner to 0.5.
            case FU_BRIGHT:
            case FU_RED: {
                if (valueToFix < 0.0f || valueToFix > 1.0f) {
                    valueToFix = 0.5f;
                }
            }
            break;
            case FU_CHEEK_THINNING:
            case FU_EYE_ENLARGING: {
                if (valueToFix < 0.0f || valueToFix > 1.0f) {
                    valueToFix = 0.3f;
                }
            }
            break;
            case FU_INTENSITY_FOREHEAD:
            case FU_INTENSITY_CHIN:
            case FU_SMALL_NOSE:
            case FU_EYE_CORNOR: {
                if (valueToFix < 0.0f || valueToFix > 1.0f) {
                    valueToFix = 0.5f;
                }
            }
            break;

        }

        return valueToFix;
    }


    /**
     * Builds one object holding the constant 111, the command code and the value, under keys from
     * Util.d. It does nothing when the suite is null or effects are disabled, and a JSON failure
     * is only printed.
     */
    private void sendBeautyCmd(int cmd, float value) {
        try {
            if (mAiBeautySuite != null && mEffectEnable) {
                JSONObject object = new JSONObject();
                object.put(Util.d(""), 111);
                object.put(Util.d(""), cmd);
                object.put(Util.d(""), value);
                mAiBeautySuite.sendCmd(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the suite is released; the fields and cache are left as they are.
     */
    public void release() {
        if (mAiBeautySuite != null) {
            mAiBeautySuite.release();
        }
    }

    /**
     * Can differ from getFilterType when a filter was requested while effects were disabled.
     */
    public int getCurrentFilter() {
        return mCurrentFilter;
    }

    public boolean isEnableFaceshape() {
        return mIsEnableFaceshape;
    }

    public void setBeautyLevelChangeListener(BeautyLevelChangeListener beautyLevelChangeListener) {
        mBeautyLevelChangeListener = beautyLevelChangeListener;
    }

    //===================================滤镜实现===============================
    public void setFilterType(int filter){
        // Stored before sending, so getFilterType reflects the request even if sendFilter skips
        // it.
        mFilterType =  filter;
        sendFilter(filter);

    }

    public int getFilterType(){
        return mFilterType;
    }


    public boolean isSendNoneFilterOnInit() {
        return true;
    }

    /**
     * Sends command 117 with 1 or 0 and catches any exception.
     */
    public void setCCEffectEffectEnable(boolean enable) {
        try {
            if (mAiBeautySuite != null) {
                JSONObject object = new JSONObject();
                object.put(Util.d(""), 117);
                object.put(Util.d(""), enable ? 1 : 0);
                mAiBeautySuite.sendCmd(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the id to an engine index on the calling thread, then posts the actual send to the GL
     * thread.
     */
    public void sendFilter(final int filterType) {
        try {
            if (mAiBeautySuite != null && mEffectEnable) {
                // Recorded before the mapping, so an unmapped id such as GL_IF_AMARO is still
                // stored.
                mCurrentFilter = filterType;
                boolean isNone = false;
                int switchCmd = -1;
                // The index equals the id's position in FILTERS_NAME. For example, GL_IF_RI_XI
                // (104) gives 4, and GL_IF_NONE is handled by a flag that later sends 0.
                switch (filterType) {
                    case GL_IF_A_BAO:
                        switchCmd = 8;
                        break;
                    case GL_IF_ZI_RAN:
                        switchCmd = 3;
                        break;
                    case GL_IF_NONE:
                        isNone = true;
                        break;
                    case GL_IF_QING_XIN:
                        switchCmd = 1;
                        break;
                    case GL_IF_RI_XI:
                        switchCmd = 4;
                        break;
                    case GL_IF_YOU_YA:
                        switchCmd = 5;
                        break;
                    case GL_IF_FEN_NEN:
                        switchCmd = 6;
                        break;
                    case GL_IF_FU_GU:
                        switchCmd = 7;
                        break;
                    case GL_IF_HONG_RUN:
                        switchCmd = 2;
                        break;
                    case GL_IF_NUAN_DIAO:
                        switchCmd = 9;
                        break;
                    case GL_IF_YANG_GUANG:
                        switchCmd = 10;
                        break;
                    case GL_IF_ZHI_GAN:
                        switchCmd = 11;
                        break;
                }

                // Copied into final locals so the anonymous Runnable can capture them.
                final boolean isNoneFilterFinal = isNone;
                final int switchCmdFinal = switchCmd;

                runOnOpenGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String keyName = Util.d("");
                        String keyCmd = Util.d("");
                        try {
                            // Both branches send command 113, with 0 for "none" or the index
                            // otherwise; an index of -1 sends nothing. Errors thrown on the GL
                            // thread are swallowed.
                            if (isNoneFilterFinal) {
                                JSONObject object = new JSONObject();
                                object.put(keyCmd, 113);
                                object.put(keyName, 0);
                                mAiBeautySuite.sendCmd(object);
                            } else if (switchCmdFinal != -1) {
                                JSONObject object = new JSONObject();
                                object.put(keyCmd, 113);
                                object.put(keyName, switchCmdFinal);
                                mAiBeautySuite.sendCmd(object);
                            }
                        } catch (Throwable e) {
                            // failures on the GL thread are ignored
                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getmFaceBeautyRedLevel() {
        return mFaceBeautyRedLevel;
    }

    /**
     * The progress is stored without clamping, cached and sent at once, even while a preset is
     * active or the face shape is disabled. An unknown type still fires the listener but changes
     * nothing.
     */
    public void updateFaceshapeValue(int beautyType, float progress) {
        if (mBeautyLevelChangeListener != null)
            mBeautyLevelChangeListener.onLevelChange();
        switch (beautyType) {

            case FU_EYE_ENLARGING:
                mFacebeautyEnlargeEye = progress * 1.0f;
                mParamsCache.setEyeEnlargingValue(mFacebeautyEnlargeEye);
                sendBeautyCmd(205, mFacebeautyEnlargeEye);
                break;
            case FU_INTENSITY_CHIN:
                mFacebeautyIntensityChin = progress * 1.0f;
                mParamsCache.setIntensityChinValue(mFacebeautyIntensityChin);
                sendBeautyCmd(209, mFacebeautyIntensityChin);
                break;
            case FU_INTENSITY_FOREHEAD:
                mFacebeautyIntensityForehead = progress * 1.0f;
                mParamsCache.setIntensityForeheadValue(mFacebeautyIntensityForehead);
                sendBeautyCmd(210, mFacebeautyIntensityForehead);
                break;
            case FU_BRIGHT:
                mFacebeautyColorLevel = progress * 1.0f;
                mParamsCache.setBrightValue(mFacebeautyColorLevel);
                sendBeautyCmd(202, mFacebeautyColorLevel);
                break;
            case FU_RED:
                mFaceBeautyRedLevel = progress * 1.0f;
                mParamsCache.setRedValue(mFaceBeautyRedLevel);
                sendBeautyCmd(204, mFaceBeautyRedLevel);
                break;
            case FU_BLUR:
                mFacebeautyBlurLevel = progress * 1.0f;
                mParamsCache.setBlurValue(mFacebeautyBlurLevel);
                sendBeautyCmd(200, mFacebeautyBlurLevel);
                break;
            case FU_CHEEK_THINNING:
                mFacebeautyCheeckThin = progress * 1.0f;
                mParamsCache.setCheekThinningValue(mFacebeautyCheeckThin);
                sendBeautyCmd(206, mFacebeautyCheeckThin);
                break;
            case FU_SMALL_NOSE:
                mFacebeautySmallNose = progress * 1.0f;
                mParamsCache.setSmallNoseValue(mFacebeautySmallNose);
                sendBeautyCmd(207, mFacebeautySmallNose);
                break;
            case FU_EYE_CORNOR:
                mFacebeautyEyeCorner = progress * 1.0f;
                mParamsCache.setEyeCornerValue(mFacebeautyEyeCorner);
                sendBeautyCmd(208, mFacebeautyEyeCorner);
                break;
        }
    }

    /**
     * Unlike the other senders, this checks neither a null suite nor mEffectEnable; it sends
     * command 114 with 1 or 0.
     */
    public void sendDenoise(boolean isDenoise) {
        try {
            JSONObject object = new JSONObject();
            object.put(Util.d(""), 114);
            object.put(Util.d(""), (isDenoise ? 1 : 0));
            mAiBeautySuite.sendCmd(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cache is written on every call, but the shape values are resent only when the flag
     * actually changes.
     */
    public void setFaceshapeEnable(boolean enable) {
        boolean needChange = mIsEnableFaceshape != enable;

        mIsEnableFaceshape = enable;
        mParamsCache.setFaceshapeEnable(enable);
        if (needChange) {
            applyFaceShapeParams();
        }
    }

    /**
     * The values are applied before the flag is cached; the cache write is skipped when there is
     * no cache.
     */
    public void setIsCustomFaceshape(boolean isCustom) {
        boolean needChange = mIsCustomFaceshape != isCustom;
        mIsCustomFaceshape = isCustom;

        if (needChange) {
            applyFaceShapeParams();
        }
        if (mParamsCache != null) {
            mParamsCache.setIsCustom(isCustom);
        }
    }

    /**
     * 美颜等级
     */
    public float getFaceShapeProgress(int beautyType) {
        // Unknown types return 0. Dividing by 1.0f leaves the stored value unchanged.
        float progress = 0;
        switch (beautyType) {

            case FU_EYE_ENLARGING:
                progress = mFacebeautyEnlargeEye;
                break;
            case FU_INTENSITY_CHIN:
                progress = mFacebeautyIntensityChin;
                break;
            case FU_INTENSITY_FOREHEAD:
                progress = mFacebeautyIntensityForehead;
                break;
            case FU_BRIGHT:
                progress = mFacebeautyColorLevel;
                break;
            case FU_RED:
                progress = mFaceBeautyRedLevel;
                break;
            case FU_BLUR:
                progress = mFacebeautyBlurLevel;
                break;
            case FU_CHEEK_THINNING:
                progress = mFacebeautyCheeckThin;
                break;
            case FU_SMALL_NOSE:
                progress = mFacebeautySmallNose;
                break;
            case FU_EYE_CORNOR:
                progress = mFacebeautyEyeCorner;
                break;
        }
        return progress / 1.0f;
    }

    public float getFacebeautyColorLevel() {
        return mFacebeautyColorLevel;
    }

    public float getFacebeautyBlurLevel() {
        return mFacebeautyBlurLevel;
    }


    public int getFaceShape() {
        return mFaceShape;
    }

    public boolean isCustomFaceshape() {
        return mIsCustomFaceshape;
    }

    /**
     * Uses the same six command codes as the custom sliders, with neutral values, and marks the
     * cache with 4 but leaves mFaceShape untouched.
     */
    public void disableFaceshape() {
        sendBeautyCmd(206, 0f);
        sendBeautyCmd(209, 0.5f);
        sendBeautyCmd(207, 0.0f);
        sendBeautyCmd(205, 0f);
        sendBeautyCmd(210, 0.5f);
        sendBeautyCmd(208, 0.5f);
        mParamsCache.setFaceshape(4f);
    }

    /**
     * Each preset sends six fixed values and sets mFaceShape; for example, FU_NATURAL sends 0.15
     * under 206 and 0.1 under 205. An unknown id sends nothing.
     */
    public void updateBeautyTypeValue(int beautyType) {
        switch (beautyType) {
            case FU_CEWEBRITY:
                mFaceShape = FU_CEWEBRITY;
                sendBeautyCmd(206, 0.4f);
                sendBeautyCmd(209, 0.9f);
                sendBeautyCmd(207, 0.6f);
                sendBeautyCmd(205, 0.5f);
                sendBeautyCmd(210, 0.6f);
                sendBeautyCmd(208, 0.5f);
                break;
            case FU_FRESH:
                mFaceShape = FU_FRESH;
                sendBeautyCmd(206, 0.2f);
                sendBeautyCmd(209, 0.7f);
                sendBeautyCmd(207, 0.3f);
                sendBeautyCmd(205, 0.25f);
                sendBeautyCmd(210, 0.5f);
                sendBeautyCmd(208, 0.5f);
                break;
            case FU_NATURAL:
                mFaceShape = FU_NATURAL;
                sendBeautyCmd(206, 0.15f);
                sendBeautyCmd(209, 0.5f);
                sendBeautyCmd(207, 0.0f);
                sendBeautyCmd(205, 0.1f);
                sendBeautyCmd(210, 0.5f);
                sendBeautyCmd(208, 0.5f);
                break;
            case FU_BEAUTY_GIRL:
                mFaceShape = FU_BEAUTY_GIRL;
                sendBeautyCmd(206, 0.3f);
                sendBeautyCmd(209, 0.8f);
                sendBeautyCmd(207, 0.5f);
                sendBeautyCmd(205, 0.4f);
                sendBeautyCmd(210, 0.5f);
                sendBeautyCmd(208, 0.5f);
                break;

        }

        // Always writes mFaceShape, so an unknown id just rewrites the previous preset to the
        // cache.
        mParamsCache.setFaceshape(mFaceShape);
    }
}
