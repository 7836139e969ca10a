package com.netease.gl.compfeed.feed.event;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

/**
 * The button of the circle's ad dialog showing {@link #adData} was clicked.
 */
public class SquareAdButtonEvent {
    public final AdData adData;

    public SquareAdButtonEvent(AdData adData) {
        this.adData = adData;
    }
}
