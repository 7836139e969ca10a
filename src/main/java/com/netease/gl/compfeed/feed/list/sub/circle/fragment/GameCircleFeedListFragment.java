/*
 * Fragment that shows one game-circle feed list in square, list or video mode, configured by a
 * config entity and a mode type passed in its arguments. onCreateView reads those arguments and
 * copies the circle config, tag config, type and order type into the data-source view model.
 * Refresh and load-more then go through that view model, with results delivered to observers from
 * the base class. One-time setup in init waits until the fragment is both resumed and visible, and
 * mInitialized keeps auth callbacks and sort events idle until then. Only square mode takes sort
 * changes, new posts and a post entrance.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.circle.viewmodel.GameCircleFeedFragmentVM;
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentGameCircleFeedListBinding;
import com.netease.gl.compfeed.feed.detail.holder.GameCircleFeedEmptyVH;
import com.netease.gl.compfeed.feed.event.FeedOrderEvent;
import com.netease.gl.compfeed.feed.list.adapter.decoration.GameForumFeedListDecoration;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderOrderHolder;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.log.CommunityInnerParam;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.post.FeedPostManager;
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.glbase.lifecycle.LiveDataStream;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.anno.TopicListOrderType;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 帖子列表
 */
public class GameCircleFeedListFragment extends FeedListBaseFragment<FragmentGameCircleFeedListBinding, GameCircleFeedFragmentVM> {
    /**
     * Shared view model holding the current circle config and tag id. It is set in onCreateView,
     * and later methods read it without a null check, so they rely on onCreateView having run.
     */
    private GameCircleViewModel mViewModel;

