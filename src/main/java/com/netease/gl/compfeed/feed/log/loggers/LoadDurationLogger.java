package com.netease.gl.compfeed.feed.log.loggers;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

/**
 * The time a video stream took to load a page of videos, with the page size, the stream's scene and
 * whether the page was a column's episode round.
 */
public class LoadDurationLogger {

    public static void log(long durationMs, int count, String sceneType, boolean isEpisodeRound) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), String.valueOf(durationMs));
        mapBuilder.put(Util.d(""), String.valueOf(count));
        mapBuilder.put(Util.d(""), sceneType);
        mapBuilder.put(Util.d(""), isEpisodeRound ? Util.d("") : Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }
}
