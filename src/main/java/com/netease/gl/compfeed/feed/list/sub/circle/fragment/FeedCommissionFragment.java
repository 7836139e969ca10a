/*
 * Shows a feed list as either a single-column list or a staggered grid, chosen from the fragment
 * arguments and from flags on a GameDetailViewModel shared with the circle tab owner. onAttach
 * must fetch that view model first, because the layout and mode checks read it. The arguments are
 * read in several steps: getFragmentLayout reads the list type, onCreate reads the force-dual and
 * dark flags, and onActivityCreated reads the rest, then binds the refresh layout and passes the
 * query to dataSourceViewModel. In the red-book mode the column count follows the list width. A
 * before-layout callback and relayoutForWidth keep the first visible item at the same offset
 * across a column change, and an adapter observer drops that saved item when data shifts above it.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cclive.holder.CCliveMediaStreamItemViewHolder;
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper;
import com.netease.gl.compfeed.circle2025.dual.DualColumnAdTopVideoHolder;
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedHolder;
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic;
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookModeFragment;
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookModeV2Fragment;
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding;
import com.netease.gl.compfeed.databinding.FragmentFeedStaggeredListBinding;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogger;
import com.netease.gl.compfeed.feed.detail.activity.FeedCommissionDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegateV2;
import com.netease.gl.compfeed.feed.list.adapter.delegate.GameCircleDelegate;
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegate;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.FeedListProvider;
import com.netease.gl.compfeed.feed.list.sub.ISupportPullFeedList;
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredPlugin;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedHelper2;
import com.netease.gl.compfeed.feed.list.sub.circle.model.CirclePageInfo;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.FeedListCallback;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.list.view.StaggeredScrollMediaList;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.ui.window.AdaptiveWindowState;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import com.netease.gl.servicenet.proto.result.GLResult;

import event.CommunityRefreshEvent;
import event.FeedVisibilityEvent;

import exposure.ExposureParams;
import exposure.LogTracker;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import host.DualColumnHost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import com.netease.gl.glbase.log.page.param.Param;

/**
 * 合集列表fragment
 */
