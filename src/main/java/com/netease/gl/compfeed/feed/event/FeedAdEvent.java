package com.netease.gl.compfeed.feed.event;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;

/**
 * An action on an ad card of a feed list; action 1 closes the ad.
 */
public class FeedAdEvent {
    public final AdCard adCard;
    public final int action;

    public FeedAdEvent(AdCard adCard, int action) {
        this.adCard = adCard;
        this.action = action;
    }
}
