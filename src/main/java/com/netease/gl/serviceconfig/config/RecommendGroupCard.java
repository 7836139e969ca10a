package com.netease.gl.serviceconfig.config;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * The recommended-groups card of a circle's feed: the query that loads the groups, the card's position
 * and title, and its unread mark.
 */
public class RecommendGroupCard implements Serializable {
    private JsonObject groupQuery;
    private String groupCardIndex;
    private String groupCardTitle;
    private String groupCardUnread;

    public JsonObject getGroupQuery() {
        return groupQuery;
    }

    public String getGroupCardIndex() {
        return groupCardIndex;
    }

    public String getGroupCardTitle() {
        return groupCardTitle;
    }

    public String getGroupCardUnread() {
        return groupCardUnread;
    }
}
