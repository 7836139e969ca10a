package com.netease.gl.compfeed.feed.log.loggers;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs of the ad shown at the top of the feed page (the new-tip image): its exposure start and end,
 * with the time it stayed in view, and its click.
 */
public class FeedAdLogger {
    public static final String EXPOSURE_START = "feed_ad_exposure_start";
    public static final String EXPOSURE_END = "feed_ad_exposure_end";
    public static final String CLICK = "clk_feed_ad";

    public static void logExposureStart(String pageId, AdData adData) {
        track(EXPOSURE_START, params(pageId, adData));
    }

    public static void logExposureEnd(String pageId, AdData adData, long dwellTime) {
        Map<String, String> params = params(pageId, adData);
        params.put("dwell_time", String.valueOf(dwellTime));
        track(EXPOSURE_END, params);
    }

    public static void logClick(String pageId, AdData adData) {
        track(CLICK, params(pageId, adData));
    }

    private static Map<String, String> params(String pageId, AdData adData) {
        Map<String, String> params = new HashMap<>();
        params.put("gl_scene_id", pageId);
        if (adData != null) {
            params.put("ad_id", adData.getId());
            params.put("ad_title", adData.getTitle());
        }
        return params;
    }

    private static void track(String event, Map<String, String> params) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(event, params);
    }
}
