package com.netease.gl.compfeed.feed.log.param;

/**
 * The parameters of a click on a search result, as SearchLogHelper.logSearchResult logs them.
 */
public class ClkSearchResultLogParam {
    public String pageId;
    public String intoType;
    public String content;
    public String visitLocation;
    public String resultNo;
    public String firstLabel;
    public String secondLabel;
    public String searchId;
    public String squareId;
    public String squareName;
}
