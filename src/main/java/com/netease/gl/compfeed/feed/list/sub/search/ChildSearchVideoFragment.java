/*
 * Shows video search results as a feed list, with a filter box above it. The list loading comes
 * from FeedListBaseFragment and SearchVideoViewModel. onViewCreated wires the filter box, refresh
 * layout and empty view, and only after that does search() accept keywords. A search stores the
 * keyword in the view model, scrolls to the top, reloads, and hides the list until onHandleResult
 * shows either the list or an empty-view state. When the fragment becomes visible or selected, it
 * compares its keyword with the one from the attached GetSearchKeywordable and searches again if
 * they differ. Nearly every method first asks PatchProxy and, when the result is supported,
 * returns the patched result instead of running its own body.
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
import com.netease.gl.compfeed.databinding.FragmentChildSearchVideoBinding;
import com.netease.gl.compfeed.feed.list.adapter.decoration.MediaListDecoration;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.search.helper.SearchSensitiveHelper;
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.util.CollectionUtil;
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
 * search() and onSelected() override the framework contract and are the two ways a new keyword
 * reaches this fragment.
 */
public class ChildSearchVideoFragment extends FeedListBaseFragment<FragmentChildSearchVideoBinding, SearchVideoViewModel> implements SearchFragment {
    /**
     * Passed with a per-method numeric id to each PatchProxy.proxy call; whenever the returned
     * isSupported is true, the method returns early with that result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchFilterBoxView mFilterBoxView;
    /**
     * Supplies the current keyword; while it is null, neither visibility changes nor onSelected
     * ever start a search.
     */
    private GetSearchKeywordable mGetSearchKeywordable;
    /**
     * The list's first item decoration, captured in onActivityCreated; it stays null if that
     * lookup or cast fails.
     */
    private ListSpacesItemDecoration mItemDecoration;
    private String mSquareId;
    private GLRefreshLayout mRefreshLayout;
    /**
     * Becomes true only at the end of initView2, so search() cannot reach hideAllView while
     * mRefreshLayout is still null.
     */
    private boolean mInitialized = false;