    private String mCurrentTab;
    private AppConfigEntity mConfig;
    /**
     * Set once by init; until then onAuth, onUnAuth and order events return without acting.
     */
    private boolean mInitialized;
    /**
     * Mode read from the arguments, falling back to GC_LIST when the key is absent.
     */
    public int type;
    /**
     * Recomputed by setDataForVM: square mode takes hookOrdType (1 or 3), other modes take 0; a
     * FeedOrderEvent can also overwrite it.
     */
    @TopicListOrderType
    public int orderType = 3;


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_game_circle_feed_list;
    }

    @NonNull
    @Override
    public Class<GameCircleFeedFragmentVM> modelClass() {
        return GameCircleFeedFragmentVM.class;
    }

    /**
     * The caller's type is mapped through getFeedListType before it is stored. With a null config
     * neither value is stored, so onCreateView ends up with a null mConfig and type GC_LIST.
     */
    public static GameCircleFeedListFragment getInstance(final AppConfigEntity config, final int type) {
        GameCircleFeedListFragment fragment = new GameCircleFeedListFragment();
        Bundle args = new Bundle();
        if (config != null) {
            args.putParcelable(Util.d(""), config);
            args.putInt(Util.d(""), getFeedListType(type));
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps 25, 26 and 27 to square, list and video; any other input gives -1, which matches none
     * of the mode checks elsewhere, so that list gets no tabs and no post entrance.
     */
    private static int getFeedListType(int type) {
        switch (type) {
            case 25:
                return FeedListType.GC_SQUARE.type;
            case 26:
                return FeedListType.GC_LIST.type;
            case 27:
                return FeedListType.GC_VIDEO.type;
            default:
                return -1;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void loadDataWithAuth(boolean hasAuth) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched before setDataForVM, which does nothing while this is null. setDataForVM also
        // runs before super.onCreateView.
        mViewModel = getSharedViewModel(GameCircleViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mConfig = (AppConfigEntity) bundle.getParcelable(Util.d(""));
            type = bundle.getInt(Util.d(""), FeedListType.GC_LIST.type);
        }

        setDataForVM();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Skips everything if either view model is null. Runs again on every auth change, so the data
     * source picks up whatever circle config the shared model holds at that moment.
     */
    private void setDataForVM() {
        if (dataSourceViewModel != null && mViewModel != null) {
            dataSourceViewModel.setCircleConfig(mViewModel.getCurrCircleConfig());
            dataSourceViewModel.setTagConfig(mConfig);
            dataSourceViewModel.setType(type);
            orderType = type == FeedListType.GC_SQUARE.type ? hookOrdType() : 0;
            dataSourceViewModel.setOrderType(orderType);
        }
    }

    @NonNull
    @Override
    public GLRefreshableLD buildRefreshable() {
        // Refresh sets the refreshing flag and runs the base pre-refresh hook before the request;
        // the result is observed with this fragment as lifecycle owner.
        return new GLRefreshableLD() {
            @Override
            public LiveData refresh() {
                setRefreshing(true);
                onActionBeforeRefresh();
                return LiveDataStream
                    .from(dataSourceViewModel.refresh())
                    .observe(GameCircleFeedListFragment.this, refreshFeedsObserver)
                    .getLiveData();
            }

            @Override
            public LiveData loadMore() {
                // The footer state is updated before the load-more request is issued.
                onActionBeforeLoadMore();
                feedAdapter.updateFooterView(1);
                return LiveDataStream
                    .from(dataSourceViewModel.loadMore())
                    .observe(GameCircleFeedListFragment.this, loadMoreFeedsObserver)
                    .getLiveData();
            }
        };
    }

    @Override
    public void addItemDecoration(MediaList feedList) {
        feedList.addItemDecoration(new GameForumFeedListDecoration(getContext()));
    }

    @Override
    public void onAuth() {
        // Calls before init are dropped; init replays the current auth state through
        // performAuthCallback once setup is complete.
        if (!mInitialized) {
            return;
        }
        setDataForVM();
        super.onAuth();
    }

    @Override
    public void onUnAuth() {
        if (!mInitialized) {
            return;
        }
        setDataForVM();
        super.onUnAuth();
        // Unlike onAuth, losing auth also forces a list refresh after the base handling.
        getRefreshable().refresh();
    }

    @Override
    public boolean hasFeedRefreshLog() {
        return true;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Circle id and name come from the shared model; with no current circle both become empty
        // strings.
        AppConfigEntity circle = mViewModel.getCurrCircleConfig();
        return circle != null
                    ? new PageViewInfo(new CommunityInnerParam(Util.d(""), circle.id, circle.name, "", ""))
                    : new PageViewInfo(new CommunityInnerParam(Util.d(""), "", "", "", ""));
    }

    @Override
    public boolean refreshSelf() {
        // Scrolls to the top and refreshes only when no refresh is running and the list has
        // content; reports true in every case.
        if (!isRefreshing() && !feedList.isEmpty()) {
            feedList.scrollToPosition(0, false);
            getRefreshable().refresh();
        }
        return true;
    }

    private void buildParamAfterInit() {
        // Page name comes from the tag config and tab name from the data source's current topic.
        // Called after tab setup and after each tab click so the logged tab follows the selection.
        if (pageViewInfo != null && pageViewInfo.param instanceof CommunityInnerParam) {
            CommunityInnerParam param = (CommunityInnerParam) pageViewInfo.param;
            param.setPageName(mConfig != null ? mConfig.name : "");
            param.setTabName(dataSourceViewModel.getCurrTopicName());
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 19701 builds the sort header bound to this fragment and 569101 the
                // empty-state holder; any other type returns null.
                switch (viewType) {
                    case 19701:
                        return new FeedHeaderOrderHolder(parent, GameCircleFeedListFragment.this);
                    case 569101:
                        return new GameCircleFeedEmptyVH(parent);
                }
                return null;
            }
        };
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called from both visibility and resume because either may happen last; init checks both
        // conditions itself.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        if (mInitialized || !isResumed() || !getUserVisibleHint()) {
            return;
        }
        mInitialized = true;

        // Topic tabs are built only in list mode.
        setupTabLayout(type == FeedListType.GC_LIST.type, mConfig);

        // The post entrance is shown only in square mode, and its action runs only when the user
        // is authed and the circle has a non-empty tag id.
        mBinding.post.setVisibility(type != FeedListType.GC_SQUARE.type ? View.GONE : View.VISIBLE);
        mBinding.post.bindVerification(new PostEntranceView.Verification() {
            @Override
            public boolean canIfWant() {
                return isAuth && !TextUtils.isEmpty(mViewModel.getCurrCircleTagId());
            }

            @Override
            public void action() {
                PostEntranceUtils.postTextTypeByForumOrGameCircle(GameCircleFeedListFragment.this, mViewModel.getCurrCircleTagId());
                FeedLogger.recordFeedPostLocation(Util.d(""));
                GameCircleLogHelper.clkCommunityPub(Util.d(""), getCircleName());
                FeedLogger.setPostFeedFromActivity(getActivity());
            }
        });
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.setRefreshEnabled(true);
        // Applying auth state first means setDataForVM has pushed current values before the first
        // load below.
        performAuthCallback();
        refreshData(true);
    }

    private void performAuthCallback() {
        // Auth calls onAuth; a null state or Anonym calls onUnAuth, which also refreshes; any
        // other state calls neither.
        GLAuthState value = getDefaultViewModel().getAuthRepo().getAuthState().getValue();
        if (value != null && value.getState() == GLAuthState.State.Auth) {
            onAuth();
        } else if (value == null || value.getState() == GLAuthState.State.Anonym) {
            onUnAuth();
        }
    }

    public String getSubTab() {
        return dataSourceViewModel != null ? dataSourceViewModel.getCurrTopicName() : "";
    }

    public String getCircleName() {
        AppConfigEntity circle = mViewModel.getCurrCircleConfig();
        return circle == null ? "" : circle.name;
    }

    public String getName() {
        return mConfig == null ? "" : mConfig.name;
    }

    /**
     * Tab names are taken from the config's item list, skipping null entries and empty names. The
     * default selection is 0 when there is no current topic, otherwise the index of the item whose
     * name equals it. For items "A","B" and current topic "B", that gives 1; with no match it
     * stays -1.
     */
    private void setupTabLayout(boolean isGcList, AppConfigEntity config) {
        List<AppConfigEntity> entityList = config == null ? null : config.getItemList();
        //游戏圈下面才有分tab
        ArrayList<String> tabs = null;
        if (isGcList && entityList != null) {
            tabs = new ArrayList<>();
            String currTopicName = dataSourceViewModel.getCurrTopicName();
            //-1 表示尚未匹配到当前话题
            int defaultSelect = TextUtils.isEmpty(currTopicName) ? 0 : -1;
            for (int i = 0; i < entityList.size(); i++) {
                final AppConfigEntity configEntity = entityList.get(i);
                String tab = configEntity == null ? null : TextUtils.isEmpty(configEntity.name) ? null : configEntity.name;
                if (!TextUtils.isEmpty(tab)) {
                    tabs.add(tab);
                }
                if(defaultSelect < 0 && currTopicName.equals(tab)) {
                    defaultSelect = i;
                }
            }
            dataSourceViewModel.setTagConfig(config);
            dataSourceViewModel.setCurrTopicIndex(defaultSelect);
            mBinding.tabLayout.setupWithTexts(tabs, defaultSelect);
            mBinding.tabLayout.setOnTabClickedListener(new CustomTabLayout.OnTabClickListener() {
                @Override
                public void onTabClicked(CustomTabLayout.Tab tab) {
                    try {
                        GameCircleLogHelper.clkCommunitySubTab(getCircleName(), mConfig.name, String.valueOf(tab.getText()), Util.d(""));
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    // A null tab stores index -1 and triggers neither refresh nor selection; a
                    // valid position reloads the list and selects that tab.
                    int position = tab == null ? -1 : tab.getPosition();
                    dataSourceViewModel.setCurrTopicIndex(position);
                    if (position >= 0) {
                        refreshData(false);
                        mBinding.tabLayout.selectTab(position);
                    }
                    buildParamAfterInit();
                }
            });
            try {
                GameCircleLogHelper.clkCommunitySubTab(getCircleName(), mConfig.name, tabs.get(0), Util.d(""));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        // Tab strip and divider are hidden whenever no tab was built: not list mode, no item list,
        // or no named items.
        if (tabs == null || tabs.isEmpty()) {
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.dividerTabLayout.setVisibility(View.GONE);
        } else {
            mBinding.dividerTabLayout.setVisibility(View.VISIBLE);
            mBinding.tabLayout.setVisibility(View.VISIBLE);
        }
        buildParamAfterInit();
    }
    
    private void setCurrentTab(String tab) {
        mCurrentTab = tab;
    }

    @Nullable
    @Override
    public Map<Integer, String> getFooterTips() {
        // Only key 6 is supplied, holding the all-loaded text; when the fragment has no context
        // that value is null.
        Map<Integer, String> tips = new HashMap<>();
        String newTip = null;
        if (getContext() != null) {
            newTip = getContext().getString(R.string.main_game_circle_load_more_view_holder_all_loaded_);
        }

        //替换 没有更多tips
        tips.put(6, newTip);
        return tips;
    }

    @Override
    public void showToastOnResultFail(boolean isFirstPage, boolean isLoadMore) {
        // Failures past the first page show a fixed failed-to-load toast; first-page failures go
        // to the base handling.
        if (!isFirstPage) {
            ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_game_circle_feed_list_fragment_failed_to_load));
        } else {
            super.showToastOnResultFail(isFirstPage, isLoadMore);
        }
    }

    @Override
    public boolean addNewFeed(final FeedEntity feed) {
        // New posts are accepted only in square mode with order type 1, and never for reposts.
        return type == FeedListType.GC_SQUARE.type && orderType == 1 && !feed.isRepostFeed();
    }

    /**
     * Inserts before the first FeedEntity so leading non-feed items stay on top; with none found
     * it inserts at 0. For [header, feedA] the position is 1, giving [header, new, feedA].
     */
    private void add(FeedEntity feed) {
        List<IFeed> cloneList = dataSourceViewModel.getList();
        int position = 0;
        for (int i = 0; i < cloneList.size(); i++) {
            if (cloneList.get(i) instanceof FeedEntity) {
                position = i;
                break;
            }
        }
        cloneList.add(position, feed);
        feedAdapter.replace(hookFeedUnActive(cloneList), autoLoadMore.isTouchEnd(), getEmptyTips(), true);
    }
    
    /**
     * Removes only the first entry whose id matches and rebuilds the adapter only if one was
     * found; a null list does nothing.
     */
    private void remove(FeedEntity feed) {
        boolean needReplace = false;
        List<IFeed> cloneList = dataSourceViewModel.getList();
        if (cloneList != null) {
            for (int i = 0; i < cloneList.size(); i++) {
                if (cloneList.get(i) instanceof FeedEntity && TextUtils.equals(feed.getId(), ((FeedEntity)cloneList.get(i)).getId())) {
                    cloneList.remove(i);
                    needReplace = true;
                    break;
                }
            }
        }
        if (needReplace) {
            feedAdapter.replace(hookFeedUnActive(cloneList), autoLoadMore.isTouchEnd(), getEmptyTips(), true);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FeedOrderEvent event) {
        // Acts only after init, in square mode, and when the event id equals this fragment's
        // hashCode, so events aimed at other instances are ignored.
        if (mInitialized && event.id == hashCode() && type == FeedListType.GC_SQUARE.type) {
            orderType = event.type;
            // orderType is updated first either way, but reload and logging happen only when the
            // view model reports a change.
            if (dataSourceViewModel.setOrderType(event.type)) {
                refreshData(false);
                try {
                    GameCircleLogHelper.clkCommunitySort(getCircleName(), mConfig.name, event.type);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public FeedPostManager provideFeedPostManager() {
        // Only square mode gets a post manager; other modes get null.
        return type == FeedListType.GC_SQUARE.type ? new FeedPostManager(mHookDraftForList) : null;
    }

    @TopicListOrderType
    private int hookOrdType() {
        // Returns 1 only when the cached block equals 1; a null or any other value gives 3, the
        // field's default.
        Integer value = Sdks.serviceCacheSdk.getFeedConfig().getIntBlock(Util.d(""), 0);
        if (value != null && value == 1) {
            return 1;
        } else {
            return 3;
        }
    }

}
