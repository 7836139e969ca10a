package com.netease.gl.servicegamecenter.event;

/**
 * Posted when the game VPN is up, with whether an install waits for it.
 */
public class GameVpnEstablishedEvent {
    private final boolean toInstall;

    public GameVpnEstablishedEvent(boolean toInstall) {
        this.toInstall = toInstall;
    }

    public boolean isToInstall() {
        return toInstall;
    }
}
