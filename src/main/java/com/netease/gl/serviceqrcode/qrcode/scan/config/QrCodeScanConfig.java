/*
 * Holds scan-screen settings that Gson fills from JSON, with keys mapped by @SerializedName: point
 * display settings for single and multiple detected codes, zoom behaviour, and whether beep and
 * vibration are allowed. Fields keep their initializer values when a key is missing, because the
 * no-argument constructors run before Gson sets any field. Nested objects whose keys are absent
 * stay null, so callers of getPointConfig and getZoomConfig must check for null.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;

public class QrCodeScanConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("point")
    PointConfig pointConfig;

    @SerializedName("zoom")
    ZoomConfig zoomConfig;

    @SerializedName("supportBeep")
    boolean supportBeep = true;

    @SerializedName("supportVibrate")
    boolean supportVibrate = true;

    public QrCodeScanConfig() {
    }

    public PointConfig getPointConfig() {
        return pointConfig;
    }

    public ZoomConfig getZoomConfig() {
        return zoomConfig;
    }

    public boolean isSupportBeep() {
        return supportBeep;
    }

    public boolean isSupportVibrate() {
        return supportVibrate;
    }

    public static class ZoomConfig {
        public float zoomConditionPercent = 0.4f;
        /**
         * Both margins are computed through DisplayUtil.dip2px from 20.0f each time a ZoomConfig
         * is constructed, so AppProfile.getContext() must already be available by then.
         */
        public int zoomMarginX = DisplayUtil.dip2px(AppProfile.getContext(), 20.0f);
        public int zoomMarginY = DisplayUtil.dip2px(AppProfile.getContext(), 20.0f);
        public long zoomDuration = 100L;
    }

    public static class PointConfig {
        @SerializedName("multi")
        public MultiPointConfig multiConfig;

        @SerializedName("single")
        public SinglePointConfig singleConfig;

    }

    public static class MultiPointConfig {
        // 点的展示模式
        public int model = 0;

        // 是否播放点动画
        public boolean pointAnimate = true;

        // 每个点动画播放的次数
        public int pointAnimateRepeatCount = 100;
    }

    /**
     * 单个点类型
     */
    public static class SinglePointConfig {
        // 点的展示模式
        public int model = 0;
    }
}
