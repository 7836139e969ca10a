/*
 * Shows a feed list inside a parent fragment, using a location code and a parent AppConfigEntity
 * that getInstance stores in the arguments. onActivityCreated reads those arguments, wires the
 * refresh layout and load widget, and passes the config's id and tag to the data-source view
 * model. It then may queue a login guide dialog when the parent's GameDetailViewModel asks for
 * one. Fetched results go through handleResult, which sets the staggered grid's column count, and
 * onHandleResult, which updates the load widget after a refresh and posts
 * ChildFragmentRefreshedEvent. Methods that call PatchProxy first return early when a patch
 * handles the call.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cclive.holder.CCliveMediaStreamItemViewHolder;
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent;
import com.netease.gl.compfeed.circle.fragment.CircleTabFragment;
import com.netease.gl.compfeed.circle.view.GlDialogQueueHelper;
import com.netease.gl.compfeed.circle.view.QueueParams;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding;
import com.netease.gl.compfeed.feed.list.adapter.delegate.GameCircleDelegate;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.GameCircleMediaStaggeredHolderH;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.GameCircleMediaStaggeredHolderP;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.FeedAdTopVideosNewHolder;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper;
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * Widget: 游戏圈TAB Fragment
 *
 */
public class TeenagerFeedFragment extends FeedListBaseFragment<ViewDataBinding, TeenagerFeedViewModel> implements IChildFragmentRefreshable {

    private static final String TAG = TeenagerFeedFragment.class.getSimpleName() ;

    private static final String EXTRA_LOCATION = "extra_location";
    private static final String EXTRA_PARENT_CONFIG = "extra_parent_config";
    /**
     * Values for mLocation; only LOCATION_GAME_CIRCLE and LOCATION_WIKI_GAME_CIRCLE change setup
     * in onActivityCreated, and only LOCATION_GAME_CIRCLE changes buildPageInfo.
     */
    public static final int LOCATION_DEFAULT = 0;
    public static final int LOCATION_GAME_CIRCLE = 1;
    public static final int LOCATION_WIKI_GAME_CIRCLE = 2;
    public static final int LOCATION_WIKI = 3;
    /**
     * Static hook that PatchProxy checks on each guarded call to decide whether a patch replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in initExtra; stays 0, the LOCATION_DEFAULT value, when the fragment has no
     * arguments.
     */
    private int mLocation;
    /**
     * Scoped to the direct parent fragment, so it stays null when this fragment has no parent.
     */
    private GameDetailViewModel mViewModel;
    /**
     * May be null when no config was passed; the view-model setters and buildPageInfo check for
     * that.
     */
    private AppConfigEntity parentConfig;
    /**
     * Only attached in onActivityCreated, so it must be set through setSubListScrollListener
     * before then, and only for the two circle locations.
     */
    private RecyclerView.OnScrollListener subListScrollListener;
    private ListItemLoadWidget mLoadingWidget;

