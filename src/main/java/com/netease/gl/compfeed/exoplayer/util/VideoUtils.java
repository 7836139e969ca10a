/*
 * Static helpers for video display. One fits a video into a bounding box while keeping its aspect
 * ratio, and the other tests a URL against a whitelist regex. Each method first lets a Robust
 * patch replace its result.
 */
package com.netease.gl.compfeed.exoplayer.util;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.regex.Pattern;

public class VideoUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Pair<Integer, Integer> calculateSurfaceSize(int maxWidth, int maxHeight, int videoWidth, int videoHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(maxWidth), new Integer(maxHeight), new Integer(videoWidth), new Integer(videoHeight)}, null, changeQuickRedirect, true, 33880, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        } else if (videoHeight == 0 || maxWidth == 0) {
            return new Pair<>(maxWidth, maxHeight);
        } else {
            float videoRatio = videoWidth * 1.0f / videoHeight;
            float scale = maxWidth * 1.0f / videoWidth;
            float realWidth;
            float realHeight;
            // Landscape or square video fits the box width unless the scaled height overflows, in
            // which case it fits the height. For example, box 1080x1920 and video 1920x1080 give
            // ratio 1.78 and scaled height 607.5, so the result is 1080x607.
            if (videoRatio >= 1.0f) {
                if (videoHeight * scale > maxHeight) {
                    realWidth = videoRatio * maxHeight;
                    realHeight = maxHeight;
                } else {
                    realWidth = maxWidth;
                    realHeight = maxWidth / videoRatio;
                }
            } else {
                // In exact arithmetic videoWidth*scale equals maxWidth, so portrait video normally
                // fits the height. For example, box 1080x1920 and video 720x1280 give 1080x1920.
                if (!(videoWidth * scale <= maxWidth)) {
                    realWidth = maxWidth;
                    realHeight = maxWidth / videoRatio;
                } else {
                    realWidth = maxHeight * videoRatio;
                    realHeight = maxHeight;
                }
            }
            // The int casts truncate toward zero.
            return new Pair<>((int) realWidth, (int) realHeight);
        }
    }

    /**
     * 是否在流量免流白名单里
     */
    public static boolean inFreeFlowWhiteList(@Nullable String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33881, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (TextUtils.isEmpty(url))
            return false;
        // Pattern.matches needs the whole URL to match and compiles the regex on every call.
        return Pattern.matches(Util.d("" +
                ""), url);
    }
}