public class FeedCommissionFragment extends FeedListBaseFragment<ViewDataBinding, FeedCommissionViewModel>
        implements FeedListCallback, ListTypeProvider, FeedListProvider, DualColumnHost, IStaggeredPlugin,
        ISupportPullFeedList {
    /**
     * The hash code is part of the tag so that log lines from several instances can be told apart.
     */
    public String tag = "FeedCommissionFragment_" + hashCode();
    /**
     * Location values come from the EXTRA_LOCATION argument. Values 1 and 2 make fromGameCircle
     * true and add the sub-list scroll listener, and value 3 selects the wiki page info in
     * buildPageInfo.
     */
    public static final int LOCATION_DEFAULT = 0;
    public static final int LOCATION_GAME_CIRCLE = 1;
    public static final int LOCATION_WIKI_GAME_CIRCLE = 2;
    public static final int LOCATION_WIKI = 3;
    /**
     * Argument keys written by the factory methods. A key that a factory leaves out falls back to
     * the default given where it is read.
     */
    private static final String EXTRA_LOCATION = "extra_location";
    private static final String EXTRA_QUERY_JSON = "extra_query_json";
    private static final String EXTRA_CONFIG = "extra_config";
    private static final String EXTRA_PARENT_CONFIG = "extra_parent_config";
    private static final String EXTRA_LIST_TYPE = "extra_config_list_type";
    private static final String EXTRA_FORCE_DUAL_MODE = "extra_force_dual_mode";
    private static final String EXTRA_DARK_MODE = "extra_dark_mode";

    /**
     * Bound only in onActivityCreated, so updatePullEnabled does nothing before then and
     * enablePull keeps the requested value until it can be applied.
     */
    private GLRefreshLayout refreshLayout;
    /**
     * The default delegate returns null for every view type, so the special delegate falls through
     * to its own switch. initView replaces it only in dual mode.
     */
    private AdvancedDelegate dualDelegate = new ViewHolderDelegate() {
        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null; // 默认不处理
        }
    };
    /**
     * Page id for the game-circle page info in buildPageInfo, replaceable through setPageKey.
     */
    private String mPageKey = "86";
    private AppConfigEntity parentConfig;
    private int mLocation;
    private String mQueryJson;
    private AppConfigEntity mConfig;
    private boolean isForceDualMode = false;
    /**
     * Set in onAttach. isStaggeredLayout, isDualMode and isRedBookV2 all dereference it, so none
     * of them may run before the fragment is attached.
     */
    private GameDetailViewModel gameDetailViewModel;
    private boolean mDarkMode;
    private boolean needTopPadding = false;
    /**
     * Passed to the video stream builder only when it is non-empty.
     */
    @Nullable
    public String videoStreamInfo;
    /**
     * Reported by pushVideoParam only when non-null.
     */
    @Nullable
    public VideoParamLog videoParamLog;

    /**
     * Drops the saved scroll anchor when an adapter change could move it. It is registered only in
     * the red-book mode, through registerAdaptiveObserver.
     */
    private final RecyclerView.AdapterDataObserver adaptiveDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            clearAdaptiveAnchor();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // The anchor is looked up by id in the current data, not by its old index, so this
            // reflects the data after the change.
            int anchorPosition = findAnchorPosition(pendingAdaptiveAnchor);

            // A change that starts after the anchor leaves it in place. For example, with the
            // anchor at 10, a change starting at 12 keeps it, while a change starting at 10 or at
            // 5 clears it, as does an anchor that is no longer in the data.
            if (anchorPosition < 0 || positionStart <= anchorPosition) {
                clearAdaptiveAnchor();
            }
        }

        // Inserts, moves and removes can shift every later position, so each of them clears the
        // anchor, just as a full change does.
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };
    /**
     * A single Runnable instance, so that removeCallbacks in relayoutForWidth and onDestroyView
     * can cancel an earlier post of the same work.
     */
    private final Runnable adaptiveMediaResume = this::resumeAdaptiveMedia;
    @ListTypeProvider.ListTypeAnnotation
    public int listType = 1;
    private ListItemLoadWidget mLoadingWidget;
    /**
     * Added to the list in onActivityCreated only for the game-circle locations, and only when
     * non-null.
     */
    private RecyclerView.OnScrollListener subListScrollListener;
    /**
     * Holds the last value passed to supportPull, so that onActivityCreated can apply it once the
     * refresh layout exists.
     */
    private boolean enablePull = false;
    @Nullable
    private Pair<IFeed, Integer> pendingAdaptiveAnchor;
    private boolean adaptiveObserverRegistered;
    @Nullable
    private kotlin.jvm.functions.Function0<Unit> cancelAdaptiveAnchorRestore;


    /**
     * Finds the anchor by a linear isIdSame scan over the adapter's last data, so a feed still
     * matches after its index moves. It returns -1 for a null anchor, a missing adapter or a feed
     * no longer present.
     */
    private int findAnchorPosition(Pair<IFeed, Integer> anchor) {
        if (anchor == null || feedAdapter == null) {
            return -1;
        }
        List<IFeed> data = feedAdapter.getLastData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isIdSame(anchor.first)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The pending restore is cancelled before the fields are cleared, so it cannot scroll to a
     * stale anchor afterwards.
     */
    private void clearAdaptiveAnchor() {
        if (cancelAdaptiveAnchorRestore != null) {
            cancelAdaptiveAnchorRestore.invoke();
        }
        cancelAdaptiveAnchorRestore = null;
        pendingAdaptiveAnchor = null;
    }

    /**
     * findFirstVisibleItemPositions gives one entry per column, and the loop keeps the smallest
     * non-negative one. For example, [4, 3] gives 3 and [-1, 5] gives 5. The result is null when
     * nothing is visible, when the index is outside the data, or when no view is laid out for it.
     */
    private Pair<IFeed, Integer> captureAnchor(StaggeredGridLayoutManager layoutManager) {
        int[] starts = layoutManager.findFirstVisibleItemPositions(null);
        int start = -1;
        for (int value : starts) {
            if (value >= 0 && (start < 0 || value < start)) {
                start = value;
            }
        }

        List<IFeed> data = feedAdapter.getLastData();
        View view = layoutManager.findViewByPosition(start);
        if (start >= 0 && start < data.size() && view != null) {
            return Pair.create(data.get(start), layoutManager.getDecoratedTop(view) - feedList.getPaddingTop());
        }
        return null;
    }

    /**
     * A null square id is replaced with an empty string before it reaches either delegate. The V2
     * delegate is used only when the red-book V2 flag is set.
     */
    private AdvancedDelegate createDualDelegate() {
        Logger.info(tag, "createDualDelegate: isDarkMode=" + isDarkMode() + ", isRedBookV2=" + isRedBookV2() + ", isDualMode=" + isDualMode());

        String squareId = getSquareId();
        squareId = squareId == null ? "" : squareId;
        return isRedBookV2() ? new DualFeedDelegateV2(this, squareId, feedList)
                : new DualFeedDelegate(this, squareId, feedList);
    }

    /**
     * Sets only the query, so location, list type and both flags take their defaults: 0, 1, false
     * and false.
     */
    public static FeedCommissionFragment newInstance(String queryJson) {
        FeedCommissionFragment fragment = new FeedCommissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_QUERY_JSON, queryJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts no force-dual or dark key, so both read as false later.
     */
    public static FeedCommissionFragment newInstanceWithLocation(
            String queryJson, int location, AppConfigEntity parentConfig, AppConfigEntity detailConfig, int listType) {
        FeedCommissionFragment fragment = new FeedCommissionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LOCATION, location);
        bundle.putString(EXTRA_QUERY_JSON, queryJson);
        bundle.putParcelable(EXTRA_CONFIG, detailConfig);
        bundle.putParcelable(EXTRA_PARENT_CONFIG, parentConfig);
        bundle.putInt(EXTRA_LIST_TYPE, listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstanceFull with the dark mode off.
     */
    public static FeedCommissionFragment newInstance(
            AppConfigEntity config, AppConfigEntity parentConfig,
            String queryJson, int location, int listType, boolean forceDualMode) {
        return newInstanceFull(config, parentConfig, queryJson, location, listType, forceDualMode, false);
    }

    /**
     * 创建合集Fragment，可强制使用瀑布流
     */
    public static FeedCommissionFragment newInstanceFull(
            AppConfigEntity config, AppConfigEntity parentConfig,
            String queryJson, int location, int listType,
            boolean forceDualMode, boolean isDarkMode) {
        FeedCommissionFragment fragment = new FeedCommissionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LOCATION, location);
        bundle.putString(EXTRA_QUERY_JSON, queryJson);
        bundle.putParcelable(EXTRA_CONFIG, config);
        bundle.putParcelable(EXTRA_PARENT_CONFIG, parentConfig);
        bundle.putInt(EXTRA_LIST_TYPE, listType);
        bundle.putBoolean(EXTRA_FORCE_DUAL_MODE, forceDualMode);
        bundle.putBoolean(EXTRA_DARK_MODE, isDarkMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Null when no parent config was passed. createDualDelegate and the data source receive it as
     * it is.
     */
    private String getSquareId() {
        return parentConfig == null ? null : parentConfig.id;
    }

    public int getLocation() {
        return mLocation;
    }

    /**
     * Needs both a red-book parent fragment (either version) and a staggered layout, so a
     * single-column list under such a parent is not in red-book mode.
     */
    private boolean isRedBookMode() {
        return (getParentFragment() instanceof CircleRedBookModeFragment || getParentFragment() instanceof CircleRedBookModeV2Fragment) && isStaggeredLayout();
    }

    /**
     * Unlike isDualMode, this also counts a list type other than 1, so a list can be staggered
     * without using the dual delegate.
     */
    private boolean isStaggeredLayout() {
        return isForceDualMode || listType != 1 || gameDetailViewModel.isCommunityFeedShowDual();
    }

    private boolean isDualMode() {
        return isForceDualMode || gameDetailViewModel.isCommunityFeedShowDual();
    }

    private boolean isRedBookV2() {
        return gameDetailViewModel.isCommunityRedbookV2();
    }

    /**
     * Pausing and then resuming the list restarts its media against the new layout. It does
     * nothing once the view is gone, or while the fragment is hidden or not resumed.
     */
    private void resumeAdaptiveMedia() {
        if (getView() == null || !isFragmentVisible || !isResumed()) return;
        pauseFeedList();
        resumeFeedList();
    }

    /**
     * Runs before the list lays out its children. The width is converted to dp for
     * columnsForWidth. An anchor is taken only when none is held yet, no adapter update is
     * pending, children exist and the column count is about to change, so relayoutForWidth can
     * reuse this earlier snapshot.
     */
    private void captureAdaptiveAnchor() {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) feedList.getLayoutManager();
        int targetSpan = FeedLayoutHelper.INSTANCE.columnsForWidth(layoutManager.getWidth() /
                feedList.getResources().getDisplayMetrics().density);
        if (pendingAdaptiveAnchor != null || feedList.hasPendingAdapterUpdates() ||
                layoutManager.getChildCount() <= 0 || layoutManager.getSpanCount() == targetSpan) {
            return;
        }
        pendingAdaptiveAnchor = captureAnchor(layoutManager);
    }

    /**
     * Checked by scrollToAnchorWhenReady as its first callback. It holds only while the fragment
     * is attached with a view, the column count is still the target and the anchor feed is still
     * at the expected index.
     */
    private Boolean isAdaptiveRestoreDone(StaggeredGridLayoutManager layoutManager, int targetSpan,
                                          Pair<IFeed, Integer> anchor, int anchorPosition) {
        return isAdded() &&
                getView() != null &&
                layoutManager.getSpanCount() == targetSpan &&
                findAnchorPosition(anchor) == anchorPosition;
    }

    /**
     * Unlike clearAdaptiveAnchor, this does not invoke the cancel function. It is passed as the
     * restore's second callback and returns Unit for the Kotlin function type.
     */
    private Unit resetAdaptiveAnchor() {
        pendingAdaptiveAnchor = null;
        cancelAdaptiveAnchorRestore = null;
        return Unit.INSTANCE;
    }

    /**
     * True when the layout manager has caught up with the list width and that width still maps to
     * the target column count. Passed as the restore's third callback.
     */
    private Boolean isSpanWidthStable(StaggeredGridLayoutManager layoutManager, int targetSpan) {
        return layoutManager.getWidth() == feedList.getWidth() &&
                FeedLayoutHelper.INSTANCE.columnsForWidth(feedList.getWidth() /
                        feedList.getResources().getDisplayMetrics().density) == targetSpan;
    }

    /**
     * Casts the list to StaggeredScrollMediaList to hook captureAdaptiveAnchor before each child
     * layout. The flag lets onDestroyView unregister only what was registered.
     */
    private void registerAdaptiveObserver() {
        feedAdapter.registerAdapterDataObserver(adaptiveDataObserver);
        adaptiveObserverRegistered = true;
        ((StaggeredScrollMediaList) feedList).setBeforeLayoutChildrenCallback(this::captureAdaptiveAnchor);
    }

    /**
     * Exposure tracking is bound only when a detail config exists, with data_source "3" and the
     * query JSON as data_id. The force-dual flag is read again here, with the same default as in
     * onCreate.
     */
    private void initExtra() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLocation = bundle.getInt(EXTRA_LOCATION, LOCATION_DEFAULT);
            mQueryJson = bundle.getString(EXTRA_QUERY_JSON);
            mConfig = bundle.getParcelable(EXTRA_CONFIG);
            parentConfig = bundle.getParcelable(EXTRA_PARENT_CONFIG);
            isForceDualMode = bundle.getBoolean(EXTRA_FORCE_DUAL_MODE, false);
        }
        if (mConfig != null) {
            ExposureParams p = new ExposureParams(mConfig.name);
            Map<String, String> expoInfo = new HashMap<>();
            expoInfo.put("data_source", "3");
            expoInfo.put("data_id", mQueryJson);

            p.setExtraParams(expoInfo);
            LogTracker.bind(feedList, p);
        }
    }

    /**
     * Both the pull gesture and the refresh state are switched together.
     */
    private void updatePullEnabled(boolean enable) {
        if (refreshLayout != null) {
            if (enable) {
                refreshLayout.enablePull();
                refreshLayout.setRefreshEnabled(true);
            } else {
                refreshLayout.disablePull();
                // 显式禁用刷新指示器
                refreshLayout.setRefreshEnabled(false);
            }
        }
    }

    /**
     * Widths of zero or less and non-staggered layouts are ignored. The pixel width is converted
     * to dp to choose the column count, and centered padding with 16 dp outer and 8 dp inner
     * spacing is applied before the count is compared.
     */
    private void relayoutForWidth(int width) {
        if (width <= 0 || !(feedList.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }

        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) feedList.getLayoutManager();
        int targetSpan = FeedLayoutHelper.INSTANCE.columnsForWidth(width / feedList.getResources().getDisplayMetrics().density);
        FeedLayoutHelper.INSTANCE.applyCenteredPadding(feedList, width, targetSpan,
                DisplayUtil.dp2px(feedList.getContext(), 16F),
                DisplayUtil.dp2px(feedList.getContext(), 8F));
        // When the count already matches, a saved anchor is dropped unless a restore is still
        // running and needs it.
        if (layoutManager.getSpanCount() == targetSpan) {
            if (cancelAdaptiveAnchorRestore == null) {
                pendingAdaptiveAnchor = null;
            }
            return;
        }

        // A snapshot taken before layout is preferred over one taken now, because the current
        // layout may already reflect the new width.
        Pair<IFeed, Integer> anchor = pendingAdaptiveAnchor == null ? captureAnchor(layoutManager) : pendingAdaptiveAnchor;
        // Must come after the anchor is copied into a local, since it nulls the field and cancels
        // any older restore.
        clearAdaptiveAnchor();
        layoutManager.setSpanCount(targetSpan);
        // Looked up by id after the count changes. For example, an anchor feed at index 7 with
        // offset 40 scrolls to position 7 at 40 px, then stays pending while the helper repeats
        // the scroll until its checks pass.
        int anchorPosition = findAnchorPosition(anchor);
        if (anchor != null && anchorPosition >= 0) {
            layoutManager.scrollToPositionWithOffset(anchorPosition, anchor.second);
            pendingAdaptiveAnchor = anchor;
            cancelAdaptiveAnchorRestore = FeedLayoutHelper.INSTANCE.scrollToAnchorWhenReady(
                    feedList, anchorPosition, anchor.second,
                    () -> isAdaptiveRestoreDone(layoutManager, targetSpan, anchor, anchorPosition),
                    () -> resetAdaptiveAnchor(),
                    () -> isSpanWidthStable(layoutManager, targetSpan)
            );
        }
        // Removing the earlier post first means several relayouts in a row restart the media only
        // once.
        feedList.removeCallbacks(adaptiveMediaResume);
        feedList.post(adaptiveMediaResume);
    }

    /**
     * The red-book mode sizes columns by width. Otherwise a staggered list gets 1 column when the
     * data is empty and 2 when it is not, and setSpanCount is called only on an actual change.
     */
    private void updateSpanCount() {
        if (isRedBookMode()) {
            relayoutForWidth(feedList.getWidth());
            return;
        }
        if (feedList != null && feedList.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) feedList.getLayoutManager();
            int spanCount = CollectionUtils.isEmpty(feedAdapter.getLastData()) ? 1 : 2;
            if (layoutManager.getSpanCount() != spanCount) {
                layoutManager.setSpanCount(spanCount);
            }
        }
    }

    /**
     * Reports only when a log object has been set.
     */
    @Override
    public void pushVideoParam() {
        if (videoParamLog != null) {
            VideoStreamLogger.INSTANCE.report(videoParamLog);
        }
    }

    /**
     * Keeps the builder's own stream info when none is set.
     */
    @Override
    public void hookVideoStreamStarter(@NonNull GlVideoStreamActivityV2.Builder builder) {
        if (!TextUtils.isEmpty(videoStreamInfo)) {
            builder.setStreamInfo(videoStreamInfo);
        }
    }

    @Override
    public Class<FeedCommissionViewModel> modelClass() {
        return FeedCommissionViewModel.class;
    }

    public boolean isDarkMode() {
        return mDarkMode;
    }

    /**
     * Picks one of four decoration schemes: red-book V2, red-book V1, V2 outside red-book, and the
     * plain staggered grid. The single-column list falls back to the base decoration. The paint is
     * transparent in dark mode and uses color_FFF9F9F9 otherwise. Only the plain staggered branch
     * draws with it.
     */
    @Override
    public void addItemDecoration(MediaList feedList) {
        int spaceSize = (int) getContext().getResources().getDimension(R.dimen.feed_content_marginStart);
        int innerSize = DisplayUtil.dp2px(getContext(), 10f);
        final int spaceDualSize = DisplayUtil.dp2px(ContextProvider.getGlobalContext(), 4f);
        final int innerDualSize = DisplayUtil.dp2px(ContextProvider.getGlobalContext(), 5f);
        final Paint mPaint = new Paint();
        if (getContext() != null) {
            mPaint.setColor(ContextCompat.getColor(ContextProvider.getGlobalContext(), isDarkMode() ? android.R.color.transparent : R.color.color_FFF9F9F9));
        }
        mPaint.setStyle(Paint.Style.FILL);
        // The red-book V2 case delegates the whole decoration, with a 16 dp value, to the helper.
        if (isRedBookMode()) {
            if (isRedBookV2()) {
                FeedLayoutHelper.INSTANCE.addDualColumnDecoration(feedList, R.color.community_v2_background, feedAdapter, false, DisplayUtil.dp2px(feedList.getContext(), 16F), true);
            } else {
                // The 8 dp gap is split across each item's two sides. With 9 px, the left side
                // gets 4 and the right side 5, so the split never loses a pixel to integer
                // division.
                final int innerSizeX = DisplayUtil.dp2px(feedList.getContext(), 8f);
                FeedLayoutHelper.INSTANCE.applyAdaptiveMargin(feedList, DisplayUtil.dp2px(feedList.getContext(), 16f), innerSizeX);
                feedList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                        int adapterPos = parent.getChildAdapterPosition(view);
                        // Items without a valid adapter position, or not of a dual feed type, get
                        // the wider content margin on top. Dual feeds get the 4 dp one.
                        int xxSpaceSize = adapterPos < 0 || !DualFeedDelegate.isDualFeedType(feedAdapter.getItemViewType(adapterPos)) ? spaceSize : spaceDualSize;
                        outRect.set(innerSizeX / 2, layoutParams.isFullSpan() ? 0 : xxSpaceSize, innerSizeX - innerSizeX / 2, 0);
                    }
                });
            }
        } else if (isRedBookV2()) {
            // V2模式使用统一布局方法，自动适配双列和单列
            FeedLayoutHelper.INSTANCE.applyDecorationWithMargin(
                    feedList,
                    isDarkMode() ? android.R.color.transparent : R.color.gl_color_white,
                    feedAdapter,
                    false,
                    isDarkMode() ? DisplayUtil.dp2px(feedList.getContext(), 16F) : null
            );
        } else if (isStaggeredLayout()) {
            // Full-span items get no offsets. Even column indexes are treated as the left column,
            // with the outer margin on the left and half of the inner gap on the right, and odd
            // indexes mirror that.
            feedList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    int viewType = feedAdapter.getItemViewType(position);
                    outRect.top = spaceSize;
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    if (layoutParams.isFullSpan()) {
                        outRect.bottom = 0;
                        outRect.top = 0;
                        outRect.right = 0;
                        outRect.left = 0;
                    } else if (DualFeedDelegate.isDualFeedType(viewType)) {
                        // Dual feeds use 4 dp outer and a 5 dp inner gap. For example, a 15 px gap
                        // gives each side 7 px after integer division.
                        outRect.top = spaceDualSize;
                        if (layoutParams.getSpanIndex() % 2 == 0) {
                            outRect.left = spaceDualSize;
                            outRect.right = innerDualSize / 2;
                        } else {
                            outRect.left = innerDualSize / 2;
                            outRect.right = spaceDualSize;
                        }
                    } else {
                        //左侧
                        if (layoutParams.getSpanIndex() % 2 == 0) {
                            outRect.left = spaceSize;
                            outRect.right = innerSize / 2;
                        } else {
                            outRect.left = innerSize / 2;
                            outRect.right = spaceSize;
                        }
                    }
                }

                // Fills a band behind each visible dual feed, from its top offset above the child
                // down to the child's bottom, across from the left padding to the full width. Any
                // exception is caught and printed, so drawing continues.
                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    try {
                        final int childCount = parent.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            final View child = parent.getChildAt(i);
                            int position = parent.getChildAdapterPosition(child);
                            if (position != RecyclerView.NO_POSITION) {
                                int viewType = feedAdapter.getItemViewType(position);
                                if (DualFeedDelegate.isDualFeedType(viewType)) {
                                    float top = child.getTop() - spaceDualSize;
                                    float bottom = child.getBottom();
                                    float left = parent.getPaddingLeft();
                                    float right = parent.getWidth();
                                    c.drawRect(left, top, right, bottom, mPaint);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });
        } else {
            super.addItemDecoration(feedList);
        }
    }

    /**
     * Only a refresh updates the load widget with the success flag and posts a
     * CommunityRefreshEvent. Load-more results go only to the base handling.
     */
    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean refresh) {
        super.onHandleResult(result, refresh);
        if (refresh) {
            CircleFeedHelper2.updateLoadWidget(this, result != null && result.isSuccess(), mLoadingWidget);
            postCommunityRefresh();
        }
    }

    /**
     * The host activity's page info takes precedence. The game-circle locations need both configs,
     * and the wiki location needs the parent config. Any case that does not match falls back to
     * the base page info.
     */
    @NonNull
    @Override
    public PageViewInfo buildPageInfo() {
        if (getActivity() instanceof FeedCommissionDetailActivity) {
            return ((FeedCommissionDetailActivity) getActivity()).getSinglePageInfo();
        } else if (getActivity() instanceof TopicDetailActivity) {
            return ((TopicDetailActivity) getActivity()).getSinglePageInfo();
        } else if (mLocation == LOCATION_GAME_CIRCLE || mLocation == LOCATION_WIKI_GAME_CIRCLE) {
            if (mConfig != null && parentConfig != null) {
                return new PageViewInfo(
                        new CirclePageInfo(mPageKey,
                                parentConfig.id,
                                parentConfig.name,
                                mConfig.name,
                                "-9999"));
            }
        } else if (mLocation == LOCATION_WIKI) {
            if (parentConfig != null) {
                return new PageViewInfo(
                        new CommunityPageInfo("27",
                                parentConfig.parentId,
                                parentConfig.parentName,
                                "攻略百科",
                                "-9999"
                        ));
            }
        }
        return super.buildPageInfo();
    }

    /**
     * In the red-book mode the list itself is the view measured for adaptive layout, provided it
     * exists.
     */
    @Override
    protected View getAdaptiveLayoutView(View container) {
        return isRedBookMode() && feedList != null ? feedList : super.getAdaptiveLayoutView(container);
    }

    /**
     * List types 2, 3 and 5 count as community types. isSpecialListType covers only 3 and 5.
     */
    @Override
    public boolean isCommunityListType() {
        return 3 == listType ||
                5 == listType ||
                2 == listType;
    }

    @Override
    public int getType() {
        return FeedListType.RECOMMENDATION_TYPE.type;
    }

    @Override
    public String acquireSquareId() {
        return getSquareId();
    }

    public void postCommunityRefresh() {
        EventBusHelper.post(new CommunityRefreshEvent());
    }

    /**
     * Runs after the base view setup, so the adapter and list already exist when the observer is
     * registered and the footer is turned off.
     */
    @Override
    public void initView() {
        super.initView();
        
        // 小红书模式下初始化曝光监听器
        if (isRedBookMode()) {
            mBinding.getRoot().setBackgroundResource(R.color.community_v2_background);
            registerAdaptiveObserver();
        }

        if (isDualMode()) {
            Logger.info(tag, "initView: 使用瀑布流布局");
            // 根据小红书V2开关选择双列代理
            dualDelegate = createDualDelegate();
            feedAdapter.setNeedLoadFooter(false);
        }

        // The top padding is the status bar height plus 48 dp.
        if (needTopPadding) {
            View rootView = getView();
            if (rootView != null) {
                int paddingTop = DisplayUtil.getStatusBarHeight(rootView.getContext()) + DisplayUtil.dp2px(rootView.getContext(), 48F);
                rootView.setPadding(0, paddingTop, 0, 0);
            }
        }
    }

    @Override
    public String getEmptyTips() {
        return "no_recommendation_list_content";
    }

    public void setDarkMode(boolean darkMode) {
        this.mDarkMode = darkMode;
    }

    public void setPageKey(String pageKey) {
        this.mPageKey = pageKey;
    }

    /**
     * Moves the load widget to state 2 after every load request, refresh or not.
     */
    @Override
    public void loadDataWithAuth(boolean isRefresh) {
        super.loadDataWithAuth(isRefresh);
        mLoadingWidget.onStateChanged(2);
    }

    /**
     * The binding cast has to match the layout that getFragmentLayout chose, which it did by the
     * same isStaggeredLayout check. Both bindings expose the same refresh layout and load widget.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initExtra();
        if (!isStaggeredLayout()) {
            FragmentFeedCommonListLayoutBinding binding = (FragmentFeedCommonListLayoutBinding) mBinding;
            binding.refreshLayout.attachRefresh(this, getRefreshable());
            refreshLayout = binding.refreshLayout;
            mLoadingWidget = binding.loadWidget;
        } else {
            FragmentFeedStaggeredListBinding binding = (FragmentFeedStaggeredListBinding) mBinding;
            binding.refreshLayout.attachRefresh(this, getRefreshable());
            refreshLayout = binding.refreshLayout;
            mLoadingWidget = binding.loadWidget;
        }
        // Applies a value from supportPull that may have arrived before refreshLayout was bound.
        updatePullEnabled(enablePull);
        CircleFeedHelper2.initLoadWidget(this, mLoadingWidget);

        // In the red-book mode the load widget uses the community background, matching the root
        // set in initView.
        if (isRedBookMode()) {
            mLoadingWidget.setBackgroundColor(
                    ContextCompat.getColor(mLoadingWidget.getContext(), R.color.community_v2_background));
        }

        if (mLocation == LOCATION_GAME_CIRCLE || mLocation == LOCATION_WIKI_GAME_CIRCLE) {
            if (subListScrollListener != null) {
                feedList.addOnScrollListener(subListScrollListener);
            }
        }

        // The data source gets the square id, tag and type (null when there is no parent config),
        // the query JSON and the list type read earlier.
        dataSourceViewModel.setSquareId(getSquareId());
        dataSourceViewModel.setSquareTag(parentConfig == null ? null : parentConfig.getTag());
        dataSourceViewModel.setSquareType(parentConfig == null ? null : parentConfig.type);
        dataSourceViewModel.setQueryString(mQueryJson);
        dataSourceViewModel.setListType(listType);

    }

    /**
     * Request code 1 re-enables scrolling, and only on the staggered list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && feedList instanceof StaggeredScrollMediaList) {
            ((StaggeredScrollMediaList) feedList).setCanScroll(true);
        }
    }

    /**
     * Only the red-book mode recomputes columns when the window changes, using the list's current
     * width.
     */
    @Override
    protected void onAdaptiveLayoutChanged(@NonNull AdaptiveWindowState state) {
        if (isRedBookMode()) {
            relayoutForWidth(feedList.getWidth());
        }
    }

    /**
     * Looked up from the circle tab owner, so sibling tabs under the same owner can share one view
     * model.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        gameDetailViewModel = GameDetailViewModel.getByICircleTabOwner(this);
        Logger.info(tag, "onAttach: gameDetailViewModel: " + gameDetailViewModel.hashCode());
    }

    /**
     * setObsDualFeed uses the flags just read together with the shared view model from onAttach.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The force-dual and dark flags are read in onCreate so they hold before
            // getLayoutResId and before setObsDualFeed below.
            isForceDualMode = bundle.getBoolean(EXTRA_FORCE_DUAL_MODE, false);
            mDarkMode = bundle.getBoolean(EXTRA_DARK_MODE, false);
        }
        
        dataSourceViewModel.setObsDualFeed(isDualMode(), isRedBookV2());

    }

    /**
     * The restore is cancelled first, then the observer, the posted resume and the before-layout
     * hook are removed while the list still exists, and only then does the base teardown run.
     */
    @Override
    public void onDestroyView() {
        clearAdaptiveAnchor();
        if (adaptiveObserverRegistered) {
            feedAdapter.unregisterAdapterDataObserver(adaptiveDataObserver);
            adaptiveObserverRegistered = false;
        }
        if (feedList != null) {
            feedList.removeCallbacks(adaptiveMediaResume);
            if (feedList instanceof StaggeredScrollMediaList) {
                ((StaggeredScrollMediaList) feedList).setBeforeLayoutChildrenCallback(null);
            }
        }
        super.onDestroyView();
    }

    /**
     * Without arguments, listType keeps its field value and the base layout is used. Otherwise a
     * staggered list gets its own layout resource.
     */
    @Override
    public int getFragmentLayout() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            listType = bundle.getInt(EXTRA_LIST_TYPE, 1);
            if (isStaggeredLayout()) {
                Logger.info(tag, "非单列，使用瀑布流布局");
                // 非单列，使用瀑布流布局
                return R.layout.fragment_feed_staggered_list;
            }
        }
        return super.getFragmentLayout();
    }

    /**
     * Holders are resolved in a fixed order: the red-book special card, then the dual delegate,
     * then the fixed view types, then the base delegate. So type 569101 in red-book mode never
     * reaches the dual delegate.
     */
    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return new GameCircleDelegate(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // 小红书模式下的特殊卡片使用社区背景色
                if (isRedBookMode() && viewType == 569101) {
                    return new com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder(parent) {
                        @Override
                        public void onBindViewHolder(WrapData data, List<Object> payloads) {
                            super.onBindViewHolder(data, payloads);
                            setBackgroundColor(ContextCompat.getColor(parent.getContext(), 
                                    com.netease.gl.compfeed.R.color.community_v2_background));
                        }
                    };
                }
                
                BaseViewHolder dualHolder = dualDelegate.onCreateViewHolder(parent, viewType);
                if (dualHolder != null) return dualHolder;
                switch (viewType) {
                    case 19757:
                        return new DualColumnFeedHolder(parent, FeedCommissionFragment.this, getSquareId(), feedList);
                    case 19724:
                        return new CCliveMediaStreamItemViewHolder(LayoutInflater.from(FeedCommissionFragment.this.getContext())
                                .inflate(R.layout.item_cc_live_stream_item_new, parent, false)
                                , PageLogUtil.getPageName(FeedCommissionFragment.this.getParentFragment()));
                    case 569101:
                        return new com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder(parent);
                    case 19802:
                        return new DualColumnAdTopVideoHolder(parent, FeedCommissionFragment.this);
                    default:
                        return super.onCreateViewHolder(parent, viewType);
                }
            }

        };
    }

    @Override
    public boolean isSpecialListType() {
        return 3 == listType || 5 == listType;
    }

    /**
     * Stores the value before applying it, so a call made before the refresh layout is bound still
     * takes effect in onActivityCreated.
     */
    @Override
    public void supportPull(boolean enable) {
        this.enablePull = enable;
        updatePullEnabled(enable);
    }

    /**
     * The column count is updated after the base handling has applied the new data, since the
     * non-red-book count depends on whether that data is empty.
     */
    @Override
    public void handleResult(boolean netSuccess, boolean isRefresh,
                             Pair<Boolean, Integer> calData,
                             @NonNull List<IFeed> feeds,
                             @NonNull List<IFeed> preList) {
        super.handleResult(netSuccess, isRefresh, calData, feeds, preList);
        updateSpanCount();
    }

    /**
     * Same location test that decides whether the sub-list scroll listener is added.
     */
    @Override
    public boolean fromGameCircle() {
        return mLocation == LOCATION_GAME_CIRCLE || mLocation == LOCATION_WIKI_GAME_CIRCLE;
    }

    /**
     * Passes the feeds through the data source hook with true as its flag.
     */
    @Override
    public List<IFeed> hookFeedUnActive(List<IFeed> items) {
        return dataSourceViewModel.hookAfterFetchData(items, true);
    }

    /**
     * Supplies no welfare logic to dual-column holders.
     */
    @Override
    public DualColumnWelfareLogic getWelfareLogic() {
        return null;
    }

    /**
     * Page parameters for the wiki location, serialized with the community id, community name,
     * page name and tab name keys. buildPageInfo fills them from the parent config.
     */
    public static class CommunityPageInfo extends Param {
        @SerializedName("community_id")
        public String id;

        @SerializedName("community_name")
        public String name;

        @SerializedName("page_name")
        public String pageName;

        @SerializedName("page_tab_name")
        public String pageTabName;

        public CommunityPageInfo(String pageId, String id, String name, String pageName, String pageTabName) {
            super(pageId);
            this.id = id;
            this.name = name;
            this.pageName = pageName;
            this.pageTabName = pageTabName;
        }
    }

}
