package com.netease.gl.compfeed.feed.log.loggers;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.log.page.core.PageLogUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

/**
 * Logs the exposure of a feed's entry (the video stream's mini-window entry, AbsVideoStreamFragment) on the page
 * whose log is kept under {@code logKey}: the feed id and the page's parameters. Nothing is logged without that page log.
 */
public class FeedExposureLogger {

    public static void logExposure(String logKey, FeedEntity feed) {
        PageViewInfo pageInfo = PageLogUtils.findPageLog(logKey);
        if (pageInfo == null || feed == null) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), feed.getId());
        mapBuilder.put(Util.d(""), pageInfo.param == null ? "" : pageInfo.param.toJsonString());
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }
}
