/*
 * Carries a chosen feed location together with a request code, which is 0 when the one-argument
 * constructor is used.
 */
package com.netease.gl.compfeed.feed.event;

import com.netease.gl.servicefeed.feed.model.FeedLocation;

public class FeedLocationSelectEvent {

    public int requestCode = 0;
    public FeedLocation feedLocation;

    public FeedLocationSelectEvent(int requestCode, FeedLocation location) {
        this.requestCode = requestCode;
        this.feedLocation = location;
    }

    public FeedLocationSelectEvent(FeedLocation location) {
        this(0, location);
    }

}
