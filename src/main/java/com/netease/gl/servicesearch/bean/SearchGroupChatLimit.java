package com.netease.gl.servicesearch.bean;

/**
 * Caps how many group chats a group chat search keeps; SearchRepoImpl stops looking up teams once
 * the wrapper holds this many.
 */
public class SearchGroupChatLimit {

    private final int teamLimit;

    public SearchGroupChatLimit(int teamLimit) {
        this.teamLimit = teamLimit;
    }

    public int getTeamLimit() {
        return teamLimit;
    }
}
