package com.netease.gl.service.base.ui.extra;

/** A page that holds the keyword being searched, which its child pages read. */
public interface GetSearchKeywordable {

    String getSearchKeyword();
}
