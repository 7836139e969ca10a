package com.netease.gl.compfeed.feed.log.loggers;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs of the ad shown at the top of the feed page (the new-tip image): its exposure start and end,
 * with the time it stayed in view, and its click.
 */
public class FeedAdLogger {
    public static final String EXPOSURE_START = Util.d("");
    public static final String EXPOSURE_END = Util.d("");
    public static final String CLICK = Util.d("");

    public static void logExposureStart(String pageId, AdData adData) {
        track(EXPOSURE_START, params(pageId, adData));
    }

    public static void logExposureEnd(String pageId, AdData adData, long dwellTime) {
        Map<String, String> params = params(pageId, adData);
        params.put(Util.d(""), String.valueOf(dwellTime));
        track(EXPOSURE_END, params);
    }

    public static void logClick(String pageId, AdData adData) {
        track(CLICK, params(pageId, adData));
    }

    private static Map<String, String> params(String pageId, AdData adData) {
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), pageId);
        if (adData != null) {
            params.put(Util.d(""), adData.getId());
            params.put(Util.d(""), adData.getTitle());
        }
        return params;
    }

    private static void track(String event, Map<String, String> params) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(event, params);
    }
}
