/*
 * Base fragment that shows a feed list in a MediaList RecyclerView, pages it through a
 * subclass-chosen FeedDataSourceViewModel and keeps the shown rows in step with EventBus events.
 * Refresh and load-more both go through one lazily built GLRefreshableLD. Their LiveData results
 * land in refreshFeedsObserver or loadMoreFeedsObserver, which compute a Pair from the view
 * model's list and the adapter's last data and hand everything to handleResult for footer, toast
 * and adapter updates. The view model's list is the shared state: event handlers and the draft
 * hook edit it in place, then push it to FeedAdapter through hookFeedUnActive. Call order follows
 * the lifecycle: onCreate fetches the view models and registers for events, onCreateView finds
 * feed_list, and initView builds the adapter, AutoLoadMore and post manager, so code touching
 * feedAdapter or autoLoadMore assumes initView has run.
 */
package com.netease.gl.compfeed.feed.list.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.event.DialogEvent;
import com.netease.gl.compfeed.circle.event.OnSquareHeaderExpandStatusChangeEvent;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedVComicActivity;
import com.netease.gl.compfeed.feed.event.BlockGroupFeedEvent;
import com.netease.gl.compfeed.feed.event.FeedAdEvent;
import com.netease.gl.compfeed.feed.event.FeedImageLoadErrorEvent;
import com.netease.gl.compfeed.feed.event.GroupOperationEvent;
import com.netease.gl.compfeed.feed.event.NotInterestFeedEvent;
import com.netease.gl.compfeed.feed.event.RefreshReviewFeedEvent;
import com.netease.gl.compfeed.feed.event.SheildFeedEvent;
import com.netease.gl.compfeed.feed.event.SilenceOrDeleteFeedEvent;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter;
import com.netease.gl.compfeed.feed.list.adapter.decoration.MediaListDecoration;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.style.IFeedCardStyleProvider;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.ListLogger;
import com.netease.gl.compfeed.feed.post.FeedPostManager;
import com.netease.gl.compfeed.feed.post.PostUtils;
import com.netease.gl.compfeed.feed.post.DraftHook;
import com.netease.gl.compfeed.feed.post.interfaces.IHookDraftForList;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.group.feed.GroupHandpickedFragment;
import com.netease.gl.compfeed.group.feed.GroupLatestCommentFragment;
import com.netease.gl.compfeed.group.list.GroupTopListFragment;
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent;
import com.netease.gl.glbase.lifecycle.LiveDataStream;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.rv.RecyclerViewUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.PageRenderTraceFragment;
import com.netease.gl.service.base.event.LoadMoreFragmentEvent;
import com.netease.gl.service.base.ui.adapter.listener.ItemVisibleWatcher;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.gl.servicefeed.feed.model.BlockObservable;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the view model class (modelClass), the adapter's special delegate and a type
 * id; binding is the data-binding class inflated from getFragmentLayout, and T is the view model
 * whose list backs the adapter.
 */
