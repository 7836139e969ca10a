package com.netease.gl.servicegamecenter.bean;

/**
 * A gift of a reward bag as a reward list shows it: the game's app key, the gift's name and the
 * bag it belongs to.
 */
public class GiftRewardData {
    private final String appKey;
    private final String name;
    private final String bagId;

    public GiftRewardData(String appKey, String name, String bagId) {
        this.appKey = appKey;
        this.name = name;
        this.bagId = bagId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getName() {
        return name;
    }

    public String getBagId() {
        return bagId;
    }
}
