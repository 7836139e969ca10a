package com.netease.gl.mkey.event;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

/**
 * Hands an ad the key's screen showed to the welcome page, which opens it.
 */
public class OpenAdEvent {
    private final AdData ad;

    public OpenAdEvent(AdData ad) {
        this.ad = ad;
    }

    public AdData getAd() {
        return ad;
    }
}
