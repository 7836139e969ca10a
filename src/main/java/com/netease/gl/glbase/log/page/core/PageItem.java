package com.netease.gl.glbase.log.page.core;

/** A screen (activity, fragment or view) that logs its page views. */
public interface PageItem {
    PageViewInfo buildPageInfo();

    PageViewInfo getSinglePageInfo();

    String generateId();
}
