/*
 * Shows a feed list page in a fragment built on the base feed list fragment. On first view it
 * fills the list from cached feeds and then refreshes; every pull to refresh also reloads game
 * info and posts an event that refreshes the game icon ad. Team changes from the IM SDK go into a
 * subject that is throttled and handled on the main thread, where TeamUpdateHelper patches the
 * shown list. onCreate must run before onActivityCreated, because it registers the observers and
 * builds the game circle delegate that the later steps use; onDestroy unregisters the team
 * observer and disposes every subscription in the shared CompositeDisposable.
 */
package com.netease.gl.compfeed.game.discovery.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.circle.event.FreshFragmentEvent;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache;
import com.netease.gl.compfeed.feed.list.adapter.decoration.MediaListDecoration;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.TeamUpdateHelper;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.databinding.FragmentFeedListDiscoveryBinding;
import com.netease.gl.compfeed.game.discovery.view.DiscoveryPageRefreshLayout;
import com.netease.gl.compfeed.game.event.RefreshGameIconAdEvent;
import com.netease.gl.compfeed.game.feed.list.adapter.delegate.GameCircleDelegateExt;
import com.netease.gl.compfeed.game.game.fragment.GameFragmentPageParam;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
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

import de.MainThreadPoster;

public class DiscoveryPageFragment extends FeedListBaseFragment<FragmentFeedListDiscoveryBinding, FeedDiscoveryPageViewModel> {

    private GameInfoViewModel mGameInfoViewModel;
    private String mTabName;
    private GameCircleDelegateExt mGameCircleDelegate;
    /**
     * Holds the team subscription and one disposable per cache load, and is disposed once in
     * onDestroy; by RxJava's rules, anything added after that is disposed at once.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Both team observer callbacks feed this subject, and initTeamSubject sets up its only
     * subscriber.
     */
    private final PublishSubject<List<Team>> mTeamUpdateSubject = PublishSubject.create();
    /**
     * Set in onViewCreated; onHandleResult, onEvent and refreshSelf dereference it, so they rely
     * on the view already existing.
     */
    private DiscoveryPageRefreshLayout refreshLayout;

    /**
     * Arguments are only set for a non-null tab; with a null tab, initExtra finds no bundle and
     * mTabName stays null, and buildPageInfo then reports that null.
     */
    public static DiscoveryPageFragment newInstance(GameTabEntity tab) {
        DiscoveryPageFragment fragment = new DiscoveryPageFragment();
        if (tab != null) {
            Bundle bundle = new Bundle();
            bundle.putString(Util.d(""), tab.getName());
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Reads the tab name back under the same key that newInstance writes.
     */
    private void initExtra() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTabName = bundle.getString(Util.d(""));
        }
    }

