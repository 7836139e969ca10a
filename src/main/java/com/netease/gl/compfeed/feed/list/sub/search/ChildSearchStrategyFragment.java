/*
 * Shows one tab of search results as a feed list with a filter box and an empty/error view, backed
 * by SearchStrategyDataSourceViewModel. Most methods first ask PatchProxy whether a replacement
 * handles the call, and return early when it does. onViewCreated runs init, which wires the views
 * and the filter listener and then sets mInited, and then initViewModel, which pushes the initial
 * filter params. search(key) stores the keyword, scrolls to the top, refreshes and hides the list,
 * and onHandleResult later picks the empty-view state or shows the list again. The keyword comes
 * from mGetSearchKeywordable whenever the tab is selected or becomes visible.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentChildSearchStrategyBinding;
import com.netease.gl.compfeed.feed.list.adapter.decoration.MediaListDecoration;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.search.event.SearchAgainEvent;
import com.netease.gl.compfeed.search.helper.SearchSensitiveHelper;
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;
import com.netease.gl.ui.widget.FilterEntity;
import com.netease.gl.ui.widget.SearchFilterBoxView;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 搜索-攻略子页面
 */
public class ChildSearchStrategyFragment extends FeedListBaseFragment<FragmentChildSearchStrategyBinding, SearchStrategyDataSourceViewModel> implements SearchFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GLRefreshLayout mRefreshLayout;
    /**
     * Read once in init, so setSquareId must run before onViewCreated to take effect; when it
     * stays empty, init turns off the scope filter.
     */
    private String mSquareId = "";
    /**
     * Taken from index 0 of the list's decorations in onActivityCreated; stays null if that lookup
     * or cast throws, so every use checks for null.
     */
    private ListSpacesItemDecoration mItemDecoration;

    /**
     * Supplies the current keyword; onSelected and the visibility listener compare it with the
     * view model's keyword and search only when they differ.
     */
    private GetSearchKeywordable mGetSearchKeywordable;

    private SearchFilterBoxView mFilterBoxView;
    /**
     * Set only at the end of init; until then search returns at once, because mFilterBoxView,
     * mRefreshLayout and the empty view are not yet bound.
     */
    private boolean mInited = false;

    /**
     * Updated only for empty results in onHandleResult, from the result code; it keeps its last
     * value until the next empty result.
     */
    private boolean mSensitiveWord;

    public static ChildSearchStrategyFragment newInstance() {
        // PatchProxy may supply the instance; when isSupported is true its result is returned
        // instead of a new fragment. The same check opens the other guarded methods.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50306, new Class[0], ChildSearchStrategyFragment.class);
        if (proxy.isSupported) {
            return (ChildSearchStrategyFragment) proxy.result;
        }
        return new ChildSearchStrategyFragment();
    }

    @Override
    @LayoutRes
    public int getFragmentLayout() {
        return R.layout.fragment_child_search_strategy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50307, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50308, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        try {
            // A ClassCastException from a decoration of another type, or an error when none
            // exists, is caught, and the field is left null.
            mItemDecoration = (ListSpacesItemDecoration) feedList.getItemDecorationAt(0);
        } catch (Exception e) {
            mItemDecoration = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 50309, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // init must come first: it binds mFilterBoxView, which initViewModel reads right away.
        init();
        initViewModel();
        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener);
    }

    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Seeds the view model with the filter box's default params so the first request uses the
        // same filters the box shows.
        dataSourceViewModel.updateFilterParams(mFilterBoxView.getFilterParams());
        mFilterBoxView.updateFilterParamsLog(getSharedViewModel(SearchViewModel.class));
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Starts page tracking with this fragment's page info; a failure here is only printed,
            // so the rest of init still runs.
            PageManager.start(getSinglePageInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRefreshLayout = mBinding.getRoot().findViewById(R.id.refresh_layout);
        mFilterBoxView = mBinding.getRoot().findViewById(R.id.filter_box);
        mFilterBoxView.setSquareId(mSquareId);
        // The square id is handed to the box before the default scope is set, so the default can
        // depend on it.
        mFilterBoxView.setDefaultScope();

        mRefreshLayout.attachRefresh(this, getRefreshable());
        // Pull-to-refresh is turned off; new data comes only from search, from filter changes and
        // from the empty view's action.
        mRefreshLayout.disablePull();
        mRefreshLayout.setRefreshEnabled(false);

        mBinding.emptyView.setErrorText(R.string.search_fail);
        mBinding.emptyView.setEmptyImage(R.drawable.pic_byebye);
        mBinding.emptyView.setEmptyText(R.string.search_result_empty);
        mBinding.emptyView.putActionText(8, R.string.refresh);
        // Only action 8, the one given the refresh text above, posts SearchAgainEvent; other
        // actions are ignored.
        mBinding.emptyView.setOnActionClickedListener(action -> {
            if (action == 8) {
                EventbusUtil.post(new SearchAgainEvent());
            }
        });


        if (TextUtils.isEmpty(mSquareId)) {
            mFilterBoxView.disableScopeFilter();
        }
        mFilterBoxView.disableTypeFilter();
        // On each filter tap the new params go to the view model before refreshData, so the reload
        // uses them; Unit.INSTANCE is returned because the listener is a Kotlin function type.
        mFilterBoxView.setOnFilterClickListener((type, entity) -> {
            SearchFeedV3Proto.FilterParams params = mFilterBoxView.getFilterParams();
            dataSourceViewModel.updateFilterParams(params);
            mFilterBoxView.updateFilterParamsLog(getSharedViewModel(SearchViewModel.class), true);
            refreshData(false);
            SearchLogHelper.logSearchResultForFilter(PageUtils.findPageId(ChildSearchStrategyFragment.this), dataSourceViewModel.getKeyword(), type, entity.getName(), SearchLogHelper.findSearchIdOrNull(getContext()));
            return Unit.INSTANCE;
        });
        SearchLogHelper.expSearchRankFilter(PageUtils.findPageId(this));

        mInited = true;
    }

    @Override
    public void onSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so no search runs then; with "a" in the
        // model and "b" from the provider, search("b") runs.
        if (mGetSearchKeywordable != null && !TextUtils.equals(dataSourceViewModel.getKeyword(), mGetSearchKeywordable.getSearchKeyword())) {
            search(mGetSearchKeywordable.getSearchKeyword());
        }
    }

    @Override
    public void search(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 50313, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A search before init finishes is dropped, not queued; the next onSelected or visibility
        // change retries it, because the keywords still differ.
        if (!mInited) {
            return;
        }
        // The keyword is stored before refreshData so the reload requests the new term, and the
        // list scrolls to the top so old results don't keep their offset.
        dataSourceViewModel.setSearchKeyword(key);
        recyclerviewScrollToFirstItem();
        refreshData(false);
        hideAllView();
    }

    private void hideAllView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRefreshLayout.setVisibility(View.GONE);
        // The list is hidden and the empty view shows state 2 until onHandleResult shows the list
        // again (state 1) or picks an empty or error state.
        mBinding.emptyView.onStateChanged(2);
    }

    private void recyclerviewScrollToFirstItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Any failure while scrolling is only printed, so the search still goes on.
            feedList.scrollToPositionOriginal(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50312, new Class[0], AdvancedDelegate.class);
        if (proxy.isSupported) {
            return (AdvancedDelegate) proxy.result;
        }
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Only view type 569101 gets a FeedEmptyVH. For any other type the captured
                // decoration's skip-first flag is cleared and null is returned, so creation falls
                // to the other delegates.
                if (viewType != 569101) {
                    if (mItemDecoration != null) {
                        mItemDecoration.setSkipFirst(false);
                    }
                    return null;
                }

                return new FeedEmptyVH(parent);
            }
        };
    }

    @Override
    public void loadDataWithAuth(boolean loadMore) {

    }

    @Override
    public int getType() {
        return FeedListType.SEARCHFEED_TYPE.type;
    }

    @Override
    public void handleResult(boolean success, boolean refresh, Pair<Boolean, Integer> pair, @NonNull List<IFeed> feeds, @NonNull List<IFeed> changedFeeds) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Byte(refresh ? (byte) 1 : (byte) 0), pair, feeds, changedFeeds}, this, changeQuickRedirect, false, 50318, new Class[]{Boolean.TYPE, Boolean.TYPE, Pair.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the feeds first; the tab log is then updated, and result exposure
        // is logged only for refreshes, not for load-more pages.
        super.handleResult(success, refresh, pair, feeds, changedFeeds);
        updatePageInfo();
        if (refresh) {
            SearchLogHelper.expSearchResultWhenRefresh(this);
        }
    }

    @NonNull
    @Override
    public Class<SearchStrategyDataSourceViewModel> modelClass() {
        return SearchStrategyDataSourceViewModel.class;
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean emptyData) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(emptyData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50317, new Class[]{GLResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Set before the null checks, so the flag is set even when the result is missing.
        initDataLazy = true;
        // With no result or no inner result, neither the views nor mSensitiveWord change, and the
        // list stays as hideAllView left it.
        if (result == null || result.getResult() == null) {
            return;
        }
        if (emptyData) {
            // Non-empty responses are not handled here, so the sensitive flag reflects only the
            // last empty response.
            mSensitiveWord = SearchSensitiveHelper.isSensitiveWord(result.getResult().getCode());
            updatePageInfo();
            if (mSensitiveWord) {
                SearchLogHelper.expSensitiveResult(PageUtils.findPageId(this), dataSourceViewModel.getKeyword());
            }
            if (result.getResult().isSuccess()) {
                // A successful response whose specific list has items shows the list and state 1;
                // a successful response with no items shows state 4 with the farewell image.
                if (result.getSpecific() != null && result.getSpecific().size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mBinding.emptyView.onStateChanged(1);
                } else {
                    mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye);
                    mBinding.emptyView.onStateChanged(4);
                }
            } else {
                // On failure the message depends on the network: with a connection, the server
                // message or search_fail, with an empty action label; without one, not_net_tip
                // with the refresh action. Both paths end in state 8.
                if (NetworkUtil.isNetAvailable(getContext())) {
                    String errorMessage = !TextUtils.isEmpty(result.getResult().getMessage()) ? result.getResult().getMessage() : AppProfile.getContext().getString(R.string.search_fail);
                    mBinding.emptyView.setErrorText(errorMessage);
                    mBinding.emptyView.putImageRes(8, R.drawable.pic_byebye);
                    mBinding.emptyView.putActionText(8, "");
                } else {
                    mBinding.emptyView.setErrorText(R.string.not_net_tip);
                    mBinding.emptyView.putActionText(8, R.string.refresh);
                    mBinding.emptyView.putImageRes(8, R.drawable.pic_net_error);
                }
                mBinding.emptyView.onStateChanged(8);
            }
        }
    }

    @Override
    public boolean isNeedToast(boolean emptyData) {
        return false;
    }

    /**
     * Repeats the onSelected check whenever the fragment becomes visible, so a keyword changed
     * elsewhere while hidden is searched on return.
     */
    private final OnFragmentVisibilityChangedListener mFragmentVisibilityChangedListener = visible -> {
        if (visible) {
            if (mGetSearchKeywordable != null && !TextUtils.equals(dataSourceViewModel.getKeyword(), mGetSearchKeywordable.getSearchKeyword())) {
                search(mGetSearchKeywordable.getSearchKeyword());
            }
        }
    };

    @Override
    public void addItemDecoration(MediaList feedList) {
        if (PatchProxy.proxy(new Object[]{feedList}, this, changeQuickRedirect, false, 50321, new Class[]{MediaList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds a MediaListDecoration built with 1; this decoration, not the one captured in
        // onActivityCreated, sets the item spacing.
        MediaListDecoration mediaListDecoration = new MediaListDecoration(getContext(), 1);
        feedList.addItemDecoration(mediaListDecoration);
    }

    @Nullable
    @Override
    public Map<Integer, String> getFooterTips() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50320, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map<Integer, String>) proxy.result;
        }
        // Only footer state 6 gets a tip.
        Map<Integer, String> tips = new HashMap<>();
        tips.put(6, Util.d(""));
        return tips;
    }

    public void updatePageInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tab log is updated only when the parent is a ChildSearchFeedUserPageFragment; under
        // any other parent nothing happens.
        Fragment f = getParentFragment();
        if (f instanceof ChildSearchFeedUserPageFragment) {
            ((ChildSearchFeedUserPageFragment)f).updateTabLog(Util.d(""));
        }
    }

    public void setSquareId(String squareId) {
        mSquareId = squareId;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50328, new Class[0], PageViewInfo.class);
        if (proxy.isSupported) {
            return (PageViewInfo) proxy.result;
        }
        // Page info is taken from the first source found: a LogFragment parent, then a LogActivity
        // host, then the base class.
        final Fragment parentFragment = getParentFragment();
        final PageViewInfo pageViewInfo;
        if (parentFragment instanceof LogFragment) {
            pageViewInfo = ((LogFragment) parentFragment).getSinglePageInfo();
        } else if (getActivity() instanceof LogActivity) {
            pageViewInfo = ((LogActivity) getActivity()).copyActivityPageInfo(this);
        } else {
            pageViewInfo = super.buildPageInfo();
        }
        return pageViewInfo;
    }

    public void setGetSearchKeywordable(GetSearchKeywordable getSearchKeywordable) {
        mGetSearchKeywordable = getSearchKeywordable;
    }

    public String getApiReportData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50323, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Before the view model exists this returns an empty string rather than null.
        if (dataSourceViewModel != null) {
            return dataSourceViewModel.getApiReportData();
        }
        return "";
    }

    public int getFeedCardNumber() {
        int count = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50322, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Counts feed cards by skipping nulls, view types 19623, 19624, 19626 and 19713, and any
        // type of 569101 or more; for types [19623, 100, null, 569200, 200] the count is 2.
        if (feedAdapter != null && feedAdapter.dataList != null) {
            for (BaseViewHolderData data : (List<BaseViewHolderData>) feedAdapter.dataList) {
                if (data == null || (data.getViewType() == 19624 || data.getViewType() == 19623 || data.getViewType() == 19626 || data.getViewType() == 19713 || data.getViewType() >= 569101)) {
                    continue;
                }
                count++;
            }
        }
        return count;
    }

    public long getProtoTotalElements() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50324, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        // Returns 0 until the view model exists.
        if (dataSourceViewModel != null) {
            return dataSourceViewModel.getProtoTotalElements();
        }
        return 0L;
    }

    public String getFilterTimeType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50325, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Reads mFilterBoxView, which is bound only in init, so this and the next two getters need
        // onViewCreated to have run.
        return mFilterBoxView.getPeriod();
    }

    public String getRangeType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50326, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return mFilterBoxView.getRangeType();
    }

    public String getRankType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50327, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return mFilterBoxView.getRankType();
    }

    /**
     * Reports the flag from the last empty response, not the current keyword.
     */
    public boolean isSensitiveWord() {
        return mSensitiveWord;
    }
}
