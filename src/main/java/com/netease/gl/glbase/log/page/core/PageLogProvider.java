package com.netease.gl.glbase.log.page.core;

/** A screen that gives the page id and name its logs carry; by default those of the page it is. */
public interface PageLogProvider {
    default String getPageId() {
        return PageLogUtil.getPageId(this);
    }

    default String getPageName() {
        return PageLogUtil.getPageName(this);
    }

    /** The name this screen's page logs go under; a screen logging for another view names it here. */
    default String getLogPageName() {
        return getPageName();
    }

    /** The page id this screen's page logs go under; a screen logging for another page names it here. */
    default String getLogPageId() {
        return getPageId();
    }

    /** Whether the page may be logged now; a screen still setting up answers false. */
    default boolean isPageLogReady() {
        return true;
    }
}
