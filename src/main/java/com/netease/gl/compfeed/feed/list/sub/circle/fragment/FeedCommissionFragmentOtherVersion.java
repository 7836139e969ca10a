// Blocks of another version of FeedCommissionFragment with nothing in the program to attach to (the load-more gate of a
// base list that the program's FeedListBaseFragment does not have, the media list's initList, the red-book exposure
// listener with its media-list setter, and the other version's host hooks below that no interface or base class of
// the program declares or calls); kept apart and out of the build.
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.gl.compfeed.circle2025.FeedLayoutHelper;

public abstract class FeedCommissionFragmentOtherVersion extends FeedCommissionFragment {

    @Override
    public boolean shouldLoadMore() {

        return canScrollFeedList();
    }

    @Override
    protected boolean canScrollFeedList() {
        // With a parent config, more data is loaded only once the list is measured and has
        // actually scrolled.
        if (parentConfig != null) {
            return feedList != null && feedList.getHeight() > 0 && mFeedListScrollDistance > 0;
        }
        return super.canScrollFeedList();
    }

    private com.netease.gl.compfeed.circle2025.CommunityExposureListener communityExposureListener;

    public void initViewBlock() {
        feedList.initList();
    }

    /**
     * Passed to the exposure listener. It is false while a restore is pending, while the fragment
     * is hidden or not resumed, or while the span count lags behind the current width.
     */
    private Boolean isSpanCountSynced() {
        return getView() != null &&
                isResumed() &&
                isFragmentVisible() &&
                cancelAdaptiveAnchorRestore == null &&
                feedList.getLayoutManager() instanceof StaggeredGridLayoutManager &&
                ((StaggeredGridLayoutManager) feedList.getLayoutManager()).getSpanCount() ==
                        FeedLayoutHelper.INSTANCE.columnsForWidth(feedList.getWidth() /
                                feedList.getResources().getDisplayMetrics().density);
    }

    public void initViewRedBookBlock() {
        // 小红书模式下初始化曝光监听器
        if (isRedBookMode()) {
            communityExposureListener = new com.netease.gl.compfeed.circle2025.CommunityExposureListener(feedList,
                    this::isSpanCountSynced);
            feedList.setFeedLogScrollListener(communityExposureListener);
        }
    }

    public void onDestroyViewBlock() {
        if (communityExposureListener != null) {
            communityExposureListener.release();
            communityExposureListener = null;
        }
    }

    // ---- members: host hooks that nothing in the program declares or calls
    @Override
    public boolean isPreloadDisabled() {
        return false;
    }

    @Override
    protected void postSquareLoadEvent(boolean isSuccess) {
        EventBusHelper.post(new FeedVisibilityEvent(isSuccess, "square"));
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return true;
    }

    @Override
    public String getQueryJson() {
        return mQueryJson;
    }

    @Override
    protected void onItemBound(AdapterViewHolder holder, int position, List payloads) {
        // 不做额外绑定处理
    }

    @Override
    public void onReloadRequested() {
        refreshData(false);
    }
}
