package com.netease.gl.business.ad.model;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.serviceim.entity.RecentContactImpl;
import com.netease.gl.serviceim.entity.SessionEntity;

/**
 * 会话列表里的广告项: 以广告的图片, 标题与副标题显示成一个会话.
 */
public class ADRecentContact extends RecentContactImpl {

    private String icon;

    private String name;

    private String content;

    private AdData glAd;

    public ADRecentContact(SessionEntity sessionEntity) {
        super(sessionEntity);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getContent() {
        return content != null ? content : super.getContent();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public AdData getGlAd() {
        return glAd;
    }

    public void setGlAd(AdData glAd) {
        this.glAd = glAd;
    }
}
