package com.netease.gl.compfeed.feed.viewmodel;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

/**
 * A circle's start alert: the dialog ad picked for a square, as FeedFragmentViewModel posts it.
 */
public class StartAlertData {
    private final Request request;

    public StartAlertData(AdData adData, String squareId) {
        this.request = new Request(adData, squareId);
    }

    public Request getRequest() {
        return request;
    }

    public AdData getAdData() {
        return request.getAdData();
    }

    /** What the alert was asked for: the ad and the square it shows on. */
    public static class Request {
        private final AdData adData;
        private final String squareId;

        public Request(AdData adData, String squareId) {
            this.adData = adData;
            this.squareId = squareId;
        }

        public AdData getAdData() {
            return adData;
        }

        public String getSquareId() {
            return squareId;
        }
    }
}
