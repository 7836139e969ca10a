/*
 * Runs keyword searches for a feed-style result tab and shows their results, driven by a filter
 * box and a data-source view model. onViewCreated calls init() first, which sets up the filter
 * box, refresh layout and empty view and then sets mInited. It then seeds the view model with the
 * default filter params and registers the visibility listener. search() stores the keyword in the
 * view model, scrolls to the top, refreshes and hides the list. onHandleResult shows the list
 * again only for a finished, successful, non-empty refresh. Becoming visible or being selected
 * re-runs search() only when the parent's keyword differs from the one the view model holds.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentChildSearchFeedBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.log.FeedLogUtils;
import com.netease.gl.compfeed.search.helper.SensitiveWordHelper;
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.log.page.core.PageLogUtils;
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder;
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;
import com.netease.gl.ui.widget.SearchFilterBoxView;
import com.netease.gl.ui.widget.FilterEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;

import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;

import event.SearchRefreshEvent;

import kotlin.Unit;

import exposure.ExposureParams;
import exposure.LogTracker;

public class ChildSearchFeedFragment extends FeedListBaseFragment<FragmentChildSearchFeedBinding, SearchFeedDataSourceViewModel> implements SearchFragment {
    /**
     * Read from feedList in onActivityCreated and switched off by the special delegate when it is
     * asked for a view type it does not build.
     */
    private ListSpacesItemDecoration mItemDecoration;
    private GLRefreshLayout mRefreshLayout;
    private SearchFilterBoxView mFilterBoxView;
    /**
     * Read only once, in init(), so it must be set through setSquareId3 before onViewCreated.
     * While it is empty, the scope filter is disabled.
     */
    private String mSquareId = "";
    /**
     * Supplies the parent's current keyword. While it is null, neither visibility changes nor
     * onSelected start a search.
     */
    private GetSearchKeywordable mGetSearchKeywordable;
    /**
     * Recomputed from the result code on each finished refresh in onHandleResult. Load-more
     * results leave it unchanged.
     */
    private boolean mSensitiveWord;
    /**
     * Set at the end of init(). search() returns early until then, so a keyword pushed before the
     * view exists is dropped and is later picked up by onFragmentVisibilityChanged or syncSearchKeyword.
     */
    private boolean mInited = false;

    /**
     * Hides the list and puts the empty view into state 2. Only the non-empty success branch of
     * onHandleResult makes the refresh layout visible again.
     */
    private void showEmptyView() {
        mRefreshLayout.setVisibility(View.GONE);
        mBinding.emptyView.onStateChanged(2);
    }

    private final OnFragmentVisibilityChangedListener mFragmentVisibilityChangedListener = visible -> searchIfKeywordChanged(visible);

    /**
     * Acts only when the fragment becomes visible. TextUtils.equals treats two nulls as equal. For
     * example, if the view model holds "cat" and the parent holds "cat", nothing happens; if the
     * parent holds "dog", search("dog") runs.
     */
    private void searchIfKeywordChanged(boolean b) {
        if (b && mGetSearchKeywordable != null) {
            if (TextUtils.equals(dataSourceViewModel.getKeyword(), mGetSearchKeywordable.getSearchKeyword())) return;
            search(mGetSearchKeywordable.getSearchKeyword());
        }
    }

    public ChildSearchFeedFragment() {
    }

    public static ChildSearchFeedFragment newInstance() {
        return new ChildSearchFeedFragment();
    }

    private void scrollListToTop() {
        // A failed scroll is printed and ignored so the search still goes ahead.
        try {
            feedList.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // A failing page registration is printed and swallowed, so the rest of the view setup
        // still runs.
        try {
            PageLogUtils.registerPage(getSinglePageInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogTracker.attach(mBinding.getRoot(), new ExposureParams("实时"));
        mFilterBoxView = mBinding.getRoot().findViewById(R.id.filter_box);
        mFilterBoxView.setSquareId(mSquareId);
        mFilterBoxView.setDefaultScope();
        mRefreshLayout = mBinding.getRoot().findViewById(R.id.refresh_layout);
        // The layout is attached to the refreshable, but pull and refresh are turned off. Reloads
        // come from search(), filter clicks or the empty view's action.
        mRefreshLayout.attachRefresh(this, getRefreshable());
        mRefreshLayout.disablePull();
        mRefreshLayout.setRefreshEnabled(false);
        mBinding.emptyView.setErrorText(R.string.search_fail);
        mBinding.emptyView.setEmptyImage(R.drawable.pic_byebye);
        mBinding.emptyView.setEmptyText(R.string.search_result_empty);
        // Action 8 gets the refresh text. Clicks on it reach handleEmptyAction.
        mBinding.emptyView.putActionText(8, R.string.refresh);
        mBinding.emptyView.setOnActionClickedListener(ChildSearchFeedFragment::handleEmptyAction);
        // Without a square id there is no scope to filter by.
        if(TextUtils.isEmpty(mSquareId)){
            mFilterBoxView.disableScopeFilter();
        }
        mFilterBoxView.setDefaultOrderBy(SearchFeedV3Proto.OrderBy.NEW);
        mFilterBoxView.setOnFilterClickListener(this::onFilterClicked);
        FeedLogUtils.logFilterShow(PageLogUtil.getPageId(this));
        // Set last, so search() never runs against half-built views.
        mInited = true;
    }

    /**
     * Static and fragment-independent: action 8 posts a SearchRefreshEvent on the event bus, and
     * the subscribers decide what reloads. Any other action is ignored.
     */
    private static void handleEmptyAction(int action) {
        if (action == 8) {
            EventBusHelper.post(new SearchRefreshEvent());
        }
    }

    /**
     * Copies the filter box's current params into the view model, logs them and then refreshes, so
     * the next request uses the new filter. The Kotlin listener type requires Unit.INSTANCE as the
     * return value. getValue is called on the entity, so the listener must pass a non-null one.
     */
    private Unit onFilterClicked(Integer filterType, FilterEntity volumeAdjustment) {
        SearchFeedV3Proto.FilterParams filterParams = mFilterBoxView.getFilterParams();
        dataSourceViewModel.updateFilterParams(filterParams);
        mFilterBoxView.updateFilterParamsLog(getSharedViewModel(SearchViewModel.class),true);
        refreshData(false);
        FeedLogUtils.logFilterClick(PageLogUtil.getPageId(this), dataSourceViewModel.getKeyword(), filterType, volumeAdjustment.getValue(), FeedLogUtils.getSearchSource(getContext()));
        return Unit.INSTANCE;
    }

    /**
     * Must follow init(), which assigns mFilterBoxView and sets its default scope and NEW order.
     * This pushes those defaults so the first search already uses them.
     */
    private void initViewModel() {
        dataSourceViewModel.updateFilterParams(mFilterBoxView.getFilterParams());
        mFilterBoxView.updateFilterParamsLog(getSharedViewModel(SearchViewModel.class));
    }

    /**
     * Returns "" while the view model does not exist yet.
     */
    public String getSearchKeyword() {
        if (dataSourceViewModel != null){
            return dataSourceViewModel.getKeyword();
        } else {
            return "";
        }
    }

    /**
     * Counts the non-null adapter items whose view type is not one of the four listed values and
     * is below 569101, the type the special delegate builds SpecialCardViewHolder for. For
     * example, types [19623, 100, 569101, 200] give 2.
     */
    public int getContentItemCount() {
        int itemCount = 0;
        if (feedAdapter != null && feedAdapter.dataList != null) {
            for (BaseViewHolderData adapterItem : (List<BaseViewHolderData>) feedAdapter.dataList) {
                if (adapterItem == null)
                    continue;
                if (adapterItem.getViewType() != 19624 &&
                        adapterItem.getViewType() != 19623 &&
                        adapterItem.getViewType() != 19626 &&
                        adapterItem.getViewType() != 19713 &&
                        adapterItem.getViewType() < 569101)
                    itemCount++;
            }
        }
        return itemCount;
    }

    /**
     * This getter and the other filter getters read mFilterBoxView, which init() assigns.
     */
    public String getMomentType() {
        return mFilterBoxView.getMomentType();
    }

    protected boolean needRefresh(boolean finishRefresh) {
        return false;
    }

    public String getPeriod() {
        return mFilterBoxView.getPeriod();
    }

    /**
     * Returns "" while there is no view model.
     */
    public String getApiReportData() {
        return dataSourceViewModel != null ? dataSourceViewModel.getApiReportData() : "";
    }

    public String getRangeType() {
        return mFilterBoxView.getRangeType();
    }

    public String getRankType(){
        return mFilterBoxView.getRankType();
    }

    public boolean isSensitiveWord() {
        return mSensitiveWord;
    }

    public void setSearchKeywordable(GetSearchKeywordable getSearchKeywordable) {
        this.mGetSearchKeywordable = getSearchKeywordable;
    }

    public void setSquareId3(String squareId) {
        this.mSquareId = squareId;
    }

    /**
     * Logs the tab as "default" only when the parent is a ChildSearchFeedUserPageFragment;
     * otherwise it does nothing. Both result callbacks call it.
     */
    public void selectParentDefaultTab(){
        Fragment fragment = getParentFragment();
        if (fragment instanceof ChildSearchFeedUserPageFragment) {
            ((ChildSearchFeedUserPageFragment)fragment).updateTabLog("default");
        }
    }

    @Override
    public Class<SearchFeedDataSourceViewModel> modelClass() {
        return SearchFeedDataSourceViewModel.class;
    }

    @Override
    public void addItemDecoration(MediaList feedList) {
        feedList.addItemDecoration(new com.netease.gl.compfeed.feed.list.adapter.decoration.MediaListDecoration(getContext(), 1));
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> response, boolean finishRefresh) {
        initDataLazy = true;
        if (response == null || response.getResult() == null) return;
        if(!finishRefresh) return;
        // The sensitivity flag is decided before the success check, so a failed response can also
        // mark the keyword as sensitive and be logged.
        mSensitiveWord = SensitiveWordHelper.isSensitive(response.getResult().getCode());
        selectParentDefaultTab();
        if (mSensitiveWord){
            FeedLogUtils.logSensitiveWord(PageLogUtil.getPageId(this), dataSourceViewModel.getKeyword());
        }
        if (response.getResult().isSuccess()){
            if (response.getSpecific() != null && response.getSpecific().size() > 0) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mBinding.emptyView.onStateChanged(1);
            } else {
                mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye);
                mBinding.emptyView.onStateChanged(4);
            }
        } else {
            // When online, the server message is shown, or search_fail if it is empty, and the
            // action text is blanked. When offline, the network tip is shown with a refresh
            // action, which handleEmptyAction turns into a SearchRefreshEvent.
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                String string = TextUtils.isEmpty(response.getResult().getMessage()) ? AppContextHolder.getContext().getString(R.string.search_fail) : response.getResult().getMessage();
                mBinding.emptyView.setErrorText(string);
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

    @Override
    public PageViewInfo buildPageInfo() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LogFragment) {
            return ((LogFragment) parentFragment).getSinglePageInfo();
        } else if (getActivity() instanceof LogActivity) {
            return ((LogActivity) getActivity()).copyActivityPageInfo(this);
        } else {
            return super.buildPageInfo();
        }
    }

    @Override
    public void onSelected() {
        if (mGetSearchKeywordable == null)
            return;
        if (TextUtils.equals(dataSourceViewModel.getKeyword(), mGetSearchKeywordable.getSearchKeyword())) {
            return;
        }
        search(mGetSearchKeywordable.getSearchKeyword());
    }

    @Override
    public Map getFooterTips() {
        Map map = new HashMap<>();
        map.put(6, "已经显示全部内容");
        return map;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Expects the first decoration to be an ListSpacesItemDecoration. If there is none, or it
            // has another type, the exception leaves mItemDecoration null and the delegate's null
            // check skips it.
            mItemDecoration = (ListSpacesItemDecoration) feedList.getItemDecorationAt(0);
        } catch (Exception e) {
            mItemDecoration = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initViewModel();
        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener);
    }

    @Override
    public void loadDataWithAuth(boolean b) {
        // data is loaded through search(String)
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_child_search_feed;
    }

    @Override
    public void search(String keyword) {
        if(!mInited)return;
        dataSourceViewModel.setSearchKeyword(keyword);
        //搜索 要恢复位置 ,scrollToTop
        scrollListToTop();
        refreshData(false);
        showEmptyView();
    }

    @Override
    public ViewHolderDelegate getSpecialDelegate() {
        // View type 569101 gets a SpecialCardViewHolder. Any other type disables mItemDecoration
        // and returns null. Nothing in this class turns the decoration back on.
        ViewHolderDelegate delegate = new ViewHolderDelegate() {
            @Nullable
            @Override
            public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == 569101) {
                    return new SpecialCardViewHolder(parent);
                } else {
                    if (mItemDecoration != null) {
                        mItemDecoration.setEnabled(false);
                    }
                    return null;
                }
            }
        };
        return delegate;
    }

    @Override
    public int getType() {
        return FeedListType.SEARCHFEED_TYPE.type;
    }

    @Override
    public void handleResult(boolean isFeedList, boolean isRefresh, Pair<Boolean, Integer> result, @NonNull List<IFeed> data, @NonNull List<IFeed> updateList) {
        super.handleResult(isFeedList, isRefresh, result, data, updateList);
        selectParentDefaultTab();
        if (isRefresh)
            FeedLogUtils.logSearchResult(this);
    }
}
