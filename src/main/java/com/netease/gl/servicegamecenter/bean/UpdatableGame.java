package com.netease.gl.servicegamecenter.bean;

/**
 * A game of the server's list of updatable games (GameCenterUpdatableProto): the appKey that
 * GameUpdateHelper matches against the installed games.
 */
public class UpdatableGame {

    private String appKey;

    public String getAppKey() {
        return appKey;
    }
}
