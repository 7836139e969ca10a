package com.netease.gl.glbase.log.page.core;

/** A screen that logs its page views under the page id it gives rather than its own. */
public interface PageItemProxy {
    String getProxyPageId();
}
