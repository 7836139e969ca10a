package com.netease.gl.servicesearch.bean;

import java.io.Serializable;

/** One feed of a search card as the server lists it (SearchCardsWrapper.SearchCardEntity.feeds); only its id is read. */
public class SearchFeedEntity implements Serializable {
    private String feedId;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