    /**
     * The square id goes into the arguments bundle, which Android restores with the fragment, and
     * onViewCreated reads it back from there.
     */
    public static ChildSearchVideoFragment instance(String squareId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{squareId}, null, changeQuickRedirect, true, 50384, new Class[]{String.class}, ChildSearchVideoFragment.class);
        if (proxyResult.isSupported) {
            return (ChildSearchVideoFragment) proxyResult.result;
        }
        ChildSearchVideoFragment fragment = new ChildSearchVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), squareId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50385, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        try {
            // The catch covers both a missing decoration at index 0 and one of another type;
            // either way mItemDecoration stays null, and getSpecialDelegate checks for that.
            mItemDecoration = (ListSpacesItemDecoration) feedList.getItemDecorationAt(0);
        } catch (Exception e) {
            mItemDecoration = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 50386, new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments mSquareId stays null, and initView2 then disables the scope filter.
        if (arguments != null) {
            mSquareId = arguments.getString(Util.d(""));
        }
        // This must run before the next lines, because initView2 assigns mFilterBoxView, which
        // they read.
        initView2();
        dataSourceViewModel.init(this);
        // Seeds the view model with the filter box's default parameters so that the first search
        // uses them.
        dataSourceViewModel.updateFilterParams(mFilterBoxView.getFilterParams());
        mFilterBoxView.updateFilterParamsLog(getSharedViewModel(SearchViewModel.class));
        // Registered only after setup, so the listener's search() call finds the views already
        // built.
        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener);
    }

    private void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50387, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // A failure to start page tracking is printed and ignored, so the view setup still
            // completes.
            PageManager.start(getSinglePageInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PageLocationUtils.putInfo(mBinding.getRoot(), new LocationNode(Util.d("")));

        mFilterBoxView = mBinding.getRoot().findViewById(R.id.filter_box);
        mFilterBoxView.setSquareId(mSquareId);
        mFilterBoxView.setDefaultScope();
        mRefreshLayout = mBinding.getRoot().findViewById(R.id.refresh_layout);
        // The refresh layout is attached but pull and refresh are both disabled, so reloads come
        // only from refreshData calls.
        mRefreshLayout.attachRefresh(this, getRefreshable());
        mRefreshLayout.disablePull();
        mRefreshLayout.setRefreshEnabled(false);
        mBinding.emptyView.setErrorText(R.string.search_fail);
        mBinding.emptyView.setEmptyImage(R.drawable.pic_byebye);
        mBinding.emptyView.setEmptyText(R.string.search_result_empty);
        // Action id 8 is given the refresh label, and the click listener below reloads only for
        // that id.
        mBinding.emptyView.putActionText(8, R.string.refresh);
        mBinding.emptyView.setOnActionClickedListener(integer -> {
            if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 50406, new Class[]{int.class}, void.class).isSupported) {
                return;
            }
            if (integer == 8) {
                refreshData(false);
            }
        });

        // Scope filtering needs a square id, so it is turned off when none was passed; the type
        // filter is turned off in every case.
        if (TextUtils.isEmpty(mSquareId)) {
            mFilterBoxView.disableScopeFilter();
        }
        mFilterBoxView.disableTypeFilter();
        // On each filter click, the current parameters are pushed to the view model and logged
        // before reloading, and then the chosen index and entity name are logged. The lambda
        // returns Unit.INSTANCE because the listener is a Kotlin function type.
        mFilterBoxView.setOnFilterClickListener((integer, filterEntity) -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{integer, filterEntity}, this, changeQuickRedirect, false, 50405, new Class[]{Integer.class, FilterEntity.class}, Unit.class);
            if (proxyResult.isSupported) {
                return (Unit) proxyResult.result;
            }
            SearchFeedV3Proto.FilterParams params = mFilterBoxView.getFilterParams();
            dataSourceViewModel.updateFilterParams(params);
            mFilterBoxView.updateFilterParamsLog(getSharedViewModel(SearchViewModel.class), true);
            refreshData(false);
            SearchLogHelper.logSearchResultForFilter(PageUtils.findPageId(this), dataSourceViewModel.getKeyword(), integer, filterEntity.getName(), SearchLogHelper.findSearchIdOrNull(getContext()));
            return Unit.INSTANCE;
        });
        SearchLogHelper.expSearchRankFilter(PageUtils.findPageId(this));

        // Set last, so any search() call that arrives before this point is ignored.
        mInitialized = true;
    }

    /**
     * Builds view holders for special rows. Type 569101 gets a FeedEmptyVH, and every other type
     * gets null. For any other type it also switches off skip-first on the captured decoration;
     * nothing in this class turns skip-first back on.
     */
    @Override
    public AdvancedDelegate getSpecialDelegate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50391, new Class[0], AdvancedDelegate.class);
        if (proxyResult.isSupported) {
            return (AdvancedDelegate) proxyResult.result;
        }
        return new AdvancedDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Nullable
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult delegateResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 50408, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                if (delegateResult.isSupported) {
                    return (BaseViewHolder) delegateResult.result;
                }
                switch (viewType) {
                    case 569101: {
                        return new FeedEmptyVH(parent);
                    }
                    default:
                        if (mItemDecoration != null) {
                            mItemDecoration.setSkipFirst(false);
                        }
                        return null;
                }
            }
        };
    }

    @Override
    public void search(String newSearchKeyword) {
        if (PatchProxy.proxy(new Object[]{newSearchKeyword}, this, changeQuickRedirect, false, 50395, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (!mInitialized) {
            return;
        }
        dataSourceViewModel.setSearchKeyword(newSearchKeyword);
        recyclerviewScrollToFirstItem();
        refreshData(false);
        hideAllView();
    }

    private void recyclerviewScrollToFirstItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50398, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // Any failure of the scroll is printed and ignored, so the search still proceeds.
            feedList.scrollToPositionOriginal(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addItemDecoration(MediaList mediaList) {
        if (PatchProxy.proxy(new Object[]{mediaList}, this, changeQuickRedirect, false, 50397, new Class[]{MediaList.class}, void.class).isSupported) {
            return;
        }
        // This is the only decoration this class adds to the media list.
        mediaList.addItemDecoration(new MediaListDecoration(getContext(), 1));
    }

    @Nullable
    @Override
    public Map<Integer, String> getFooterTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50400, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map<Integer, String>) proxyResult.result;
        }
        Map<Integer, String> map = new HashMap<>();
        map.put(6, Util.d(""));
        return map;
    }

    @Override
    public boolean isNeedToast(boolean autoRetry) {
        return false;
    }

    @LayoutRes
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_child_search_video;
    }

    @Override
    public void handleResult(boolean success, boolean pullReset, Pair<Boolean, Integer> diffResult, @NonNull List<IFeed> reportData, @NonNull List<IFeed> infoFeedSet) {
        // The booleans are boxed as Byte 1 or 0 for the proxy argument array, and the Class array
        // still declares boolean.
        Byte successArg = Byte.valueOf(success ? (byte) 1 : (byte) 0);
        Byte pullResetArg = Byte.valueOf(pullReset ? (byte) 1 : (byte) 0);
        if (PatchProxy.proxy(new Object[]{successArg, pullResetArg, diffResult, reportData, infoFeedSet}, this, changeQuickRedirect, false, 50389,
                new Class[]{boolean.class, boolean.class, Pair.class, List.class, List.class}, void.class).isSupported) {
            return;
        }
        // After the base class handles the result, the parent tab log is refreshed, and only a
        // reset load logs a result exposure.
        super.handleResult(success, pullReset, diffResult, reportData, infoFeedSet);
        updatePageInfo();
        if (pullReset){
            SearchLogHelper.expSearchResultWhenRefresh(this);
        }
    }

    @Override
    public void loadDataWithAuth(boolean pullReset) {

    }

    @NonNull
    @Override
    public Class<SearchVideoViewModel> modelClass() {
        return SearchVideoViewModel.class;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50404, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        Fragment fragment = getParentFragment();
        if (fragment instanceof LogFragment) {
            return ((LogFragment) fragment).getSinglePageInfo();
        }
        if (getActivity() instanceof LogActivity) {
            return ((LogActivity) getActivity()).copyActivityPageInfo(this);
        }
        return super.buildPageInfo();
    }

    /**
     * Updated only by reset loads with a non-null GLResult, and read through isSensitiveWord.
     */
    private boolean mSensitiveWord;

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean pullReset) {
        Byte pullResetArg = Byte.valueOf(pullReset ? (byte) 1 : (byte) 0);
        if (PatchProxy.proxy(new Object[]{result, pullResetArg}, this, changeQuickRedirect, false, 50388, new Class[]{GLResult.class, boolean.class}, void.class).isSupported) {
            return;
        }
        super.onHandleResult(result, pullReset);
        initDataLazy = true;
        if (result == null) {
            return;
        }
        if (result.getResult() == null) {
            return;
        }
        if (!pullReset) {
            return;
        }
        // The sensitive-word flag is derived from the result code whether or not the call
        // succeeded, so it is set before the success branches.
        mSensitiveWord = SearchSensitiveHelper.isSensitiveWord(result.getResult().getCode());
        updatePageInfo();
        if (mSensitiveWord) {
            SearchLogHelper.expSensitiveResult(PageUtils.findPageId(this), dataSourceViewModel.getKeyword());
        }
        if (result.getResult().isSuccess()) {
            if (CollectionUtil.isNoEmpty(result.getSpecific())) {
                // The list was hidden by hideAllView during a search, so it has to be made visible
                // again here.
                mRefreshLayout.setVisibility(View.VISIBLE);
                mBinding.emptyView.onStateChanged(1);
            } else {
                mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye);
                mBinding.emptyView.onStateChanged(4);
            }
        } else if (!NetworkUtil.isNetAvailable(this.getContext())) {
            mBinding.emptyView.setErrorText(R.string.not_net_tip);
            mBinding.emptyView.putActionText(8, R.string.refresh);
            mBinding.emptyView.putImageRes(8, R.drawable.pic_net_error);
            mBinding.emptyView.onStateChanged(8);
        } else {
            // TextUtils.isEmpty treats null as empty, so both a null and an empty server message
            // fall back to the search_fail string.
            String message = !TextUtils.isEmpty(result.getResult().getMessage()) ? result.getResult().getMessage() : AppProfile.getContext().getString(R.string.search_fail);
            mBinding.emptyView.setErrorText(message);
            mBinding.emptyView.putImageRes(8, R.drawable.pic_byebye);
            mBinding.emptyView.putActionText(8, "");
            mBinding.emptyView.onStateChanged(8);
        }

    }

    /**
     * When the fragment becomes visible it searches again if the keyword changed while it was
     * hidden. For example, "cat" in the view model and "dog" from the provider leads to
     * search("dog"). TextUtils.equals treats two nulls as equal, so null and null triggers
     * nothing.
     */
    private final OnFragmentVisibilityChangedListener mFragmentVisibilityChangedListener = visible -> {
        Byte visibleArg = Byte.valueOf(visible ? (byte) 1 : (byte) 0);
        if (PatchProxy.proxy(new Object[]{visibleArg}, this, changeQuickRedirect, false, 50407, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (visible == false) {
            return;
        }
        if (mGetSearchKeywordable == null) {
            return;
        }
        if (!TextUtils.equals(dataSourceViewModel.getKeyword(), mGetSearchKeywordable.getSearchKeyword())) {
            search(mGetSearchKeywordable.getSearchKeyword());
        }
    };

    @Override
    public void onSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50396, new Class[0], void.class).isSupported) {
            return;
        }
        if (mGetSearchKeywordable == null) {
            return;
        }
        if (!TextUtils.equals(dataSourceViewModel.getKeyword(), mGetSearchKeywordable.getSearchKeyword())) {
            search(mGetSearchKeywordable.getSearchKeyword());
        }
    }

    public void setGetSearchKeywordable(GetSearchKeywordable getSearchKeywordable) {
        this.mGetSearchKeywordable = getSearchKeywordable;
    }

    // Hides the list and the state view until the next result arrives.
    private void hideAllView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50399, new Class[0], void.class).isSupported) {
            return;
        }
        mRefreshLayout.setVisibility(View.GONE);
        // Whatever state the empty view showed before is replaced here, so a stale error or empty
        // message does not stay during the new load.
        mBinding.emptyView.onStateChanged(2);
    }

    public void updatePageInfo() {
        // This does nothing unless the parent is a ChildSearchFeedUserPageFragment; both result
        // handlers call it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50390, new Class[0], void.class).isSupported) {
            return;
        }
        Fragment fragment = getParentFragment();
        if (fragment instanceof ChildSearchFeedUserPageFragment) {
            ((ChildSearchFeedUserPageFragment) fragment).updateTabLog(Util.d(""));
        }
    }

    public int getFeedCardNumber() {
        // Counts non-null rows whose view type is below 569101, so special rows such as the
        // FeedEmptyVH type are left out. For example, types 3, 3 and 569101 give 2. The method
        // returns 0 when the adapter or its list is null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50392, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        BaseAdapter feedAdapter = this.feedAdapter;
        if(feedAdapter != null){
            List<BaseViewHolderData> dataList = feedAdapter.dataList;
            if(dataList != null){
                int count = 0;
                for(BaseViewHolderData data:dataList){
                    if(data != null && data.getViewType() < 569101){
                        count++;
                    }
                }
                return count;
            }

        }
        return 0;
    }

    @Override
    public int getType(){
        return 0;
    }

    public String getApiReportData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50393, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Falls back to an empty string when the view model is absent, so callers never receive
        // null from this path.
        return dataSourceViewModel != null ? dataSourceViewModel.getApiReportData() : "";
    }

    public long getProtoTotalElements() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50394, new Class[0], long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        // Falls back to 0 when the view model is absent.
        return dataSourceViewModel != null ? dataSourceViewModel.getProtoTotalElements() : 0L;
    }

    public boolean isSensitiveWord() {
        // Reflects only the most recent reset load; later pages do not change it.
        return mSensitiveWord;
    }

    public String getFilterTimeType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50401, new Class[0], String.class);
        // This and the next two getters read straight from mFilterBoxView, which initView2
        // assigns, so they need onViewCreated to have run first.
        return proxyResult.isSupported ? (String) proxyResult.result : mFilterBoxView.getPeriod();
    }

    public String getRangeType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50402, new Class[0], String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : mFilterBoxView.getRangeType();
    }

    public String getRankType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50403, new Class[0], String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : mFilterBoxView.getRankType();
    }

}