    private void initRefreshView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshListener(new DiscoveryPageRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(boolean hadShowedEnd) {
                // Each pull runs three independent steps: the base class feed refresh, a game info
                // reload and a game icon ad refresh event.
                refreshData(false);
                // load latest data
                dataSourceViewModel.loadGameInfoList();
                // refresh game ad
                EventbusUtil.post(new RefreshGameIconAdEvent());
            }
        });
    }

    /**
     * Passes app config lists on to the game info view model; a null list is ignored.
     */
    private final Observer<List<AppConfigEntity>> mConfigListObserver = list -> {
        if (mGameInfoViewModel != null && list != null) {
            mGameInfoViewModel.loadGameCenterData(list);

        }
    };

    /**
     * Cached feeds replace the adapter contents only while the data source list is still empty and
     * the cache is not, so a cache that arrives after fresh data cannot overwrite it.
     */
    private final Observer<List<IFeed>> mCacheDataObserver = list -> {
        if (!CollectionUtil.isNoEmpty(dataSourceViewModel.getList())
                && CollectionUtil.isNoEmpty(list)) {
            feedAdapter.replaceAll(list, true, Util.d(""));
        }
    };

    private final TeamDataChangedObserver mTeamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            mTeamUpdateSubject.onNext(teams);
        }

        @Override
        public void onRemoveTeam(Team team) {
            // Wraps a single removed team in a one-element list so both callbacks share one
            // downstream path; a team with a null or empty id is dropped.
            if (team != null && !TextUtils.isEmpty(team.getId())) {
                mTeamUpdateSubject.onNext(Collections.singletonList(team));
            }
        }
    };

    private void initTeamSubject() {
        // throttleLast passes on only the latest batch in each 300 ms window; for example, an
        // update at 0 ms and a removal at 100 ms reach the handler as just the removal list. The
        // results are moved to the main thread because the handler touches feedList.
        Disposable disposable = mTeamUpdateSubject.throttleLast(300L, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadPoster.mainThread())
                .subscribe(teams -> {
                    List<IFeed> originList = dataSourceViewModel.getDataSource().getList();
                    TeamUpdateHelper.onTeamUpdate(feedList, originList, teams);
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    private void loadCacheData() {
        // Each call adds a new disposable, and all of them are released together in onDestroy.
        Disposable cacheDataDisposable = dataSourceViewModel.loadCacheData();
        mCompositeDisposable.add(cacheDataDisposable);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // After this point refreshLayout and mTabName are ready for the callbacks that use them.
        initExtra();
        initRefreshView(rootView);
    }

    @Override
    public int getType() {
        return FeedListType.HOT_TYPE.type;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_feed_list_discovery;
    }

    @Override
    @Nullable
    public Map<Integer, String> getFooterTips() {
        Map<Integer, String> map = new HashMap<>();
        map.put(6, Util.d(""));
        return map;
    }


    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isRefreshType) {
        // A refresh result re-enables the load-more check that fragmentVisibleChange turned off
        // and stops the refresh animation; load-more results leave the refresh layout untouched.
        super.onHandleResult(result, isRefreshType);
        if (isRefreshType) {
            autoLoadMore.setSkipLoadMoreCheck(false);
            autoLoadMore.setTouchEnd(true);

            refreshLayout.stopRefresh();
        }
    }


    @Override
    public int getFooterStyle() {
        return 0;
    }

    @Override
    public String getNoDataTip() {
        return ContextProvider.getGlobalContext().getString(R.string.main_discovery_page_fragment_no_update);
    }

    @Override
    public void fragmentVisibleChange(boolean isVisible) {
        super.fragmentVisibleChange(isVisible);
        // While isHadRefreshToLoadData reports false, becoming visible and resumed pauses
        // load-more checks, shows the cache and starts a refresh; onHandleResult turns the check
        // back on.
        if (isVisible && isResumed()) {
            if (!isHadRefreshToLoadData()) {
                autoLoadMore.setSkipLoadMoreCheck(true);

                loadCacheData();

                refreshData(true);

            }
        }
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return mGameCircleDelegate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        feedList.setHasFixedSize(true);
        // mGameCircleDelegate was built in onCreate, so it exists here; it shares the list's
        // recycled view pool.
        mGameCircleDelegate.setRecycledViewPool(feedList.getRecycledViewPool());

        feedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first downward scroll (dy > 0) starts the cache initialisation, and the
                // listener then removes itself; upward or zero scrolls keep it in place.
                if (dy > 0) {
                    UserFriendPlayCountCache.INSTANCE.initLaterAppKeyList();
                    feedList.removeOnScrollListener(this);
                }
            }
        });
        replaceFeedListItemDecoration();
    }

    private void replaceFeedListItemDecoration() {
        int index = -1;
        // The loop stops at the first MediaListDecoration, so only that one is removed; if there
        // is none, nothing changes.
        for (int i = 0; i < feedList.getItemDecorationCount(); i++) {
            if (feedList.getItemDecorationAt(i) instanceof MediaListDecoration) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            feedList.removeItemDecorationAt(index);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with true, and onDestroy undoes it with false. The view model is fetched
        // before the observers that use it are attached, and the delegate is created here so that
        // onActivityCreated can use it.
        Sdks.serviceIMSdk.nimUIKit().registerTeamDataChangedObserver(mTeamDataChangedObserver, true);

        mGameInfoViewModel = getViewModel(GameInfoViewModel.class);
        dataSourceViewModel.getConfigListLd().observe(this, mConfigListObserver);
        dataSourceViewModel.getCacheDataLd().observe(this, mCacheDataObserver);

        mGameCircleDelegate = new GameCircleDelegateExt(this);
        mGameCircleDelegate.setGameInfoViewModel(mGameInfoViewModel);

        // 广告 图集位
        mGameInfoViewModel.loadGamePageImageAdDataList();

        initTeamSubject();
    }

    @Override
    public void onDestroy() {
        // Unregisters the team observer and disposes the subscriptions before super.onDestroy, so
        // no throttled team batch can still reach feedList.
        Sdks.serviceIMSdk.nimUIKit().registerTeamDataChangedObserver(mTeamDataChangedObserver, false);

        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        // Refreshes only after the first load has happened; before that, fragmentVisibleChange
        // does the first load.
        if (isHadRefreshToLoadData()) {
            refreshData(true);
        }
    }

    @Override
    public void loadDataWithAuth(boolean isRefresh) {
        // The feed refresh waits for the first load in the same way, but game info is reloaded on
        // every call.
        if (isHadRefreshToLoadData()) {
            refreshData(true);
        }
        // load latest data
        dataSourceViewModel.loadGameInfoList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FreshFragmentEvent event) {
        if (event.type == 8) {
            // An empty list, or one at the top, scrolls up (if it has items) and starts a refresh.
            // A scrolled-down list is only scrolled up and reset, so a second event, once the list
            // reports it is at the top, starts the refresh.
            if(feedList.isEmpty() || feedList.isTop()){
                if (!feedList.isEmpty()) {
                    feedList.scrollToTopFix();
                }
                refreshLayout.resetViewState();
                refreshLayout.startRefresh();
            }else if (!feedList.isEmpty() && !feedList.isTop()) {
                    feedList.scrollToTopFix();
                    refreshLayout.resetViewState();
            }

        }
    }

    @NonNull
    @Override
    public Class<FeedDiscoveryPageViewModel> modelClass() {
        return FeedDiscoveryPageViewModel.class;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Builds the page view info with the tab name taken from the arguments.
        GameFragmentPageParam param = new GameFragmentPageParam(Util.d(""));
        param.setPageType(Util.d(""));
        param.setTabName(mTabName);
        return new PageViewInfo(param);
    }

    @Override
    public boolean refreshSelf() {
        // Does nothing while a refresh is running, but returns true in both cases.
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
    public boolean isNeedToast(boolean showToast) {
        return false;
    }

    @Override
    public boolean hasFeedRefreshLog() {
        return true;
    }

}
