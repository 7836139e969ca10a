package com.netease.gl.glbase.log.page.core;

/** Receives each page view when it ends: onReceiver for logged pages, onFilter for those left out. */
public interface PageInfoReceiver {
    void onReceiver(PageViewInfo pageInfo);

    void onFilter(PageViewInfo pageInfo);
}
