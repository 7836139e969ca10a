package com.netease.gl.compfeed.feed.event;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

/**
 * The floating player's feed, its index and play position, for the full player to go on from.
 */
public class FloatVideoSyncEvent {
    private final IFeed feed;
    private final int index;
    private final long videoPosition;
    private final String playerId;

    public FloatVideoSyncEvent(IFeed feed, int index, long videoPosition, String playerId) {
        this.feed = feed;
        this.index = index;
        this.videoPosition = videoPosition;
        this.playerId = playerId;
    }

    public IFeed getFeed() {
        return feed;
    }

    public int getIndex() {
        return index;
    }

    public long getVideoPosition() {
        return videoPosition;
    }

    public String getPlayerId() {
        return playerId;
    }
}
