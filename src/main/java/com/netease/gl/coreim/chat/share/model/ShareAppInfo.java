package com.netease.gl.coreim.chat.share.model;

/**
 * 分享消息的来源应用
 */
public class ShareAppInfo {

    public String appId;

    public String appKey;

    public String name;

    public String icon;

    public ShareAppInfo(String appId, String appKey, String name, String icon) {
        this.appId = appId;
        this.appKey = appKey;
        this.name = name;
        this.icon = icon;
    }
}
