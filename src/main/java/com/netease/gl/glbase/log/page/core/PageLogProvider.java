package com.netease.gl.glbase.log.page.core;

/** A screen that gives the page id and name its logs carry; by default those of the page it is. */
public interface PageLogProvider {
    default String getPageId() {
        return PageLogUtil.getPageId(this);
    }

    default String getPageName() {
        return PageLogUtil.getPageName(this);
    }
}
