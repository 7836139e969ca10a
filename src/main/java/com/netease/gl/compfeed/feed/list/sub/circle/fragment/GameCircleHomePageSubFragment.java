/*
 * Shows one game circle's feed list inside a parent game detail page, with the sort order chosen
 * by the parent or by order events. The parent hands over its view model, config, ads, family info
 * and options through setters before the fragment is created. onActivityCreated then reads the
 * arguments, pushes that data into the list's data-source view model, and observes the parent's
 * config and ad LiveData to refresh or re-insert config items. mInitialized is set by the first
 * load and gates the event handlers and feed insertion; a new feed offered before that, or
 * rejected by the base class, is kept in mNewFeed and retried after the next refresh.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding;
import com.netease.gl.compfeed.feed.event.CircleJumpToFirstFeedEvent;
import com.netease.gl.compfeed.feed.event.FeedOrderEvent;
import com.netease.gl.compfeed.feed.list.adapter.block.BlockStateManager;
import com.netease.gl.compfeed.feed.list.adapter.delegate.GameCircleDelegate;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.IOrderConfigurableFeedList;
import com.netease.gl.compfeed.feed.list.sub.circle.IFilterInsertConfigCallback;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper;
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam;
import com.netease.gl.compfeed.feed.list.sub.currency.CurrencyInfoViewModel;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameCircleHomePageSubViewModel;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailChildHelper;
import com.netease.gl.compfeed.feed.util.RecyclerViewUtils;
import com.netease.gl.compfeed.group.list.GroupListViewModel;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.square.FamilyInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.anno.TopicListOrderType;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feed list page that can fold its blocks, can be refreshed or scrolled to top by its parent, and
 * can switch its sort order; its list data comes from GameCircleHomePageSubViewModel.
 */
