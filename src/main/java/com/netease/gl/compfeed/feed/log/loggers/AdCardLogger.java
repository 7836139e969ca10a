/*
 * Builds string parameter maps describing ad placements and GIF ad loads. Each map goes with an
 * event name from Util.d to the tracker returned by Sdks.serviceLogSdk.eventTracker(). Ad payloads
 * come from getAdInfo, which prefers the ad's stored raw log string and otherwise serialises the
 * whole AdData to JSON. Placement events add the experiment value when present, and add a red-dot
 * style only when isRedDotAdType accepts the resource type. Every method first asks PatchProxy and
 * returns early when a replacement handles the call.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告卡片日志
 */
public class AdCardLogger {
    /**
     * Read by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 埋点位置
    public static final String exposure_ad_place = "exposure_ad_place";
    public static final String clk_ad_place = "";

    public static final String clk_ad_place_button = "clk_ad_place_button";

    public static final String consume_ad_place = "consume_ad_place";

    public static void exposure_ad_place(String pageId, AdData adData) {
        if (PatchProxy.proxy(new Object[]{pageId, adData}, null, changeQuickRedirect, true, 51403, new Class[]{String.class, AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs with an empty string as audioIdInLive.
        exposure_ad_place(pageId, adData, "");
    }

    public static void exposure_ad_place(String pageId, AdData adData, String audioIdInLive) {
        if (PatchProxy.proxy(new Object[]{pageId, adData, audioIdInLive}, null, changeQuickRedirect, true, 51402, new Class[]{String.class, AdData.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null ad sends nothing.
        if (adData == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), pageId);
        params.put(Util.d(""), getAdInfo(adData));
        // Put unconditionally, even when empty or null, since HashMap accepts null values.
        params.put(Util.d(""), audioIdInLive);

        // The experiment key is added only when the ad has one, so the map has no entry rather
        // than a null value.
        if (adData.getExperiment() != null) {
            params.put(Util.d(""), adData.getExperiment());
        }

        // The red-dot style is reported only for the two resource types isRedDotAdType recognises.
        // For other ads this key is absent.
        if (isRedDotAdType(adData.getAdResourceType())) {
            params.put(Util.d(""), getRedDotStyle(adData.getRedDotType()));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    public static void clk_ad_place(String pageId, AdData adData) {
        if (PatchProxy.proxy(new Object[]{pageId, adData}, null, changeQuickRedirect, true, 51399, new Class[]{String.class, AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adData == null) {
            return;
        }
        // Forwards with an empty audioIdInLive. A null ad sends nothing.
        clk_ad_place(pageId, adData, "");
    }

    /**
     * Builds the same parameters as the three-argument exposure_ad_place and differs only in the
     * event name and patch id.
     */
    public static void clk_ad_place(String pageId, AdData adData, String audioIdInLive) {
        if (PatchProxy.proxy(new Object[]{pageId, adData, audioIdInLive}, null, changeQuickRedirect, true, 51400, new Class[]{String.class, AdData.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adData == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), pageId);
        params.put(Util.d(""), getAdInfo(adData));
        params.put(Util.d(""), audioIdInLive);

        if (adData.getExperiment() != null) {
            params.put(Util.d(""), adData.getExperiment());
        }

        if (isRedDotAdType(adData.getAdResourceType())) {
            params.put(Util.d(""), getRedDotStyle(adData.getRedDotType()));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * 广告消耗埋点
     *
     * @param consumeDuration 消耗时长
     */
    public static void consume_ad_place(String pageId, AdData adData, long consumeDuration) {
        if (PatchProxy.proxy(new Object[]{pageId, adData, new Long(consumeDuration)}, null, changeQuickRedirect, true, 51404, new Class[]{String.class, AdData.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (adData == null) {
            return;
        }
        // Unlike the other placement events, this one sends no audio, experiment or red-dot
        // parameters.
        Map params = new HashMap();
        params.put(Util.d(""), pageId);
        // The duration is sent as its decimal text, so 350 becomes "350".
        params.put(Util.d(""), consumeDuration + "");
        params.put(Util.d(""), getAdInfo(adData));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    public static void exp_gif_ad_load(String pageId, String traceId, boolean newStart, boolean newAutoPlay,
                                       String requestId, String reportTimes) {
        if (PatchProxy.proxy(new Object[]{pageId, traceId, new Byte(newStart ? (byte) 1 : (byte) 0), new Byte(newAutoPlay ? (byte) 1 : (byte) 0), requestId, reportTimes}, null, changeQuickRedirect, true, 51407, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // There are no null checks; every argument is put as given.
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), pageId);
        params.put(Util.d(""), traceId);
        params.put(Util.d(""), requestId);
        // Each flag becomes one of two Util.d strings, and newStart selects the first string when
        // it is true.
        String paramSwitchOld = newStart ? Util.d("") : Util.d("");
        params.put(Util.d(""), paramSwitchOld);
        // Here the test is negated, so the first string is chosen when newAutoPlay is false.
        String paramSwitchNew = !newAutoPlay ? Util.d("") : Util.d("");
        params.put(Util.d(""), paramSwitchNew);
        params.put(Util.d(""), reportTimes);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * Sends the same six parameters as exp_gif_ad_load under a different event name.
     */
    public static void clk_gif_ad_load(String pageId, String traceId, boolean newStart, boolean newAutoPlay,
                                       String requestId, String reportTimes) {
        if (PatchProxy.proxy(new Object[]{pageId, traceId, new Byte(newStart ? (byte) 1 : (byte) 0), new Byte(newAutoPlay ? (byte) 1 : (byte) 0), requestId, reportTimes}, null, changeQuickRedirect, true, 51408, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), pageId);
        params.put(Util.d(""), traceId);
        params.put(Util.d(""), requestId);
        String paramSwitchOld = newStart ? Util.d("") : Util.d("");
        params.put(Util.d(""), paramSwitchOld);
        String paramSwitchNew = !newAutoPlay ? Util.d("") : Util.d("");
        params.put(Util.d(""), paramSwitchNew);
        params.put(Util.d(""), reportTimes);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * 信息流广告单个 position 的上报日志
     */
    public static void clk_ad_place_button(String pageId, @IntRange(from = 1, to = 4) int position, AdData adData) {
        if (PatchProxy.proxy(new Object[]{pageId, new Integer(position), adData}, null, changeQuickRedirect, true, 51401, new Class[]{String.class, Integer.TYPE, AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adData == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), pageId);
        // @IntRange is only a lint hint, so values outside 1 to 4 are still sent, as their decimal
        // text.
        params.put(Util.d(""), String.valueOf(position));
        // Serialises the whole ad directly, so logRawInfo is not used here, unlike in getAdInfo.
        params.put(Util.d(""), JsonUtil.toJsonString(adData));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * Maps the red dot type of an ad to the style value that is logged.
     */
    private static String getRedDotStyle(String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 51406, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null or empty type gets its own default result, checked before the two matched types.
        if (TextUtils.isEmpty(type)) {
            return Util.d("");
        }
        if (type.equals(Util.d(""))) {
            return Util.d("");
        } else if (type.equals(Util.d(""))) {
            return Util.d("");
        }

        // Any other non-empty type falls through to this fallback.
        return Util.d("");
    }

    private static boolean isRedDotAdType(String adResourceType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adResourceType}, null, changeQuickRedirect, true, 51405, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Null or empty never counts as red-dot. This check also keeps equals from being called on
        // null.
        if (TextUtils.isEmpty(adResourceType)) {
            return false;
        }
        return adResourceType.equals(Util.d("")) || adResourceType.equals(Util.d(""));
    }

    public static String getAdInfo(AdData adData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adData}, null, changeQuickRedirect, true, 51398, new Class[]{AdData.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (adData == null) {
            // A null ad yields an empty string instead of an exception.
            return "";
        }
        // A non-empty raw log string is returned unchanged; otherwise the full object is
        // serialised, so the logged format depends on which of the two the ad carries.
        if (!TextUtils.isEmpty(adData.logRawInfo)) {
            return adData.logRawInfo;
        }
        return JsonUtil.toJsonString(adData);
    }
}
