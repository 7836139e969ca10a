package com.netease.gl.compfeed.feed.log.loggers;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

/**
 * Logs that the video stream went into the floating mini window (AbsVideoStreamFragment), with the
 * stream's source id and the feed that was playing (empty when there is none).
 */
public class MiniWindowLogger {

    public static void logEnter(String sourceId, FeedEntity entity) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), sourceId == null ? "" : sourceId);
        mapBuilder.put(Util.d(""), entity == null || entity.getId() == null ? "" : entity.getId());
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }
}
