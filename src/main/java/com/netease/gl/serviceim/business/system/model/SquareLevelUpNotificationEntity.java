/*
 * Holds a community level-up notification that Gson fills through the @SerializedName keys, and
 * turns its string levels into ints. getLevelInt and getPreLevelInt both delegate to
 * levelStrToInt, so they share the same stripping, parsing and fallback to 0.
 */
package com.netease.gl.serviceim.business.system.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

/**
 * 社区等级提升
 */
public class SquareLevelUpNotificationEntity {
    /**
     * Robust patch hook: each method that calls PatchProxy.proxy returns the patch's result
     * instead of running its own body when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("level")
    public String level;
    @SerializedName("previousLevel")
    public String previousLevel;
    @SerializedName("squareId")
    public String squareId;
    @SerializedName("title")
    public String title;
    @SerializedName("previousTitle")
    public String previousTitle;


    /**
     * Gson skips transient fields by default, so this row id is never read from or written to the
     * JSON payload.
     */
    public transient long dbRowId;


    /**
     * Falls back to 0 for null or empty input, and also for any text that is still not an int
     * after the replace, because the exception is swallowed. For example, "abc" or a number beyond
     * int range both give 0.
     */
    private int levelStrToInt(String level) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 113833, new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int nowLevel = 0;
        try {
            if (!TextUtils.isEmpty(level)) {
                // 去掉等级前缀后解析数字
                nowLevel = Integer.parseInt(level.replace(Util.d(""), ""));
            }
        } catch (Exception e) {
        }
        return nowLevel;
    }

    /**
     * Parses the current level through the shared helper, so an unparsable level reads as 0 here.
     */
    public int getLevelInt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113831, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return levelStrToInt(level);
    }


    /**
     * Uses the same helper as getLevelInt, so callers comparing the two levels see 0 on both sides
     * when both strings are unparsable.
     */
    public int getPreLevelInt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113832, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return levelStrToInt(previousLevel);
    }
}
