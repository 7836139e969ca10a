/*
 * Shows a game circle's forum feed inside a FeedListBaseFragment, either as a standalone page with
 * its own toolbar, search and post button or, when the location argument equals
 * FROM_PAGE_CIRCLE_MAIN_PAGE, as a tab embedded in the circle main page. Arguments are read in
 * onViewCreated, and the one-time setup in init waits until the fragment is both resumed and
 * visible to the user. Loading goes through the view model: syncGlogInfo is called with the circle
 * config, the observed sync result triggers refreshData, and the outcome comes back through
 * onHandleResult. Sort-order changes arrive as FeedOrderEvent on the event bus and update the view
 * model, the page log info and the list. Most methods first hand their arguments to PatchProxy
 * and, when the returned result is supported, return that result instead of running their own
 * body.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.activity.GameCircleSearchActivity;
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent;
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.circle.viewmodel.GameForumFeedFragmentVM;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentGameForumFeedListBinding;
import com.netease.gl.compfeed.feed.detail.holder.GameCircleFeedEmptyVH;
import com.netease.gl.compfeed.feed.event.FeedOrderEvent;
import com.netease.gl.compfeed.feed.list.adapter.decoration.GameForumFeedListDecoration;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.GlogEntryViewHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderOrderHolder;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.ISupportPullFeedList;
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.feed.post.FeedPostManager;
import com.netease.gl.glbase.lifecycle.LiveDataStream;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.log.CommunityParam;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.anno.TopicListOrderType;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameForumFeedListFragment extends FeedListBaseFragment<FragmentGameForumFeedListBinding, GameForumFeedFragmentVM> implements IChildFragmentRefreshable, ISupportPullFeedList {

    /**
     * Location value for a tab embedded in the circle main page. initView, buildPageInfo and
     * updatePageInfo compare mLocation against it to hide the standalone chrome and to choose the
     * tab log parameter.
     */
    public static final int FROM_PAGE_CIRCLE_MAIN_PAGE = 1;
    /**
     * Static hook consulted by every PatchProxy.proxy call in this class. The anonymous delegate
     * and refreshable below each declare their own field with this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mLocation;
    private AppConfigEntity mConfig;
    private AppConfigEntity mTabConfig;
    /**
     * Feed that the base class could not place in the current list. tryInsertNewFeed retries it
     * once after a load-more result and then clears it.
     */
    private FeedEntity mNewFeed;

    /**
     * Current sort order sent to the view model. It starts at 3, is overwritten by hookOrdType on
     * auth changes and by order events, and getSortType maps it to a log label.
     */
    @TopicListOrderType
    public int orderType = 3;
    public int type = FeedListType.GC_SQUARE.type;
    private boolean mInitialized;
    private RecyclerView.OnScrollListener subListScrollListener;

    /**
     * Requested pull-to-refresh state, stored so that initView can apply it again once the binding
     * exists.
     */
    private boolean enablePull = false;

    /**
     * Builds a standalone instance. The config is stored only when it is non-null, and no location
     * is stored, so initExtra reads the int default of 0 and the standalone layout is used.
     */
    public static GameForumFeedListFragment getInstance(AppConfigEntity item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 43259, new Class[]{AppConfigEntity.class}, GameForumFeedListFragment.class);
        if (proxyResult.isSupported) {
            return (GameForumFeedListFragment) proxyResult.result;
        }
        GameForumFeedListFragment fragment = new GameForumFeedListFragment();
        Bundle args = new Bundle();
        if (item != null) {
            args.putParcelable(Util.d(""), item);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds an instance for a given location with both the circle config and the tab config.
     * Passing FROM_PAGE_CIRCLE_MAIN_PAGE as location selects the embedded-tab layout and tab-style
     * page logging.
     */
    public static GameForumFeedListFragment getInstance(int location,AppConfigEntity item,AppConfigEntity tabConfig) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(location),item,tabConfig}, null, changeQuickRedirect, true, 43260, new Class[]{Integer.TYPE, AppConfigEntity.class, AppConfigEntity.class}, GameForumFeedListFragment.class);
        if (proxyResult.isSupported) {
            return (GameForumFeedListFragment) proxyResult.result;
        }
        GameForumFeedListFragment fragment = new GameForumFeedListFragment();
        Bundle args = new Bundle();
        args.putInt(Util.d(""), location);
        args.putParcelable(Util.d(""), item);
        args.putParcelable(Util.d(""), tabConfig);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_game_forum_feed_list;
    }

    @Override
    public int getType() {
        return type;
    }

    public int getLocation() {
        return mLocation;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class sets up feedList and the binding first, which the steps below rely on.
        super.initView();
        if (mLocation == FROM_PAGE_CIRCLE_MAIN_PAGE){
            mBinding.toolbar.setVisibility(View.GONE);
            mBinding.post.setVisibility(View.GONE);
            mBinding.statusBarView.setVisibility(View.GONE);
            // When embedded, the list's view pool is reset and the scroll listener from
            // setSubListScrollListener is attached. The listener is attached only if it was set
            // before initView runs.
            feedList.resetPool();
            if (subListScrollListener != null){
                feedList.addOnScrollListener(subListScrollListener);
            }
        }else {
            mBinding.post.setVisibility(View.VISIBLE);
        }
        // Reapplies any pull state chosen through supportPull before the view existed.
        setEnablePull(enablePull);
        mBinding.loadWidget.setClickable(false);
        mBinding.loadWidget.setFocusable(false);
        // state 8: server busy, state 16: no network
        mBinding.loadWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadWidget.putActionText(8, R.string.retry);
        mBinding.loadWidget.putActionText(16, R.string.retry);
        mBinding.loadWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadWidget.putStateText(8, R.string.load_system_busy_retry);
        // Retry on an error state shows state 2 and starts the same sync as loadDataWithAuth.
        // mSyncGlogObserver then turns the sync result into a refresh.
        mBinding.loadWidget.setOnActionClickedListener(state -> {
            if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 43300, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            mBinding.loadWidget.onStateChanged(2);
            dataSourceViewModel.syncGlogInfo(mConfig);
        });
    }

    @Override
    public boolean insertNeedFeed(List<IFeed> dataList, FeedEntity feed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataList, feed}, this, changeQuickRedirect, false, 43258, new Class[]{List.class, FeedEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean boo = super.insertNeedFeed(dataList, feed);
        if (!boo) {
            mNewFeed = feed;
        }
        return boo;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43287, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        PageViewInfo info;
        if (mLocation == FROM_PAGE_CIRCLE_MAIN_PAGE && mTabConfig != null && mConfig != null) {
            String sortType = getSortType();
            TabFragmentParam tabParam = new TabFragmentParam(Util.d(""), mConfig.id,mConfig.name,mTabConfig.name, sortType);
            info = new PageViewInfo(tabParam);
        } else {
            String contextId = "";
            String name = "";
            if (mConfig != null) {
                contextId = mConfig.id;
                name = mConfig.name;
            }

            CommunityParam param = new CommunityParam(Util.d(""), contextId,name);
            info = new PageViewInfo(param);

        }
        return info;
    }

    /**
     * Replaces the param of the existing single page info in place, and only for the embedded-tab
     * case, so the page log follows the current sort label from getSortType.
     */
    private void updatePageInfo(int order){
        if (PatchProxy.proxy(new Object[]{new Integer(order)}, this, changeQuickRedirect, false, 43286, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PageViewInfo pageViewInfo = getSinglePageInfo();
        if (mLocation == FROM_PAGE_CIRCLE_MAIN_PAGE && mTabConfig != null && mConfig != null){
            String sortType = getSortType();
            pageViewInfo.param = new TabFragmentParam(Util.d(""), mConfig.id,mConfig.name,mTabConfig.name, sortType);
        }
    }

    @Override
    public boolean hasFeedRefreshLog() {
        return true;
    }

    @Override
    public boolean addNewFeed(FeedEntity feedEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 43257, new Class[]{FeedEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (type == FeedListType.GC_SQUARE.type && !feedEntity.isRepostFeed() && !feedEntity.isGroupFeed()) {
            return true;
        }
        return false;
    }

    /**
     * Runs its body at most once, and only when the fragment is resumed and visible to the user.
     * It is called from both onResume and setUserVisibleHint, so whichever of the two completes
     * the condition last performs the setup.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!mInitialized && isResumed() && getUserVisibleHint()) {
            mInitialized = true;
            // The title is the discussion_board format filled with the circle name when a config
            // with a non-empty name exists. Otherwise the generic discussion-area string is used.
            if (mConfig != null && !TextUtils.isEmpty(getCircleTitle())) {
                mBinding.tvTitle.setText(String.format(getString(R.string.discussion_board), getCircleTitle()));
            }else{
                mBinding.tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_forum_feed_list_fragment_discussion_area));
            }
            mBinding.toolbar.setNavigationOnClickListener( view ->  {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43299, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
            mBinding.ivSearch.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43297, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // checkAuthState gets a lambda that opens the login screen. Search starts only
                // when the call returns true, and without a config a busy toast is shown instead.
                if (checkAuthState(false, () -> {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43298, new Class[0], Void.TYPE).isSupported) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getActivity()));
                    }
                })) {
                    if (mConfig != null) {
                        GameCircleSearchActivity.start(getContext(), getCircleTitle(), mConfig.getTag());
                        SearchLogHelper.logClkSearch(PageUtils.findPageId(GameForumFeedListFragment.this), Util.d(""));
                    } else {
                        ToastUtil.showToast(getContext(), R.string.load_system_busy);
                    }
                }
            });

            // Wires the refresh layout to the refreshable supplied by the base class, which is
            // built by buildRefreshable below.
            mBinding.refreshLayout.attachRefresh(this, getRefreshable());

            // Must come after mInitialized is set to true, because onAuth and onUnAuth ignore
            // calls made before initialization.
            performAuthCallback();

            // Each value from the view model's sync LiveData reaches mSyncGlogObserver and
            // triggers a refresh. The observer is tied to this fragment's lifecycle.
            dataSourceViewModel.getSyncGlogLd().observe(this, mSyncGlogObserver);

        }
    }

    /**
     * Copies location, circle config and tab config out of the arguments. When there are no
     * arguments, the fields keep their defaults: location 0 and null configs.
     */
    private void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle args = getArguments();
        if (args != null) {
            mLocation = args.getInt(Util.d(""));
            mConfig = (AppConfigEntity) args.getParcelable(Util.d(""));
            mTabConfig = (AppConfigEntity) args.getParcelable(Util.d(""));
        }
    }

    /**
     * Completion point of syncGlogInfo. Whatever entity arrives, the list is refreshed with
     * refreshData(true).
     */
    private Observer<AppConfigEntity> mSyncGlogObserver = entity -> {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 43301, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        refreshData(true);
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 43261, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read after the base onViewCreated, and before init can run, because init
        // waits for onResume or a visibility change.
        initExtra();
    }

    @Override
    public void addItemDecoration(MediaList feedList) {
        if (!PatchProxy.proxy(new Object[]{feedList}, this, changeQuickRedirect, false, 43289, new Class[]{MediaList.class}, Void.TYPE).isSupported) {
            GameForumFeedListDecoration decoration = new GameForumFeedListDecoration(getContext());
            feedList.addItemDecoration(decoration);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy, and the same pattern is used
        // for every boolean argument in this class.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43266, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        init();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        init();
    }

    @Override
    public FeedPostManager provideFeedPostManager() {
        // The square type gets a post manager built on mHookDraftForList. Any other type gets
        // null, unless PatchProxy supplies a result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43264, new Class[0], FeedPostManager.class);
        return proxyResult.isSupported ? (FeedPostManager) proxyResult.result : type == FeedListType.GC_SQUARE.type ? new FeedPostManager(mHookDraftForList) : null;
    }


    /**
     * Empty string when there is no config, which makes the title fall back to the generic text in
     * init.
     */
    private String getCircleTitle() {
        return mConfig == null ? "" : mConfig.name;
    }

    private String getCircleName() {
        return mConfig == null ? "" : mConfig.name;
    }

    @NonNull
    @Override
    public Class<GameForumFeedFragmentVM> modelClass() {
        return GameForumFeedFragmentVM.class;
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43269, new Class[]{GLResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHandleResult(result, isLoadMore);
        if (isLoadMore) {
            if (result != null && result.isSuccess() || !isListEmpty()) {
                mBinding.loadWidget.onStateChanged(1);
            } else {
                boolean isConnect = NetworkUtil.isNetAvailable(getContext());
                mBinding.loadWidget.onStateChanged(isConnect ? 8 : 16);
            }
            onStopRefresh();
            // The pending feed is retried only here, after a load-more result has been handled.
            tryInsertNewFeed();
        }
    }

    @Override
    public void loadDataWithAuth(boolean isForceRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isForceRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43268, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dataSourceViewModel.syncGlogInfo(mConfig);
        mBinding.loadWidget.onStateChanged(2);
    }

    @Override
    public void onScrolledRefreshableChange(boolean pGreater) {
        if (PatchProxy.proxy(new Object[]{new Byte(pGreater ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43271, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        EventbusUtil.post(new TabIconRefreshEvent(pGreater, Util.d("")));
    }

    @Override
    public boolean isRefreshableAfterScrolled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43272, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (feedList != null && feedList.getHeight() > 0 && mFeedListScrollDistance > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mInitialized) {
            setDataForVM();
            super.onAuth();
        }
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mInitialized) {
            setDataForVM();
            super.onUnAuth();
        }
    }

    private void setDataForVM() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The order type is read again from the feed config on every auth change, so a sort chosen
        // earlier through an event is overwritten here.
        dataSourceViewModel.setCircleConfig(mConfig);
        orderType = hookOrdType();
        dataSourceViewModel.setOrderType(orderType);
    }

    /**
     * Dispatches on the current auth state. Auth calls onAuth, while a null state or Anonym calls
     * onUnAuth, and any other state does neither.
     */
    private void performAuthCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GLAuthState value = getDefaultViewModel().getAuthRepo().getAuthState().getValue();
        if (value != null && value.getState() == GLAuthState.State.Auth) {
            onAuth();
        } else if (value == null || value.getState() == GLAuthState.State.Anonym) {
            onUnAuth();
        }
    }

    /**
     * Makes a single retry. If the retry fails, insertNeedFeed stores the feed in mNewFeed again,
     * but the next line clears it, so the feed is then dropped.
     */
    private void tryInsertNewFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mNewFeed == null) {
            return;
        }
        insertNeedFeed(dataSourceViewModel.getList(), mNewFeed);
        mNewFeed = null;
    }

    /**
     * Removes the first FeedEntity in the view model's list whose id equals the given entity's id,
     * comparing with TextUtils.equals. Items that are not FeedEntity are skipped. The list is
     * changed in place, and the adapter is refreshed only when something was removed.
     */
    private void remove(FeedEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 43283, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        boolean isRemoved = false;
        List<IFeed> list = dataSourceViewModel.getList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof FeedEntity) {
                    FeedEntity feedEntity = (FeedEntity) list.get(i);
                    if (TextUtils.equals(entity.getId(), feedEntity.getId())) {
                        list.remove(i);
                        isRemoved = true;
                        break;
                    }
                }
            }
        }
        if (isRemoved){
            // The adapter gets the list after hookFeedUnActive, with the current touch-end state
            // and empty tips.
            feedAdapter.replace(hookFeedUnActive(list), autoLoadMore.isTouchEnd(), getEmptyTips(),true);
        }
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43277, new Class[0], AdvancedDelegate.class);
        if (proxyResult.isSupported) {
            return (AdvancedDelegate) proxyResult.result;
        }

        return new AdvancedDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 43304, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (holderResult.isSupported) {
                    return (BaseViewHolder) holderResult.result;
                }
                switch (viewType) {
                    case 19701:
                        return new FeedHeaderOrderHolder(parent, GameForumFeedListFragment.this);
                    case 19714:
                        return new GlogEntryViewHolder(parent, GameForumFeedListFragment.this);
                    case 569101:
                        return new GameCircleFeedEmptyVH(parent);
                    default:
                        break;
                }
                return null;
            }
        };
    }

    @Nullable
    @Override
    public Map<Integer, String> getFooterTips() {
        // The footer text for state 6 comes from a string resource. It is null when the fragment
        // has no context, and the map then holds a null value for 6.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43278, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<Integer, String> map = new HashMap<>();
        String tips = getContext() == null ? null : getContext().getString(R.string.main_game_circle_load_more_view_holder_all_loaded_);
        // 6: all items loaded
        map.put(6, tips);
        return map;

    }

    @NonNull
    @Override
    public GLRefreshableLD buildRefreshable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43280, new Class[0], GLRefreshableLD.class);
        if (proxyResult.isSupported) {
            return (GLRefreshableLD) proxyResult.result;
        }
        return new GLRefreshableLD() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LiveData refresh() {
                PatchProxyResult refreshResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43305, new Class[0], LiveData.class);
                if (refreshResult.isSupported) {
                    return (LiveData) refreshResult.result;
                }
                // The refreshing flag is set before the request starts, which lets refreshSelf
                // skip a second refresh while one is running.
                setRefreshing(true);
                onActionBeforeRefresh();
                return LiveDataStream.from(dataSourceViewModel.refresh())
                        .observe(GameForumFeedListFragment.this, refreshFeedsObserver)
                        .getLiveData();
            }

            @Override
            public LiveData loadMore() {
                PatchProxyResult loadMoreResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43306, new Class[0], LiveData.class);
                if (loadMoreResult.isSupported) {
                    return (LiveData) loadMoreResult.result;
                }
                onActionBeforeLoadMore();
                // Footer state 1 is shown before the load-more request starts.
                feedAdapter.updateFooterView(1);
                return LiveDataStream.from(dataSourceViewModel.loadMore())
                        .observe(GameForumFeedListFragment.this, loadMoreFeedsObserver)
                        .getLiveData();
            }
        };
    }

    @TopicListOrderType
    private int hookOrdType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43276, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        Integer abResponse = Sdks.serviceCacheSdk.getFeedConfig().getIntBlock(Util.d(""), 0);
        return abResponse != null && abResponse == 1 ? 1 : 3;
    }

    @Override
    public void onStartRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollToTopAndRefresh();
    }

    @Override
    public void onStopRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventbusUtil.post(new ChildFragmentRefreshedEvent());
    }

    @Override
    public boolean refreshSelf() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43279, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (!isRefreshing() && !feedList.isEmpty()) {
            feedList.scrollToPosition(0, false);
            getRefreshable().refresh();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedOrderEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 43284, new Class[]{FeedOrderEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!mInitialized) {
            return;
        }
        if (event.id == hashCode() && type == FeedListType.GC_SQUARE.type) {
            orderType = event.type;
            updatePageInfo(orderType);
            if (dataSourceViewModel.setOrderType(orderType)) {
                refreshData(false);

                // Any exception from building or sending the sort log is caught and printed, so
                // logging cannot stop the order change.
                try {
                    int sort = event.type;
                    GameCircleLogHelper.clkCommunitySort(getCircleName(), mConfig.name, sort);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Ignored before init or when feed is null. When setOrderType returns true, the list refreshes
     * and the given feed is inserted as a posted feed.
     */
    public void changeOrderType(int type, FeedEntity feed) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), feed}, this, changeQuickRedirect, false, 43285, new Class[]{Integer.TYPE, FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!mInitialized) {
            return;
        }
        if (feed == null) {
            return;
        }
        if (type == FeedListType.GC_SQUARE.type) {
            orderType = type;
            updatePageInfo(orderType);
            if (dataSourceViewModel.setOrderType(orderType)) {
                refreshData(false);
                insertPostedFeed(feed);
            }
        }
    }

    public String getName() {
        return mConfig == null ? "" : mConfig.name;
    }

    /**
     * Maps orderType to a log label: 3 gives the recent-reply string, 2 the intelligent-sorting
     * string and 1 the latest-release string. Any other value gives an empty string.
     */
    private String getSortType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43288, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String sortType = "";
        switch (orderType){
            case 3 :
                sortType = ContextProvider.getGlobalContext().getString(R.string.main_game_circle_log_helper_recent_reply);
                break;
            case 2 :
                sortType = ContextProvider.getGlobalContext().getString(R.string.main_game_circle_log_helper_intelligent_sorting);
                break;
            case 1 :
                sortType = ContextProvider.getGlobalContext().getString(R.string.main_game_circle_log_helper_latest_release);
                break;
            default:
                break;
        }
        return sortType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 43292, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (!PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 43291, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43290, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
        }
    }

    @Override
    public boolean isRefreshableStatus() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43270, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return isRefreshableAfterScrolled();
    }

    /**
     * Must be called before initView to take effect, because initView attaches the listener once,
     * and only for the embedded location.
     */
    public void setSubListScrollListener(RecyclerView.OnScrollListener subListScrollListener) {
        this.subListScrollListener = subListScrollListener;
    }

    /**
     * Turns pull and refresh on or off together on the refresh layout. It does nothing while
     * mBinding is null, and the stored enablePull flag is applied later by initView.
     */
    private void setEnablePull(boolean enablePull) {
        if (PatchProxy.proxy(new Object[]{new Byte(enablePull ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43296, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mBinding != null){
            if (enablePull){
                mBinding.refreshLayout.enablePull();
                mBinding.refreshLayout.setRefreshEnabled(true);
            }else{
                mBinding.refreshLayout.disablePull();
                mBinding.refreshLayout.setRefreshEnabled(false);
            }
        }
    }

    @Override
    public void supportPull(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43295, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        enablePull = enable;
        setEnablePull(enablePull);
    }

}
