package com.netease.gl.compfeed.feed.log.loggers;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

/**
 * Logs how long a feed of the video pager played (MediaPagerFragment, on a hard recycle), with the
 * feed's log info and the page's id. Nothing is logged without log info.
 */
public class PlayDurationLogger {

    public static void logPlayDuration(FeedLogInfo feedLogInfo, long duration, String pageId) {
        if (feedLogInfo == null) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), feedLogInfo.id);
        mapBuilder.put(Util.d(""), feedLogInfo.type);
        mapBuilder.put(Util.d(""), feedLogInfo.reqId);
        mapBuilder.put(Util.d(""), String.valueOf(duration));
        mapBuilder.put(Util.d(""), pageId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }
}
