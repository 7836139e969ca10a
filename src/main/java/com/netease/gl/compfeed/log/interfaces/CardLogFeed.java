package com.netease.gl.compfeed.log.interfaces;

import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;

/** A feed card that logs its exposure and stay time, with the feed's log info. */
public interface CardLogFeed {

    /** Whether the card counts as shown now (visible and holding data). */
    boolean isVailLogUnit();

    void logExposure();

    void logConsume(long time);

    FeedLogInfo logFeedLogInfo();
}
