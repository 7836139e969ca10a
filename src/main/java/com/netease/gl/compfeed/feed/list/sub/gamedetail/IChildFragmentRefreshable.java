/*
 * Refresh hooks that a child fragment implements; by default scroll-to-top does nothing and the
 * refreshable status is false.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail;

public interface IChildFragmentRefreshable {
    void onStartRefresh();
    void onStopRefresh();
    default void onScrollToTop(){}
    default boolean isRefreshableStatus(){
        return false;
    }
}
