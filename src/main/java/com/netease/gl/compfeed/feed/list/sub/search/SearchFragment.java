package com.netease.gl.compfeed.feed.list.sub.search;

/**
 * A tab page of the search screen: it runs a search for a keyword, and catches up with the current
 * keyword when its tab is selected.
 */
public interface SearchFragment {

    void search(String keyword);

    void onSelected();
}
