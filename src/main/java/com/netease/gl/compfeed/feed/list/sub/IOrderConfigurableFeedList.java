package com.netease.gl.compfeed.feed.list.sub;

/** A feed list whose order can be set by the user: it tells whether it shows the recommended order now. */
public interface IOrderConfigurableFeedList {
    boolean isRecommendList();
}
