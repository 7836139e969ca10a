/*
 * Holds search details as public mutable fields: a source code, the words, the tab, and optionally
 * where a search result sits, given as a view holder class plus a position. Every constructor
 * argument may be null, and nothing is checked.
 */
package com.netease.gl.compfeed.feed.log;

import androidx.annotation.Nullable;

public class SearchParamEvent {
    public static final String SOURCE_FROM_PRE_SEARCH="1";
    public static final String SOURCE_FROM_OTHER = "0";

    public String source;
    public String words;
    public String tab;

    public SearchResultLocation searchResultLocation;

    public SearchParamEvent(@Nullable String source, @Nullable String words, @Nullable String tab, @Nullable SearchResultLocation searchResultLocation) {
        this.source = source;
        this.words = words;
        this.tab = tab;
        this.searchResultLocation = searchResultLocation;
    }

    /**
     * Leaves source, words and tab null, so code reading them must handle null.
     */
    public SearchParamEvent(@Nullable SearchResultLocation searchResultLocation) {
        this.searchResultLocation = searchResultLocation;
    }

    /**
     * Ties a search result to the class of the view holder that shows it and its position.
     */
    public static class SearchResultLocation {
        public Class viewHolderClass;
        public int position;

        public SearchResultLocation(Class viewHolderClass, int position) {
            this.viewHolderClass = viewHolderClass;
            this.position = position;
        }
    }

}
