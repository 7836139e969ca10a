/*
 * Drives the search suggestion list: while the query box is empty it shows the recommendation
 * adapter, and as the user types it debounces the input, fires several repository requests at once
 * and shows their merged result in the hint adapter. afterTextChanged hands text to performSearch,
 * whose 300 ms timer calls search. A refresh search goes through searchKeyWord, which picks one of
 * four request sets by entranceType and joins their LiveData in a MediatorLiveData that posts only
 * once every awaited source has a value. The merge observers turn that snapshot into ordered
 * DataWrapper rows, then setupViewAndAdapter and switchAdapterByDataSize fill the list, swap
 * adapters and rebuild the logging page parameters. Shared fields such as mCurrentKeyword,
 * isCurrentRefresh and mCurrentPage carry state between these steps, and most methods first let
 * PatchProxy substitute a patched body, returning its result when isSupported is true.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentSearchFeedUserHintBinding;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener;
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.compfeed.search.adapter.HotUserAndWordAdapter;
import com.netease.gl.compfeed.search.adapter.HotUserAndWordAdapter.DataWrapper;
import com.netease.gl.compfeed.search.adapter.SearchHistoryRecommendUserTopicAdapter;
import com.netease.gl.compfeed.search.event.SearchHistoryUpdateEvent;
import com.netease.gl.compfeed.search.helper.AIRecommendHelper;
import com.netease.gl.compfeed.search.helper.SearchAIHelper;
import com.netease.gl.compfeed.search.helper.SearchHistoryPreferences;
import com.netease.gl.compfeed.search.log.SearchEntryPageParam;
import com.netease.gl.compfeed.search.log.SearchHintPageParam;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.ui.extra.Releaseable;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.circle.CycleGameCacheData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicProtoResult;
import com.netease.gl.servicesearch.bean.SearchAssociateWrapper;
import com.netease.gl.servicesearch.bean.SearchGroupChatWrapper;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;
import com.netease.gl.servicesearch.proto.SearchGroupChatProto;
import com.netease.gl.servicesearch.proto.SearchHotkeywordProto;
import com.netease.gl.servicesearch.proto.TopicSearchProto;
import com.netease.gl.servicesearch.proto.model.SearchDirectEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFeedUserHintFragment extends ChildSearchBaseFragment implements TextWatcher, HistoryDeleteOrTipsClickListener {

    /**
     * Patch hook passed to each PatchProxy.proxy call in this class; the integer passed next to it
     * picks which method a patch may replace, so those integers must stay unique per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter attached while the query is empty; it also handles clearing history. It is built in
     * initViews only when an activity is attached, so code that uses it assumes initViews ran with
     * a host.
     */
    protected SearchHistoryRecommendUserTopicAdapter mRecommendAdapter;
    /**
     * Adapter that receives the rows built from each merged search result; switchAdapterByDataSize
     * attaches it whenever a merge finishes, whether or not rows were found.
     */
    protected HotUserAndWordAdapter mHintAdapter;
    protected FragmentSearchFeedUserHintBinding mBinding;
    protected String mSquareName;
    protected String mSquareId;
    protected String mSquareTag;
    /**
     * Set when a tip or history entry is picked so that later non-empty text changes start no
     * search; it is cleared again only when the fragment becomes visible in onHiddenChanged.
     */
    private boolean mShieldSearch = false;

    /**
     * Tracks which of the two adapters is attached to the list; set in onViewCreated,
     * showRecommend and switchAdapterByDataSize, and nulled during onDestroy.
     */
    private RecyclerView.Adapter mCurrentAdapter;
    protected String entranceType;

    /**
     * When set, its squareId replaces mSquareId in the associate-word request built by
     * searchFromSquareAndFollow.
     */
    private SearchFeedV3Proto.FilterParams mFilterParams;

    private String mEntrancePageKey;
    private String mVisitLocation;

    /**
     * Pending debounce timer; performSearch disposes it and stores a new one on each text change.
     */
    private Disposable mTimerDisposable;
    /**
     * Reports visible cards of the list for exposure logging; created in initViews, so it is null
     * before the views exist and callers check it.
     */
    private CommonCardLogScrollListener mLogScrollListener;

    private SearchFeedAndUserFragment.InitListener mInitListener;
    private HistoryDeleteOrTipsClickListener mHistoryOrTipsListener;

    private boolean mFromGameTab;

    /**
     * Set only by the one-argument constructor; buildPageParam reads it to reuse an entry page
     * parameter copied from a LogActivity host.
     */
    private Activity mActivity;

    /**
     * Game entries copied from the shared game cache on each emission; searchFromAllAndDiscovery
     * filters them by keyword to build square rows.
     */
    private List<AppConfigEntity> mConfigList = new ArrayList<>();

    /**
     * Leaves mActivity null, so buildPageParam then creates a fresh entry parameter instead of
     * copying one from the host.
     */
    public SearchFeedUserHintFragment() {
    }

    public SearchFeedUserHintFragment(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns the host activity's square tag, or an empty string when the fragment is detached or
     * hosted by another activity; the value feeds both the associate-word requests and the logged
     * search range.
     */
    private String getSearchSquareTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50555, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        FragmentActivity activity = getActivity();
        return (activity != null && activity instanceof SearchFeedAndUserActivity) ? ((SearchFeedAndUserActivity) activity).getSearchSquareTag() : "";
    }

    /**
     * Falls back to true when the host is not SearchFeedAndUserActivity, which includes the
     * detached case because instanceof is false for null.
     */
    private boolean isShowRecommendUserAndTopic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50556, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        FragmentActivity activity = getActivity();
        return activity instanceof SearchFeedAndUserActivity ? ((SearchFeedAndUserActivity) activity).isShowRecommendUserAndTopic() : true;
    }

    public void setSquareId(String squareId) {
        mSquareId = squareId;
    }

    public void setSquareName(String squareName) {
        mSquareName = squareName;
    }

    public void setSquareTag(String squareTag) {
        mSquareTag = squareTag;
    }

    public void setEntranceType(String entranceType) {
        this.entranceType = entranceType;
    }

    public void setFilterParams(SearchFeedV3Proto.FilterParams filterParams) {
        mFilterParams = filterParams;
    }

    /**
     * Notifies mInitListener before subscribing to the game cache. The subscription uses
     * getViewLifecycleOwner, which throws when the fragment has no view, so init must run while
     * the view exists; the observer then stops with the view.
     */
    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50549, new Class[0], void.class).isSupported) {
            return;
        }
        super.init();
        if (mInitListener != null) {
            mInitListener.onInited(this);
        }
        CycleGameViewModel viewModel = getSharedViewModel(CycleGameViewModel.class);
        viewModel.getCycleGameCache().observe(getViewLifecycleOwner(), it -> {
            if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 50620, new Class[]{CycleGameCacheData.class}, void.class).isSupported) {
                return;
            }
            // Cleared before copying so an emission with a null or empty game list leaves no
            // entries from an earlier emission.
            mConfigList.clear();
            if (CollectionUtil.isNoEmpty(it.gameList)) {
                mConfigList.addAll(it.gameList);
            }
        });

    }

    /**
     * Builds both adapters only when an activity is attached, configuring the recommend adapter
     * with the square, entrance and game tab values before getData starts its load. After
     * super.initViews the auto load-more checks are switched off until a search returns rows, and
     * the push-up load-more footer is closed as soon as it triggers.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50550, new Class[0], void.class).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            mRecommendAdapter = createRecommendAdapter(activity);
            mRecommendAdapter.setIsShowRecommendUserAndTopic(isShowRecommendUserAndTopic());
            mRecommendAdapter.setSearchSquareTagId(getSearchSquareTag());
            mRecommendAdapter.setSquareId(mSquareId);
            mRecommendAdapter.setSquareName(mSquareName);
            mRecommendAdapter.setEntranceType(entranceType);
            mRecommendAdapter.setFromGameTab(mFromGameTab);
            mRecommendAdapter.getData();

            mHintAdapter = createHintAdapter(activity);
            mHintAdapter.setSquareId(mSquareId);
            mHintAdapter.setSquareName(mSquareName);
        }

        super.initViews();
        // Stays on until switchAdapterByDataSize sees non-empty rows and turns the check back on;
        // onHiddenChanged sets it again before re-searching.
        mAutoLoadMore.setSkipLoadMoreCheck(true);
        mAutoLoadMore.setCheckLastLoadMoreTime(false);

        mLogScrollListener = new CommonCardLogScrollListener(mBinding.recyclerview);

        // The footer is inflated without a parent, and 80 dp is the furthest the list can be
        // pushed past its end.
        mBinding.refreshLayout.setFooterView(LayoutInflater.from(getContext()).inflate(R.layout.item_search_load_more, null, false));
        mBinding.refreshLayout.attachRefresh(this, null);
        mBinding.refreshLayout.setMaxLoadMoreOffset(DisplayUtil.dip2px(getContext(), 80.0F));
        mBinding.refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50621, new Class[0], void.class).isSupported) {
                    return;
                }
                // Ends the pull-up state at once rather than loading anything from this gesture.
                mBinding.refreshLayout.setLoadMore(false);
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
    }

    /**
     * EventBus registration here is paired with unregistration in onDestroy; moving one without
     * the other leaves the fragment registered or unregisters it twice.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50546, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        EventbusUtil.register(this);
    }

    /**
     * Inflates through data binding; mBinding is the handle every later view access goes through,
     * so methods touching views require this to have run.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 50547, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_feed_user_hint, container, false);
            return mBinding.getRoot();
        }
    }

    /**
     * Starts with the recommend adapter marked current and sets the toolbar placeholder height to
     * 65 dp when the placeholder exists.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 50548, new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        mCurrentAdapter = mRecommendAdapter;
        if (mBinding != null && mBinding.vToolbarPlaceholder != null) {
            ViewGroup.LayoutParams lp = mBinding.vToolbarPlaceholder.getLayoutParams();
            lp.height = ScreenUtil.dip2px(65.0F);
            mBinding.vToolbarPlaceholder.setLayoutParams(lp);
        }
    }

    /**
     * Overridable factory; the boolean passed tells the adapter whether entranceType equals one
     * fixed entrance value, and this fragment is passed in two argument positions.
     */
    public SearchHistoryRecommendUserTopicAdapter createRecommendAdapter(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 50551, new Class[]{Activity.class}, SearchHistoryRecommendUserTopicAdapter.class);
        if (result.isSupported) {
            return (SearchHistoryRecommendUserTopicAdapter) result.result;
        } else {
            return new SearchHistoryRecommendUserTopicAdapter(activity, this, TextUtils.equals(entranceType, Util.d("")), this);
        }
    }

    /**
     * Overridable factory that hands the hint adapter the default view model and this fragment in
     * two argument positions.
     */
    public HotUserAndWordAdapter createHintAdapter(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 50552, new Class[]{Activity.class}, HotUserAndWordAdapter.class);
        if (result.isSupported) {
            return (HotUserAndWordAdapter) result.result;
        } else {
            return new HotUserAndWordAdapter(activity, this, getDefaultViewModel(), this);
        }
    }

    /**
     * Reads mBinding without a null check, so it may be called only after onCreateView.
     */
    public void setEnablePull(boolean enablePull) {
        if (PatchProxy.proxy(new Object[]{new Byte(enablePull ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50553, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (enablePull) {
            mBinding.refreshLayout.enablePull();
        } else {
            mBinding.refreshLayout.disablePull();
        }
    }

    /**
     * Forwards visibility to the exposure logger so cards are reported when the page becomes
     * visible again.
     */
    @Override
    public void fragmentVisibleChange(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50554, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.fragmentVisibleChange(isVisible);
        if (mLogScrollListener != null) {
            mLogScrollListener.logWhenPagerCheckoutVisible(isVisible);
        }
    }

    /**
     * Tells the router this fragment is current, passing the fixed code 16; onHiddenChanged
     * repeats the call when the fragment is shown.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50557, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        FeedRouter.router.activityPathHelperSetCurrentFragment(16);
    }

    /**
     * On becoming visible it lifts the shield set by a tip selection, disables load-more checks
     * and reruns a refresh search for mCurrentKeyword; search returns at once when that keyword is
     * null or empty.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50558, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mShieldSearch = false;
            mAutoLoadMore.setSkipLoadMoreCheck(true);
            search(mCurrentKeyword, true);
            FeedRouter.router.activityPathHelperSetCurrentFragment(16);
        }
    }

    /**
     * Unregisters from EventBus first, then releases the list. The teardown sits in a try block,
     * so any exception there is printed and the remaining steps of that block are skipped.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50559, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);

        try {
            if (mRecommendAdapter != null) {
                mRecommendAdapter.onDestroy();
            }
            // release view holders still attached to the list
            int count = mBinding.recyclerview.getChildCount();
            RecyclerView.ViewHolder holder;
            for (int i = 0; i < count; i++) {
                holder = mBinding.recyclerview.getChildViewHolder(mBinding.recyclerview.getChildAt(i));
                if (holder instanceof Releaseable) {
                    ((Releaseable) holder).release();
                }
            }
            // Detaching the adapter drops the list's reference to it after the attached holders
            // were released above.
            mBinding.recyclerview.setAdapter(null);
            mCurrentAdapter = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchHistoryUpdateEvent event) {
    }

    /**
     * Only toggles list visibility; an exception, such as one from a missing binding, is printed
     * and ignored.
     */
    public void hideContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50560, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            mBinding.recyclerview.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of hideContent with the same exception handling.
     */
    public void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50561, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            mBinding.recyclerview.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void search(String key) {
    }

    /**
     * Null or empty keys are dropped before anything is recorded; with addRecord the keyword goes
     * into history first and is then searched as given by isRefresh.
     */
    public void search(String key, boolean isRefresh, boolean addRecord) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(isRefresh ? (byte) 1 : (byte) 0), new Byte(addRecord ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50562, new Class[]{String.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (addRecord) {
            saveAndUpdateSearchKeyword(key);
        }
        search(key, isRefresh);
    }

    /**
     * A refresh starts over from page 0 through the merged requests of searchKeyWord, while a
     * load-more asks only the hot keyword request for mCurrentPage + 1 and lets listObserver
     * append. Example: after a response reporting page 2, the next load-more requests page 3.
     * isCurrentRefresh is stored first because the shared observers read it to decide between
     * replacing and appending rows.
     */
    public void search(String key, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50563, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(key) || mHintAdapter == null) {
            return;
        }

        isCurrentRefresh = isRefresh;
        mHintAdapter.setSearchKeywoard(key);

        int page = 0;
        if (!isRefresh) {
            page = mCurrentPage + 1;
        }

        if (isRefresh) {
            resetAutoLoadMoreFlagOnRefresh();
            searchKeyWord(key);
        } else {
            // Each load-more observes a new LiveData with the same listObserver, bound to this
            // fragment's lifecycle.
            getDefaultViewModel().getSearchRepo().searchHotkeyword(key, page).observe(this, listObserver);
        }
    }

    /**
     * For every entrance other than one fixed value, clears the loading and end-reached flags and
     * the adapter's no-more state so a new query can page again; for that value the flags are left
     * as they are.
     */
    private void resetAutoLoadMoreFlagOnRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50564, new Class[0], void.class).isSupported) {
            return;
        }
        if (mAutoLoadMore != null && !TextUtils.equals(entranceType, Util.d(""))) {
            mAutoLoadMore.resetLoading();
            mAutoLoadMore.setTouchEnd(false);
        }

        if (null != mHintAdapter && !TextUtils.equals(entranceType, Util.d(""))) {
            mHintAdapter.setIsNoMore(false);
        }
    }

    /**
     * Snapshot of the request set used by searchKeyWord's last branch and by searchFromFriend:
     * users, hot keywords, ads, topics and an optional group chat for one key; fields a
     * constructor does not set stay null.
     */
    public static class MergeDataWrapper {
        String searchKeyWord;
        List<UserInfo> userInfos;
        List<AdData> adList;
        TopicProtoResult<TopicEntity> topicProtoResult;
        SearchGroupChatWrapper searchGroupChatWrapper;

        SearchHotkeywordProto hotkeywordProto;

        /**
         * Copies the user list and removes every null entry; a null or empty list leaves userInfos
         * null. Example: [a, null, b, null] becomes [a, b].
         */
        MergeDataWrapper(List<? extends UserInfo> userInfos, SearchHotkeywordProto hotkeywordProto) {
            if (userInfos != null && userInfos.size() > 0) {
                List<UserInfo> s = new ArrayList<>(userInfos);
                s.removeAll(Collections.singleton(null));
                this.userInfos = s;
            }
            this.hotkeywordProto = hotkeywordProto;
        }

        /**
         * Users only; hotkeywordProto stays null, which the non-friend branch of
         * mergeDataWrapperObserver treats as a failed search.
         */
        public MergeDataWrapper(String searchKeyWord, List<? extends UserInfo> userInfos) {
            this(userInfos, null);
            this.searchKeyWord = searchKeyWord;
        }

        /**
         * Users plus a group chat result, as posted by the friend-path merge when group chats were
         * requested.
         */
        public MergeDataWrapper(String searchKeyWord, List<? extends UserInfo> userInfos, SearchGroupChatWrapper searchGroupChatWrapper) {
            this(userInfos, null);
            this.searchKeyWord = searchKeyWord;
            this.searchGroupChatWrapper = searchGroupChatWrapper;
        }

        /**
         * hotkeywordProto passes through the base constructor; the ad list, key and topic result
         * are assigned after it.
         */
        MergeDataWrapper(String searchKeyWord, List<? extends UserInfo> userInfos, SearchHotkeywordProto hotkeywordProto, List<AdData> adList, TopicProtoResult<TopicEntity> topicProtoResult) {
            this(userInfos, hotkeywordProto);
            this.adList = adList;
            this.searchKeyWord = searchKeyWord;
            this.topicProtoResult = topicProtoResult;
        }

        /**
         * Full snapshot including the group chat result, used when cloudMatch requested group
         * chats.
         */
        MergeDataWrapper(String searchKeyWord, List<? extends UserInfo> userInfos, SearchHotkeywordProto hotkeywordProto, List<AdData> adList, SearchGroupChatWrapper searchGroupChatWrapper, TopicProtoResult<TopicEntity> topicProtoResult) {
            this(searchKeyWord, userInfos, hotkeywordProto, adList, topicProtoResult);
            this.searchGroupChatWrapper = searchGroupChatWrapper;
        }
    }

    /**
     * Snapshot for the associate-word request sets: squareList is filled only by
     * searchFromAllAndDiscovery and userInfos only by searchFromSquareAndFollow, and the other of
     * the two is passed as null.
     */
    public static class NewMergeDataWrapper {
        String searchKeyWord;
        // 搜索联想词信息
        SearchAssociateWrapper wrapper;
        List<AppConfigEntity> squareList;
        // 关注人
        List<UserInfo> userInfos;
        List<SearchDirectEntity> searchDirectList;

        public NewMergeDataWrapper(String searchKeyWord, SearchAssociateWrapper wrapper, List<AppConfigEntity> squareList, List<UserInfo> userInfos, List<SearchDirectEntity> searchDirectList) {
            this.searchKeyWord = searchKeyWord;
            this.wrapper = wrapper;
            this.squareList = squareList;
            this.userInfos = userInfos;
            this.searchDirectList = searchDirectList;
        }
    }

    /**
     * Both mediators are recreated on every refresh search; the previous instance first loses its
     * observer, so with no observer left its sources stop feeding it and results for an older key
     * are not shown.
     */
    private MediatorLiveData<MergeDataWrapper> mMergeLiveData;
    private MediatorLiveData<NewMergeDataWrapper> mNewMergeLiveData;

    /**
     * Handles load-more pages: stores the returned page number even when the call failed, passes
     * rows to setupViewAndAdapter on success, and shows the failure state only when the current
     * search is a refresh. Afterward the adapter's no-more state mirrors mAutoLoadMore's end flag.
     */
    private Observer<SearchHotkeywordProto> listObserver = data -> {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 50603, new Class[]{SearchHotkeywordProto.class}, void.class).isSupported) {
            return;
        }
        if (data != null) {
            mCurrentPage = data.getPageNumber();
        }
        if (data != null && data.getResult().isSuccess()) {
            List<DataWrapper> dataWrapperList = getDatasForHotkeyword(data.getKeywordResult());
            setupLoadMoreFlag(dataWrapperList);
            setupViewAndAdapter(dataWrapperList);
        } else {
            setupLoadMoreFlag(null);
            if (isCurrentRefresh) {
                onSearchFail();
            }
        }
        if (mAutoLoadMore != null) {
            mHintAdapter.setIsNoMore(mAutoLoadMore.isTouchEnd());
        }
    };

    /**
     * Detaches both old mediators, creates fresh ones and picks one request set by entranceType.
     * In the last branch four sources feed mMergeLiveData, five when cloudMatch is true, and each
     * source change calls the same merge, which posts only when every awaited value is present.
     */
    private void searchKeyWord(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 50565, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (mMergeLiveData != null) {
            mMergeLiveData.removeObserver(mergeDataWrapperObserver);
        }

        mMergeLiveData = new MediatorLiveData<>();

        if(mNewMergeLiveData != null){
            mNewMergeLiveData.removeObserver(mergeDataWrapperObserverV2);
        }

        mNewMergeLiveData = new MediatorLiveData<>();
        // Group chats are requested only when the key matches the pattern in shouldLoadChatGroup.
        boolean cloudMatch = shouldLoadChatGroup(key);

        // Branch order decides which entrance path runs. The second condition groups as A || (B &&
        // square id empty) because && binds tighter than ||, so B with a square id falls through
        // to the later branches.
        if (TextUtils.equals(entranceType, Util.d(""))) {
            searchFromFriend(key, cloudMatch);
        } else if (TextUtils.equals(entranceType, Util.d("")) ||
                TextUtils.equals(entranceType, Util.d("")) &&
                        TextUtils.isEmpty(mSquareId)) {
            searchFromAllAndDiscovery(key);
        } else if (TextUtils.equals(entranceType, Util.d("")) ||
                TextUtils.equals(entranceType, Util.d(""))) {
            searchFromSquareAndFollow(key);
        } else {
            // Fallback path: users, hot keywords, ads and topics are each requested with the fixed
            // arguments shown, all for the same key.
            LiveData<List<? extends UserInfo>> userInfoLiveData =
                    getDefaultViewModel().getSearchRepo().searchHotUserWithInfo(key, 3);
            LiveData<SearchHotkeywordProto> hotkeywordProtoLiveData =
                    getDefaultViewModel().getSearchRepo().searchHotkeyword(key, 0);
            LiveData<List<AdData>> adLiveData =
                    getDefaultViewModel().getSearchRepo().searchAdInfo(key, 2);
            LiveData<TopicProtoResult<TopicEntity>> topicLiveData =
                    getDefaultViewModel().getSearchRepo().searchTopicOnly(key, 0, "", new MutableLiveData<TopicSearchProto>());

            LiveData<SearchGroupChatWrapper> groupChatWrapperLiveData = null;
            if (cloudMatch) {
                groupChatWrapperLiveData = getDefaultViewModel().getSearchRepo().searchGroupChat(
                        key, 0, 1, new MutableLiveData<SearchGroupChatProto>(), null);
            }

            // Lambdas need an effectively final copy of the group chat LiveData, which may be null
            // when it was not requested.
            final LiveData<SearchGroupChatWrapper> finalGroupChatWrapperLiveData = groupChatWrapperLiveData;
            mMergeLiveData.addSource(userInfoLiveData, userInfos -> {
                // Every source forwards to the same merge so the snapshot is built whichever
                // request finishes last.
                if (PatchProxy.proxy(new Object[]{key, userInfoLiveData, hotkeywordProtoLiveData, adLiveData, finalGroupChatWrapperLiveData, topicLiveData, userInfos}, this, changeQuickRedirect, false, 50619, new Class[]{String.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, List.class}, void.class).isSupported) {
                    return;
                }
                mergeKeyWordResult(key, userInfoLiveData, hotkeywordProtoLiveData, adLiveData,
                        finalGroupChatWrapperLiveData, topicLiveData, mMergeLiveData);
            });

            mMergeLiveData.addSource(hotkeywordProtoLiveData, hotkeywordProto -> {
                if (PatchProxy.proxy(new Object[]{key, userInfoLiveData, hotkeywordProtoLiveData, adLiveData, finalGroupChatWrapperLiveData, topicLiveData, hotkeywordProto}, this, changeQuickRedirect, false, 50618, new Class[]{String.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, SearchHotkeywordProto.class}, void.class).isSupported) {
                    return;
                }
                mergeKeyWordResult(key, userInfoLiveData, hotkeywordProtoLiveData, adLiveData,
                        finalGroupChatWrapperLiveData, topicLiveData, mMergeLiveData);
            });

            mMergeLiveData.addSource(adLiveData, ads -> {
                if (PatchProxy.proxy(new Object[]{key, userInfoLiveData, hotkeywordProtoLiveData, adLiveData, finalGroupChatWrapperLiveData, topicLiveData, ads}, this, changeQuickRedirect, false, 50617, new Class[]{String.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, List.class}, void.class).isSupported) {
                    return;
                }
                mergeKeyWordResult(key, userInfoLiveData, hotkeywordProtoLiveData, adLiveData,
                        finalGroupChatWrapperLiveData, topicLiveData, mMergeLiveData);
            });

            mMergeLiveData.addSource(topicLiveData, topics -> {
                if (PatchProxy.proxy(new Object[]{key, userInfoLiveData, hotkeywordProtoLiveData, adLiveData, finalGroupChatWrapperLiveData, topicLiveData, topics}, this, changeQuickRedirect, false, 50616, new Class[]{String.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, TopicProtoResult.class}, void.class).isSupported) {
                    return;
                }
                mergeKeyWordResult(key, userInfoLiveData, hotkeywordProtoLiveData, adLiveData,
                        finalGroupChatWrapperLiveData, topicLiveData, mMergeLiveData);
            });

            // The group chat source is attached only when it was requested, matching the merge,
            // which waits for it only when its LiveData is non-null.
            if (cloudMatch) {
                mMergeLiveData.addSource(finalGroupChatWrapperLiveData, groupChatWrapper -> {
                    if (PatchProxy.proxy(new Object[]{key, userInfoLiveData, hotkeywordProtoLiveData, adLiveData, finalGroupChatWrapperLiveData, topicLiveData, groupChatWrapper}, this, changeQuickRedirect, false, 50615, new Class[]{String.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, SearchGroupChatWrapper.class}, void.class).isSupported) {
                        return;
                    }
                    mergeKeyWordResult(key, userInfoLiveData, hotkeywordProtoLiveData, adLiveData,
                            finalGroupChatWrapperLiveData, topicLiveData, mMergeLiveData);
                });
            }

            // Observed with the fragment as owner; mergeDataWrapperObserver turns the posted
            // snapshot into rows.
            mMergeLiveData.observe(this, mergeDataWrapperObserver);
        }
    }

    /**
     * Whole-string regex match via String.matches; the key is non-null here because search rejects
     * null and empty keys before searchKeyWord runs.
     */
    private boolean shouldLoadChatGroup(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 50600, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return key.matches(Util.d(""));
    }

    /**
     * Requests users and, when cloudMatch is true, group chats; the four-argument merge waits for
     * both values only when both were requested.
     */
    private void searchFromFriend(String key, boolean cloudMatch) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(cloudMatch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50566, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        LiveData<List<? extends UserInfo>> userInfoLiveData =
                getDefaultViewModel().getSearchRepo().searchHotUserWithInfo(key, 3);

        LiveData<SearchGroupChatWrapper> groupChatWrapperLiveData = null;
        if (cloudMatch) {
            groupChatWrapperLiveData = getDefaultViewModel().getSearchRepo().searchGroupChat(
                    key, 0, 1, new MutableLiveData<SearchGroupChatProto>(), null);
        }

        final LiveData<SearchGroupChatWrapper> finalGroupChatWrapperLiveData = groupChatWrapperLiveData;
        mMergeLiveData.addSource(userInfoLiveData, userInfos -> {
            if (PatchProxy.proxy(new Object[]{key, userInfoLiveData, finalGroupChatWrapperLiveData, userInfos}, this, changeQuickRedirect, false, 50614, new Class[]{String.class, LiveData.class, LiveData.class, List.class}, void.class).isSupported) {
                return;
            }
            mergeKeyWordResult(key, userInfoLiveData, finalGroupChatWrapperLiveData, mMergeLiveData);
        });

        if (cloudMatch) {
            mMergeLiveData.addSource(finalGroupChatWrapperLiveData, groupChatWrapper -> {
                if (PatchProxy.proxy(new Object[]{key, userInfoLiveData, finalGroupChatWrapperLiveData, groupChatWrapper}, this, changeQuickRedirect, false, 50613, new Class[]{String.class, LiveData.class, LiveData.class, SearchGroupChatWrapper.class}, void.class).isSupported) {
                    return;
                }
                mergeKeyWordResult(key, userInfoLiveData, finalGroupChatWrapperLiveData, mMergeLiveData);
            });
        }

        mMergeLiveData.observe(this, mergeDataWrapperObserver);
    }

    /**
     * For one entrance without a square id, the request uses a different fixed entrance value.
     * Games are matched locally from mConfigList in list order and capped at three, while
     * associate words and direct results come from the repository and the merge waits for both.
     * Example: with five matching games only the first three become square rows.
     */
    private void searchFromAllAndDiscovery(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 50567, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        String entrance = entranceType;
        if(TextUtils.equals(entranceType, Util.d("")) && TextUtils.isEmpty(mSquareId)){
            entrance = Util.d("");
        }
        LiveData<SearchAssociateWrapper> associateWrapperLiveData =
                getDefaultViewModel().getSearchRepo().searchAssociateWrapperLiveData(entrance, key, getSearchSquareTag(), "");

        // Built once at request time, so a later game cache update does not change the squares of
        // this search.
        final List<AppConfigEntity> appConfigEntities = new ArrayList<>();
        ListUtils.foreach(mConfigList, it -> {
            if (PatchProxy.proxy(new Object[]{key, appConfigEntities, it}, null, changeQuickRedirect, true, 50612, new Class[]{String.class, List.class, AppConfigEntity.class}, void.class).isSupported) {
                return;
            }
            if (SearchMatchHelper.isKeyMatch(it.name, key)
                    // 最多拿3个
                    && appConfigEntities.size() < 3) {
                appConfigEntities.add(it);
            }
        });

        LiveData<List<SearchDirectEntity>> directListLiveData = getDefaultViewModel().getSearchRepo().searchDirectList(key, entrance, "");

        mNewMergeLiveData.addSource(associateWrapperLiveData, associateWrapper -> {
            if (PatchProxy.proxy(new Object[]{key, associateWrapperLiveData, appConfigEntities, directListLiveData, associateWrapper}, this, changeQuickRedirect, false, 50611, new Class[]{String.class, LiveData.class, List.class, LiveData.class, SearchAssociateWrapper.class}, void.class).isSupported) {
                return;
            }
            mergeKeyWordResultFromAllAndDiscovery(key, associateWrapperLiveData, appConfigEntities, directListLiveData, mNewMergeLiveData);
        });

        mNewMergeLiveData.addSource(directListLiveData, searchDirectList -> {
            if (PatchProxy.proxy(new Object[]{key, associateWrapperLiveData, appConfigEntities, directListLiveData, searchDirectList}, this, changeQuickRedirect, false, 50610, new Class[]{String.class, LiveData.class, List.class, LiveData.class, List.class}, void.class).isSupported) {
                return;
            }
            mergeKeyWordResultFromAllAndDiscovery(key, associateWrapperLiveData, appConfigEntities, directListLiveData, mNewMergeLiveData);
        });

        mNewMergeLiveData.observe(this, mergeDataWrapperObserverV2);
    }

    /**
     * The associate-word square id comes from mFilterParams when it is set, else from mSquareId.
     * Contacts come from the router, but only associate words and direct results are merge
     * sources, so the merge reads whatever contact value is present when one of those two arrives.
     */
    private void searchFromSquareAndFollow(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 50568, new Class<?>[]{String.class}, void.class).isSupported) {
            return;
        }
        LiveData<SearchAssociateWrapper> associateWrapperLiveData =
                getDefaultViewModel().getSearchRepo().searchAssociateWrapperLiveData(entranceType, key, getSearchSquareTag(),(mFilterParams == null?mSquareId:mFilterParams.squareId));
        LiveData<List<UserInfo>> userInfoLiveData =
                FeedRouter.router.queryContactLiveData(this, key);
        LiveData<List<SearchDirectEntity>> directListLiveData = getDefaultViewModel().getSearchRepo().searchDirectList(key, entranceType, mSquareTag);

        mNewMergeLiveData.addSource(associateWrapperLiveData, associateWrapper -> {
            if (PatchProxy.proxy(new Object[]{key, associateWrapperLiveData, userInfoLiveData, directListLiveData, associateWrapper}, this, changeQuickRedirect, false, 50609, new Class[]{String.class, LiveData.class, LiveData.class, LiveData.class, SearchAssociateWrapper.class}, void.class).isSupported) {
                return;
            }
            mergeKeyWordResultFromSquareAndFollow(key, associateWrapperLiveData, userInfoLiveData, directListLiveData, mNewMergeLiveData);
        });

        mNewMergeLiveData.addSource(directListLiveData, searchDirectList -> {
            if (PatchProxy.proxy(new Object[]{key, associateWrapperLiveData, userInfoLiveData, directListLiveData, searchDirectList}, this, changeQuickRedirect, false, 50608, new Class[]{String.class, LiveData.class, LiveData.class, LiveData.class, List.class}, void.class).isSupported) {
                return;
            }
            mergeKeyWordResultFromSquareAndFollow(key, associateWrapperLiveData, userInfoLiveData, directListLiveData, mNewMergeLiveData);
        });

        mNewMergeLiveData.observe(this, mergeDataWrapperObserverV2);
    }

    /**
     * Drops the snapshot if the box was cleared in the meantime. For one entrance it lists the
     * first chat group and then users. Otherwise a missing or failed hot keyword result shows the
     * failure state on refresh and the empty layout, and success builds rows in the order ad,
     * topic, group, users, keywords.
     */
    private final Observer<MergeDataWrapper> mergeDataWrapperObserver = mergeDataWrapper -> {
        if (PatchProxy.proxy(new Object[]{mergeDataWrapper}, this, changeQuickRedirect, false, 50607, new Class[]{MergeDataWrapper.class}, void.class).isSupported) {
            return;
        }
        if (mergeDataWrapper == null) {
            return;
        }
        if (TextUtils.isEmpty(mCurrentKeyword)) {
            return;
        }
        if (TextUtils.equals(entranceType, Util.d(""))) {
            List<DataWrapper> dataWrapperList = new ArrayList<>();
            List<DataWrapper> tmpList = getDatasForHotUser(mergeDataWrapper.userInfos);
            //搜索群组
            DataWrapper tmpGroupDataWrapper = getDataForChatGroup(mergeDataWrapper.searchKeyWord, mergeDataWrapper.searchGroupChatWrapper);
            if (tmpGroupDataWrapper != null) {
                dataWrapperList.add(tmpGroupDataWrapper);
            }
            if (tmpList != null && tmpList.size() > 0) {
                dataWrapperList.addAll(tmpList);
            }
            setupViewAndAdapter(dataWrapperList);
            switchAdapterByDataSize(dataWrapperList);
        } else {
            // A failed or absent hot keyword result discards the other results in this snapshot
            // too.
            if (mergeDataWrapper.hotkeywordProto == null || !mergeDataWrapper.hotkeywordProto.getResult().isSuccess()) {
                if (isCurrentRefresh) {
                    onSearchFail();
                }
                switchAdapterByDataSize(null);
                return;
            }
            // Page number is kept so a later load-more asks for the following page.
            mCurrentPage = mergeDataWrapper.hotkeywordProto.getPageNumber();
            List<DataWrapper> dataWrapperList = getDatasForHotkeyword(mergeDataWrapper.hotkeywordProto.getKeywordResult());
            List<DataWrapper> hotWordList = getDatasForHotUser(mergeDataWrapper.userInfos);
            DataWrapper adData = getDataForAd(mergeDataWrapper.searchKeyWord, mergeDataWrapper.adList);
            //聊天群
            DataWrapper groupData = getDataForChatGroup(mergeDataWrapper.searchKeyWord, mergeDataWrapper.searchGroupChatWrapper);

            //话题
            DataWrapper topicData = getDataForTopic(mergeDataWrapper.searchKeyWord,mergeDataWrapper.topicProtoResult);

            List<DataWrapper> dataWrapperList1 = new ArrayList<>();
            if (topicData != null) {
                dataWrapperList1.add(topicData);
            }
            if (groupData != null) {
                dataWrapperList1.add(groupData);
            }
            if (hotWordList != null && hotWordList.size() > 0) {
                dataWrapperList1.addAll(hotWordList);
            }
            if (dataWrapperList != null && dataWrapperList.size() > 0) {
                dataWrapperList1.addAll(dataWrapperList);
            }
            if (adData != null) {
                // Inserted at index 0 after everything else is added, so the ad row leads the
                // list.
                dataWrapperList1.add(0, adData);
            }
            setupViewAndAdapter(dataWrapperList1);
            switchAdapterByDataSize(dataWrapperList1);
        }
    };

    /**
     * A null associate wrapper counts as failure. Squares are added for two entrance cases, and
     * group, topic and a single user for two others, preferring the first contact wrapped by
     * getDataForFollowUser and falling back to the first associate user as a hot user row. Final
     * order is direct results (or the ad when there are none), squares, group, topic, user,
     * keywords. Example: two direct results and an ad give the two direct rows first and no ad
     * row.
     */
    private final Observer<NewMergeDataWrapper> mergeDataWrapperObserverV2 = wrapper -> {
        if (PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 50606, new Class[]{NewMergeDataWrapper.class}, void.class).isSupported) {
            return;
        }

        if (wrapper == null) {
            return;
        }
        if (TextUtils.isEmpty(mCurrentKeyword)) {
            return;
        }

        if (wrapper.wrapper == null) {
            if (isCurrentRefresh) {
                onSearchFail();
            }
            switchAdapterByDataSize(null);
            return;
        }

        List<DataWrapper> squareData = null;
        // Same grouping as in searchKeyWord: one entrance alone, or another entrance only when no
        // square id is set.
        if (TextUtils.equals(entranceType, Util.d("")) ||
                TextUtils.equals(entranceType, Util.d("")) &&
                        TextUtils.isEmpty(mSquareId)) {
            squareData = getDataForSquareList(wrapper.searchKeyWord, wrapper.squareList);
        }

        DataWrapper groupData = null; // 聊天群
        DataWrapper topicData = null; // 話題
        List<DataWrapper> followData = null; // 關注的人
        DataWrapper followOneData = null; // 關注的人(只取第一個命中的人)

        if (TextUtils.equals(entranceType, Util.d("")) ||
                TextUtils.equals(entranceType, Util.d(""))) {
            groupData = getDataForChatGroup(wrapper.searchKeyWord, wrapper.wrapper.getTeamWrapper());
            topicData = getDataForTopic(wrapper.searchKeyWord, wrapper.wrapper.getTopicList());

            if (wrapper.userInfos != null && wrapper.userInfos.size() > 0) {
                followOneData = getDataForFollowUser(wrapper.userInfos.get(0));
            } else if (wrapper.wrapper.getUserInfoList() != null && wrapper.wrapper.getUserInfoList().size() > 0) {
                List<UserInfo> data = new ArrayList<>();
                data.add(wrapper.wrapper.getUserInfoList().get(0));
                followData = getDatasForHotUser(data);
            }
        }

        // Associate keywords are paired with their keyword infos so rows can carry subtype lists.
        List<DataWrapper> hotWordList = getDatasForHotkeyword(wrapper.wrapper.getHotKeyList(), wrapper.wrapper.getKeywordInfoList());

        DataWrapper adData = getDataForAd(wrapper.searchKeyWord, wrapper.wrapper.getBannerList());
        List<DataWrapper> searchDirectData = getDataForDirect(wrapper.searchDirectList);

        List<DataWrapper> dataWrapperList = new ArrayList<>();
        if (squareData != null && squareData.size() > 0) {
            dataWrapperList.addAll(squareData);
        }
        if (groupData != null) {
            dataWrapperList.add(groupData);
        }
        if (topicData != null) {
            dataWrapperList.add(topicData);
        }
        if (followData != null && followData.size() > 0) { // 只取第一個命中的人
            dataWrapperList.addAll(followData);
        }
        if (followOneData != null) { // 只取第一個命中的人
            dataWrapperList.add(followOneData);
        }
        if (hotWordList != null && hotWordList.size() > 0) {
            dataWrapperList.addAll(hotWordList);
        }
        //搜索直达词
        if (searchDirectData != null && !searchDirectData.isEmpty()) {
            dataWrapperList.addAll(0, searchDirectData);
        } else if (adData != null) {
            dataWrapperList.add(0, adData);
        }

        setupViewAndAdapter(dataWrapperList);
        switchAdapterByDataSize(dataWrapperList);
        // This path loads a single page, so both the loader's end flag and the adapter's no-more
        // state are set.
        mAutoLoadMore.setTouchEnd(true);
        mHintAdapter.setIsNoMore(true);
    };

    /**
     * Posts only when every requested source holds a non-null value; a null group chat LiveData
     * means it was not requested and is not waited for. postValue delivers on the main thread and
     * keeps only the latest of several quick posts, so the observer may see just the last
     * snapshot.
     */
    private void mergeKeyWordResult(String key, LiveData<List<? extends UserInfo>> userInfoLiveData, LiveData<SearchHotkeywordProto> hotkeywordProtoLiveData, LiveData<List<AdData>> adLiveData, LiveData<SearchGroupChatWrapper> searchGroupChatWrapperLiveData, LiveData<TopicProtoResult<TopicEntity>> topicProtoResultLiveData, MediatorLiveData<MergeDataWrapper> mergeLiveData) {
        if (PatchProxy.proxy(new Object[]{key, userInfoLiveData, hotkeywordProtoLiveData, adLiveData, searchGroupChatWrapperLiveData, topicProtoResultLiveData, mergeLiveData}, this, changeQuickRedirect, false, 50569, new Class[]{String.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, LiveData.class, MediatorLiveData.class}, void.class).isSupported) {
            return;
        }
        if (searchGroupChatWrapperLiveData == null) {
            if (userInfoLiveData.getValue() != null &&
                    hotkeywordProtoLiveData.getValue() != null && adLiveData.getValue() != null
                    && topicProtoResultLiveData.getValue() != null) {
                mergeLiveData.postValue(new MergeDataWrapper(key, userInfoLiveData.getValue(), hotkeywordProtoLiveData.getValue(), adLiveData.getValue(),topicProtoResultLiveData.getValue()));
            }
        } else {
            if (userInfoLiveData.getValue() != null &&
                    hotkeywordProtoLiveData.getValue() != null && adLiveData.getValue() != null
                    && searchGroupChatWrapperLiveData.getValue() != null
                    && topicProtoResultLiveData.getValue() != null) {
                mergeLiveData.postValue(new MergeDataWrapper(key, userInfoLiveData.getValue(), hotkeywordProtoLiveData.getValue(), adLiveData.getValue(), searchGroupChatWrapperLiveData.getValue(),topicProtoResultLiveData.getValue()));
            }
        }
    }

    /**
     * Friend path merge with the same rule: users alone when group chats were not requested,
     * otherwise users and the group chat both.
     */
    private void mergeKeyWordResult(String key, LiveData<List<? extends UserInfo>> userInfoLiveData, LiveData<SearchGroupChatWrapper> searchGroupChatWrapperLiveData, MediatorLiveData<MergeDataWrapper> mergeLiveData) {
        if (PatchProxy.proxy(new Object[]{key, userInfoLiveData, searchGroupChatWrapperLiveData, mergeLiveData}, this, changeQuickRedirect, false, 50570, new Class[]{String.class, LiveData.class, LiveData.class, MediatorLiveData.class}, void.class).isSupported) {
            return;
        }

        if (searchGroupChatWrapperLiveData == null) {
            if (userInfoLiveData.getValue() != null) {
                mergeLiveData.postValue(new MergeDataWrapper(key, userInfoLiveData.getValue()));
            }
        } else {
            if (userInfoLiveData.getValue() != null &&
                    searchGroupChatWrapperLiveData.getValue() != null) {
                mergeLiveData.postValue(new MergeDataWrapper(key, userInfoLiveData.getValue(), searchGroupChatWrapperLiveData.getValue()));
            }
        }
    }

    /**
     * Waits for associate words and direct results; squareData is the list built at request time
     * and goes into the snapshot unchanged.
     */
    private void mergeKeyWordResultFromAllAndDiscovery(String key, LiveData<SearchAssociateWrapper> associateLiveData,
                                                       List<AppConfigEntity> squareData, LiveData<List<SearchDirectEntity>> directListLiveData,
                                                       MediatorLiveData<NewMergeDataWrapper> mergeNewData) {
        if (PatchProxy.proxy(new Object[]{key, associateLiveData, squareData, directListLiveData, mergeNewData}, this, changeQuickRedirect, false, 50571, new Class[]{String.class, LiveData.class, List.class, LiveData.class, MediatorLiveData.class}, void.class).isSupported) {
            return;
        }
        if (associateLiveData.getValue() != null && mergeNewData != null && directListLiveData.getValue() != null) {
            mergeNewData.postValue(new NewMergeDataWrapper(key, associateLiveData.getValue(), squareData, null, directListLiveData.getValue()));
        }
    }

    /**
     * Contacts are optional: a null LiveData or an unset value gives null userInfos, and the
     * snapshot still posts.
     */
    private void mergeKeyWordResultFromSquareAndFollow(String key, LiveData<SearchAssociateWrapper> associateLiveData,
                                                       LiveData<List<UserInfo>> contactListLiveData, LiveData<List<SearchDirectEntity>> directListLiveData,
                                                       MediatorLiveData<NewMergeDataWrapper> mergeNewData) {
        if (PatchProxy.proxy(new Object[]{key, associateLiveData, contactListLiveData, directListLiveData, mergeNewData}, this, changeQuickRedirect, false, 50572, new Class[]{String.class, LiveData.class, LiveData.class, LiveData.class, MediatorLiveData.class}, void.class).isSupported) {
            return;
        }
        if (associateLiveData.getValue() != null && mergeNewData != null && directListLiveData.getValue() != null) {
            mergeNewData.postValue(new NewMergeDataWrapper(key, associateLiveData.getValue(), null, contactListLiveData == null ? null : contactListLiveData.getValue(), directListLiveData.getValue()));
        }
    }

    /**
     * Keyword rows without subtype information.
     */
    public List<DataWrapper> getDatasForHotkeyword(List<String> keywords) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keywords}, this, changeQuickRedirect, false, 50585, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<DataWrapper>) result.result;
        }
        return getDatasForHotkeyword(keywords, null);
    }

    /**
     * One row with code 1 per keyword, in order; null or empty input returns null rather than an
     * empty list, and callers check for that. When keywordInfos is given, the first info with an
     * equal keyword supplies the subtype list. Example: keywords [a, b] with infos only for b give
     * two rows, only the second with subtypes.
     */
    public List<DataWrapper> getDatasForHotkeyword(List<String> keywords, List<SearchAssociateWrapper.KeywordInfo> keywordInfos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keywords, keywordInfos}, this, changeQuickRedirect, false, 50586, new Class[]{List.class, List.class}, List.class);
        if (result.isSupported) {
            return (List<DataWrapper>) result.result;
        }
        if (keywords == null || keywords.size() == 0) {
            return null;
        } else {
            List<DataWrapper> tmpList = new ArrayList<>();
            for (int index = 0; index < keywords.size(); index++) {
                DataWrapper data = new DataWrapper(1, keywords.get(index), null);
                if (keywordInfos != null) {
                    for (SearchAssociateWrapper.KeywordInfo keywordInfo : keywordInfos) {
                        if (keywordInfo != null && keywords.get(index).equals(keywordInfo.getKeyword())) {
                            data.setSubTypeList(keywordInfo.getSubTypeList());
                            break;
                        }
                    }
                }
                tmpList.add(data);
            }
            return tmpList;
        }
    }

    /**
     * One row with code 0 per user, in order; null or empty input returns null.
     */
    public List<DataWrapper> getDatasForHotUser(List<UserInfo> userInfos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfos}, this, changeQuickRedirect, false, 50587, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<DataWrapper>) result.result;
        }
        if (userInfos == null || userInfos.size() == 0) {
            return null;
        } else {
            List<DataWrapper> tmpList = new ArrayList<>();
            for (int index = 0; index < userInfos.size(); index++) {
                tmpList.add(new DataWrapper(0, null, userInfos.get(index)));
            }
            return tmpList;
        }
    }

    /**
     * On refresh it replaces the rows, sets the no-more state for one entrance value, and moves
     * the empty view to state 1 with rows present or 4 without. On load-more it appends. Only this
     * method raises visibility; switchAdapterByDataSize may hide the list right afterward for
     * empty results.
     */
    private void setupViewAndAdapter(List<DataWrapper> dataWrapperList) {
        if (PatchProxy.proxy(new Object[]{dataWrapperList}, this, changeQuickRedirect, false, 50583, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (isCurrentRefresh) {
            mHintAdapter.setDatas(dataWrapperList);
            mHintAdapter.setIsNoMore(TextUtils.equals(entranceType, Util.d("")));
            if (dataWrapperList != null && dataWrapperList.size() > 0) {
                mBinding.recyclerview.setVisibility(View.VISIBLE);
                mBinding.emptyView.onStateChanged(1);
            } else {
                mBinding.emptyView.onStateChanged(4);
            }
        } else {
            mHintAdapter.addDatas(dataWrapperList);
        }
    }

    /**
     * Attaches the hint adapter in both branches. Non-empty rows re-enable load-more checks, reset
     * loading and show the list; null or empty rows disable the checks and hide the list. Both
     * branches then schedule exposure logging and rebuild the page parameter with showTip true.
     */
    private void switchAdapterByDataSize(List<DataWrapper> dataWrapperList) {
        if (PatchProxy.proxy(new Object[]{dataWrapperList}, this, changeQuickRedirect, false, 50581, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (CollectionUtil.isNoEmpty(dataWrapperList)) {
            mAutoLoadMore.setSkipLoadMoreCheck(false);
            mAutoLoadMore.resetLoading();

            mBinding.recyclerview.setAdapter(mHintAdapter);
            mCurrentAdapter = mHintAdapter;
            mBinding.recyclerview.setVisibility(View.VISIBLE);
        } else {
            mAutoLoadMore.setSkipLoadMoreCheck(true);

            mBinding.emptyView.onStateChanged(1);
            mBinding.recyclerview.setAdapter(mHintAdapter);
            mCurrentAdapter = mHintAdapter;
            mBinding.recyclerview.setVisibility(View.GONE);

        }

        logAfterLoadData();
        updatePageInfo(true);
    }

    /**
     * Moves the empty view to state 8; each caller invokes it only for a refresh search.
     */
    private void onSearchFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50584, new Class[0], void.class).isSupported) {
            return;
        } else {
            mBinding.emptyView.onStateChanged(8);
        }
    }

    /**
     * Logs visible cards 300 ms after data is set, by posting to the list itself.
     */
    private void logAfterLoadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50582, new Class[0], void.class).isSupported) {
            return;
        }
        mBinding.recyclerview.postDelayed(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50602, new Class[0], void.class).isSupported) {
                return;
            }
            if (mLogScrollListener != null) {
                mLogScrollListener.logWhenPagerCheckoutVisible(true);
            }
        }, 300L);
    }

    @Override
    public RecyclerView getRecyclerview() {
        return mBinding.recyclerview;
    }

    /**
     * Reports the recommend adapter to the base class even while the hint adapter is attached.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        return mRecommendAdapter;
    }

    @Override
    public ListItemLoadWidget getEmptyView() {
        return mBinding.emptyView;
    }

    @Override
    public GLRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public GLRefreshableLD getRefreshable() {
        return glRefreshableLD;
    }

    /**
     * For four entrance values load-more returns a fresh empty LiveData and starts no request;
     * otherwise it searches the next page and hands back a new mNotifyAutoLoadMore. refresh starts
     * no search, since refresh searches come from text changes and onHiddenChanged.
     */
    private GLRefreshableLD glRefreshableLD = new GLRefreshableLD() {
        @Override
        public LiveData loadMore() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50623, new Class[0], LiveData.class);
            if (result.isSupported) {
                return (LiveData) result.result;
            }
            if (TextUtils.equals(entranceType, Util.d("")) ||
                    TextUtils.equals(entranceType, Util.d("")) ||
                    TextUtils.equals(entranceType, Util.d("")) ||
                    TextUtils.equals(entranceType, Util.d(""))
            ) {
                return new MutableLiveData<>();
            } else {
                search(mCurrentKeyword, false);
                mNotifyAutoLoadMore = new MutableLiveData<>();
                return mNotifyAutoLoadMore;
            }
        }

        @Override
        public LiveData refresh() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50622, new Class[0], LiveData.class);
            if (result.isSupported) {
                return (LiveData) result.result;
            }
            return new MutableLiveData<>();
        }
    };

    /**
     * Uses only the first topic; a null result, empty data or a null first entry gives null.
     */
    private DataWrapper getDataForTopic(String searchKeyWord, TopicProtoResult<TopicEntity> topicEntityTopicProtoResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchKeyWord, topicEntityTopicProtoResult}, this, changeQuickRedirect, false, 50576, new Class[]{String.class, TopicProtoResult.class}, DataWrapper.class);
        if(result.isSupported){
            return (DataWrapper) result.result;
        }
        DataWrapper dataWrapper = null;
        if(topicEntityTopicProtoResult != null){
            if(CollectionUtil.isNoEmpty(topicEntityTopicProtoResult.data)){
                TopicEntity topicEntity = topicEntityTopicProtoResult.data.get(0);
                if(topicEntity != null){
                    dataWrapper = new DataWrapper(4, searchKeyWord);
                    dataWrapper.setTopicEntity(topicEntity);
                }
            }
        }
        return dataWrapper;
    }

    /**
     * List variant for the associate result with the same first-entry rule.
     */
    private DataWrapper getDataForTopic(String searchKeyWord, List<TopicEntity> topicList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchKeyWord, topicList}, this, changeQuickRedirect, false, 50579, new Class[]{String.class, List.class}, DataWrapper.class);
        if(result.isSupported){
            return (DataWrapper) result.result;
        }
        DataWrapper groupData = null;
        if (topicList != null && topicList.size() > 0) {
            TopicEntity topicEntity = topicList.get(0);

            if (topicEntity != null) {
                groupData = new DataWrapper(4, searchKeyWord);
                groupData.setTopicEntity(topicEntity);
            }
        }
        return groupData;
    }

    /**
     * Takes only the first team; null when there are no teams or the first wrapper has no team.
     */
    private DataWrapper getDataForChatGroup(String searchKeyWord, SearchGroupChatWrapper searchGroupChatWrapper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchKeyWord, searchGroupChatWrapper}, this, changeQuickRedirect, false, 50575, new Class[]{String.class, SearchGroupChatWrapper.class}, DataWrapper.class);
        if(result.isSupported){
            return (DataWrapper) result.result;
        }
        DataWrapper groupData = null;
        if (searchGroupChatWrapper != null && CollectionUtil.isNoEmpty(searchGroupChatWrapper.getTeams())) {
            SearchGroupChatWrapper.TeamWrapper teamWrapper = searchGroupChatWrapper.getTeams().get(0);

            if (teamWrapper != null && teamWrapper.team != null) {
                groupData = new DataWrapper(searchKeyWord, 3, teamWrapper.team);
            }
        }
        return groupData;
    }

    /**
     * Variant for the associate result, which already carries a single team wrapper.
     */
    private DataWrapper getDataForChatGroup(String key, SearchGroupChatWrapper.TeamWrapper searchGroupChatWrapper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, searchGroupChatWrapper}, this, changeQuickRedirect, false, 50578, new Class[]{String.class, SearchGroupChatWrapper.TeamWrapper.class}, DataWrapper.class);
        if(result.isSupported){
            return (DataWrapper) result.result;
        }
        DataWrapper groupData = null;

        if (searchGroupChatWrapper != null && searchGroupChatWrapper.team != null) {
            groupData = new DataWrapper(key, 3, searchGroupChatWrapper.team);
        }
        return groupData;
    }

    /**
     * Wraps the whole ad list into one row; null when the list is empty.
     */
    private DataWrapper getDataForAd(String key, List<AdData> adDataList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, adDataList}, this, changeQuickRedirect, false, 50574, new Class[]{String.class, List.class}, DataWrapper.class);
        if(result.isSupported){
            return (DataWrapper) result.result;
        }
        DataWrapper adData = null;
        if (CollectionUtil.isNoEmpty(adDataList)) {
            adData = new DataWrapper(2, key, null, adDataList);
        }
        return adData;
    }

    public void setFromGameTab(boolean mFromGameTab) {
        this.mFromGameTab = mFromGameTab;
    }

    /**
     * Replaces the param of the page info returned by getSinglePageInfo with a freshly built one.
     */
    private void updatePageInfo(boolean showTip) {
        if (PatchProxy.proxy(new Object[]{new Byte(showTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50596, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        } else {
            getSinglePageInfo().param = buildPageParam(showTip);
        }
    }

    /**
     * Builds logging parameters. Community id and name come from the last cached square and fall
     * back to a default text when empty; visitLocation is chosen by entranceType in the order
     * shown and stays empty when none match. With showTip a hint parameter is built; without it an
     * entry parameter copied from a LogActivity host is reused, or a new one with range and
     * entrance key is made, and page type, community, visit location, AI flags and search id are
     * then set on it.
     */
    private Param buildPageParam(boolean showTip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(showTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50595, new Class[]{boolean.class}, Param.class);
        if (result.isSupported) {
            return (Param) result.result;
        } else {
            Param param = null;

            Pair<String, String> lastSquare = Sdks.serviceFeedSdk.squareCache().getLastSquarePair();
            String defaultText = Util.d("");
            String id = TextUtils.isEmpty(lastSquare.first) ? defaultText : lastSquare.first;
            String name = TextUtils.isEmpty(lastSquare.second) ? defaultText : lastSquare.second;
            String pageTypeText = Util.d("");
            String visitLocation = "";
            // && binds tighter than ||, so the first clause needs both the entrance match and an
            // empty square id.
            if (
                    (TextUtils.equals(entranceType, Util.d("")) && TextUtils.isEmpty(mSquareId)) ||
                            TextUtils.equals(entranceType, Util.d(""))
            ) {
                visitLocation = pageTypeText;
            } else if (TextUtils.equals(entranceType, Util.d(""))) {
                visitLocation = Util.d("");
            } else if (
                    TextUtils.equals(entranceType, Util.d("")) ||
                            TextUtils.equals(entranceType, Util.d(""))
            ) {
                visitLocation = Util.d("");
            }
            String searchId = SearchLogHelper.findSearchIdOrNull(getContext());
            String rangeText = Util.d("");
            if (showTip) {
                // Default text when there is no square tag, else the fixed range text.
                String searchRange = TextUtils.isEmpty(getSearchSquareTag()) ? defaultText : rangeText;
                param = new SearchHintPageParam(Util.d(""));
                SearchHintPageParam pageParam = ((SearchHintPageParam) param);
                pageParam.setSearchId(searchId);
                pageParam.setCommunityId(id);
                pageParam.setCommunityName(name);
                pageParam.setRange(searchRange);
                pageParam.setPageType(visitLocation);
                pageParam.setEntrancePageKey(mEntrancePageKey);
                pageParam.setEntranceVisitLocation(mVisitLocation);
            } else {
                SearchEntryPageParam recommendParam = null;
                if (mActivity instanceof LogActivity) {
                    PageViewInfo pageViewInfo = ((LogActivity) mActivity).copyActivityPageInfo(this);
                    if (pageViewInfo != null && pageViewInfo.param instanceof SearchEntryPageParam) {
                        recommendParam = ((SearchEntryPageParam) pageViewInfo.param);
                        param = recommendParam;
                    }
                }

                // Only a newly created entry parameter gets range and entrance key here; a reused
                // one keeps its own values for those two.
                if (param == null) {
                    recommendParam = new SearchEntryPageParam(Util.d(""));
                    param = recommendParam;
                    recommendParam.setRange(rangeText);
                    recommendParam.setEntrancePageKey(mEntrancePageKey);
                }

                recommendParam.setPageType(visitLocation);
                recommendParam.setCommunityId(id);
                recommendParam.setCommunityName(name);
                recommendParam.setVisitLocation(mVisitLocation);
                boolean aiShow = AIRecommendHelper.getSquareConfigFromCache(mSquareId); // 是否显示AI搜索卡片
                recommendParam.setAISearchCardShow(aiShow ? pageTypeText : rangeText);

                // askAI is true when the AI card shows or the ask-AI card does not; the two flags
                // use the same two fixed texts in opposite order.
                boolean askAI = aiShow || !SearchAIHelper.isShowAskAICard(mSquareId);
                recommendParam.setAIShow(askAI ? rangeText : pageTypeText);
                recommendParam.setSearchId(searchId);
            }
            return param;
        }

    }

    /**
     * Refreshes activityId from the parent fragment on each call and keeps the result in
     * pageViewInfo.
     */
    @Override
    public PageViewInfo getSinglePageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50599, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        } else {

            pageViewInfo = super.getSinglePageInfo();
            pageViewInfo.activityId = PageUtils.getActivityId(getParentFragment());
            return pageViewInfo;
        }
    }

    /**
     * The initial page info uses entry parameters, matching the recommend adapter that is shown
     * first.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50597, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        } else {
            return new PageViewInfo(buildPageParam(false));
        }
    }

    /**
     * Also patches an entry parameter that is already set, so later logs use the new key without a
     * rebuild; a hint parameter picks the key up at its next rebuild.
     */
    public void setEntrancePageKey(String entrancePageKey) {
        if (PatchProxy.proxy(new Object[]{entrancePageKey}, this, changeQuickRedirect, false, 50598, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        mEntrancePageKey = entrancePageKey;
        if (getSinglePageInfo().param != null && getSinglePageInfo().param instanceof SearchEntryPageParam) {
            ((SearchEntryPageParam) getSinglePageInfo().param).setEntrancePageKey(entrancePageKey);
        }
    }

    /**
     * The recommend adapter shows the confirmation dialog.
     */
    @Override
    public void onDeleteAllHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50592, new Class[0], void.class).isSupported) {
            return;
        }
        // 清除历史
        mRecommendAdapter.showCleanSearchRecordDialog();
    }

    /**
     * A current entry is cleared through the adapter; otherwise the keyword is deleted from the
     * history stored under the last game square id.
     */
    @Override
    public void onDeleteSingleHistory(String keyword, boolean isCurrent) {
        if (PatchProxy.proxy(new Object[]{keyword, new Byte(isCurrent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50593, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (isCurrent) {
            mRecommendAdapter.cleanSearchRecord();
        } else {
            String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
            SearchHistoryPreferences historyPreferences = SearchHistoryPreferences.getSharedPreference(getContext());
            historyPreferences.deleteSearchHistory(squareId, keyword);
        }
    }

    /**
     * Stores the key and raises the shield before forwarding, so non-empty text changes after the
     * selection start no search until the fragment is shown again.
     */
    @Override
    public void onSelectedTipsOrHistory(String searchKey, String entranceType) {
        if (PatchProxy.proxy(new Object[]{searchKey, entranceType}, this, changeQuickRedirect, false, 50594, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        mShieldSearch = true;
        mCurrentKeyword = searchKey;
        if (null != mHistoryOrTipsListener) {
            mHistoryOrTipsListener.onSelectedTipsOrHistory(searchKey, entranceType);
        }
    }

    public void setVisitLocation(String visitLocation) {
        mVisitLocation = visitLocation;
    }

    public void setInitListener(SearchFeedAndUserFragment.InitListener initListener) {
        mInitListener = initListener;
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Non-empty text updates mCurrentKeyword and starts a debounced search only when not shielded;
     * empty text clears the keyword and shows the recommend adapter even while shielded.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 50589, new Class[]{Editable.class}, void.class).isSupported) {
            return;
        }
        if (null != editable && editable.length() > 0) {
            if (!mShieldSearch) {
                mCurrentKeyword = editable.toString();

                performSearch(editable.toString());
            }
        } else {
            mCurrentKeyword = "";
            showRecommend();
        }
    }

    private void performSearch(String query) {
        if (PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 50590, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Example: typing a, ab and abc within 300 ms leaves only the timer for abc, so a single
        // search runs.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        // debounce: run the search 300 ms after the last text change
        mTimerDisposable = Observable.timer(300L, TimeUnit.MILLISECONDS)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(it -> {
                    if (PatchProxy.proxy(new Object[]{query, it}, this, changeQuickRedirect, false, 50601, new Class[]{String.class, Long.class}, void.class).isSupported) {
                        return;
                    }
                    // addRecord is false, so typed queries are searched but not written to
                    // history.
                    search(query, true, false);
                });
    }

    /**
     * Attaches the recommend adapter again and rebuilds page parameters as entry parameters; the
     * hint adapter keeps its rows until the next refresh replaces them.
     */
    private void showRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50591, new Class[0], void.class).isSupported) {
            return;
        }
        mBinding.recyclerview.setAdapter(mRecommendAdapter);
        mBinding.recyclerview.setVisibility(View.VISIBLE);
        mCurrentAdapter = mRecommendAdapter;
        updatePageInfo(false);
    }

    public void setHistoryListener(HistoryDeleteOrTipsClickListener historyDeleteOrTipsClickListener) {
        mHistoryOrTipsListener = historyDeleteOrTipsClickListener;
    }

    /**
     * Does nothing before mInited is set. Refreshes the search id, stores the keyword under the
     * last game square id when there is one and under the null key as well, then asks the
     * recommend adapter to reload.
     */
    public void saveAndUpdateSearchKeyword(String searchKeyword) {
        if (PatchProxy.proxy(new Object[]{searchKeyword}, this, changeQuickRedirect, false, 50588, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(searchKeyword) || !mInited) {
            return;
        }
        SearchLogHelper.refreshSearchId(getContext());
        String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
        if (!TextUtils.isEmpty(squareId)) {
            SearchHistoryPreferences.getSharedPreference(BaseApplication.getApplication()).addSearchHistory(squareId, searchKeyword);
        }
        SearchHistoryPreferences.getSharedPreference(BaseApplication.getApplication()).addSearchHistory(null, searchKeyword);
        mRecommendAdapter.updateAndNotify();
    }

    /**
     * Null user gives null, so callers add the row only when present.
     */
    public DataWrapper getDataForFollowUser(UserInfo userInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 50580, new Class[]{UserInfo.class}, DataWrapper.class);
        if(result.isSupported){
            return (DataWrapper) result.result;
        }
        return userInfo == null ? null : new DataWrapper(6, null, userInfo);
    }

    /**
     * One row with code 5 per config entry, each tagged with the key; searchFromAllAndDiscovery
     * already limited the entries to three matches.
     */
    private List<DataWrapper> getDataForSquareList(String key, List<AppConfigEntity> configList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, configList}, this, changeQuickRedirect, false, 50577, new Class[]{String.class, List.class}, List.class);
        if(result.isSupported){
            return (List<DataWrapper>) result.result;
        }
        List<DataWrapper> dataWrapperList = new ArrayList<>();
        ListUtils.foreach(configList, it -> {
            if(PatchProxy.proxy(new Object[]{key, dataWrapperList, it}, null, changeQuickRedirect, true, 50604, new Class[]{String.class, List.class, AppConfigEntity.class}, void.class).isSupported){
                return;
            }
            DataWrapper newData = new DataWrapper(5, key);
            newData.setSquareList(it);
            dataWrapperList.add(newData);
        });

        return dataWrapperList;
    }

    /**
     * Maps each direct entity by its type: three type values share row code 9, two others get
     * codes 7 and 8, and any other type adds no row. Null or empty input returns null.
     */
    private List<DataWrapper> getDataForDirect(List<SearchDirectEntity> searchDirectEntityList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchDirectEntityList}, this, changeQuickRedirect, false, 50573, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<DataWrapper>) result.result;
        }

        if (searchDirectEntityList == null || searchDirectEntityList.isEmpty()) {
            return null;
        }

        List<DataWrapper> dataWrapperList = new ArrayList<>();

        ListUtils.foreach(searchDirectEntityList, it -> {
            if (PatchProxy.proxy(new Object[]{dataWrapperList, it}, null, changeQuickRedirect, true, 50605, new Class[]{List.class, SearchDirectEntity.class}, void.class).isSupported) {
                return;
            }
            String type = it.type;
            if (type.equals(Util.d("")) || type.equals(Util.d("")) || type.equals(Util.d(""))) {
                dataWrapperList.add(new DataWrapper(9, it));
            } else if (type.equals(Util.d(""))) {
                dataWrapperList.add(new DataWrapper(7, it));
            } else if (type.equals(Util.d(""))) {
                dataWrapperList.add(new DataWrapper(8, it));
            }
        });
        return dataWrapperList;
    }
}
