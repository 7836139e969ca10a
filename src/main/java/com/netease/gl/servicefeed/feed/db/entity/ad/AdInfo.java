package com.netease.gl.servicefeed.feed.db.entity.ad;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

/**
 * 一条全局广告的日志信息（转成 json 后随曝光、点击、消费日志上报）
 */
public class AdInfo {
    public String id;
    public String themeId;
    public String resourcesId;
    public String adPlace;

    public AdInfo(AdData adData) {
        if (adData != null) {
            this.id = adData.id;
            this.themeId = adData.themeId;
            this.resourcesId = adData.resourcesId;
            this.adPlace = adData.adPlace;
        }
    }
}
