package com.netease.gl.serviceupdate.event;

/**
 * An update package has been downloaded to {@code path} and is ready to install.
 */
public class InstallApkEvent {
    public String path;

    public InstallApkEvent(String path) {
        this.path = path;
    }
}
