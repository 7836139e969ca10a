/*
 * Shows a two-column staggered video feed for one match subject, filtered by a query and a square
 * id passed as fragment arguments. The arguments are read in onViewCreated and handed to the view
 * model in onActivityCreated, so the view model gets them only after both callbacks have run.
 * Refresh starts only from code, through refreshSelf. A successful refresh replaces the adapter
 * data with the raw list, and a pending feed held in mInsertFeed is slotted in after any top or
 * pinned items. Visibility changes go out on the event bus as FeedVisibilityEvent with the tag
 * "square", and subscribed handlers react to list-state and feed-removal events.
 */
package com.netease.gl.compfeed.match.subtab;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentMatchSubjectVideoLayoutBinding;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderFilterHolder;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.bean.TopFeedBean;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.servicefeed.feed.bean.PinnedFeedBean;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import host.DualColumnHost;
import staggered.FullSpanHolder;

import java.util.HashMap;
import java.util.List;

import event.FeedVisibilityEvent;
import feedevent.ListStateEvent;
import exposure.ExposureParams;
import exposure.LogTracker;
import feedupdate.FeedRemoveEvent;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.servicenet.proto.result.GLResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchSubjectVideoFeedFragment extends FeedListBaseFragment<FragmentMatchSubjectVideoLayoutBinding, MatchSubjectVideoFeedViewModel>
        implements DualColumnHost {

    /**
     * Bundle keys that newInstance writes and onViewCreated reads back.
     */
    private static final String KEY_QUERY = "key_query";
    private static final String KEY_SQUARE_ID = "key_squareId";
    private String query;
    private String squareId;
    /**
     * Feed to insert on the next refreshed result; onHandleResult clears it after one insertion,
     * so it is added at most once.
     */
    private FeedEntity mInsertFeed;
    /**
     * Id of the last feed inserted from mInsertFeed, written in onHandleResult.
     */
    private String mHasInsertTopFeedId;

    /**
     * The values travel in the arguments Bundle, not in fields, and onViewCreated copies them into
     * query and squareId.
     */
    public static MatchSubjectVideoFeedFragment newInstance(String query, String squareId) {
        Bundle args = new Bundle();

        MatchSubjectVideoFeedFragment fragment = new MatchSubjectVideoFeedFragment();
        args.putString(KEY_QUERY, query);
        args.putString(KEY_SQUARE_ID, squareId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public boolean insertNeedFeed(List<IFeed> list, FeedEntity feedEntiry) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        // isCircleFeed() is always true here, so an entity FeedDualColumnHelper does not support is
        // always rejected.
        if (isCircleFeed() && !FeedDualColumnHelper.isStaggeredType(feedEntiry)) {
            return false;
        }

        // count stays 0 when no non-posting FeedEntity exists, so the feed then goes to the front;
        // the scan stops at the first non-posting FeedEntity, so top or pinned items after it are
        // not counted.
        int count = 0;
        int last_top_index = -1;
        int last_obj_index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof TopFeedBean) {
                last_top_index = i;
            }
            if (list.get(i) instanceof PinnedFeedBean) {
                last_obj_index = i;
            }
            if (list.get(i) instanceof FeedEntity) {
                FeedEntity fe = (FeedEntity) list.get(i);
                if (!fe.isPosting) {
                    count = i;
                    break;
                }
            }
        }
        int insert_index = Math.max(last_top_index, last_obj_index);
        // Example: for [TopFeedBean, PinnedFeedBean, posting FeedEntity, FeedEntity] the scan
        // stops at index 3 with tops at 0 and pinned at 1, so insert_index is 1 and the feed lands
        // at index 2. For [posting FeedEntity, FeedEntity], count is 1 and the feed lands at index
        // 1, after the posting entry.
        if (insert_index == -1){
            list.add(count, feedEntiry);
        }else {
            list.add(insert_index + 1, feedEntiry);
        }
        return true;
    }

    public String getSquareId() {
        return squareId;
    }

    public boolean isFeedRefreshable() {
        return false;
    }

    @Override
    public DualColumnWelfareLogic getWelfareLogic() {
        return null;
    }

    public void onPageEnter() {

    }

    @Override
    public void onVideoStreamEvent(GlVideoStreamActivityV2.Builder builder) {
        List<IFeed> list = dataSourceViewModel.getList();
        List<FeedEntity> feedItemList = Sdks.serviceFeedSdk.feedUtil().transIFeedToFeedEntities(list);
        builder.setFeedList(feedItemList);
    }

    @Override
    public Class<MatchSubjectVideoFeedViewModel> modelClass() {
        return MatchSubjectVideoFeedViewModel.class;
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onActionBeforeRefresh() {
        super.onActionBeforeRefresh();
        // Only refreshes not started by this fragment itself tell listeners that the square feed
        // is hidden before reloading.
        if (!isRefreshSelf) {
            EventBusHelper.post(new FeedVisibilityEvent(false, "square"));
        }
    }

    @Override
    public void addItemDecoration(MediaList mediaList) {
        if (getContext() == null) {
            return;
        }
        // Fill paint for full-span rows, taken from the color resource color_ffffffff.
        Paint mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ffffffff));
        mPaint.setStyle(Paint.Style.FILL);
        // Both gaps are converted from dp to pixels once, outside the per-item callbacks.
        final int itemSpace = DisplayUtil.dp2px(getContext(), 5.0F);
        final int startAndEndSpace = DisplayUtil.dp2px(getContext(), 4.0F);
        mediaList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                mediaList.getChildViewHolder(view);
                // Default top gap for column items; full-span rows reset every side to zero below.
                outRect.top = startAndEndSpace;
                ViewGroup.LayoutParams p = view.getLayoutParams();
                if (p instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) p;
                    if (lp.isFullSpan()) {
                        outRect.bottom = 0;
                        outRect.top = 0;
                        outRect.right = 0;
                        outRect.left = 0;
                    } else {
                        // Span index 0 is the left column: it gets the outer 4dp gap on its left
                        // and half of the 5dp gap on its right, and span 1 mirrors this, so the
                        // two halves meet between the columns. Example: if itemSpace is 15 px,
                        // each side gets 7 because of integer division, giving 14 px between the
                        // columns.
                        if (lp.getSpanIndex() % 2 == 0) {
                            outRect.left = startAndEndSpace;
                            outRect.right = itemSpace / 2;
                        } else {
                            outRect.left = itemSpace / 2;
                            outRect.right = startAndEndSpace;
                        }
                    }
                }
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                try {
                    int childCount = parent.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = parent.getChildAt(i);
                        if (parent.getChildAdapterPosition(childAt) == RecyclerView.NO_POSITION) {
                            continue;
                        }
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) childAt.getLayoutParams();

                        if (p instanceof StaggeredGridLayoutManager.LayoutParams) {
                            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) p;
                            if (lp.isFullSpan() && i != childCount - 1) {
                                float top = childAt.getTop();
                                float bottom = childAt.getBottom();
                                canvas.drawRect(childAt.getLeft(), top, childAt.getRight(), bottom, mPaint);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

        });

    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean refresh) {
        if (refresh) {
            mBinding.refreshLayout.setRefreshing(false);
            if (mInsertFeed != null) {
                mHasInsertTopFeedId = mInsertFeed.getId();
                // Scrolling to the top first keeps the feed in view, since it is inserted near the
                // head of the list.
                feedList.scrollToPosition(0);
                insertNeedFeed(dataSourceViewModel.getList(), mInsertFeed);
                feedAdapter.replace(hookFeedUnActive(dataSourceViewModel.getList()), footerMoreVisible(), getEmptyTips(), true);
                mInsertFeed = null;
            }
        }
    }

    @Override
    public PageInfo buildPageInfo() {
        return new PageInfo(new Param("226"));
    }

    /**
     * Lets through only entities that FeedDualColumnHelper treats as staggered, the same check
     * that insertNeedFeed applies before inserting.
     */
    protected boolean filterFeedEntity(FeedEntity feedEnity) {
        if (isCircleFeed()) {
            return FeedDualColumnHelper.isStaggeredType(feedEnity);
        }
        return true;
    }

    protected void notifyTabRefresh(boolean refresh) {
        EventBusHelper.post(new FeedVisibilityEvent(refresh, "square"));
    }

    @Override
    public void initView() {
        super.initView();

        // Pull and refresh are disabled, but the handler is still attached so refreshSelf() can
        // start a refresh from code.
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.setRefreshEnabled(false);
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());

        // The two spans are the left and right columns that the span-index spacing and the
        // full-span binding below depend on.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        feedList.layoutManager = layoutManager;

        ExposureParams params = new ExposureParams("\u8d5b\u4e8b\u5b9a\u5236\u6d41");
        params.setExtras(new HashMap<>());
        LogTracker.bind(mBinding.getRoot(), params);
    }

    @Override
    public boolean refreshSelf() {
        if (!isRefreshing()) {
            if (!feedList.isTop()) {
                feedList.scrollToTop();
            }
            mBinding.refreshLayout.setRefreshing(true);
            getRefreshable().refresh();
        }
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // query and squareId were set in onViewCreated, which runs before this; with no arguments
        // Bundle they stay null.
        dataSourceViewModel.setQuery(query);
        dataSourceViewModel.setSquareId(squareId);
    }

    @Override
    public void onAuth() {
        super.onAuth();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataSourceViewModel.disposable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListStateEvent event) {
        if (!isResumed()) {
            return;
        }
        if (event.type == 2) {
            feedList.onPause();

        } else {
            feedList.onResume();
        }

    }

    @Override
    public void onTabSelected() {
        // Reports whether the fragment is now visible, under the square tag, when its tab is
        // selected.
        EventBusHelper.post(new FeedVisibilityEvent(isFragmentVisible(), "square"));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_match_subject_video_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            query = args.getString(KEY_QUERY, "");
            squareId = args.getString(KEY_SQUARE_ID, "");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (!isVisibleToUser) {
                EventBusHelper.post(new FeedVisibilityEvent(false, "square"));
            }
        }
    }

    public boolean isCircleFeed() {
        return true;
    }

    @Override
    public int getType() {
        return FeedListType.MOMENTS.type;
    }

    @Override
    public void showToastOnResultFail(boolean refresh, boolean isNetAvailable) {
        // Refresh results skip the base handling. Only load-more calls super, and refresh display
        // is done in onHandleResult and handleResult.
        if (!refresh) {
            super.showToastOnResultFail(false, isNetAvailable);
        }
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 19705: {
                        return new FeedHeaderFilterHolder(parent, MatchSubjectVideoFeedFragment.this);
                    }
                    case 569101: {
                        return new SpecialCardViewHolder(parent);
                    }
                }
                return null;
            }
        };
    }

    @Override
    public void hackAdapterBindViewHolder(BaseViewHolder holder, int position, List<Object> data) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            boolean isFullSpan = !(holder instanceof FullSpanHolder);
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            lp.setFullSpan(isFullSpan);

        }
    }

    @Override
    public void handleResult(boolean netSuccess, boolean isRefresh, Pair<Boolean, Integer> pair, @NonNull List<IFeed> rawList,
                             @NonNull List<IFeed> displayList) {
        super.handleResult(netSuccess, isRefresh, pair, rawList, displayList);

        // Only a successful refresh replaces the adapter data with the raw list.
        if (isRefresh && netSuccess) {
            // Failed refreshes and load-more results keep whatever the base handleResult
            // displayed.
            feedAdapter.replace(rawList, footerMoreVisible(), getEmptyTips());
        }

    }

    public boolean isLoginRequired() {
        return false;
    }

    protected boolean isPullEnabled() {
        return true;
    }

    protected int getDefaultTabIndex() {
        return 0;
    }

    @Override
    public List<IFeed> hookFeedUnActive(List<IFeed> feedList) {
        feedList = dataSourceViewModel.hookAfterFetchData(feedList, false);
        return feedList;
    }

    /**
     * Drops a leading top-feed item and re-applies the fetch hooks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedRemoveEvent event) {
        if (event == null || TextUtils.isEmpty(event.getFeedId())) {
            return;
        }
        List<IFeed> feedList = dataSourceViewModel.getList();
        if (feedList == null || feedList.isEmpty() || feedList.get(0) == null) {
            return;
        }
        if (!(feedList.get(0) instanceof TopFeedBean)) {
            return;
        }
        feedList.remove(0);
        // The hook runs twice, first with true here and then with false through
        // hookFeedUnActive.
        feedList = dataSourceViewModel.hookAfterFetchData(feedList, true);
        feedAdapter.replace(hookFeedUnActive(feedList), footerMoreVisible(), getEmptyTips(), true);
    }
}
