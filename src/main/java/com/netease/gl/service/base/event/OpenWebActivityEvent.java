/*
 * Holds a URL and a share-support flag, both changeable through setters after construction.
 */
package com.netease.gl.service.base.event;

import com.meituan.robust.ChangeQuickRedirect;

public class OpenWebActivityEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;
    private boolean supportShare;

    /**
     * The one-argument form turns sharing on by default.
     */
    public OpenWebActivityEvent(String url) {
        this.supportShare = true;
        this.url = url;
    }

    /**
     * The two-argument form lets callers build the event with sharing turned off.
     */
    public OpenWebActivityEvent(String url, boolean supportShare) {
        this.url = url;
        this.supportShare = supportShare;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSupportShare() {
        return supportShare;
    }

    public void setSupportShare(boolean supportShare) {
        this.supportShare = supportShare;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
