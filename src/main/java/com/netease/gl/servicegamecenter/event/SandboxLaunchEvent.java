package com.netease.gl.servicegamecenter.event;

/**
 * Posted when a game's start in the sandbox ended, launched or not.
 */
public class SandboxLaunchEvent {
    public boolean launched;

    public SandboxLaunchEvent(boolean launched) {
        this.launched = launched;
    }
}
