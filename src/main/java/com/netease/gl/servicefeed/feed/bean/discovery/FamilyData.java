package com.netease.gl.servicefeed.feed.bean.discovery;

/**
 * 家族列表的一项
 */
public class FamilyData {
    private Family family;

    public Family getFamily() {
        return family;
    }
}
