package com.netease.gl.compfeed.log;

/**
 * What the feed logs need to know of the user page that is showing: whether it is the user's own page. The
 * user page sets it when it shows its owner; the visit-location log reads it for the page's feed list.
 */
public class FeedLikeLogHelper {
    public static boolean homePageIsSelf;

    private FeedLikeLogHelper() {
    }
}
