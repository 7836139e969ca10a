/*
 * Shows the composite tab of a search page. search() writes a keyword into
 * SearchCompositeDataSourceViewModel, refreshes the list and hides it; onHandleResult later shows
 * the list again or switches the empty view, depending on the result's specific items. A filter
 * box above the list pushes its params into the same view model and re-runs the query. An
 * expandable video card in the header is sized by the view model's game-card LiveData and pauses
 * or resumes list media through the list's MediaScrollListener. getSpecialDelegate maps numeric
 * view types to card holders, and public getters expose filter choices, card counts and report
 * data to other code.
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.databinding.FragmentChildSearchCompositeV2Binding;
import com.netease.gl.compfeed.feed.list.adapter.decoration.MediaListDecoration;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.listeners.MediaScrollListener;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener;
import com.netease.gl.compfeed.search.event.SearchAgainEvent;
import com.netease.gl.compfeed.search.helper.SearchSensitiveHelper;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAdItem;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAskAICardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeJingLingCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeLiveCardVH;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeMediaCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeOperationsCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeStrategyCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeSurveyCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeTalentCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeU5MapCardViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchTagItem;
import com.netease.gl.compfeed.search.widget.SearchFilterGuideDialog;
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
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.ui.widget.SearchFilterBoxView;
import com.netease.xcrash.Util;

import fc.Unit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q1.DpUtils;

public class ChildSearchCompositeFragmentV2 extends FeedListBaseFragment<FragmentChildSearchCompositeV2Binding, SearchCompositeDataSourceViewModel> implements SearchFragment {
    /**
     * Read by init, so setSquareId must be called before onViewCreated; when it is empty the scope
     * filter is disabled and checkShowSearchFilterGuide returns early.
     */
    private String mSquareId;
    /**
     * Taken from item decoration index 0 in onActivityCreated, or left null if that lookup or the
     * cast throws.
     */
    private ListSpacesItemDecoration mItemDecoration;
    private GLRefreshLayout mRefreshLayout;
    private RecyclerView mFeedList;

    private SearchFilterBoxView mFilterBoxView;
    /**
     * Set only at the end of init; search() does nothing while it is false, so keywords pushed
     * before the view exists are dropped.
     */
    private boolean mInited = false;

    /**
     * Holds the most recently created holder for view type 19627; when several are created, the
     * last one wins. getStrategyCardInfo reads it.
     */
    private SearchCompositeStrategyCardViewHolder searchCompositeStrategyCardViewHolder;

    /**
     * Supplies the current keyword; while it is null, onSelected and the visibility listener never
     * start a search.
     */
    private GetSearchKeywordable mGetSearchKeywordable;
    /**
     * Recomputed from the view model's search feed code on every refresh result that is not null.
     */
    private boolean mSensitiveWord;
    private CommonCardLogScrollListener mLogScrollListener;
    /**
     * Reset on each refresh result and set when the first specific item has type 19633;
     * updateFooterView uses it to drop the load footer.
     */
    private boolean isExistAskAICard = false;


    /**
     * Called right before each refreshData in search() and in the filter click handler, so results
     * from the previous query are not shown while the new ones load; onHandleResult makes the list
     * visible again only when the result has specific items.
     */
    private void hideAllView() {
        mRefreshLayout.setVisibility(View.GONE);
        mBinding.emptyView.onStateChanged(2);
    }

    private void init() {
        // Page tracking is started inside try/catch, so a failure there is only printed and the
        // view setup below still runs.
        try {
            PageManager.start(getSinglePageInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRefreshLayout = (GLRefreshLayout) mBinding.getRoot().findViewById(R.id.refresh_layout);
        mFeedList = (RecyclerView) mBinding.getRoot().findViewById(R.id.feed_list);
        mFilterBoxView = mBinding.getRoot().findViewById(R.id.filter_box);
        mFilterBoxView.setSquareId(mSquareId);
        mRefreshLayout.attachRefresh(this, getRefreshable());

        // Pulling and refreshing are both turned off, so new data comes only from search() or a
        // filter click.
        mRefreshLayout.disablePull();
        mRefreshLayout.setRefreshEnabled(false);
        mBinding.emptyView.setErrorText(R.string.search_fail);
        mBinding.emptyView.setEmptyText(R.string.search_result_empty);
        mBinding.emptyView.setEmptyImage(R.drawable.pic_byebye);
        mBinding.emptyView.putActionText(8, R.string.refresh);
        // Action 8 does not refresh locally; it posts a SearchAgainEvent on the event bus for
        // whatever handles that event.
        mBinding.emptyView.setOnActionClickedListener(which -> {
            if (which == 8) {
                EventbusUtil.post(new SearchAgainEvent());
            }
        });
        mLogScrollListener = new CommonCardLogScrollListener(mFeedList);

        mBinding.videoCard.setFragment(this);
        // Each header expansion change is forwarded to the video card with the same offset and
        // scrollY, so the card follows the collapsing header.
        mBinding.searchParent.setExpandChangedListener((offset, scrollY) -> {
            mBinding.videoCard.onScrollChanged(offset, scrollY);
            return Unit.INSTANCE;
        });
        if (TextUtils.isEmpty(mSquareId)) {
            mFilterBoxView.disableScopeFilter();
        }

        // When the filter box opens, the list's fling is stopped and the header is collapsed, so
        // the list does not keep scrolling behind the open box.
        mFilterBoxView.setOnShowingListener(show -> {
            if (show) {
                feedList.stopScroll();
                mBinding.searchParent.resetExpandHeader();
            }
            return Unit.INSTANCE;
        });


        // The new filter params reach the view model before refreshData, so the request uses them.
        // The header card is collapsed to 0 and reset because its content belongs to the old
        // query.
        mFilterBoxView.setOnFilterClickListener((position, entity) -> {
            dataSourceViewModel.updateFilterParams(mFilterBoxView.getFilterParams());
            mBinding.searchParent.setExpandCardHeight(0);
            mBinding.videoCard.resetVideoCard();
            hideAllView();
            refreshData(false);
            SearchLogHelper.logSearchResultForFilter(PageUtils.findPageId(this), dataSourceViewModel.getKeyword(), position, entity.getName());
            return Unit.INSTANCE;
        });

        SearchLogHelper.expSearchRankFilter(PageUtils.findPageId(this));

        // Pause and resume events from the video card are mirrored on the list's media listener;
        // when the list has no such listener, the event is ignored.
        mBinding.videoCard.setOnMediaStateListener(pause -> {
            MediaScrollListener listener = feedList.getMediaScrollListener();
            if (listener == null) {
                return Unit.INSTANCE;
            }

            if (pause) {
                listener.syncPause();
            } else {
                listener.syncResume();
            }
            return Unit.INSTANCE;
        });

        mInited = true;
    }

    /**
     * Needs mFilterBoxView, so it must run after init. The observer is bound to the view
     * lifecycle. A null game-card value collapses the header. Otherwise the header opens to 308 dp
     * converted to pixels: on a screen with density 3 that is 924 px.
     */
    private void initViewModel() {
        dataSourceViewModel.updateFilterParams(mFilterBoxView.getFilterParams());

        ((SearchCompositeDataSourceViewModel) dataSourceViewModel).getGameCardLd().observe(getViewLifecycleOwner(), feeds -> {
            if (feeds == null) {
                mBinding.searchParent.setExpandCardHeight(0);
                mBinding.videoCard.resetVideoCard();
                return;
            }
            int height = DpUtils.dpToPx(ContextProvider.getGlobalContext(), 308.0F);
            mBinding.searchParent.setExpandCardHeight(height);
            mBinding.videoCard.showVideoCard(feeds, mRefreshLayout);
        });


    }

    public static ChildSearchCompositeFragmentV2 newInstance() {
        return new ChildSearchCompositeFragmentV2();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_child_search_composite_v2;
    }

    @Override
    public int getType() {
        return FeedListType.SEARCHFEED_TYPE.type;
    }

    @NonNull
    @Override
    public Class<SearchCompositeDataSourceViewModel> modelClass() {
        return SearchCompositeDataSourceViewModel.class;
    }

    /**
     * This assumes the base class put a ListSpacesItemDecoration at index 0. A missing index or a
     * different decoration type throws, the exception is caught, and the field stays null, which
     * makes the delegate's default branch skip setSkipFirst.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            mItemDecoration = (ListSpacesItemDecoration) feedList.getItemDecorationAt(0);
        } catch (Exception e) {
            mItemDecoration = null;
            e.printStackTrace();
        }
    }

    @Override
    public void addItemDecoration(@NonNull MediaList mediaList) {
        // Adds a MediaListDecoration built with argument 1 to the list passed in.
        mediaList.addItemDecoration(new MediaListDecoration(AppProfile.getContext(), 1));
    }

    @Override
    public int getFooterStyle() {
        return 2;
    }

    @Nullable
    @Override
    public Map<Integer, String> getFooterTips() {
        // A fresh map is built on every call and holds a single entry under key 6.
        Map<Integer, String> footerTips = new HashMap<>();
        footerTips.put(6, Util.d(""));
        return footerTips;
    }

    private void recyclerviewScrollToFirstItem() {
        // Scrolls straight to position 0 through the list's own method; any exception is printed
        // and swallowed.
        try {
            feedList.scrollToPositionOriginal(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty; loading starts from search() and filter clicks, not from this hook.
     */
    @Override
    public void loadDataWithAuth(boolean withAuth) {
    }

    @Override
    public boolean isNeedToast(boolean refresh) {
        // Returns false for both refresh and load-more, because onHandleResult reports outcomes
        // through the empty view.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // init runs first because initViewModel and the visibility listener depend on the views
        // and the mInited flag it sets.
        super.onViewCreated(view, savedInstanceState);
        init();

        initViewModel();

        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener);
        PageLocationUtils.putInfo(mBinding.getRoot(), new LocationNode(Util.d("")));
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        // Each call returns a new delegate. For the view types below it builds the matching
        // holder, and most holders receive this fragment and the keyword source. Any other type
        // returns null and, when the decoration exists, turns off its skip-first behaviour.
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = null;
                switch (viewType) {
                    case 569101:
                        // empty insignificance item
                        holder = new FeedEmptyVH(parent);
                        break;

                    case 19713:
                        holder = SearchTagItem.createCompositeItem(parent);
                        break;
                    case 19623:
                        holder = SearchCompositeAdItem.createCompositeItem(parent);
                        break;
                    case 19624:
                        holder = SearchCompositeCardViewHolder.createItem(parent, ChildSearchCompositeFragmentV2.this);
                        break;
                    case 19625:
                        holder = new SearchCompositeTalentCardViewHolder(parent, ChildSearchCompositeFragmentV2.this, getSharedViewModel(GodlikeViewModel.class), getDefaultViewModel().getUid(), mGetSearchKeywordable, ChildSearchCompositeFragmentV2.this);
                        break;
                    case 19631:
                        holder = SearchCompositeLiveCardVH.createItem(parent, ChildSearchCompositeFragmentV2.this);
                        break;
                    case 19626:
                        holder = new SearchCompositeOperationsCardViewHolder(parent, ChildSearchCompositeFragmentV2.this, mGetSearchKeywordable);
                        break;
                    case 19627:
                        searchCompositeStrategyCardViewHolder = new SearchCompositeStrategyCardViewHolder(parent, ChildSearchCompositeFragmentV2.this, mGetSearchKeywordable);
                        holder = searchCompositeStrategyCardViewHolder;
                        break;
                    case 19632:
                        holder = new SearchCompositeU5MapCardViewHolder(parent, ChildSearchCompositeFragmentV2.this, mGetSearchKeywordable);
                        break;
                    case 19630:
                        holder = new SearchCompositeSurveyCardViewHolder(parent, ChildSearchCompositeFragmentV2.this, mGetSearchKeywordable);
                        break;
                    case 19628:
                        holder = new SearchCompositeMediaCardViewHolder(parent, ChildSearchCompositeFragmentV2.this, mGetSearchKeywordable);
                        break;
                    case 19629:
                        holder = new SearchCompositeJingLingCardViewHolder(parent, ChildSearchCompositeFragmentV2.this, mGetSearchKeywordable);
                        break;
                    case 19633:
                        holder = SearchCompositeAskAICardViewHolder.createItem(parent);
                        break;
                    default:
                        if (mItemDecoration != null) {
                            mItemDecoration.setSkipFirst(false);
                        }
                }
                return holder;
            }
        };
    }

    @Override
    public PageViewInfo buildPageInfo() {
        Fragment parent = getParentFragment();
        return parent instanceof LogFragment
                ? ((LogFragment) parent).getSinglePageInfo()
                : getActivity() instanceof LogActivity
                ? ((LogActivity) getActivity()).copyActivityPageInfo(this)
                : super.buildPageInfo();
    }


    @Override
    public void updateFooterView(boolean refresh, @NonNull List<IFeed> feeds, boolean hasMore) {
        super.updateFooterView(refresh, feeds, hasMore);
        if (feeds.size() == 1 && isExistAskAICard) {
            feedAdapter.setNeedLoadFooter(false);
        } else {
            feedAdapter.setNeedLoadFooter(true);
        }
    }

    @Override
    public void handleResult(boolean refresh, boolean hasData, Pair<Boolean, Integer> nextPage, @NonNull List<IFeed> currentFeeds, @NonNull List<IFeed> currentExtra) {
        // On a refresh that has data, card exposure is set up 300 ms later through a post on the
        // list rather than at once. The page tab log is updated on every result.
        super.handleResult(refresh, hasData, nextPage, currentFeeds, currentExtra);
        if (hasData && refresh && mLogScrollListener != null) {
            mFeedList.postDelayed(() -> mLogScrollListener.initVisibleCardAndExposure(), 300);
        }
        updatePageInfo();
    }


    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean refresh) {
        initDataLazy = true;
        if (result != null && result.getResult() != null && refresh) {
            mSensitiveWord = SearchSensitiveHelper.isSensitiveWord(dataSourceViewModel.getSearchFeedCode());
            updatePageInfo();
            isExistAskAICard = false;
            if (result.getResult().isSuccess()) {
                if (result.getSpecific() != null && result.getSpecific().size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    boolean existDanmolCard;
                    int position = result.getSpecific().get(0).getType();
                    if (position == 19633) {
                        isExistAskAICard = true;
                        existDanmolCard = result.getSpecific().size() > 1 && result.getSpecific().get(1).getType() == 19624;
                    } else {
                        existDanmolCard = position == 19624;
                    }
                    checkShowSearchFilterGuide(existDanmolCard);

                    mBinding.emptyView.onStateChanged(1);
                } else if (mSensitiveWord) {
                    String errTips = !TextUtils.isEmpty(dataSourceViewModel.getSearchFeedMsg()) ? dataSourceViewModel.getSearchFeedMsg() : AppProfile.getContext().getString(R.string.search_fail);
                    mBinding.emptyView.setErrorText(errTips);
                    mBinding.emptyView.putImageRes(8, R.drawable.pic_byebye);
                    mBinding.emptyView.putActionText(8, "");
                    mBinding.emptyView.onStateChanged(8);
                    SearchLogHelper.expSensitiveResult(PageUtils.findPageId(this), dataSourceViewModel.getKeyword());
                } else {
                    mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye);
                    mBinding.emptyView.onStateChanged(4);
                }
            } else {
                // A failed request uses state 8 as well. When the network is up, the error text,
                // the Refresh action and the defeat image are set; offline, only the no-network
                // text and image change.
                if (NetworkUtil.isNetAvailable(AppProfile.getContext())) {
                    mBinding.emptyView.setErrorText(R.string.search_fail);
                    mBinding.emptyView.putActionText(8, R.string.refresh);
                    mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat);
                } else {
                    mBinding.emptyView.setErrorText(R.string.not_net_tip);
                    mBinding.emptyView.putImageRes(8, R.drawable.pic_net_error);
                }
                mBinding.emptyView.onStateChanged(8);
            }
        }
    }

    /**
     * When the fragment becomes visible, it searches again only if the host's keyword differs from
     * the one in the view model, so switching back without a new keyword does not re-query.
     */
    private final OnFragmentVisibilityChangedListener mFragmentVisibilityChangedListener = visible -> {
        if (!visible) {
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
        if (mGetSearchKeywordable == null) {
            return;
        }
        if (!TextUtils.equals(dataSourceViewModel.getKeyword(), mGetSearchKeywordable.getSearchKeyword())) {
            search(mGetSearchKeywordable.getSearchKeyword());
        }
    }

    @Override
    public void search(String key) {
        if (mInited) {
            removeImmersion();
            dataSourceViewModel.setSearchKeyword(key);
            recyclerviewScrollToFirstItem();
            refreshData(false);
            mBinding.searchParent.resetExpandHeader();
            hideAllView();
        }
    }

    public void setGetSearchKeywordable(GetSearchKeywordable getSearchKeywordable) {
        this.mGetSearchKeywordable = getSearchKeywordable;
    }

    public void setSquareId(String squareId) {
        this.mSquareId = squareId;
    }

    /**
     * Collapses the header card to zero height and resets the video so it does not stay from the
     * previous query.
     */
    private void removeImmersion() {
        mBinding.searchParent.setExpandCardHeight(0);
        mBinding.videoCard.resetVideoCard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports fragment id 17 to the router each time this page resumes.
        FeedRouter.router.activityPathHelperSetCurrentFragment(17);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports fragment id 17 again whenever the fragment is shown, since showing a hidden
        // fragment does not call onResume.
        if (!hidden) {
            FeedRouter.router.activityPathHelperSetCurrentFragment(17);
        }
    }

    @Override
    public void fragmentVisibleChange(boolean visible) {
        // Visibility changes are passed to the exposure logger, if it was created, and to the
        // video card.
        super.fragmentVisibleChange(visible);
        if (mLogScrollListener != null) {
            mLogScrollListener.logWhenPagerCheckoutVisible(visible);
        }
        mBinding.videoCard.onCardVisibleChange(visible);
    }

    @Override
    public void onDestroyView() {
        // The video card is destroyed while the binding is still available, before
        // super.onDestroyView; the visibility listener is removed so it cannot call search on a
        // destroyed view.
        if (mBinding != null) {
            mBinding.videoCard.onDestroy();
        }
        removeOnVisibilityChangedListener(mFragmentVisibilityChangedListener);
        super.onDestroyView();
    }

    /**
     * This and the three filter getters below read mFilterBoxView, so they need init to have run;
     * before that the field is null.
     */
    public String getRankType() {
        return mFilterBoxView.getRankType();
    }

    public String getRangeType() {
        return mFilterBoxView.getRangeType();
    }

    public String getFilterTimeType() {
        return mFilterBoxView.getPeriod();
    }

    public String getFilterMomentType() {
        return mFilterBoxView.getMomentType();

    }

    public boolean isSensitiveWord() {
        return mSensitiveWord;
    }

    /**
     * Counts every non-null item except types 19624, 19623, 19626, 19713 and any type of 569101 or
     * above. For types [19624, 19625, 569101, 19628] it returns 2. It returns 0 when there is no
     * adapter or no data list.
     */
    public int getFeedCardNumber() {
        int number = 0;
        if (feedAdapter == null) {
            return number;
        }
        List<BaseViewHolderData> list = feedAdapter.dataList;
        if (list == null) {
            return number;
        }
        for (BaseViewHolderData data : list) {
            if (data == null) {
                continue;
            }
            int viewType = data.getViewType();
            // skip composite, ad, operations and tag cards as well as special items
            if (viewType != 19624 && viewType != 19623
                    && viewType != 19626
                    && viewType != 19713
                    && viewType < 569101) {
                number++;
            }
        }
        return number;
    }

    /**
     * Counts non-null items other than type 19633 and types of 569101 or above. For [19633, 19624,
     * 19625] it returns 2. It returns 0 when there is no adapter or no data list.
     */
    public int getCardNumberExceptLocal() {
        int number = 0;
        if (feedAdapter == null) {
            return number;
        }
        List<BaseViewHolderData> list = feedAdapter.dataList;
        if (list == null) {
            return number;
        }
        for (BaseViewHolderData data : list) {
            if (data == null) {
                continue;
            }
            int viewType = data.getViewType();
            // skip the ask-AI card and special items
            if (viewType != 19633 && viewType < 569101) {
                number++;
            }
        }
        return number;
    }

    public String getStrategyCardInfo() {
        // Returns an empty string when no strategy card holder has been created yet.
        return searchCompositeStrategyCardViewHolder != null ? searchCompositeStrategyCardViewHolder.getCardInfo().toString() : "";
    }

    public String getApiReportData() {
        // Returns an empty string when the view model is null; otherwise it returns the view
        // model's report data.
        return dataSourceViewModel != null ? ((SearchCompositeDataSourceViewModel) dataSourceViewModel).getApiReportData() : "";
    }

    /**
     * Video card states; isCardExpand treats any state above UN_INITIALIZED as started.
     */
    public @interface VideoState {
        int UN_INITIALIZED = 0;
        int INITIALIZED = 1;
        int STARTED = 2;
        int PAUSE_BY_USER = 3;
        int RESTORE_BY_USER = 4;
    }

    public boolean isCardExpand() {
        // True only when the binding and the video card exist, the card is expanded, and its video
        // state is above UN_INITIALIZED.
        return mBinding != null && mBinding.videoCard != null
                && mBinding.videoCard.isCardExpand() &&
                mBinding.videoCard.getMVideoState() > VideoState.UN_INITIALIZED;
    }

    public void checkShowSearchFilterGuide(boolean existDanmolCard) {
        // Returns early when there is no home repo, no square id, or when existDanmolCard is true.
        if (RepoHelper.getHomeRepo() == null || TextUtils.isEmpty(mSquareId)) {
            return;
        }
        if (existDanmolCard) {
            return;
        }
        // Each call adds another observer, bound to the view lifecycle. When the stored setting
        // comes back empty and the activity exists, it shows the guide dialog built with an 86 dp
        // offset and then writes the setting through updateSetting.
        RepoHelper.getHomeRepo().querySetting(Util.d("")).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.isEmpty(s) && getActivity()!=null) {
                    SearchFilterGuideDialog.Companion.instance(DpUtils.dpToPx(getActivity(), 86f))
                            .show(getChildFragmentManager(), Util.d(""));
                    RepoHelper.getHomeRepo().updateSetting(Util.d(""), Util.d(""));
                }
            }
        });
    }

    public boolean isAskAICardShow() {
        // Reflects only the latest refresh result handled by onHandleResult.
        return isExistAskAICard;
    }

    public void updatePageInfo() {
        // Acts only when the parent is a ChildSearchFeedUserPageFragment; it is called from both
        // handleResult and onHandleResult.
        Fragment parent = getParentFragment();
        if (parent instanceof ChildSearchFeedUserPageFragment) {
            ((ChildSearchFeedUserPageFragment) parent).updateTabLog(Util.d(""));
        }
    }
}
