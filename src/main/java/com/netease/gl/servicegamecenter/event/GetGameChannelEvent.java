package com.netease.gl.servicegamecenter.event;

/**
 * Posted when a game's channel was read from the server.
 */
public class GetGameChannelEvent {
    public String appKey;
    public String appChannel;

    public GetGameChannelEvent(String appKey, String appChannel) {
        this.appKey = appKey;
        this.appChannel = appChannel;
    }
}
