/*
 * Shows a feed list that loads cached feeds first, then refreshes from the network, and reloads
 * game info whenever the user pulls to refresh. Team changes reported by NimUIKit are pushed into
 * a subject, debounced and applied to the current list on the main thread. The lifecycle sets
 * things up in order: onCreate registers observers and subscribes the subject, onViewCreated reads
 * the tab argument and wires the refresh layout, and onActivityCreated configures the
 * RecyclerView. The first load happens when the fragment becomes visible while resumed, and
 * onDestroy unregisters the team observer and disposes all subscriptions.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent;
import com.netease.gl.compfeed.game.databinding.FragmentFeedListDiscoveryBinding;
import com.netease.gl.compfeed.discovery.view.DiscoveryPageRefreshLayout;
import com.netease.gl.compfeed.feed.list.adapter.decoration.MediaListDecoration;
import com.netease.gl.compfeed.feed.list.adapter.delegate.GameCircleDelegate;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.TeamUpdateHelper;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel;
import com.netease.gl.compfeed.game.event.RefreshGameIconAdEvent;
import com.netease.gl.compfeed.game.game.fragment.GameFragmentPageParam;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.adapter.listener.ItemVisibleWatcher;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.GameTabEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryPageFragment extends FeedListBaseFragment<FragmentFeedListDiscoveryBinding, FeedDiscoveryPageViewModel> {
    /**
     * Built with this fragment; onCreate gives it the game info view model and onActivityCreated
     * gives it the list's RecycledViewPool.
     */
    private final GameCircleDelegate mGameCircleDelegate = new GameCircleDelegate(this);
    private DiscoveryPageRefreshLayout refreshLayout;
    private GameInfoViewModel mGameInfoViewModel;
    private ItemVisibleWatcher mVisibleWatcher;
    /**
     * Holds the team debounce subscription and every cache load, so onDestroy can cancel them
     * together.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final PublishSubject<List<Team>> mTeamUpdateSubject = PublishSubject.create();
    private String mTabName;

    /**
     * Arguments are set only for a non-null bannerInfo; with null, mTabName stays null and
     * buildPageInfo reports a null tab name.
     */
    public static DiscoveryPageFragment newInstance(GameTabEntity bannerInfo) {
        DiscoveryPageFragment fragment = new DiscoveryPageFragment();
        if (bannerInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString(Util.d(""), bannerInfo.getName());
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getType() {
        return FeedListType.HOT_TYPE.type;
    }

    @Override
    public int getFooterStyle() {
        return 0;
    }

    @Nullable
    @Override
    public Map<Integer, String> getFooterTips() {
        Map<Integer, String> tips = new HashMap<>();
        tips.put(6, Util.d(""));
        return tips;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_feed_list_discovery;
    }

    @NonNull
    @Override
    public Class<FeedDiscoveryPageViewModel> modelClass() {
        return FeedDiscoveryPageViewModel.class;
    }

    @Override
    public boolean isNeedToast(boolean isForce) {
        return false;
    }

    @Override
    public boolean hasFeedRefreshLog() {
        return true;
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return mGameCircleDelegate;
    }

    @Override
    public String getNoDataTip() {
        return ContextProvider.getGlobalContext().getString(R.string.main_discovery_page_fragment_no_update);
    }

    /**
     * Runs from onViewCreated, so mTabName is null before the view exists.
     */
    private void initExtra() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTabName = bundle.getString(Util.d(""));
        }
    }

    private void initRefreshView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout1);
        // The triggerByUser flag is ignored: every refresh reloads the feed with false, reloads
        // the game info list and posts an event to refresh the game icon ad.
        refreshLayout.setRefreshListener(triggerByUser -> {
            refreshData(false);
            dataSourceViewModel.loadGameInfoList();
            EventbusUtil.post(new RefreshGameIconAdEvent());
        });
    }

    /**
     * Forwards each config list to the game info view model, skipping null lists and the case
     * where that model is not yet set.
     */
    private final Observer<List<AppConfigEntity>> mConfigListObserver = list -> {
        if (mGameInfoViewModel != null
                && list != null) {
            mGameInfoViewModel.loadGameCenterData(list);
        }
    };

    /**
     * Cached feeds are applied only while the data source list is empty, so a cache result never
     * replaces feeds that are already loaded.
     */
    private final Observer<List<IFeed>> mCacheDataObserver = list -> {
        if (!CollectionUtil.isNoEmpty(dataSourceViewModel.getList())) {
            feedAdapter.replaceAll(list, true, Util.d(""));
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs feedList, which exists only after the base class has run; until then
        // mVisibleWatcher is null and setUserVisibleHint skips it.
        mVisibleWatcher = new ItemVisibleWatcher(feedList);
        feedList.addOnChildAttachStateChangeListener(mVisibleWatcher);
        feedList.setHasFixedSize(true);
        // Hands the outer list's view pool to the delegate.
        mGameCircleDelegate.setRecycledViewPool(feedList.getRecycledViewPool());
        // Runs after the base setup so a MediaListDecoration it added can be removed.
        replaceFeedListItemDecoration();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true registers; onDestroy passes false with the same observer instance to
        // unregister it.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(mTeamDataChangedObserver, true);
        mGameInfoViewModel = getViewModel(GameInfoViewModel.class);
        dataSourceViewModel
                .getConfigListLd()
                .observe(this, mConfigListObserver);
        dataSourceViewModel.getCacheDataLd()
                .observe(this, mCacheDataObserver);
        mGameCircleDelegate.setGameInfoViewModel(mGameInfoViewModel);
        // The delegate receives the view model first, so the ad data loaded here reaches a model
        // it already holds.
        mGameInfoViewModel.loadGamePageImageAdDataList();
        initTeamSubject();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initExtra();
        initRefreshView(view);
    }

    private void initTeamSubject() {
        // Debounce keeps only the last emission of a burst: updates at 0, 100 and 250 ms yield
        // only the 250 ms list, about 300 ms after it. An error is printed and, as in RxJava, ends
        // the subscription.
        Disposable teamUpdateDisposable = mTeamUpdateSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(teamList -> {
                    // The list is read when the debounced update arrives, so it reflects the data
                    // at that moment.
                    final List<IFeed> dataSourceList = dataSourceViewModel.getDataSource().getList();
                    TeamUpdateHelper.onTeamUpdate(feedList, dataSourceList, teamList);
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(teamUpdateDisposable);
    }

    private final TeamDataChangedObserver mTeamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            mTeamUpdateSubject.onNext(teams);
        }

        @Override
        public void onRemoveTeam(Team team) {
            // A removal with a null team or an empty id is ignored; otherwise it is wrapped as a
            // one-item list and takes the same path as updates.
            if (team == null || TextUtils.isEmpty(team.getId())) {
                return;
            }
            mTeamUpdateSubject.onNext(Collections.singletonList(team));
        }
    };

    @Override
    public void onDestroy() {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(mTeamDataChangedObserver, false);
        // Disposing drops any update still waiting in the debounce window.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    private void loadCacheData() {
        final Disposable cacheDataDisposable = dataSourceViewModel.loadCacheData();
        mCompositeDisposable.add(cacheDataDisposable);
    }

    /**
     * Finds the first MediaListDecoration and removes it; if none is found, the index stays -1 and
     * nothing is removed. Only that first match is removed.
     */
    private void replaceFeedListItemDecoration() {
        int mediaListDecorationIndex = -1;
        final int itemDecorationCount = feedList.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            final RecyclerView.ItemDecoration itemDecoration = feedList.getItemDecorationAt(i);
            if (itemDecoration instanceof MediaListDecoration) {
                mediaListDecorationIndex = i;
                break;
            }
        }
        if (mediaListDecorationIndex >= 0) {
            feedList.removeItemDecorationAt(mediaListDecorationIndex);
        }
    }

    @Override
    public boolean refreshSelf() {
        // When a refresh is already running this does nothing, yet it still returns true.
        if (!isRefreshing()) {
            if (!feedList.isEmpty()) {
                feedList.scrollToTopFix();
            }
            refreshLayout.resetViewState();
            refreshLayout.startRefresh();
        }
        return true;
    }

    @Override
    public void loadDataWithAuth(boolean isRefresh) {
        // The feed reloads only after the first refresh has happened, since that first load comes
        // from fragmentVisibleChange; game info always reloads.
        if (isHadRefreshToLoadData()) {
            refreshData(true);
        }
        dataSourceViewModel.loadGameInfoList();
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isRefresh) {
        super.onHandleResult(result, isRefresh);
        // Turns the load-more check back on after fragmentVisibleChange turned it off for the
        // first load, then stops the refresh animation.
        if (isRefresh) {
            autoLoadMore.setSkipLoadMoreCheck(false);
            autoLoadMore.setTouchEnd(true);
            refreshLayout.stopRefresh();
        }
    }

    @Override
    public void fragmentVisibleChange(boolean isVisible) {
        super.fragmentVisibleChange(isVisible);
        // Only the first time the fragment is visible while resumed: it suppresses load-more,
        // shows cached feeds and starts a forced refresh. Later visibility changes skip this
        // block.
        if (isVisible && isResumed()) {
            if (!isHadRefreshToLoadData()) {
                autoLoadMore.setSkipLoadMoreCheck(true);
                loadCacheData();
                refreshData(true);
            }
        }
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        // Reloads only if a first refresh has already happened, as loadDataWithAuth does.
        if (isHadRefreshToLoadData()) {
            refreshData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FreshFragmentEvent freshFragmentEvent) {
        // With an empty list, or one already at the top, this starts a refresh; otherwise it only
        // scrolls to the top, so a second event while at the top refreshes.
        if (freshFragmentEvent.type == 8) {
            if (feedList.isEmpty() || feedList.isTop()) {
                if (!feedList.isEmpty()) {
                    feedList.scrollToTopFix();
                }
                refreshLayout.resetViewState();
                refreshLayout.startRefresh();
            } else {
                feedList.scrollToTopFix();
                refreshLayout.resetViewState();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Null until onActivityCreated, because the visibility hint can arrive before the view
        // exists.
        if (mVisibleWatcher != null) {
            if (isVisibleToUser) {
                mVisibleWatcher.onItemVisible();
            } else {
                mVisibleWatcher.onItemGone();
            }
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        GameFragmentPageParam param = new GameFragmentPageParam(Util.d(""));
        param.setPageType(Util.d(""));
        // Uses the tab name read from the arguments, which is null when newInstance got no banner.
        param.setTabName(mTabName);
        return new PageViewInfo(param);
    }
}