public abstract class FeedListBaseFragment<binding extends ViewDataBinding, T extends FeedDataSourceViewModel>
        extends GLFragment {

    private static final String TAG = "FeedListBaseFragment";
    /**
     * Default threshold read through validMoreLimit(); updateFooterView needs strictly more than
     * this many feeds (three or more with the default 2) before it can show footer type 4.
     */
    private static final int validMoreLimit = 2;
    public T dataSourceViewModel;
    public MediaList feedList;
    public LinearLayoutManager layoutManager;
    public FeedAdapter feedAdapter;
    public binding mBinding;
    /**
     * Set by refreshData just before it starts a refresh, so onActionBeforeRefresh knows not to
     * log the refresh a second time; cleared by resetFlag(true).
     */
    protected boolean isRefreshSelf = false;
    /**
     * Guards loadMoreSelf against starting a second load-more while one is in flight; cleared by
     * loadMoreFeedsObserver before and after handleResult.
     */
    protected boolean isLoadMoreSelf = false;
    protected AutoLoadMore autoLoadMore;
    protected List<FeedEntity> delayedDraftList = new ArrayList<>();        //delay insert to list until loadData
    /**
     * Sum of vertical scroll deltas since the last reset: down scrolls add, up scrolls subtract.
     * isRefreshableAfterScrolled compares it to half the list height, and resetRefreshableStatus
     * sets it back to 0.
     */
    protected int mFeedListScrollDistance = 0;
    public SVGAParser svgaParser;
    private FeedViewModel viewModel;
    private Context context;
    /**
     * True from the moment refresh() is called until resetFlag(true) runs after the result;
     * refreshData refuses to start another refresh while it is set.
     */
    private boolean refreshing = false;
    /**
     * Stays false until the first refresh result has been handled; until then insertDraftToList
     * only queues drafts instead of inserting them.
     */
    private boolean hadRefreshToLoadData = false;
    private boolean useTextureView = false;
    /**
     * Last handler given to postUpdateContent; updateViewWhenMediaScroll reads it when the posted
     * runnable runs, so a later call replaces a handler that has not run yet.
     */
    private UpdateContentHandler updateContentHandler;
    /**
     * Built once by getRefreshable and reused by refreshData, loadMoreSelf and AutoLoadMore, so
     * all three share the same observers.
     */
    private GLRefreshableLD refreshable;
    private ItemVisibleWatcher mVisibleWatcher;
    private Observer<Boolean> autoPlaySettingLD;
    private String attachedSquareId;
    /**
     * Extra scroll listener from setOnScrollListener; it is attached only in onCreateView, so it
     * must be set before the view is created.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    public FeedListBaseFragment () {
        // The SVGAParser is built with the global context in the constructor, so it exists before
        // any lifecycle callback and does not hold the activity.
        svgaParser = new SVGAParser(ContextProvider.getGlobalContext());
    }

    /**
     * Rebinds every row when user info changes; registered in initView, after feedAdapter has been
     * created.
     */
    private Observer<Void> userInfoChangedObserver = new Observer<Void>() {
        @Override
        public void onChanged(@Nullable Void object) {
            feedAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Creates the autoplay observer on first call and returns the same instance afterwards. A null
     * setting is ignored; otherwise the player obtained for this fragment's hashCode is told
     * whether it may play on mobile data.
     */
    private Observer<Boolean> getAutoPlaySettingLD() {
        if (autoPlaySettingLD == null) {
            autoPlaySettingLD = b -> {
                if (b == null) {
                    return;
                }
                GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(hashCode())
                        .enablePlayInMobile(b);
            };
        }
        return autoPlaySettingLD;
    }

    /**
     * Handles each refresh result. It closes the network timing, lets onHandleResult see the raw
     * result, then reads the adapter's previous data before handleResult replaces it, so
     * calRefreshData compares new against old. resetFlag runs last, so hadRefreshToLoadData
     * becomes true only after handleResult has already flushed any queued drafts.
     */
    protected Observer<GLResult<List<IFeed>>> refreshFeedsObserver = new Observer<GLResult<List<IFeed>>>() {
        @Override
        public void onChanged(@Nullable GLResult<List<IFeed>> result) {
            recordNetworkEnd();
            recordDataProcessStart();
            onHandleResult(result, true);
            List<IFeed> preList = feedAdapter.getLastData();
            List<IFeed> feeds = dataSourceViewModel.getList();
            // The view model may rewrite the fetched list here; true marks the refresh path, and
            // the returned list is the one shown and counted.
            feeds = dataSourceViewModel.hookAfterFetchData(feeds, true);
            Pair<Boolean, Integer> calData = Sdks.serviceFeedSdk.feedUtil().calRefreshData(feeds, preList);
            recordDataProcessEnd();
            boolean netSuccess = result.getResult().isSuccess();
            handleResult(netSuccess, true, calData, feeds, preList);
            resetFlag(true);
        }
    };
    /**
     * Same flow as the refresh observer for load-more results, without the timing marks;
     * isLoadMoreSelf is cleared before handleResult so a load-more triggered from inside it is not
     * blocked.
     */
    protected Observer<GLResult<List<IFeed>>> loadMoreFeedsObserver = new Observer<GLResult<List<IFeed>>>() {
        @Override
        public void onChanged(@Nullable GLResult<List<IFeed>> result) {
            onHandleResult(result, false);
            List<IFeed> preList = feedAdapter.getLastData();
            List<IFeed> feeds = dataSourceViewModel.getList();
            feeds = dataSourceViewModel.hookAfterFetchData(feeds, false);
            Pair<Boolean, Integer> calData = Sdks.serviceFeedSdk.feedUtil().calRefreshData(feeds, preList);
            boolean netSuccess = result.getResult().isSuccess();
            isLoadMoreSelf = false;
            handleResult(netSuccess, false, calData, feeds, preList);
            resetFlag(false);
        }
    };

    /**
     * Bridge through which drafts being posted enter this list. insertDraftToList always queues
     * the draft and inserts the whole queue at once only after the first refresh has been handled;
     * before that, handleResult inserts the queue when a refresh result arrives.
     */
    protected IHookDraftForList mHookDraftForList = new IHookDraftForList() {
        @Override
        public void insertDraftToList(FeedEntity draft) {
            delayedDraftList.add(draft);
            if (hadRefreshToLoadData) {
                realInsertDraftToList(delayedDraftList);
            }
        }

        @Override
        public void clearDraftFromList() {
            // Empties the queue, then removes the first entry still marked isPosting from the view
            // model's list in place; the adapter is updated only when such an entry was found.
            delayedDraftList.clear();
            List<IFeed> feeds = dataSourceViewModel.getList();
            boolean isExist = false;
            if (feeds != null) {
                for (int i = 0; i < feeds.size(); i++) {
                    if (feeds.get(i) instanceof FeedEntity && ((FeedEntity) feeds.get(i)).isPosting) {
                        feeds.remove(i);
                        isExist = true;
                        break;
                    }
                }
            }
            if (isExist) {
                feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(),
                        true);
            }
        }

        @Override
        public boolean hasDraftInList() {
            // Reports whether any FeedEntity in the view model's list is still marked isPosting; a
            // null or empty list yields false.
            List<IFeed> feeds = dataSourceViewModel.getList();
            if (feeds != null && !feeds.isEmpty()) {
                for (IFeed feed : feeds) {
                    if (feed instanceof FeedEntity && ((FeedEntity) feed).isPosting) {
                        return true;
                    }
                }
            }
            return false;
        }

        // Reflects the base fragment's isFragmentVisible flag at call time.
        public boolean isListVisible() {
            return isFragmentVisible;
        }
    };

    public AutoLoadMore getAutoLoadMore() {
        return autoLoadMore;
    }

    protected FeedPostManager feedPostManager = null;

    public FeedPostManager getFeedPostManager() {
        return feedPostManager;
    }

    public FeedAdapter getFeedAdapter() {
        return feedAdapter;
    }

    /** The hook that puts the user's posts into this list while they are sent, or null when the list shows none. */
    protected DraftHook createDraftHook() {
        return null;
    }

    /**
     * Returns null when createDraftHook gives no hook; initView stores the result in
     * feedPostManager, and onDestroy and the post-status handler check it for null.
     */
    public FeedPostManager provideFeedPostManager() {
        DraftHook draftHook = createDraftHook();
        return draftHook == null ? null : new FeedPostManager(draftHook);
    }

    /**
     * Callback run on the list's message queue by postUpdateContent.
     */
    public interface UpdateContentHandler {
        void updateContent();
    }

    /**
     * The data-source view model comes from modelClass(), and FeedViewModel is attached to that
     * same data source so both work on one source. EventBus registration here is paired with
     * unregister in onDestroy, so subscriber methods can run while no view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSourceViewModel = getViewModel(modelClass());
        viewModel = getViewModel(FeedViewModel.class);
        viewModel.attachDataSource(dataSourceViewModel.getDataSource());
        EventbusUtil.register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout from getFragmentLayout must contain a MediaList with id feed_list; every
        // later list operation uses that view.
        mBinding = DataBindingUtil.inflate(inflater, getFragmentLayout(), container, false);
        feedList = mBinding.getRoot().findViewById(R.id.feed_list);
        if (mOnScrollListener != null) {
            feedList.addOnScrollListener(mOnScrollListener);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pauses or resumes the list on visibility changes only while resumed; transitions while
        // not resumed are handled by onResume and onPause instead.
        addOnVisibilityChangedListener(new OnFragmentVisibilityChangedListener() {
            @Override
            public void onFragmentVisibilityChanged(boolean visible) {
                LogUtil.d(Util.d(""), Util.d("") + visible + Util.d("") + isResumed());
                if (isResumed()) {
                    if (visible) {
                        feedList.onResume();
                    } else {
                        feedList.onPause();
                    }
                }
            }
        });
    }

    /**
     * Subclasses may return another layout, as long as it still holds feed_list.
     */
    @LayoutRes
    public int getFragmentLayout() {
        return R.layout.fragment_feed_common_list_layout;
    }

    /**
     * Must run after onCreate and onCreateView, since it uses viewModel and feedList. It creates
     * the adapter, attaches decoration, delegate and adapter, turns off item animation, wires
     * AutoLoadMore to the shared refreshable, then sets up the post manager, scroll tracking and
     * visibility watcher, and finally marks the end of init timing.
     */
    @Override
    @CallSuper
    public void initView() {
        super.initView();
        // context is read by addItemDecoration, which is called a few lines below, so it must be
        // set first.
        context = getActivity();

        viewModel.observeUserInfoChanged().observe(this, userInfoChangedObserver);

        // The adapter is created only once and reused if initView runs again; the anonymous
        // subclass routes hackBindViewHolder to the overridable hackAdapterBindViewHolder.
        if (feedAdapter == null) {
            feedAdapter = new FeedAdapter(this, getType(), feedList) {
                @Override
                public void hackBindViewHolder(BaseViewHolder viewHolder, int position, List<Object> payloads) {
                    hackAdapterBindViewHolder(viewHolder, position, payloads);
                }
            };
        }
        addItemDecoration(feedList);
        feedAdapter.setSpecialDelegate(getSpecialDelegate());
        feedList.setAdapter(feedAdapter);
        RecyclerViewUtil.closeAnimator(feedList);

        // AutoLoadMore drives load-more through getRefreshable(), so its triggers end in
        // loadMoreFeedsObserver; preLoadSize is 3 unless overridden.
        autoLoadMore = new AutoLoadMore(feedList);
        autoLoadMore.setPreLoadSize(preLoadSize());
        autoLoadMore.attachLoadMore(this, getRefreshable());
        viewModel.getAutoPlaySetting().observe(this, getAutoPlaySettingLD());

        feedPostManager = provideFeedPostManager();

        // Tracks the accumulated scroll distance and, only while the fragment is visible, reports
        // on every scroll whether it is now past half the list height.
        feedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mFeedListScrollDistance += dy;
                if (isFragmentVisible) {
                    boolean changeTo = isRefreshableAfterScrolled();
                    onScrolledRefreshableChange(changeTo);
                }
            }
        });

        // The watcher sees child attach and detach events; fragmentVisibleChange tells it when the
        // whole list is shown or hidden.
        mVisibleWatcher = new ItemVisibleWatcher(feedList);
        feedList.addOnChildAttachStateChangeListener(mVisibleWatcher);
        recordInitEnd();
    }

    /**
     * Runs at the start of every refresh. A refresh not started by refreshData is logged here as
     * non-manual; one started by refreshData is logged there only if hasFeedRefreshLog is true, so
     * each refresh is logged at most once.
     */
    public void onActionBeforeRefresh() {
        LogUtil.d(FeedPostManager.class.getSimpleName(), Util.d("") + modelClass().getSimpleName()
                + Util.d(""));
        if (!isRefreshSelf) {
            logFeedRefresh(false);
        }
        recordNetworkStart();
    }

    public void onActionBeforeLoadMore() {
        logFeedLoadMore();
    }

    /**
     * Passes true as the refresh flag plus whether the user triggered it.
     */
    public void logFeedRefresh(boolean manual) {
        ListLogger.feed_stream_refresh(PageUtils.findPageId(this), Util.d(""), true, manual);
    }

    /**
     * Same logger call with the refresh flag false, which marks a load-more.
     */
    public void logFeedLoadMore() {
        ListLogger.feed_stream_refresh(PageUtils.findPageId(this), Util.d(""), false, false);
    }

    /**
     * 默认刷新支持加载更多
     *
     * @return GLRefreshableLD
     */
    @NonNull
    public GLRefreshableLD buildRefreshable() {
        // Refresh marks the fragment as refreshing, logs and starts timing, then feeds
        // dataSourceViewModel.refresh() into refreshFeedsObserver for this fragment's lifecycle.
        // Load-more sets footer type 1 before requesting, and updateFooterView later replaces it
        // when the result arrives.
        return new GLRefreshableLD() {
            @Override
            public LiveData<?> refresh() {
                setRefreshing(true);
                onActionBeforeRefresh();
                return LiveDataStream.from(dataSourceViewModel.refresh())
                        .observe(FeedListBaseFragment.this, refreshFeedsObserver)
                        .getLiveData();
            }

            @Override
            public LiveData<?> loadMore() {
                onActionBeforeLoadMore();
                feedAdapter.updateFooterView(1);
                return LiveDataStream.from(dataSourceViewModel.loadMore())
                        .observe(FeedListBaseFragment.this, loadMoreFeedsObserver)
                        .getLiveData();
            }
        };
    }

    /**
     * Used in onCreate to obtain the view model, and its simple name appears in the refresh log.
     */
    @NonNull
    public abstract Class<T> modelClass();

    @Nullable
    public IFeedCardStyleProvider getCardStyleProvider() {
        return null;
    }

    /**
     * Builds the refreshable on first call, so an overridden buildRefreshable takes effect and
     * runs only once.
     */
    public GLRefreshableLD getRefreshable() {
        if (refreshable == null) {
            refreshable = buildRefreshable();
        }
        return refreshable;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isHadRefreshToLoadData() {
        return hadRefreshToLoadData;
    }

    public void setUseTextureView(boolean useTextureView) {
        this.useTextureView = useTextureView;
    }

    public boolean isUseTextureView() {
        return useTextureView;
    }

    /**
     * 列表为空或只剩空态占位项（viewType 569101）时返回 true
     * @return true or false
     */
    public boolean isListEmpty() {
        // Worked cases: data [569101] has no item of another type, so find returns null and the
        // list counts as empty; data [569101, feed] finds the feed and returns false.
        return feedAdapter == null
                || feedAdapter.isEmpty()
                || ListUtils.find(feedAdapter.dataList, data -> ((BaseViewHolderData) data).getType() != 569101) == null;
    }

    /**
     * Only linear layout managers can report the bottom. With 10 items, a last visible position of
     * 9 gives 9 + 1 == 10, so true; a staggered grid always gives false.
     */
    public boolean isAtBottom() {
        if (feedList != null && feedAdapter != null) {
            RecyclerView.LayoutManager layoutManager = feedList.layoutManager;
            return layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() + 1
                    == feedAdapter.getItemCount();
        }
        return false;
    }

    /**
     * The list resumes and the page-visibility log fires only when this fragment is the visible
     * one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFragmentVisible) {
            feedList.onResume();
            logWhenPagerCheckoutVisible(true);
        }

    }

    /**
     * The hidden log is written before super.onPause, while the fragment still counts as resumed;
     * the list is paused whether or not it was visible.
     */
    @Override
    public void onPause() {
        if (isFragmentVisible) {
            logWhenPagerCheckoutVisible(false);
        }
        super.onPause();
        feedList.onPause();
    }

    public void logWhenPagerCheckoutVisible(boolean visible) {
        if (feedList != null) {
            feedList.logWhenPagerCheckoutVisible(visible);
        }
    }

    /**
     * Logs becoming visible only when already resumed; becoming hidden is not logged here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && isVisibleToUser) {
            logWhenPagerCheckoutVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Unregisters from EventBus before tearing the list down, so no event handler runs against a
     * destroyed list. Any pending update runnable is removed, then the list is destroyed, stripped
     * of scroll listeners and detached from its adapter, and the post manager is released last.
     */
    @Override
    public void onDestroy() {
        cancelPageRenderTrace();
        EventbusUtil.unregister(this);

        if (feedList != null) {
            feedList.removeCallbacks(updateViewWhenMediaScroll);
            feedList.onDestroy();
            feedList.clearOnScrollListeners();
            feedList.setAdapter(null);
        }

        if (feedPostManager != null) {
            feedPostManager.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * On login the repositories of both view models are refreshed; logout does the same and also
     * closes any open share dialog.
     */
    @Override
    public void onAuth() {
        super.onAuth();
        dataSourceViewModel.refreshRepo();
        viewModel.refreshRepo();
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        dataSourceViewModel.refreshRepo();
        viewModel.refreshRepo();
        Sdks.serviceShareSdk.share().dismissShareDialog();
    }

    /**
     * The auth flag is not used; every call starts a manual refresh.
     */
    @Override
    public void loadDataWithAuth(boolean withAuth) {
        refreshData(true);
    }

    /**
     * Collects the view holders between the first and last visible positions, for first-screen
     * image tracking.
     */
    private List<RecyclerView.ViewHolder> getFirstScreenViewHolders() {
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        if (feedList != null) {
            final RecyclerView.LayoutManager layoutManager = feedList.getLayoutManager();
            if (layoutManager != null) {
                int firstItemPosition = RecyclerView.NO_POSITION;
                int lastItemPosition = RecyclerView.NO_POSITION;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    firstItemPosition = llm.findFirstVisibleItemPosition();
                    lastItemPosition = llm.findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // Four slots, one per span; with fewer spans the extra slots keep -1
                    // (NO_POSITION) and are skipped. For [0, 1, -1, -1] the first position found
                    // is 0.
                    int[] firstVisibleItems = new int[] {-1, -1, -1, -1};
                    StaggeredGridLayoutManager llm = (StaggeredGridLayoutManager) layoutManager;
                    llm.findFirstVisibleItemPositions(firstVisibleItems);
                    for (int firstVisibleItem : firstVisibleItems) {
                        if (firstVisibleItem != RecyclerView.NO_POSITION) {
                            firstItemPosition = firstVisibleItem;
                            break;
                        }
                    }

                    // Scanned from the end so the last span with a position wins: for [7, 8, -1,
                    // -1] the last position is 8.
                    int[] lastVisibleItems = new int[] {-1, -1, -1, -1};
                    llm.findLastVisibleItemPositions(lastVisibleItems);
                    int len = lastVisibleItems.length;
                    for (int i = len - 1; i >= 0; i--) {
                        if (lastVisibleItems[i] != RecyclerView.NO_POSITION) {
                            lastItemPosition = lastVisibleItems[i];
                            break;
                        }
                    }
                }
                // Both ends must be known and in order; positions whose holder is not laid out
                // return null and are left out.
                if (firstItemPosition != RecyclerView.NO_POSITION && lastItemPosition != RecyclerView.NO_POSITION && firstItemPosition <= lastItemPosition) {
                    for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                        RecyclerView.ViewHolder viewHolder = feedList.findViewHolderForAdapterPosition(i);
                        if (viewHolder != null) {
                            holders.add(viewHolder);
                        }
                    }
                }
            }
        }
        return holders;
    }

    /**
     * Inserts every draft at one index, so later drafts end up before earlier ones: with
     * targetIndex 2, drafts [A, B] give A at 2, then B at 2 and A at 3. The queue is cleared after
     * the loop, which also covers the case where postingFeeds is delayedDraftList itself, and the
     * list scrolls to the top.
     */
    public void realInsertDraftToList(List<FeedEntity> postingFeeds) {
        if (postingFeeds != null && !postingFeeds.isEmpty()) {
            List<IFeed> feeds = dataSourceViewModel.getList();
            // first FeedEntity position, or the last index when there is none
            int targetIndex = 0;
            // With an empty list the loop does not run and drafts go to index 0.
            for (int i = 0; i < feeds.size(); i++) {
                if (feeds.get(i) instanceof FeedEntity) {
                    targetIndex = i;
                    break;
                }
                targetIndex = i;
            }
            for (FeedEntity f : postingFeeds) {
                feeds.add(targetIndex, f);
                logPreInsertCardExpose(f);
            }
            delayedDraftList.clear();
            feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
            scrollToTop();
        }
    }

    /**
     * Logs the exposure only when the activity type number stored for the post matches the current
     * activity's.
     */
    private void logPreInsertCardExpose(FeedEntity feedEntity) {
        if (FeedLogger.getPostFeedFromActivityTypeNum() == FeedRouter.router.activityPathHelperGetActivityTypeNum(getActivity())) {
            FeedLogger.logPreInsertCardExpose(feedEntity, getType());
        }
    }

    public String getEmptyTips() {
        return ContextProvider.getGlobalContext().getString(R.string.main_feed_list_base_fragment_no_data);
    }

    public int preLoadSize() {
        return 3;
    }

    /**
     * Relies on context, which initView sets before calling this.
     */
    public void addItemDecoration(MediaList rv) {
        rv.addItemDecoration(new MediaListDecoration(context, 1));
    }

    /**
     * Installed on the adapter in initView before the adapter is attached to the list.
     */
    public abstract AdvancedDelegate getSpecialDelegate();

    @Deprecated
    public abstract int getType();

    /**
     * Defaults meaning no special footer style and no custom footer tips; subclasses may override.
     */
    public int getFooterStyle() {
        return -1;
    }

    @Nullable
    public Map<Integer, String> getFooterTips() {
        return null;
    }

    /**
     * Converts the shown list to FeedEntity objects, then passes ListUtils.filter a predicate that
     * matches null entries and entries that are not media feeds.
     */
    public List<FeedEntity> getVideoDataList() {
        List<FeedEntity> feeds = Sdks.serviceFeedSdk.feedUtil().transIFeedToFeedEntities(dataSourceViewModel.getList());
        ListUtils.filter(feeds, feed -> feed == null || !feed.isMediaFeed());
        return feeds;
    }

    /**
     * A null handler is ignored. Posting defers the update until after the current frame's work,
     * and onDestroy removes a post that has not run.
     */
    public void postUpdateContent(UpdateContentHandler handler) {
        if (handler != null) {
            this.updateContentHandler = handler;
            feedList.post(updateViewWhenMediaScroll);
        }
    }

    /**
     * Overridable threshold used by updateFooterView.
     */
    public int validMoreLimit() {
        return validMoreLimit;
    }

    private Runnable updateViewWhenMediaScroll = new Runnable() {
        @Override
        public void run() {
            if (updateContentHandler != null) {
                updateContentHandler.updateContent();
            }
        }
    };

    /**
     * Jumps to the first position and clears the scroll-distance state; any exception is printed
     * and swallowed.
     */
    public void scrollToTop() {
        try {
            feedList.scrollToPosition(0, false);
            resetRefreshableStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Jumps up, then starts a non-manual refresh; if a refresh is already running, refreshData
     * does nothing and only the scroll state is reset.
     */
    public void scrollToTopAndRefresh() {
        try {
            feedList.scrollToPosition(0, false);
            refreshData(false);
            resetRefreshableStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False until initView creates AutoLoadMore; otherwise whatever updateFooterView last set as
     * touch-end.
     */
    public boolean footerMoreVisible() {
        return autoLoadMore != null && autoLoadMore.isTouchEnd();
    }

    public boolean isChildVisible(View view) {
        return feedList != null && feedList.isChildVisible(view);
    }

    /**
     * Does nothing when the distance is already 0, so listeners are not told twice; otherwise
     * zeroes it and, if visible, reports that the refreshable is no longer past half a screen.
     */
    public void resetRefreshableStatus() {
        if (mFeedListScrollDistance == 0) {
            return;
        }
        mFeedListScrollDistance = 0;
        if (isFragmentVisible) {
            onScrolledRefreshableChange(false);
        }
    }

    /**
     * 列表项滚动时，下拉刷新组件是否可见状态变更回调
     * @param visible true or false
     */
    public void onScrolledRefreshableChange(boolean visible) {
    }

    /**
     * Card exposure is computed only while visible, but the render timing end and first-screen
     * image tracking are posted in every case, so they run after the adapter has laid out the new
     * rows.
     */
    public void initVisibleCardAndExposure() {
        if (feedList != null) {
            if (isFragmentVisible) {
                feedList.initVisibleCardAndExposure();
            }
            feedList.post(() -> {
                recordRenderEnd();
                startFirstScreenImageTracking(feedList, getFirstScreenViewHolders());
            });
        }
    }

    /**
     * Returns false without doing anything while a refresh is running. Otherwise refresh() runs
     * first, and its onActionBeforeRefresh sees isRefreshSelf true and skips logging, so the only
     * log is the one here when hasFeedRefreshLog allows it.
     */
    public boolean refreshData(boolean manual) {
        resetRefreshableStatus();
        if (!refreshing) {
            isRefreshSelf = true;
            getRefreshable().refresh();
            if (hasFeedRefreshLog()) {
                logFeedRefresh(manual);
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean hasFeedRefreshLog() {
        return false;
    }

    /**
     * Refresh ends both the refreshing and self-refresh flags and marks that data has loaded once;
     * load-more clears only its own flag.
     */
    private void resetFlag(boolean isRefresh) {
        if (isRefresh) {
            setRefreshing(false);
            isRefreshSelf = false;
            hadRefreshToLoadData = true;
        } else {
            isLoadMoreSelf = false;
        }
    }

    /**
     * Worked cases: null gives false, (false, 0) gives false, (false, 3) gives true, (true, 0)
     * gives true.
     */
    private boolean needRefresh(Pair<Boolean, Integer> calData) {
        if (calData == null) {
            return false;
        }
        return calData.first || calData.second != 0;
    }

    /**
     * Only fragments recognised as the discovery page get page type 2; every other page gets -1
     * and fails the check below, so nothing is logged. Codes sent: refresh 1 or load-more 2,
     * success 1 or failure 2, plus the Pair's second value.
     */
    private void log_monitor_data_pull(boolean netSuccess, boolean isRefresh, Pair<Boolean, Integer> calData) {
        int pageType;
        if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(this)) {
            pageType = 2;
        } else {
            pageType = -1;
        }
        if (calData != null && pageType >= 1) {
            FeedLogger.log_monitor_data_pull(pageType, isRefresh ? 1 : 2, netSuccess ? 1 : 2, calData.second);
        }
    }

    /**
     * When AutoLoadMore skips its checks the footer is simply hidden. Otherwise more data is
     * assumed after any refresh or after a load-more that changed something. Examples: a refresh
     * with 5 feeds leaves touch-end false and footer 4; a refresh with 2 feeds sets touch-end and
     * footer 6; a load-more with (false, 0) and 10 feeds sets touch-end and footer 6.
     */
    public void updateFooterView(boolean isRefresh, @NonNull List<IFeed> feeds, boolean hasRefresh) {
        if (autoLoadMore.isSkipLoadMoreCheck()) {
            //just hide footer
            autoLoadMore.setTouchEnd(true);
            feedAdapter.updateFooterView(6);
            return;
        }

        boolean hasMore = hasRefresh || isRefresh;
        autoLoadMore.setTouchEnd(!hasMore);
        if (feeds.size() > validMoreLimit()) {  // 预取多条
            if (!hasMore) {
                autoLoadMore.setTouchEnd(true);
                feedAdapter.updateFooterView(6);
            } else {
                LogUtil.d(Util.d(""),
                        Util.d(""));
                feedAdapter.setFooterType(4);
            }
        } else {
            autoLoadMore.setTouchEnd(true);
            feedAdapter.setFooterType(6);
        }
    }

    /**
     * Central result step for both observers. It logs, reports network-retry completion on
     * refresh, then branches on success: footer, tips and adapter data on success; footer, toast
     * or empty placeholder on failure. Queued drafts are inserted at the end of a refresh.
     */
    public void handleResult(boolean netSuccess, boolean isRefresh,
            Pair<Boolean, Integer> calData,
            @NonNull List<IFeed> feeds,
            @NonNull List<IFeed> preList) {
        log_monitor_data_pull(netSuccess, isRefresh, calData);
        if (isRefresh) {
            // A retry counts as successful only when the request succeeded and returned at least
            // one feed.
            onNetworkRetryComplete(netSuccess && !feeds.isEmpty());
        }
        if (netSuccess) {
            boolean hasRefresh = needRefresh(calData);
            boolean toastNeedShow = isNeedToast(isRefresh);
            boolean isShowUpdate = false;
            // On refresh the update tip always runs with the Pair's second value, so the no-data
            // toast below can only appear for load-more.
            if (calData != null && isRefresh) {
                showUpdateTip(calData.second);
                isShowUpdate = true;
            }
            if (!hasRefresh && toastNeedShow && !isShowUpdate) {
                ToastUtil.showToast(getContext(), getNoDataTip());
            }
            updateFooterView(isRefresh, feeds, hasRefresh);

            // A refresh always replaces the adapter data, scrolls to the top if allowed and
            // recomputes exposure; a load-more replaces it only when needRefresh saw a change.
            if (isRefresh || hasRefresh) {                  // 刷新才替换数据
                if (isRefresh) {
                    recordRenderStart();
                    setTraceDataCount(feeds.size());
                    feedAdapter.replaceAll(feeds, footerMoreVisible(), getEmptyTips());
                    if (needScrollToTopAfterRefresh()) {
                        feedList.scrollToTop();
                    }
                    initVisibleCardAndExposure();
                } else {
                    feedAdapter.replace(feeds, footerMoreVisible(), getEmptyTips());
                }
            }
        } else {
            // Offline: if anything is or was shown, the rows stay, footer 2 is set and a toast
            // appears; with nothing to show, an empty placeholder is set whose click calls
            // refreshSelf. These returns skip the draft flush at the end, so queued drafts wait
            // for a later refresh.
            if (!NetworkUtil.isNetAvailable(getContext())) {
                if (isRefresh) {
                    if (!feeds.isEmpty() || !preList.isEmpty()) {
                        feedAdapter.updateFooterView(2);
                        showToastOnResultFail(true, false);
                        return;
                    }
                    getFeedAdapter()
                            .replaceAll(Collections.EMPTY_LIST, true, new FeedEmptyVH.WrapData(Util.d(""), new FeedEmptyVH
                                    .emptyListener() {
                                @Override
                                public void onClick() {
                                    refreshSelf();
                                }
                            }));
                    return;
                } else {
                    feedAdapter.updateFooterView(2);
                    showToastOnResultFail(false, false);
                    return;
                }
            } else {
                // Online failure follows the same split with footer 3, but without returning, so
                // queued drafts are still inserted after a failed refresh.
                if (isRefresh) {
                    if (!feeds.isEmpty() || !preList.isEmpty()) {
                        feedAdapter.updateFooterView(3);
                        showToastOnResultFail(true, true);
                    } else {
                        getFeedAdapter()
                                .replaceAll(Collections.EMPTY_LIST, true, new FeedEmptyVH.WrapData(Util.d(""), new FeedEmptyVH
                                        .emptyListener() {
                                    @Override
                                    public void onClick() {
                                        refreshSelf();
                                    }
                                }));
                    }
                } else {
                    feedAdapter.updateFooterView(3);
                    showToastOnResultFail(false, true);
                }
            }
        }
        // Flushes drafts queued before this refresh result; insertDraftToList inserts directly
        // only once hadRefreshToLoadData is true, which resetFlag sets after this method returns.
        if (isRefresh && !delayedDraftList.isEmpty()) {
            realInsertDraftToList(delayedDraftList);
        }
    }

    /**
     * Override to keep the scroll position after a refresh.
     */
    public boolean needScrollToTopAfterRefresh() {
        return true;
    }

    /**
     * Reconnecting triggers a refresh only when nothing but the empty placeholder is shown; a
     * hidden fragment instead marks a retry to run when it becomes visible.
     */
    @Override
    public void onNetworkReconnected() {
        LogUtil.d(Util.d(""), Util.d(""));
        if (isListEmpty()) {
            if (isFragmentVisible) {
                LogUtil.d(Util.d(""), Util.d(""));
                markNetworkRetryStart();
                refreshData(true);
            } else {
                markPendingNetworkRetryOnVisible();
            }
        }
    }

    /**
     * Only refresh failures produce a toast, chosen by network availability; load-more failures
     * show only the footer.
     */
    public void showToastOnResultFail(boolean isRefresh, boolean isNetAvailable) {
        if (isRefresh && !isNetAvailable) {
            ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString
                    (R.string.not_net_tip_toast));
        } else if (isRefresh && isNetAvailable) {
            ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString
                    (R.string.load_network_error_retry_toast));
        }
    }

    /**
     * Null-safe resume and pause used by the dialog event handler.
     */
    public void resumeFeedList() {
        if (feedList != null) {
            feedList.onResume();
        }
    }

    public void pauseFeedList() {
        if (feedList != null) {
            feedList.onPause();
        }
    }

    /**
     * Does nothing unless addNewFeed agrees, which is false in this class, and media feeds are
     * skipped. The insert is shown at once, and the scroll to top is posted so it runs after
     * layout, skipped if the fragment has since detached.
     */
    public void insertPostedFeed(FeedEntity postingFeed) {
        if (dataSourceViewModel == null) {
            return;
        }
        List<IFeed> feeds = dataSourceViewModel.getList();
        if (feeds == null) {
            return;
        }

        if (addNewFeed(postingFeed)) {
            if (!postingFeed.isMediaFeed()) {
                insertNeedFeed(feeds, postingFeed);
                feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(),
                        true);
                feedList.post(() -> {
                    if (isDetached() || feedList == null) {
                        return;
                    }
                    scrollToTop();
                });
            }
        }
    }

    /**
     * Puts the feed before the first FeedEntity, or at 0 when there is none: for [ad, banner,
     * feedA] it lands at 2. An empty or null list is left alone and false is returned.
     */
    public boolean insertNeedFeed(List<IFeed> feeds, FeedEntity targetFeed) {
        if (feeds == null || feeds.isEmpty()) {
            return false;
        }
        int targetIndex = 0;
        for (int i = 0; i < feeds.size(); i++) {
            if (feeds.get(i) instanceof FeedEntity) {
                targetIndex = i;
                break;
            }
        }
        feeds.add(targetIndex, targetFeed);
        return true;
    }

    public void setAttachedSquareId(String attachedSquareId) {
        this.attachedSquareId = attachedSquareId;
    }

    @Nullable
    public String getAttachedSquareId() {
        return attachedSquareId;
    }

    /**
     * Hook receiving the Pair's second value after each successful refresh.
     */
    public void showUpdateTip(int update) {
    }

    public void hackAdapterBindViewHolder(BaseViewHolder viewHolder, int position, List<Object> payloads) {
    }

    /**
     * Every adapter replace in this class passes the list through this hook; the default returns
     * it unchanged.
     */
    public List<IFeed> hookFeedUnActive(List<IFeed> feeds) {
        return feeds;
    }

    public boolean needHighLight() {
        return false;
    }

    /**
     * Opt-in for removing feeds whose images fail to load; false keeps them.
     */
    public boolean removeImageLoadErrorFeed() {
        return false;
    }

    /**
     * Gate for inserting a newly posted feed, checked by insertPostedFeed and by action 2; false
     * disables both inserts.
     */
    public boolean addNewFeed(FeedEntity postingFeed) {
        return false;
    }

    /**
     * Target of the empty placeholder's click; the default does not refresh and returns false.
     */
    public boolean refreshSelf() {
        return false;
    }

    /**
     * Sees the raw result before either observer reads the list.
     */
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isRefresh) {
    }

    /**
     * Starts a load-more unless one started here is still pending; always returns false.
     */
    public boolean loadMoreSelf() {
        if (!isLoadMoreSelf) {
            isLoadMoreSelf = true;
            getRefreshable().loadMore();
        }
        return false;
    }

    public boolean isNeedToast(boolean refresh) {
        return true;
    }

    /**
     * Called after a deletion removes a feed and before the adapter is updated.
     */
    public void checkOnFeedObservableDeletedFeed(List<IFeed> feeds) {
    }

    /**
     * Removes the first FeedEntity whose id matches from the view model's list in place; an empty
     * id or no match leaves the adapter untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlockGroupFeedEvent event) {
        if (isDetached()) {
            return;
        }

        List feeds = dataSourceViewModel.getList();
        boolean hasRefresh = false;
        if (feeds != null && !TextUtils.isEmpty(event.getFeedId())) {
            for (int i = 0; i < feeds.size(); i++) {
                if (feeds.get(i) instanceof FeedEntity) {
                    FeedEntity data = (FeedEntity) feeds.get(i);

                    if (TextUtils.equals(event.getFeedId(), data.getId())) {
                        feeds.remove(i);
                        hasRefresh = true;
                        break;
                    }
                }
            }
        }

        if (hasRefresh) {
            feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(),
                    true);
        }
    }

    /**
     * Runs only when removeImageLoadErrorFeed opts in and the event has an id; the removal is the
     * same as for blocked feeds, and exceptions are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedImageLoadErrorEvent event) {
        if (!removeImageLoadErrorFeed()) {
            return;
        }

        String id = event.getFeedId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        if (isDetached()) {
            return;
        }

        try {
            List feeds = dataSourceViewModel.getList();
            boolean hasRefresh = false;
            if (feeds != null && !TextUtils.isEmpty(id)) {
                for (int i = 0; i < feeds.size(); i++) {
                    if (feeds.get(i) instanceof FeedEntity) {
                        FeedEntity data = (FeedEntity) feeds.get(i);
                        if (TextUtils.equals(id, data.getId())) {
                            feeds.remove(i);
                            hasRefresh = true;
                            break;
                        }
                    }
                }
            }

            if (hasRefresh) {
                feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(),
                        true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only action 1 with a non-null ad object is handled; AdCard entries whose obj equals the
     * event's are removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedAdEvent event) {
        if (isDetached()) {
            return;
        }
        boolean hasRefresh = false;
        List<IFeed> feeds = dataSourceViewModel.getList();
        AdCard adCard = event.adCard;

        if (adCard != null && adCard.obj != null && event.action == 1) {
            if (feeds != null) {
                for (int i = 0; i < feeds.size(); i++) {
                    if (feeds.get(i) instanceof AdCard) {
                        AdCard data = (AdCard) feeds.get(i);
                        if (data.obj != null && data.obj.equals(adCard.obj)) {
                            feeds.remove(i);
                            hasRefresh = true;
                        }
                    }
                }
            }
            if (hasRefresh) {
                feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(),
                        true);
            }
        }
    }

    /**
     * A host detail, long-text or comic activity is finished first, whatever this fragment's
     * state; then the matching feed is removed from the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SilenceOrDeleteFeedEvent event) {
        if (getActivity() != null && !getActivity().isDestroyed() &&
                !getActivity().isFinishing() &&
                (getActivity() instanceof FeedDetailActivity ||
                        getActivity() instanceof FeedLongTextActivity ||
                        getActivity() instanceof FeedVComicActivity)
        ) {
            getActivity().finish();
        }

        if (isDetached()) {
            return;
        }
        List<IFeed> feeds = dataSourceViewModel.getList();
        boolean hasRefresh = false;
        if (feeds != null && !TextUtils.isEmpty(event.feedId)) {
            for (int i = 0; i < feeds.size(); i++) {
                if (feeds.get(i) instanceof FeedEntity) {
                    FeedEntity data = (FeedEntity) feeds.get(i);
                    if (TextUtils.equals(event.feedId, data.getId())) {
                        feeds.remove(i);
                        hasRefresh = true;
                        break;
                    }
                }
            }
        }

        if (hasRefresh) {
            feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(),
                    true);
        }
    }

    /**
     * Only the fragment whose hashCode equals the event key reacts. The feed with prePostFeedId is
     * swapped for event.feedEntity at the same index, keeping its position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshReviewFeedEvent event) {
        if (isDetached()) {
            return;
        }
        if (event.key != this.hashCode()) {
            return;
        }
        if (TextUtils.isEmpty(event.prePostFeedId) || event.feedEntity == null) {
            return;
        }
        List<IFeed> feeds = dataSourceViewModel.getList();
        if (feeds == null) {
            return;
        }
        boolean hasRefresh = false;
        int prePosIndex = -1;
        for (int i = 0; i < feeds.size(); i++) {
            if (feeds.get(i) instanceof FeedEntity) {
                FeedEntity data = (FeedEntity) feeds.get(i);
                if (TextUtils.equals(event.prePostFeedId, data.getId())) {
                    prePosIndex = i;
                    break;
                }
            }
        }
        if (prePosIndex < 0 || prePosIndex >= feeds.size()) {
            return;
        }
        feeds.remove(prePosIndex);
        feeds.add(prePosIndex, event.feedEntity);
        hasRefresh = true;
        if (hasRefresh) {
            feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(),
                    true);
        }
    }

    /**
     * Runs only when FeedListBaseUtils allows shield filtering. The list is captured now, and the
     * observer removes itself on its first emission so it filters once; the filtered list goes
     * only to the adapter, while dataSourceViewModel's list is not reassigned here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SheildFeedEvent event) {
        if (isDetached()) {
            return;
        }
        if (!FeedListBaseUtils.shouldFilterSheildFeed(this)) {
            return;
        }

        List<IFeed> source = dataSourceViewModel.getList();
        LiveData<List<SheildEntity>> liveData = dataSourceViewModel.homeRepo.query();
        liveData.observe(this, new Observer<List<SheildEntity>>() {
            @Override
            public void onChanged(@Nullable List<SheildEntity> sheildEntities) {
                liveData.removeObserver(this);
                List<IFeed> feeds = Sdks.serviceFeedSdk.feedUtil().filterShield(dataSourceViewModel.getUid(),
                        sheildEntities, source);
                feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(),
                        getEmptyTips(), true);
            }
        });
    }

    /**
     * Same removal as for blocked feeds, followed by a posted invalidateItemDecorations so spacing
     * is recomputed once the row is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotInterestFeedEvent event) {
        if (isDetached()) {
            return;
        }
        List<IFeed> feeds = dataSourceViewModel.getList();
        boolean hasRefresh = false;
        if (feeds != null && !TextUtils.isEmpty(event.feedId)) {
            for (int i = 0; i < feeds.size(); i++) {
                if (feeds.get(i) instanceof FeedEntity) {
                    FeedEntity data = (FeedEntity) feeds.get(i);
                    if (TextUtils.equals(event.feedId, data.getId())) {
                        feeds.remove(i);
                        hasRefresh = true;
                        break;
                    }
                }
            }
        }

        if (hasRefresh) {
            feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(),
                    true);
            feedList.post(() -> feedList.invalidateItemDecorations());
        }
    }

    /**
     * Scrolls to the top when PostUtils.isNotMediaSuccess holds and the list has rows, then hands
     * the event to the post manager if one exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedPostStatusEvent event) {
        if (isDetached()) {
            return;
        }
        if (PostUtils.isNotMediaSuccess(event)) {
            if (!feedList.isEmpty()) {
                scrollToTop();
            }
        }
        if (feedPostManager != null) {
            feedPostManager.syncOnEvent(event, this);
        }
    }

    /**
     * Only fragments allowed by FeedListBaseUtils react. Type 2 changes a feed's top-in-group
     * state, type 3 its handpicked state, type 1 is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupOperationEvent event) {
        if (isDetached()) {
            return;
        }
        if (!FeedListBaseUtils.supportGroupOperation(this)) {
            return;
        }
        switch (event.type) {
            case 2:
                // The latest-comment list reloads when visible instead of editing rows.
                if (this instanceof GroupLatestCommentFragment) {
                    ((GroupLatestCommentFragment) this).onRefreshAllWhenVisible();
                    break;
                }

                FeedEntity feedEntity = event.feedEntity;
                List<IFeed> list = dataSourceViewModel.getList();
                if (list == null || feedEntity == null || TextUtils.isEmpty(feedEntity.getId())) {
                    return;
                }

                int size = list.size();
                boolean top = feedEntity.isTopInGroup();
                for (int i = 0; i < size; i++) {
                    if (list.get(i) instanceof FeedEntity) {
                        FeedEntity e = (FeedEntity) list.get(i);
                        if (TextUtils.equals(feedEntity.getId(), e.getId())) {
                            e.updateTopStateInGroup(top);
                            // Pinning stores the current time as the top time; unpinning stores 0.
                            // The top-list fragment drops the entry, while other lists keep it
                            // with its new flags.
                            e.updateTopTimeInGroup(top ? System.currentTimeMillis() : 0);
                            if (this instanceof GroupTopListFragment) {
                                list.remove(i);
                            }
                            break;
                        }
                    }
                }

                feedAdapter.replace(hookFeedUnActive(list), footerMoreVisible(), getEmptyTips(),
                        true);
                break;

            case 3:
                FeedEntity feedEntity1 = event.feedEntity;
                List<IFeed> list1 = dataSourceViewModel.getList();
                if (list1 == null || feedEntity1 == null || TextUtils.isEmpty(feedEntity1.getId())) {
                    return;
                }

                int size1 = list1.size();
                boolean best = feedEntity1.isHandpickedInGroup();
                // The handpicked list adds the feed at index 0 when it becomes handpicked and is
                // missing, and removes it when it stops being handpicked; other lists only update
                // the flag.
                if (this instanceof GroupHandpickedFragment) {
                    FeedEntity target = null;
                    for (int i = 0; i < size1; i++) {
                        if (list1.get(i) instanceof FeedEntity) {
                            FeedEntity e = (FeedEntity) list1.get(i);
                            if (TextUtils.equals(feedEntity1.getId(), e.getId())) {
                                target = e;
                                break;
                            }
                        }
                    }
                    if (best) {
                        if (target == null) {
                            list1.add(0, feedEntity1);
                        } else if (target != feedEntity1) {
                            target.updateHandpickedInGroup(true);
                        }
                    } else if (target != null) {
                        list1.remove(target);
                    }
                } else {
                    for (int i = 0; i < size1; i++) {
                        if (list1.get(i) instanceof FeedEntity) {
                            FeedEntity e = (FeedEntity) list1.get(i);
                            if (TextUtils.equals(feedEntity1.getId(), e.getId())) {
                                e.updateHandpickedInGroup(best);
                                break;
                            }
                        }
                    }
                }

                // Uses replaceAll rather than replace, unlike the other group operation.
                feedAdapter.replaceAll(hookFeedUnActive(list1), footerMoreVisible(), getEmptyTips());
                break;

            case 1:
                LogUtil.d(Util.d(""), Util.d("") + this.toString());
                break;
        }
    }

    /**
     * Acts only when the event carries a feed or a repost target. Most actions clone the matching
     * entry, swap the clone into the same index and change the clone, leaving the original object
     * as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedObservable observable) {
        if (isDetached()) {
            return;
        }
        FeedEntity targetFeed = observable.feed;
        Comment comment = observable.comment;
        FeedEntity targetRepostFeed = observable.getFeedRepostTarget();
        observable.getVoteInfo();
        if (targetFeed != null || targetRepostFeed != null) {
            List<IFeed> feeds = dataSourceViewModel.getList();
            boolean hasRefresh = false;
            boolean hasInsert = false;
            switch (observable.action) {
                case 1:
                    // A clone of the posted feed is inserted, so the list holds its own copy.
                    insertPostedFeed((FeedEntity) targetFeed.clone());
                    break;
                // Action 2 may insert the feed through addNewFeed and adds one to the target's
                // repost count; action 10 uses the event's feed as the target. Both add one share:
                // repost 4 and share 7 become 5 and 8 for action 2, and 4 and 8 for action 10.
                case 2:
                case 10:
                    if (observable.action == 2) {
                        if (addNewFeed(targetFeed)) {
                            int targetIndex = 0;
                            for (int i = 0; i < feeds.size(); i++) {
                                if (feeds.get(i) instanceof FeedEntity) {
                                    targetIndex = i;
                                    break;
                                }
                            }
                            feeds.add(targetIndex, targetFeed);
                            hasInsert = true;
                        }
                    } else {
                        targetRepostFeed = targetFeed;
                    }
                    if (targetRepostFeed != null) {
                        for (int i = 0; i < feeds.size(); i++) {
                            if (feeds.get(i) instanceof FeedEntity) {
                                FeedEntity data = (FeedEntity) feeds.get(i);
                                if (TextUtils.equals(targetRepostFeed.getId(), data.getId())) {
                                    FeedEntity newData = (FeedEntity) data.clone();
                                    feeds.remove(i);
                                    feeds.add(i, newData);
                                    if (observable.action == 2) {
                                        newData.getRecord().setRepostCount(data.getRecord().getRepostCount() + 1);
                                    }

                                    newData.getRecord().setShareCount(data.getRecord().getShareCount() + 1);
                                    hasRefresh = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (hasRefresh || hasInsert) {
                        feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                    }
                    break;
                // The event's own feed records this user's like via setLike(uid, 1), its like list
                // is copied to the clone, and the clone's like count grows by one.
                case 4:
                    for (int i = 0; i < feeds.size(); i++) {
                        if (feeds.get(i) instanceof FeedEntity) {
                            FeedEntity data = (FeedEntity) feeds.get(i);
                            if (TextUtils.equals(targetFeed.getId(), data.getId())) {
                                FeedEntity newData = (FeedEntity) data.clone();
                                feeds.remove(i);
                                feeds.add(i, newData);
                                targetFeed.setLike(dataSourceViewModel.getUid(), 1);
                                newData.setLikes(targetFeed.getLikes());
                                newData.getRecord().setLikeCount(data.getRecord().getLikeCount() + 1);
                                hasRefresh = true;
                                break;
                            }
                        }
                    }
                    if (hasRefresh) {
                        feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                    }
                    break;
                // Mirrors action 4 with setLike(uid, 2), and the count drops by one only when
                // above zero, so 0 stays 0.
                case 5:
                    for (int i = 0; i < feeds.size(); i++) {
                        if (feeds.get(i) instanceof FeedEntity) {
                            FeedEntity data = (FeedEntity) feeds.get(i);
                            if (TextUtils.equals(targetFeed.getId(), data.getId())) {
                                FeedEntity newData = (FeedEntity) data.clone();
                                feeds.remove(i);
                                feeds.add(i, newData);
                                targetFeed.setLike(dataSourceViewModel.getUid(), 2);
                                newData.setLikes(targetFeed.getLikes());
                                if (data.getRecord().getLikeCount() > 0) {
                                    newData.getRecord().setLikeCount(data.getRecord().getLikeCount() - 1);
                                }
                                hasRefresh = true;
                                break;
                            }
                        }
                    }
                    if (hasRefresh) {
                        feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                    }
                    break;
                // Actions 6 and 7 set the clone's fav flag to true and false; actions 8 and 9 do
                // the same for followed.
                case 6:
                    for (int i = 0; i < feeds.size(); i++) {
                        if (feeds.get(i) instanceof FeedEntity) {
                            FeedEntity data = (FeedEntity) feeds.get(i);
                            if (TextUtils.equals(targetFeed.getId(), data.getId())) {
                                FeedEntity newData = (FeedEntity) data.clone();
                                feeds.remove(i);
                                feeds.add(i, newData);
                                newData.setFav(true);
                                hasRefresh = true;
                                break;
                            }
                        }
                    }
                    if (hasRefresh) {
                        feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                    }
                    break;
                case 7:
                    for (int i = 0; i < feeds.size(); i++) {
                        if (feeds.get(i) instanceof FeedEntity) {
                            FeedEntity data = (FeedEntity) feeds.get(i);
                            if (TextUtils.equals(targetFeed.getId(), data.getId())) {
                                FeedEntity newData = (FeedEntity) data.clone();
                                feeds.remove(i);
                                feeds.add(i, newData);
                                newData.setFav(false);
                                hasRefresh = true;
                                break;
                            }
                        }
                    }
                    if (hasRefresh) {
                        feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                    }
                    break;
                case 8:
                    for (int i = 0; i < feeds.size(); i++) {
                        if (feeds.get(i) instanceof FeedEntity) {
                            FeedEntity data = (FeedEntity) feeds.get(i);
                            if (TextUtils.equals(targetFeed.getId(), data.getId())) {
                                FeedEntity newData = (FeedEntity) data.clone();
                                feeds.remove(i);
                                feeds.add(i, newData);
                                newData.followed = true;
                                hasRefresh = true;
                                break;
                            }
                        }
                    }
                    if (hasRefresh) {
                        feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                    }
                    break;
                case 9:
                    for (int i = 0; i < feeds.size(); i++) {
                        if (feeds.get(i) instanceof FeedEntity) {
                            FeedEntity data = (FeedEntity) feeds.get(i);
                            if (TextUtils.equals(targetFeed.getId(), data.getId())) {
                                FeedEntity newData = (FeedEntity) data.clone();
                                feeds.remove(i);
                                feeds.add(i, newData);
                                newData.followed = false;
                                hasRefresh = true;
                                break;
                            }
                        }
                    }
                    if (hasRefresh) {
                        feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                    }
                    break;
                // Removes the matching feed, then lets checkOnFeedObservableDeletedFeed see the
                // shortened list before the adapter update.
                case 3:
                    if (feeds != null) {
                        for (int i = 0; i < feeds.size(); i++) {
                            if (feeds.get(i) instanceof FeedEntity) {
                                FeedEntity data = (FeedEntity) feeds.get(i);
                                if (TextUtils.equals(targetFeed.getId(), data.getId())) {
                                    feeds.remove(i);
                                    hasRefresh = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (hasRefresh) {
                        checkOnFeedObservableDeletedFeed(feeds);
                        feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                    }
                    break;
                // Matches on the comment's feedId rather than the event feed and adds one to the
                // comment count.
                case 17:
                    for (int i = 0; i < feeds.size(); i++) {
                        if (feeds.get(i) instanceof FeedEntity) {
                            FeedEntity data = (FeedEntity) feeds.get(i);
                            if (TextUtils.equals(comment.feedId, data.getId())) {
                                FeedEntity newData = (FeedEntity) data.clone();
                                feeds.remove(i);
                                feeds.add(i, newData);
                                newData.getRecord().setCommentCount(data.getRecord().getCommentCount() + 1);
                                hasRefresh = true;
                                break;
                            }
                        }
                    }
                    if (hasRefresh) {
                        feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                    }
                    break;

                // Subtracts the comment's own comment count plus one and clamps at 0: 10 with a
                // comment count of 3 gives 6, 10 with no record gives 9, and 2 with 5 gives 0.
                case 19:

                    for (int i = 0; i < feeds.size(); i++) {
                        if (feeds.get(i) instanceof FeedEntity) {
                            FeedEntity data = (FeedEntity) feeds.get(i);
                            if (TextUtils.equals(comment.feedId, data.getId())) {
                                FeedEntity newData = (FeedEntity) data.clone();
                                feeds.remove(i);
                                feeds.add(i, newData);

                                if (comment.getRecord() != null) {
                                    int count = data.getRecord().getCommentCount() - comment.getRecord().getCommentCount() - 1;
                                    newData.getRecord().setCommentCount(count < 0 ? 0 : count);
                                } else {
                                    int count = data.getRecord().getCommentCount() - 1;
                                    newData.getRecord().setCommentCount(count < 0 ? 0 : count);
                                }
                                hasRefresh = true;
                                break;
                            }
                        }
                    }
                    if (hasRefresh) {
                        feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                    }

                    break;
                // Vote info comes from the event feed, or from its repost entity when that has
                // vote info. The loop has no break, so every feed sharing the vote id gets it,
                // either directly or through a cloned repost entity.
                case 11:
                case 12:
                    FeedVoteInfo feedVoteInfo = null;
                    if (targetFeed.hasFeedExtVoteInfo()) {
                        feedVoteInfo = targetFeed.getFeedExt().voteInfo;
                    }

                    if (targetFeed.isRepostFeed() && targetFeed.getRepostEntity() != null && targetFeed.getRepostEntity().hasFeedExtVoteInfo()) {
                        feedVoteInfo = targetFeed.getRepostEntity().getFeedExt().voteInfo;
                    }

                    if (feedVoteInfo != null) {
                        boolean hasReplace = false;
                        for (int i = 0; i < feeds.size(); i++) {
                            if (feeds.get(i) instanceof FeedEntity) {
                                FeedEntity data = (FeedEntity) feeds.get(i);
                                FeedEntity newData = (FeedEntity) data.clone();
                                if (newData.hasFeedExtVoteInfo() && TextUtils.equals(feedVoteInfo.getVoteId(), newData.getVoteId())) {
                                    newData.getFeedExt().voteInfo = feedVoteInfo;

                                    feeds.remove(i);
                                    feeds.add(i, newData);
                                    hasReplace = true;

                                } else if (newData.isRepostFeed()
                                        && newData.getRepostEntity() != null
                                        && TextUtils.equals(feedVoteInfo.getVoteId(), newData.getRepostEntity().getVoteId())
                                        && newData.getRepostEntity().hasFeedExtVoteInfo()
                                ) {
                                    FeedEntity repostEntity = (FeedEntity) newData.getRepostEntity().clone();
                                    repostEntity.getFeedExt().voteInfo = feedVoteInfo;
                                    newData.setRepostEntity(repostEntity);
                                    feeds.remove(i);
                                    feeds.add(i, newData);
                                    hasReplace = true;
                                }
                            }
                        }
                        if (hasReplace) {
                            feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Actions 1 and 2 set packUp to true and false on a clone of the matching config entry, which
     * replaces the original at the same index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlockObservable observable) {
        if (isDetached()) {
            return;
        }

        boolean packUp = observable.action == 1;
        AppConfigWrapData blockItem = observable.data;
        List<IFeed> feeds = dataSourceViewModel.getList();
        boolean hasRefresh = false;

        switch (observable.action) {
            case 1:
            case 2:
                for (int i = 0; i < feeds.size(); i++) {
                    if (feeds.get(i) instanceof AppConfigWrapData) {
                        AppConfigWrapData feed = (AppConfigWrapData) feeds.get(i);
                        if (feed.isSame(blockItem)) {
                            AppConfigWrapData newFeed = (AppConfigWrapData) feed.clone();
                            newFeed.packUp = packUp;
                            feeds.remove(i);
                            feeds.add(i, newFeed);
                            hasRefresh = true;
                            break;
                        }
                    }
                }
                if (hasRefresh) {
                    feedAdapter.replace(hookFeedUnActive(feeds), footerMoreVisible(), getEmptyTips(), true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the fragment whose hashCode matches the event loads more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadMoreFragmentEvent event) {
        if (isDetached()) {
            return;
        }
        if (event.hashCode == this.hashCode()) {
            loadMoreSelf();
        }
    }

    public String getNoDataTip() {
        return ContextProvider.getGlobalContext().getString(R.string.main_feed_list_base_fragment_no_more);
    }

    /**
     * Only takes effect if called before onCreateView, which attaches it.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /**
     * Forwards whole-list visibility to the item watcher built in initView.
     */
    @Override
    public void fragmentVisibleChange(boolean isVisible) {
        super.fragmentVisibleChange(isVisible);
        if (mVisibleWatcher != null) {
            if (isVisible) {
                mVisibleWatcher.onItemVisible();
            } else {
                mVisibleWatcher.onItemGone();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Header expand or collapse reaches only the visible list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnSquareHeaderExpandStatusChangeEvent event) {
        if (isFragmentVisible && feedList != null) {
            if (event.isExpand()) {
                feedList.onCircleHeaderExpand();
            } else {
                feedList.onCircleHeaderCollapse();
            }
        }
    }

    /**
     * Only the two listed dialog types, and only while this fragment is visible, pause the list
     * while shown and resume it when hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DialogEvent event) {
        if (isFragmentVisible && (DialogQueuePriority.TYPE_SQUARE_START_ALERT.name().equals(event.getType()) || DialogQueuePriority.Sign.name().equals(event.getType()))) {
            if (event.isShow()) {
                pauseFeedList();
            } else {
                resumeFeedList();
            }
        }
    }

    /**
     * 列表滚动距离是否超过半屏
     * @return true or false
     */
    public boolean isRefreshableAfterScrolled() {
        // Integer division decides the half: with height 1600 a distance of 801 returns true and
        // 800 returns false; a height of 0 before layout always gives false.
        if (this.feedList != null) {
            int listH = this.feedList.getHeight();
            return (listH > 0 && this.mFeedListScrollDistance > listH / 2);
        } else {
            return false;
        }
    }

    /**
     * Assumes onCreateView has set feedList.
     */
    public GifManager getGifManager() {
        return feedList.getGifManager();
    }

    @Override
    public String getPageRenderType() {
        return Util.d("");
    }

    /**
     * Asks the base render-trace fragment for the enhanced trace mode.
     */
    @Override
    public PageRenderTraceFragment.TraceMode getPageRenderTraceMode() {
        return PageRenderTraceFragment.TraceMode.ENHANCED;
    }
}
