/*
 * Declares a contract for supplying extra query text and a title flag, plus integer codes naming
 * list layouts.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

public interface IFeedCommission {

    /**
     * 查询之 query 参数补充内容
     */
    String getQueryString();

    boolean isNeedTitle();

    /**
     * Plain int constants numbered 1 to 9; the annotation declares no members or retention.
     */
    @interface ListType {
        int FEED = 1;

        int VIDEO = 2;
        int VIDEO_WITH_TITLE = 3;

        int CC_LIVE_STREAM = 4;
        int VIDEO_RECOMMEND = 5;
        int SQUARE_GROUP_FEED_STREAM = 6;

        int FEED_LEFT_PICTURE_RIGHT_TEXT = 7;

        int LIVE_STREAM_CAROUSEL_BANNER = 8;

        int LIVE_STREAM_MULTI_TAB = 9;
    }
}