    /**
     * Stores location and config in the arguments Bundle so they survive fragment recreation;
     * initExtra reads them back with the same key expressions.
     */
    public static TeenagerFeedFragment getInstance(int location, AppConfigEntity config){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(location), config}, null, changeQuickRedirect, true,
                43344, new Class[]{int.class, AppConfigEntity.class}, TeenagerFeedFragment.class);
        // When a patch handles the call, its result is returned and no new fragment is built here.
        if (patchResult.isSupported){
            return (TeenagerFeedFragment) patchResult.result;
        }
        TeenagerFeedFragment fragment = new TeenagerFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), location);
        bundle.putParcelable(Util.d(""), config);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hands this list's root view and refresh header to the nearest CircleTabFragment ancestor;
     * does nothing when there is no such ancestor or mBinding is still null.
     */
    private void attachParentNested() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43346, new Class[0], void.class).isSupported) {
            return;
        }
        CircleTabFragment parentFragment = findParentFragment(this, CircleTabFragment.class);
        if (parentFragment != null && mBinding != null) {
            parentFragment.attachView((ViewGroup) mBinding.getRoot().findViewById(R.id.rl_feed_common_list_root),
                    (RefreshHeadView) mBinding.getRoot().findViewById(R.id.refresh_head));
        }
    }

    /**
     * Walks up getParentFragment recursively and returns the first ancestor whose class equals
     * type exactly, so a subclass of type does not match. Example: for this -> A ->
     * CircleTabFragment it checks A, recurses once, and returns the grandparent. Returns null once
     * the chain ends.
     */
    private <T extends Fragment> T findParentFragment(Fragment fragment, Class<T> type){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{fragment, type}, this, changeQuickRedirect, false, 43347,
                new Class[]{Fragment.class, Class.class}, Fragment.class);
        if (patchResult.isSupported){
            return (T) patchResult.result;
        }
        Fragment parentFragment = fragment.getParentFragment();
        T t = null;
        // Top of the fragment chain reached with no match, so t stays null.
        if (parentFragment == null){
        }else if (parentFragment.getClass() == type) {
            t = (T) parentFragment;
        } else {
            t = findParentFragment(parentFragment, type);
        }
        return t;
    }

    @Override
    @NonNull
    public Class<TeenagerFeedViewModel> modelClass() {
        return TeenagerFeedViewModel.class;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43345, new Class[0], void.class).isSupported) {
            return;
        }
        super.initView();
        // Needs mBinding to be set, otherwise the parent never receives the views.
        attachParentNested();
        feedList.resetPool();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43349,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Must run before mLocation and parentConfig are read below; otherwise they keep their
        // defaults of 0 and null.
        initExtra();
        // Casts to the common list layout binding, so the inflated layout must be that one for
        // refreshLayout and loadWidget to exist.
        FragmentFeedCommonListLayoutBinding binding = (FragmentFeedCommonListLayoutBinding) mBinding;
        binding.refreshLayout.attachRefresh(this, getRefreshable());
        // Pull gestures and the layout itself are switched off here, so refreshes come from
        // onStartRefresh and the load widget rather than from a pull.
        binding.refreshLayout.disablePull();
        binding.refreshLayout.setEnabled(false);
        GLRefreshLayout refreshLayout = binding.refreshLayout;
        mLoadingWidget = binding.loadWidget;
        GameCircleTabHelper.setupLoadWidget(this, mLoadingWidget);
        // Both circle locations also turn off refresh and attach the scroll listener that was set
        // earlier, if any.
        if (mLocation == LOCATION_GAME_CIRCLE || mLocation == LOCATION_WIKI_GAME_CIRCLE){
            refreshLayout.setRefreshEnabled(false);
            if (subListScrollListener != null){
                feedList.addOnScrollListener(subListScrollListener);
            }
        }

        // A null parentConfig sends null for both the square id and the tag.
        dataSourceViewModel.setSquareId(parentConfig == null ? null : parentConfig.id);
        dataSourceViewModel.setSquareTag(parentConfig == null ? null : parentConfig.getTag());
        // Runs last, after the data source is configured, because it may queue the login guide
        // dialog.
        initViewModel();
    }

    private void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43350, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null){
            // Missing key falls back to 0, the LOCATION_DEFAULT value.
            mLocation = bundle.getInt(Util.d(""), 0);
            parentConfig = bundle.getParcelable(Util.d(""));
        }
    }

    private void initViewModel(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43351, new Class[0], void.class).isSupported) {
            return;
        }
        Fragment parent = getParentFragment();
        if (parent != null){
            // Because the provider is the parent, every child fragment of that parent gets the
            // same GameDetailViewModel instance.
            mViewModel = new ViewModelProvider(parent).get(GameDetailViewModel.class);
        }
        // The guide is only offered when the shared view model reports that it is needed.
        if (mViewModel != null && mViewModel.checkLoginGuide()){
            showLoginGuide();
        }
    }

    private void showLoginGuide(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43353, new Class[0], void.class).isSupported) {
            return;
        }
        // A hidden fragment skips the guide; nothing here retries it when the fragment later
        // becomes visible.
        if (!isFragmentVisible){
            return;
        }
        LogUtil.d(TAG, Util.d(""));
        if (getActivity() == null){
            return;
        }
        // The dialog is not shown directly: the params are tied to this fragment's lifecycle and
        // handed to GlDialogQueueHelper, which queues it with the current page id.
        QueueParams params = new QueueParams(getActivity());
        params.bindLifecycle(this);
        params.put(Util.d(""), PageUtils.findPageId(this));
        GlDialogQueueHelper.INSTANCE.offerLoginGuideDialog(this, params);
    }

    @Override
    public String getEmptyTips() {
        return Util.d("");
    }

    @Override
    public int getType() {
        return FeedListType.RECOMMENDATION_TYPE.type;
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43356, new Class[0],
                AdvancedDelegate.class);
        if (patchResult.isSupported){
            return (AdvancedDelegate) patchResult.result;
        }
        // Extends GameCircleDelegate so that only the view types listed below get custom holders.
        return new GameCircleDelegate(this){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                        false, 43361, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                if (patchResult.isSupported){
                    return (BaseViewHolder) patchResult.result;
                }
                // Each listed type maps to one holder; any other type falls through to
                // GameCircleDelegate's own mapping.
                switch (viewType) {
                    case 19715:
                        return new GameCircleMediaStaggeredHolderP(parent, TeenagerFeedFragment.this);
                    case 19716:
                        return new GameCircleMediaStaggeredHolderH(parent, TeenagerFeedFragment.this);
                    case 19724:
                        // Inflates the live-stream item layout itself and uses the page id of the
                        // parent fragment, not of this one.
                        return new CCliveMediaStreamItemViewHolder(LayoutInflater
                                .from(TeenagerFeedFragment.this.getContext()).inflate(R.layout.item_cc_live_stream_item_new, parent, false),
                                PageUtils.findPageId(TeenagerFeedFragment.this.getParentFragment()));
                    case 569101:
                        return new FeedEmptyVH(parent);
                    case 19802:
                        return FeedAdTopVideosNewHolder.create(parent, TeenagerFeedFragment.this);
                    default:
                        return super.onCreateViewHolder(parent, viewType);
                }
            }

        };
    }

    /**
     * Adds no binding work beyond the adapter's normal binding.
     */
    @Override
    public void hackAdapterBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
    }

    @NonNull
    public List<FeedEntity> getDataList() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43348, new Class[0],
                List.class);
        if (patchResult.isSupported){
            return (List<FeedEntity>) patchResult.result;
        }
        // Converts the data source's current IFeed list into FeedEntity objects through the feed
        // SDK's utility.
        return Sdks.serviceFeedSdk.feedUtil().transIFeedToFeedEntities(dataSourceViewModel.getDataSource().getList());
    }

    @Override
    public void handleResult(
            boolean refresh,
            boolean canRefresh,
            Pair<Boolean, Integer> result,
            @NonNull List<IFeed> newList,
            @NonNull List<IFeed> oldList) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0), new Byte(canRefresh ? (byte) 1 : (byte) 0), result, newList, oldList},
                this, changeQuickRedirect, false, 43355,
                new Class[]{boolean.class, boolean.class, Pair.class, List.class, List.class}, void.class).isSupported) {
            return;
        }
        // Runs first so the adapter's last data already holds this result when the span count is
        // chosen below.
        super.handleResult(refresh, canRefresh, result, newList, oldList);
        if (feedList != null && feedList.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = ((StaggeredGridLayoutManager) feedList.getLayoutManager());
            // One column for an empty list, two otherwise. Example: a refresh that returns no
            // feeds leaves getLastData empty, so spanCount is 1; the next non-empty result sets it
            // back to 2.
            int spanCount = CollectionUtil.isEmpty(feedAdapter.getLastData()) ? 1 : 2;
            // Only calls setSpanCount on a change, which avoids a needless relayout of the grid.
            if (layoutManager.getSpanCount() != spanCount) {
                layoutManager.setSpanCount(spanCount);
            }
        }
    }

    @Override
    public List<IFeed> hookFeedUnActive(List<IFeed> data) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 43357,
                new Class[]{List.class}, List.class);
        if (patchResult.isSupported){
            return (List<IFeed>) patchResult.result;
        }
        // Runs the data source's post-fetch hook on the given list, passing true as its flag.
        return dataSourceViewModel.hookAfterFetchData(data, true);
    }

    @Override
    public void loadDataWithAuth(boolean needShowLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(needShowLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43352,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Relies on mLoadingWidget having been assigned in onActivityCreated before any load
        // starts.
        super.loadDataWithAuth(needShowLoading);
        // switch the load widget to its loading state
        mLoadingWidget.onStateChanged(2);
    }

    public void setSubListScrollListener(RecyclerView.OnScrollListener subListScrollListener) {
        this.subListScrollListener = subListScrollListener;
    }

    @Override
    public void onHandleResult(
            @Nullable GLResult<List<IFeed>> result,
            boolean refresh) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43354,
                new Class[]{GLResult.class, boolean.class}, void.class).isSupported) {
            return;
        }
        super.onHandleResult(result, refresh);
        // Only refresh results update the load widget and post the event; load-more results leave
        // both alone. A null result counts as a failure.
        if (refresh) {
            GameCircleTabHelper
                    .setLoadWidgetStateByRefreshResult(this, result != null && result.isSuccess(), mLoadingWidget);
            // Posts ChildFragmentRefreshedEvent on the event bus so that subscribers learn this
            // child has finished refreshing.
            onStopRefresh();
        }
    }

    public int getLocation() {
        return mLocation;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43360, new Class[0],
                PageViewInfo.class);
        if (patchResult.isSupported){
            return (PageViewInfo) patchResult.result;
        }
        // Only the game-circle location with a non-null config builds its own page info, from the
        // config's id and name; every other case uses the base page info.
        if (mLocation == LOCATION_GAME_CIRCLE && parentConfig != null){
            return new PageViewInfo(new TabFragmentParam(
                    Util.d(""),
                    parentConfig.id,
                    parentConfig.name,
                    "",
                    Util.d("")));
        }else{
            return super.buildPageInfo();
        }
    }

    @Override
    public void onStartRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43358, new Class[0], void.class).isSupported) {
            return;
        }
        // A refresh started here first scrolls the list to the top.
        scrollToTopAndRefresh();
    }

    @Override
    public void onStopRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43359, new Class[0], void.class).isSupported) {
            return;
        }
        EventbusUtil.post(new ChildFragmentRefreshedEvent());
    }
}