public class GameCircleHomePageSubFragment
    extends FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, GameCircleHomePageSubViewModel>
    implements BlockStateManager.SupportPackUpBlock, IChildFragmentRefreshable, IOrderConfigurableFeedList {
    /**
     * Shared by every method's PatchProxy check: when a patch is installed for a method,
     * isSupported is true and the method returns the patched result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EXTRA_PARAMS = "extra_params";

    /**
     * Read from the arguments in initExtra and never left null after it, since a default Params is
     * made when none was passed.
     */
    private CirclePageExtras.Params mParams;
    private GameDetailViewModel mParentViewModel;
    private GameInfoViewModel mGameInfoViewModel;
    private GroupListViewModel mGroupListViewModel;
    private CurrencyInfoViewModel mCurrencyViewModel;
    /**
     * Current sort order; getSortType maps 0 to the recommended label, 1 to newest, 3 to new
     * comments and 4 to popular. Several handlers act only when it is 0, and addNewFeed only when
     * it is 1.
     */
    public @TopicListOrderType int orderType = 0;

    /**
     * Added to feedList in initView only if set beforehand; setting it later has no effect on the
     * current list.
     */
    private RecyclerView.OnScrollListener subListScrollListener;
    private AppConfigEntity mRootConfig;
    private FamilyInfo mFamilyInfo;
    private List<AdData> mAdList;
    /**
     * Set on the first loadDataWithAuth call and never cleared; until then the event handlers do
     * nothing and new feeds are only stored.
     */
    private boolean mInitialized;
    /**
     * A new feed waiting to be inserted, cleared by tryInsertNewFeed after each refreshed result.
     */
    private FeedEntity mNewFeed;
    /**
     * Defaults to false, so initView turns off pull-to-refresh unless
     * setPullToRefreshEnabled(true) was called first.
     */
    private boolean mPullToRefreshEnabled;
    private IFilterInsertConfigCallback mFilterInsertConfigCallback;

    /**
     * Returned by getSpecialDelegate; bindAdapterDelegate fills it with the square id, config and
     * game info once the view models exist.
     */
    private final GameCircleDelegate mGameCircleDelegate = new GameCircleDelegate(this);

    public @interface Type {
        int gameRecommend = 1;
        int circleHomeRecommend = 2;
    }

    /**
     * Builds the fragment with params stored as a Parcelable in its arguments; initExtra reads
     * them back with the same key.
     */
    public static GameCircleHomePageSubFragment instance(CirclePageExtras.Params params) {
        PatchProxyResult arg0 = PatchProxy.proxy(new Object[] {params}, null,
            changeQuickRedirect, true, 37922, new Class[] {CirclePageExtras.Params.class},
            GameCircleHomePageSubFragment.class);
        // A patched implementation, if present, supplies the fragment instead of the code below.
        if (arg0.isSupported) {
            return (GameCircleHomePageSubFragment) arg0.result;
        }

        GameCircleHomePageSubFragment fragment = new GameCircleHomePageSubFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Util.d(""), params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getType() {
        return FeedListType.GAME_DETAIL.type;
    }

    /**
     * Returns true only for a non-null, non-group, non-repost feed while the list is sorted as
     * newest (orderType 1); for example, an ordinary post in recommended order (0) gives false.
     */
    @Override
    public boolean addNewFeed(FeedEntity entity) {
        PatchProxyResult arg0 = PatchProxy.proxy(new Object[] {entity},
            this, changeQuickRedirect, false, 37925, new Class[] {FeedEntity.class},
            boolean.class);
        if (arg0.isSupported) {
            return (boolean) arg0.result;
        }

        if (entity != null
            // 这条数据不是圈内动态
            && !isGroupFeed(entity)
            // 这条数据不是转发数据
            && !entity.isRepostFeed()
            // 这个列表是最新排序的列表
            && orderType == 1) {
            return true;
        }
        return false;
    }

    /**
     * Null-safe wrapper over FeedEntity.isGroupFeed, so a null entity counts as not a group feed.
     */
    private boolean isGroupFeed(FeedEntity entity) {
        PatchProxyResult arg0 = PatchProxy.proxy(new Object[] {entity},
            this, changeQuickRedirect, false, 37926, new Class[] {FeedEntity.class},
            boolean.class);
        if (arg0.isSupported) {
            return (boolean) arg0.result;
        }

        return entity != null && entity.isGroupFeed();
    }

    /**
     * After the base class handles the result, refresh results only also re-enable the load-more
     * check, set the load widget from success or failure, stop the refresh indicator and retry any
     * pending new feed.
     */
    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[] {result, new Byte(isRefresh ? (byte) 1 : (byte) 0)},
            this,
            changeQuickRedirect, false, 37939,
            new Class[] {GLResult.class, boolean.class}, void.class).isSupported) {
            return;
        }

        super.onHandleResult(result, isRefresh);

        // Load-more pages stop here, so a pending feed is retried only against freshly refreshed
        // data.
        if (!isRefresh) {
            return;
        }

        AutoLoadMore autoLoadMore = this.autoLoadMore;
        if (autoLoadMore != null) {
            // Undoes the skip set in loadDataWithAuth now that the first page has arrived.
            autoLoadMore.setSkipLoadMoreCheck(false);
        }
        GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this,
            result != null && result.isSuccess(), mBinding.loadWidget);
        onStopRefresh();
        // Runs after the refreshed list is in place, so the stored feed is inserted into the new
        // list rather than the one it replaced.
        tryInsertNewFeed();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult arg0 = PatchProxy.proxy(new Object[] {inflater, container, savedInstanceState},
            this, changeQuickRedirect, false, 37923,
            new Class[] {LayoutInflater.class, ViewGroup.class, Bundle.class},
            View.class);
        if (arg0.isSupported) {
            return (View) arg0.result;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The order matters: initExtra must set mParams before initViewModel passes it on, and
     * bindAdapterDelegate reads mGameInfoViewModel, which initViewModel creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] {savedInstanceState},
            this, changeQuickRedirect, false, 37929,
            new Class[] {Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initExtra();
        initViewModel();
        bindAdapterDelegate();
    }

    @Override
    public boolean isRecommendList() {

        PatchProxyResult arg0 = PatchProxy.proxy(new Object[0],
            this, changeQuickRedirect, false, 37928, new Class[0],
            boolean.class);
        if (arg0.isSupported) {
            return (boolean) arg0.result;
        }

        // False while no data-source view model exists; otherwise the data-source view model
        // decides from its own order type.
        return dataSourceViewModel != null && dataSourceViewModel.isRecommendListOrderType();
    }

    /**
     * Scrolls to the top and starts a refresh, then shows the spinner that onStopRefresh hides
     * once onHandleResult gets a refresh result.
     */
    @Override
    public void onStartRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            37942, new Class[0], void.class).isSupported) {
            return;
        }

        scrollToTopAndRefresh();
        mBinding.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onStopRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 37943, new Class[0], void.class).isSupported) {
            return;
        }

        mBinding.refreshLayout.setRefreshing(false);
    }

    /**
     * Page-view logging info: a tab parameter with the root config id and name, the sub-config
     * name and sort label when both configs exist, otherwise a NullParams placeholder.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult arg0 = PatchProxy.proxy(new Object[]{}, this,
            changeQuickRedirect, false, 37944, new Class[0], PageViewInfo.class);
        if (arg0.isSupported) {
            return (PageViewInfo) arg0.result;
        }

        if (mRootConfig != null && mParams.config != null) {
            return new PageViewInfo(new TabFragmentParam(
                Util.d(""),
                mRootConfig.id,
                mRootConfig.name,
                mParams.config.name,
                getSortType()
            ));
        }
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    /**
     * Unlike buildPageInfo, changes the param of the existing page info in place, so a sort change
     * is logged on the same page object.
     */
    private void updatePageInfo() {
        if (PatchProxy.proxy(new Object[0], this,
            changeQuickRedirect, false, 37945, new Class[0], void.class).isSupported) {
            return;
        }

        PageViewInfo pageViewInfo = getSinglePageInfo();
        if (mRootConfig != null && mParams.config != null) {
            pageViewInfo.param = new TabFragmentParam(
                Util.d(""),
                mRootConfig.id,
                mRootConfig.name,
                mParams.config.name,
                getSortType()
            );
        } else {
            pageViewInfo.param = new NullParams(Util.d(""));
        }
    }

    /**
     * Turns orderType into a localized sort label; for example, orderType 3 gives the new comments
     * string.
     */
    private String getSortType() {
        PatchProxyResult arg0 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 37946, new Class[0], String.class);
        if (arg0.isSupported) {
            return (String) arg0.result;
        }

        switch (orderType) {
            case 0:
                return ContextProvider.getGlobalContext().getString(R.string.tab_recommended);
            case 1:
                return ContextProvider.getGlobalContext().getString(R.string.order_new);
            case 3:
                return ContextProvider.getGlobalContext().getString(R.string.new_comments);
            case 4:
                return ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_popular);
            default:
                // Any order without a label, such as 2, gets this fallback string.
                return Util.d("");
        }
    }

    @Override
    public String getSquareId() {
        // Null before initExtra has run, so event filters comparing square ids treat the fragment
        // as matching only a null id.
        return mParams != null ? mParams.squareId : null;
    }

    @Override
    public boolean open() {
        // Taken straight from the params; BlockStateManager reads it to decide whether blocks can
        // be folded.
        return mParams.enablePackUp;
    }

    @Override
    public boolean isRefreshableStatus() {
        return GameDetailChildHelper.isRefreshableStatus(this);
    }

    @Override
    public void onScrollToTop() {
        GameDetailChildHelper.onScrollToTop(this);
    }

    /**
     * The default Params lets later code read squareId, enablePackUp and config without null
     * checks on mParams.
     */
    private void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 37924, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            mParams = arguments.getParcelable(Util.d(""));
        }
        if (mParams == null) {
            mParams = new CirclePageExtras.Params();
        }
    }

    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0],
            this, changeQuickRedirect, false, 37933,
            new Class[0], void.class).isSupported) {
            return;
        }

        // Fetched through the base getViewModel; the config observer below triggers loading on
        // these three view models.
        mGameInfoViewModel = getViewModel(GameInfoViewModel.class);
        mGroupListViewModel = getViewModel(GroupListViewModel.class);
        mCurrencyViewModel = getViewModel(CurrencyInfoViewModel.class);

        // Seeds the data source with what the parent handed over through setParentData before any
        // config update arrives.
        dataSourceViewModel.setParams(mParams);
        dataSourceViewModel.setCircleConfig(mRootConfig);
        dataSourceViewModel.setGLAds(mAdList);
        dataSourceViewModel.setFamilyInfo(mFamilyInfo);
        if (mFilterInsertConfigCallback != null) {
            dataSourceViewModel.setFilterInsertConfigCallback(mFilterInsertConfigCallback);
        }

        GameDetailViewModel parentVM = mParentViewModel;
        if (parentVM != null) {
            // Each config block from the parent replaces mRootConfig, updates the data source and
            // starts loading game, currency and recommended-group data for the config's items.
            parentVM.getConfigBlockLd().observe(getViewLifecycleOwner(), pair -> {
                if (PatchProxy.proxy(new Object[] {pair}, this,
                    changeQuickRedirect, false, 37948,
                    new Class[] {Pair.class}, void.class).isSupported) {
                    return;
                }
                AppConfigEntity config = pair.first;
                // A pair without a config is ignored, leaving the previous config in use.
                if (config == null) {
                    return;
                }
                mRootConfig = config;
                dataSourceViewModel.setCircleConfig(config);
                // Family info is re-read from the parent here instead of reusing the value from
                // setParentData.
                dataSourceViewModel.setFamilyInfo(mParentViewModel.getFamilyInfo());

                mGameInfoViewModel.loadGameCenterData(config.getItemList());
                mCurrencyViewModel.loadCurrencyActivityInfo(config.getItemList());
                mGroupListViewModel.loadRecommendGroups(mParams.squareId, config.getItemList());

                // The order is set again on every config so the data source keeps this fragment's
                // current sort; config items are merged into the list only in recommended order.
                dataSourceViewModel.setOrderType(orderType);
                if (orderType == 0) {
                    insertConfigToList(config.getItemList());
                }
            });

            // 广告列表只接收一次，收到后移除观察
            LiveData<List<AdData>> adListLd = parentVM.getAdListLd();
            // Subscribes only in recommended order and only while the parent has no ad list yet;
            // otherwise the ads passed through setParentData are used.
            if (orderType == 0 && adListLd.getValue() == null) {
                adListLd.observe(getViewLifecycleOwner(), adList -> {
                    if (PatchProxy.proxy(new Object[] {adListLd, adList},
                        this, changeQuickRedirect, false, 37947,
                        new Class[] {LiveData.class, List.class}, void.class).isSupported) {
                        return;
                    }

                    dataSourceViewModel.setGLAds(adList);
                    // Before the first load the new ads are just stored and that load uses them;
                    // after it, a non-null ad list forces a refresh so they appear.
                    if (adList != null && mInitialized) {
                        refreshData(true);
                    }
                    // Drops every observer this view owner has on the ad LiveData, so later ad
                    // updates are ignored.
                    adListLd.removeObservers(getViewLifecycleOwner());
                });
            }
        }
    }

    /**
     * Gives the delegate the config held at this moment; the config observer in initViewModel does
     * not pass later configs to the delegate.
     */
    private void bindAdapterDelegate() {
        if (PatchProxy.proxy(new Object[0],
            this, changeQuickRedirect, false, 37932,
            new Class[0], void.class).isSupported) {
            return;
        }
        mGameCircleDelegate.setConfig(mRootConfig);
        mGameCircleDelegate.setSquareId(mParams.squareId);
        // Requires setParentViewModel to have been called before the activity is created, since
        // the parent view model is read without a null check.
        mGameCircleDelegate.setGameInfo(mParentViewModel.getGameInfo());
        mGameCircleDelegate.setGameInfoViewModel(mGameInfoViewModel);
    }

    @Override
    public boolean isNeedToast(boolean isFromUserNewComment) {
        // Never asks for a toast, whatever source the new feed came from.
        return false;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 37930, new Class[0], void.class).isSupported) {
            return;
        }

        super.initView();
        // Both the pull gesture and refreshing are turned off unless the host enabled
        // pull-to-refresh.
        if (!mPullToRefreshEnabled) {
            mBinding.refreshLayout.disablePull();
            mBinding.refreshLayout.setRefreshEnabled(false);
        }
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());
        // Resets the list's view pool before the optional scroll listener is attached.
        feedList.resetPool();

        RecyclerView.OnScrollListener listener = subListScrollListener;
        if (listener != null) {
            feedList.addOnScrollListener(listener);
        }

        // 初始化 loadWidget
        GameCircleTabHelper.setupLoadWidget(this, mBinding.loadWidget);
    }

    /**
     * The first call marks the fragment initialized, so later events and inserts take effect from
     * here on.
     */
    @Override
    public void loadDataWithAuth(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[] {new Byte(isRefresh ? (byte) 1 : (byte) 0)},
            this, changeQuickRedirect, false, 37931,
            new Class[] {boolean.class}, void.class).isSupported) {
            return;
        }

        if (!mInitialized) {
            mInitialized = true;
        }

        super.loadDataWithAuth(isRefresh);

        AutoLoadMore autoLoadMore = this.autoLoadMore;
        if (autoLoadMore != null) {
            // Load-more checks stay off until onHandleResult gets a refresh result and turns them
            // back on.
            autoLoadMore.setSkipLoadMoreCheck(true);
        }
        mBinding.loadWidget.onStateChanged(2);
    }

    /**
     * Order events carry a target id; only the fragment whose hashCode matches switches order and
     * updates its logged sort label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedOrderEvent event) {
        if (PatchProxy.proxy(
            new Object[] {event}, this, changeQuickRedirect, false, 37936,
            new Class[] {FeedOrderEvent.class}, void.class).isSupported) {
            return;
        }

        if (!mInitialized) {
            return;
        }

        if (event.id != hashCode()) {
            return;
        }
        orderType = event.type;
        updatePageInfo();

        // Reloads only when setOrderType returns true.
        if (dataSourceViewModel.setOrderType(orderType)) {
            refreshData(false);
        }
    }

    /**
     * Scrolls to the first real feed only for an initialized fragment showing the same square in
     * recommended order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleJumpToFirstFeedEvent event) {
        if (PatchProxy.proxy(new Object[] {event},
            this, changeQuickRedirect, false, 37937,
            new Class[] {CircleJumpToFirstFeedEvent.class},
            void.class).isSupported) {
            return;
        }

        if (!mInitialized) {
            return;
        }

        if (!TextUtils.equals(getSquareId(), event.getSquareId())) {
            return;
        }

        if (orderType != 0) {
            return;
        }

        scrollToFirstFeed();
    }

    /**
     * When an event asks to hide the guide, adapter items of type 19745 are removed in recommended
     * order, and the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GodLikeRefreshEvent event) {
        if (PatchProxy.proxy(new Object[] {event},
            this, changeQuickRedirect, false, 37935,
            new Class[] {GodLikeRefreshEvent.class}, void.class).isSupported) {
            return;
        }

        if (event == null || !event.hideHarryPotterGuide) {
            return;
        }

        if (orderType != 0) {
            return;
        }

        feedAdapter.removeByType(19745);
        feedAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the first FeedEntity in the data list and scrolls there; for a list of [config card,
     * ad, FeedEntity] that is index 2. With no FeedEntity nothing scrolls.
     */
    private void scrollToFirstFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 37938, new Class[0], void.class).isSupported) {
            return;
        }

        if (!mInitialized) {
            return;
        }

        int firstFeedIndex = -1;
        if (dataSourceViewModel != null && dataSourceViewModel.getList() != null) {
            List<IFeed> dataList = dataSourceViewModel.getList();
            for (int index = 0; index < dataList.size(); index++) {
                if (dataList.get(index) instanceof FeedEntity) {
                    firstFeedIndex = index;
                    break;
                }
            }
        }

        if (firstFeedIndex != -1 && feedList != null) {
            RecyclerViewUtils.scrollTo(feedList, firstFeedIndex, false);
        }
    }

    /**
     * More data exists if the server has more pages or nested data remains; for example, hasMore
     * false with hasNestedData true still counts as more, giving footer 4 and not marking the end.
     */
    @Override
    public void updateFooterView(boolean hasMore, @NonNull List<IFeed> feeds, boolean hasNestedData) {
        if (PatchProxy.proxy(new Object[] {new Byte(hasMore ? (byte) 1 : (byte) 0), feeds,
                new Byte(hasNestedData ? (byte) 1 : (byte) 0)},
            this, changeQuickRedirect, false, 37941,
            new Class[] {boolean.class, List.class, boolean.class},
            void.class).isSupported) {
            return;
        }

        boolean hasData = hasNestedData || hasMore;
        // Tells auto load-more it has reached the end only when neither kind of data remains.
        autoLoadMore.setTouchEnd(!hasData);
        if (hasData) {
            feedAdapter.updateFooterView(4);
        } else {
            feedAdapter.updateFooterView(6);
        }
    }

    /**
     * Inserts a new feed when possible, otherwise keeps it in mNewFeed for tryInsertNewFeed to
     * retry after the next refreshed result.
     */
    @Override
    public boolean insertNeedFeed(List<IFeed> feedList, FeedEntity feedEntity) {
        PatchProxyResult arg0 = PatchProxy.proxy(new Object[] {feedList, feedEntity},
            this, changeQuickRedirect, false, 37927,
            new Class[] {List.class, FeedEntity.class},
            boolean.class);
        if (arg0.isSupported) {
            return (boolean) arg0.result;
        }

        // A later feed replaces an earlier one still waiting, so at most one feed is held.
        if (!mInitialized) {
            // 尚未初始化，先暂存，刷新完成后再插入
            mNewFeed = feedEntity;
            return false;
        }

        boolean insertNeedFeed = super.insertNeedFeed(feedList, feedEntity);
        if (!insertNeedFeed) {
            mNewFeed = feedEntity;
        }

        return insertNeedFeed;
    }

    /**
     * Retries the stored feed against the current list and then clears it, so a feed that this
     * retry also rejects is not kept.
     */
    private void tryInsertNewFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 37940, new Class[0], void.class).isSupported) {
            return;
        }

        if (mNewFeed != null) {
            insertNeedFeed(dataSourceViewModel.getList(), mNewFeed);
            mNewFeed = null;
        }
    }

    /**
     * Lets the data source merge config items into the current list in place, then replaces the
     * adapter's contents with that list and the current footer and empty-tip state.
     */
    private void insertConfigToList(List<AppConfigEntity> configs) {
        if (PatchProxy.proxy(new Object[]{configs},
            this, changeQuickRedirect, false, 37934,
            new Class[]{List.class}, void.class).isSupported) {
            return;
        }

        List<IFeed> list = dataSourceViewModel.getList();
        dataSourceViewModel.hookAfterRefresh(list, configs);
        feedAdapter.replace(list, footerMoreVisible(), getEmptyTips());
    }

    /**
     * Must be set before onActivityCreated to affect the initial ad subscription and config
     * insertion; later changes come through FeedOrderEvent.
     */
    public void setHomeFeedOrder(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Required before onActivityCreated; without it no config or ads are observed and
     * bindAdapterDelegate cannot read the game info.
     */
    public void setParentViewModel(GameDetailViewModel parentViewModel) {
        this.mParentViewModel = parentViewModel;
    }

    /**
     * Stored only; initViewModel passes these values to the data source, so they must be set
     * before the activity is created.
     */
    public void setParentData(AppConfigEntity rootConfig, List<AdData> glAds, FamilyInfo familyInfo) {
        mRootConfig = rootConfig;
        mFamilyInfo = familyInfo;
        mAdList = glAds;
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return mGameCircleDelegate;
    }

    // CircleCommunityHomePageFragment: pull to refresh on, and its own config filter.
    public void setPullToRefreshEnabled(boolean enabled) {
        mPullToRefreshEnabled = enabled;
    }

    /**
     * Passed to the data source only if set before initViewModel runs.
     */
    public void setFilterInsertConfigCallback(IFilterInsertConfigCallback callback) {
        mFilterInsertConfigCallback = callback;
    }

    public void setSubListScrollListener(RecyclerView.OnScrollListener subListScrollListener) {
        this.subListScrollListener = subListScrollListener;
    }

    @NonNull
    @Override
    public Class<GameCircleHomePageSubViewModel> modelClass() {
        // Tells the base fragment which view model class to create as dataSourceViewModel.
        return GameCircleHomePageSubViewModel.class;
    }
}
