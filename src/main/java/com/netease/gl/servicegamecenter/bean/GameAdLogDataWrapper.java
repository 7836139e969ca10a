package com.netease.gl.servicegamecenter.bean;

/**
 * The ad a game's download started from, logged with each download state: the ad's theme, the
 * resources shown first and second, and the ad itself.
 */
public class GameAdLogDataWrapper {
    public String themeId;
    public String firstResourcesId;
    public String secondResourcesId;
    public AdInfo adInfo;

    public GameAdLogDataWrapper(String themeId, String firstResourcesId, String secondResourcesId, AdInfo adInfo) {
        this.themeId = themeId;
        this.firstResourcesId = firstResourcesId;
        this.secondResourcesId = secondResourcesId;
        this.adInfo = adInfo;
    }

    /**
     * Written into the log as JSON.
     */
    public static class AdInfo {
        public String id;
        public String adPlace;

        public AdInfo(String id, String adPlace) {
            this.id = id;
            this.adPlace = adPlace;
        }
    }
}
