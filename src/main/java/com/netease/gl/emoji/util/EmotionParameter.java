/*
 * Holds the settings for one set of emotions: a type code, the number of emotions in a set, and a
 * changeable default-tab choice. The constructor is private, so instances come from the static
 * factories, which go through getEmotionParameter and a shared LRU cache. Callers asking for the
 * same key therefore get the same object while it stays cached. Each factory and the lookup first
 * let a Robust hot patch supply the result.
 */
package com.netease.gl.emoji.util;

import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 表情模块使用的一些参数的配置
 */

public class EmotionParameter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tab shown by default, as one of the TabType codes; it starts at 0 (STICKER).
     */
    private int defaultTabType = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EmotionType {

    }

    public static final int TYPE_QN = 0x2;
    public static final int TYPE_YYS = 0x3;
    public static final int TYPE_G17 = 0x4;
    public static final int TYPE_G18 = 0x5;
    public static final int TYPE_U5 = 0x7;
    public static final int TYPE_POPO = 0x8;
    public static final int TYPE_H72 = 0x9;
    public static final int DEFAULT_TYPE = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EmotionSize {

    }

    public int type;

    // 表情的size(一副表情的数量)
    public int size;

    /**
     * Per-set count used by createDefault.
     */
    public static final int DEFAULT_SIZE = 16;
    public static final int YYS_SIZE = 11;

    /**
     * Holds at most nine instances. Past that, the least recently used one is dropped, and a later
     * request for its key builds a new object.
     */
    private static LruCache<Integer, EmotionParameter> paremeterCache =
            new LruCache<Integer, EmotionParameter>(9);


    private EmotionParameter(int type, int size) {
        this.type = type;
        this.size = size;
    }

    public static EmotionParameter create(@EmotionType int type, @EmotionSize int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(size)}, null, changeQuickRedirect, true, 72881, new Class[]{Integer.TYPE, Integer.TYPE}, EmotionParameter.class);
        if (result.isSupported) {
            return (EmotionParameter) result.result;
        }
        return getEmotionParameter(type, size);
    }

    public static EmotionParameter createDefault() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 72882, new Class[0], EmotionParameter.class);
        if (result.isSupported) {
            return (EmotionParameter) result.result;
        }
        return getEmotionParameter(DEFAULT_TYPE, DEFAULT_SIZE);
    }

    private static EmotionParameter getEmotionParameter(@EmotionType int type, @EmotionSize int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(size)}, null, changeQuickRedirect, true, 72883, new Class[]{Integer.TYPE, Integer.TYPE}, EmotionParameter.class);
        if (result.isSupported) {
            return (EmotionParameter) result.result;
        }
        // The key is the product of the two values; for createDefault that is 1 * 16 = 16.
        int key = type * size;
        EmotionParameter emotionParameter = paremeterCache.get(key);
        // On a miss the new instance is stored, so later calls with the same key return this
        // object.
        if (emotionParameter == null) {
            emotionParameter = new EmotionParameter(type, size);
            paremeterCache.put(key, emotionParameter);
        }
        return emotionParameter;
    }

    public int getDefaultType() {
        return this.defaultTabType;
    }

    /**
     * This changes the shared cached instance, so every holder of the same object sees the new
     * tab. It returns this so calls can be chained.
     */
    public EmotionParameter setDefaultType(@TabType int type) {
        this.defaultTabType = type;
        return this;
    }

    /**
     * Tab codes that setDefaultType takes, with STICKER matching the field's starting value of 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
        int STICKER = 0;
        int EMOJI = 1;
        int BUN = 2;
        int FAV = 3;
        int POPO = 4;
    }


}
