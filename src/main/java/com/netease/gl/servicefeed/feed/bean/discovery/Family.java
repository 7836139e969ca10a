package com.netease.gl.servicefeed.feed.bean.discovery;

/**
 * 圈子里可加入的一个家族（学院）
 */
public class Family {
    private String id;
    private String identifier;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
