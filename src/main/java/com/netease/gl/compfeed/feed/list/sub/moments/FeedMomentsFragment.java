/*
 * Shows the followed-users feed as a two-column staggered grid, with its own refresh container, a
 * follow-live strip and a login guide for signed-out users. Refresh results and EventBus events
 * (current feed, refresh, insert, update, remove) edit the view model's data-source list. After
 * each edit the adapter is rebuilt through hookFeedUnActive, which applies per-feed view types and
 * then the view model's hookAfterFetchData. A feed to pin on top is held in mInsertFeed, taken
 * from PostUtils.fakeInsertPostFeed or a CurrentFeedEvent, and placed first when the next refresh
 * result arrives. mHasInsertTopFeedId remembers the last pinned id. isCircleFeedEnabled returns
 * true here, so only staggered-type feeds are inserted or shown.
 */
package com.netease.gl.compfeed.feed.list.sub.moments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.adapter.UnAuthGuideAdapter;
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic;
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.databinding.FragmentFeedMomentsLayoutBinding;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogger;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.bean.TopFeedBean;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.post.PostUtils;
import com.netease.gl.compfeed.event.UnreadMomentFeedEvent;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import auth.UnAuthEvent;

import currentfeed.CurrentFeedEvent;

import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;

import exposure.ExposureParams;
import exposure.LogTracker;

import event.FeedVisibilityEvent;
import event.RefreshEvent;
import feedevent.SyncEvent;

import feedupdate.FeedRemoveEvent;
import feedupdate.FeedUpdateEvent;

import host.DualColumnHost;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.netease.gl.glbase.log.page.param.Param;

import postfeed.InsertFeedEvent;

import com.netease.gl.servicenet.proto.result.GLResult;

public class FeedMomentsFragment extends FeedListBaseFragment<FragmentFeedMomentsLayoutBinding, FeedMomentsViewModel> implements DualColumnHost {

    /**
     * Feed waiting to be pinned when the next refresh result arrives. onHandleResult clears it
     * once placed.
     */
    private FeedEntity mInsertFeed;
    /**
     * Id of the last feed moved to the top. A CurrentFeedEvent carrying this id is not inserted
     * again.
     */
    private String mHasInsertTopFeedId;
    private View mUnAuthViewStubLayout;
    private ViewPager mUnAuthviewPager;

    protected int getTopPadding() {
        return 0;
    }

    @Override
    public boolean insertNeedFeed(List<IFeed> list, FeedEntity feedEntity) {
        // While circle feeds are on, non-staggered feeds are refused: the method returns false and
        // leaves the list unchanged.
        if (isCircleFeedEnabled()) {
            if (!FeedDualColumnHelper.isStaggeredType(feedEntity))
                return false;
        }
        return super.insertNeedFeed(list, feedEntity);
    }

    // 移除列表中相同的帖子，并把它放到第一条帖子的位置
    private void insertOrReplaceFeed(List list, FeedEntity feedEntity) {
        if (isCircleFeedEnabled() && !FeedDualColumnHelper.isStaggeredType(feedEntity)) {
            return;
        }
        // Every FeedEntity matching by traceId or id is removed. The last match found becomes the
        // item reinserted, so the list's own copy replaces the incoming one.
        Iterator iterator = list.iterator();
        FeedEntity target = feedEntity;
        while (iterator.hasNext()) {
            IFeed item = (IFeed) iterator.next();
            if (item instanceof FeedEntity) {
                FeedEntity existing = (FeedEntity) item;
                // A match on either traceId or id counts. A null traceId matches nothing by
                // itself.
                boolean sameTrace = feedEntity.traceId != null && Objects.equals(existing.traceId, feedEntity.traceId);
                boolean sameId = Objects.equals(existing.getId(), feedEntity.getId());
                if (!sameTrace && !sameId) {
                    continue;
                }
                iterator.remove();
                target = existing;
            }
        }
        // Inserts before the first FeedEntity, so leading non-feed items stay above it; with none
        // left, index stays 0. Example: with header H (not a FeedEntity), [H, A, B] and incoming B
        // gives [H, A], index 1, then [H, B, A].
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof FeedEntity) {
                index = i;
                break;
            }
        }
        list.add(index, target);
    }

    public String getPageTitle() {
        return "";
    }

    public boolean needsAutoLoad() {
        return false;
    }

    public void loadFollowList() {
        // Another version handed the follow repo's list to the view model here; that line stands in
        // FeedMomentsFragmentOtherVersion.java.
    }

    @Override
    public DualColumnWelfareLogic getWelfareLogic() {
        return null;
    }

    public void reportVideoEntrance() {
        VideoParamLog log = new VideoParamLog();
        log.setSituation("主页底部tab");
        log.setFirstVideoEntrance("关注页");
        log.setDataSource("2");
        VideoStreamLogger.INSTANCE.report(log);
    }

    @Override
    public void onVideoStreamEvent(GlVideoStreamActivityV2.Builder builder) {

    }

    public static class MomentsPageId extends Param {
        public MomentsPageId(String id) {
            super(id);
        }
    }

    @Override
    public Class<FeedMomentsViewModel> modelClass() {
        return FeedMomentsViewModel.class;
    }

    public boolean isSwipeLocked() {
        return false;
    }

    @Override
    public void onActionBeforeRefresh() {
        super.onActionBeforeRefresh();
        // A SyncEvent is posted before every refresh. The visibility-off event is posted only when
        // isRefreshSelf is false.
        EventBusHelper.post(new SyncEvent());
        if (!isRefreshSelf) {
            EventBusHelper.post(new FeedVisibilityEvent(false, "discovery"));
        }
    }

    @Override
    public void addItemDecoration(MediaList feedMediaList) {
        FeedLayoutHelper.INSTANCE.applyDecoration(feedMediaList, R.color.gl_color_white, feedAdapter, true);
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isRefresh) {
        if (isRefresh) {
            mBinding.container.stopRefresh();
            // A post made elsewhere arrives through the static PostUtils.fakeInsertPostFeed. It is
            // taken once and the static is cleared, so a later refresh does not pin it again.
            FeedEntity myFeed = PostUtils.fakeInsertPostFeed;
            if (myFeed != null) {
                this.mInsertFeed = myFeed;
                PostUtils.fakeInsertPostFeed = null;
            }
            // Either that post, or a feed kept from a CurrentFeedEvent that came in during a
            // refresh, is pinned on top of the new page. The list is scrolled up and the adapter
            // rebuilt, then mInsertFeed is reset.
            FeedEntity insertFeed = this.mInsertFeed;
            if (insertFeed != null) {
                mHasInsertTopFeedId = insertFeed.getId();
                feedList.scrollToPosition(0);
                insertOrReplaceFeed(dataSourceViewModel.getDataSource().getList(), mInsertFeed);
                feedAdapter.replace(hookFeedUnActive(dataSourceViewModel.getDataSource().getList()), footerMoreVisible(), getEmptyTips(), true);
                mInsertFeed = null;
            }
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new MomentsPageId("2"));
    }

    protected boolean shouldShowEntity(FeedEntity feedEntity) {
        // While circle feeds are on, only staggered-type feeds are shown.
        if (isCircleFeedEnabled()) {
            return FeedDualColumnHelper.isStaggeredType(feedEntity);
        }
        return true;
    }

    @Override
    public void fragmentVisibleChange(boolean isVisible) {
        super.fragmentVisibleChange(isVisible);
        if (isVisible) {
            EventBusHelper.post(new UnreadMomentFeedEvent(false));
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The container's boolean is passed straight to refreshData. The Unit-returning helper
        // lets a Java method act as the Kotlin callback.
        mBinding.container.setRefreshListener(refr -> refreshWithFlag(refr));
        mBinding.toolbar.setNavigationOnClickListener(view -> {
            ViewClickTracker.trackViewOnClick(view);
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        mBinding.ryFollowLive.bind(this, dataSourceViewModel);

        // The grid has two vertical columns; its spacing comes from addItemDecoration via
        // FeedLayoutHelper.
        feedList.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        feedAdapter.removeCatalogItem();

        ExposureParams params = new ExposureParams("关注页");
        Map<String, String> map = new HashMap<>();
        map.put("data_source", "2");
        params.setExtras(map);
        LogTracker.bind(mBinding.getRoot(), params);
    }

    private Unit refreshWithFlag(Boolean ref) {
        refreshData(ref);
        return null;
    }

    @Override
    public void onTabSelected() {
        EventBusHelper.post(new FeedVisibilityEvent(isFragmentVisible(), "discovery"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only leaving the page while it is resumed is announced here. onTabSelected posts the
        // current visibility when the tab is chosen.
        if (isResumed() && !isVisibleToUser) {
            EventBusHelper.post(new FeedVisibilityEvent(false, "discovery"));
        }
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public boolean refreshSelf() {
        // Ignored while a refresh is running. Otherwise it scrolls to the top, shows the
        // container's refresh state and triggers the refreshable. It returns true in both cases.
        if (!isRefreshing()) {
            if (!feedList.isTop()) {
                feedList.scrollToTop();
            }
            mBinding.container.startRefresh();
            getRefreshable().refresh();
        }
        return true;
    }

    @Override
    public void loadDataWithAuth(boolean manual) {
        super.loadDataWithAuth(manual);
        if (manual) {
            loadFollowList();
        }
    }

    @Override
    public void onAuth() {
        super.onAuth();
        // 隐藏未登录界面
        if (mUnAuthViewStubLayout != null && mUnAuthViewStubLayout.getVisibility() == View.VISIBLE) {
            mUnAuthViewStubLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataSourceViewModel.disposable();
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        // 显示未登录界面
        EventBusHelper.post(new UnAuthEvent());
        // The stub is inflated and wired only once. Later logouts just make the existing layout
        // visible again, and onAuth hides it.
        if (!mBinding.viewstubUnAuth.isInflated()) {
            mUnAuthViewStubLayout = mBinding.viewstubUnAuth.getViewStub().inflate();

            setupUnAuthView();
        }
        if (mUnAuthViewStubLayout != null) {
            mUnAuthViewStubLayout.setVisibility(View.VISIBLE);
        }
        mBinding.ryFollowLive.hide();
    }

    private void setupUnAuthView() {
        mUnAuthviewPager = mUnAuthViewStubLayout.findViewById(R.id.view_pager);
        int[] images = {
                R.drawable.image_un_auth_guide_1,
        };
        UnAuthGuideAdapter adapter = new UnAuthGuideAdapter(mUnAuthviewPager.getContext(), images);
        mUnAuthviewPager.setAdapter(adapter);
        View btnAuth = mUnAuthViewStubLayout.findViewById(R.id.btn_auth);
        btnAuth.setOnClickListener(this::onAuthButtonClick);

        int toolNavigationBarHeight = StatusBarView.getStatusBarHeight(getContext());

        // Pager and button both move up by half of the status-bar height plus 48dp. Example: a
        // 72px bar with 48dp as 144px gives -216 / 2 = -108px. Integer division truncates odd
        // totals toward zero.
        int translateY = toolNavigationBarHeight + DisplayUtil.dp2px(getContext(), 48.f);
        translateY = -translateY / 2;
        mUnAuthviewPager.setTranslationY(translateY);
        btnAuth.setTranslationY(translateY);
    }

    private void onAuthButtonClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        ComponentRegistry.serviceAccountSdk.getLoginService().login(LoginIntentBuilder.with(getActivity()));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_feed_moments_layout;
    }

    protected boolean supportsLoadMore() {
        return true;
    }

    public boolean isCircleFeedEnabled() {
        return true;
    }

    @Override
    public int getType() {
        return FeedListType.MOMENTS.type;
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return FeedLayoutHelper.INSTANCE.createFeedAdapter(FeedMomentsFragment.this, "", feedList, null);
    }

    @Override
    public List<IFeed> hookFeedUnActive(List<IFeed> list) {
        List<IFeed> items = new ArrayList<>();
        // A null list gives an empty list to the view-model hook below.
        if (list != null) {
            for (IFeed item: list) {
                if (item instanceof FeedEntity) {
                    // Feeds for which applyFeedViewType returns null are dropped. Non-feed items are
                    // kept as they are.
                    item = FeedLayoutHelper.INSTANCE.applyFeedViewType((FeedEntity) item);
                    if (item != null)
                        items.add(item);
                } else {
                    items.add(item);
                }
            }
        }

        // The view model's hookAfterFetchData runs on the mapped items with isRefresh false, so
        // every adapter rebuild in this class also passes through it.
        items = dataSourceViewModel.hookAfterFetchData(items, false);
        return items;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentFeedEvent event) {
        if (event != null && event.currentFeedEntity != null) {
            // The feed is stored before any check. Even if a refresh is running or a check below
            // rejects it, the next refresh result tries to pin it through onHandleResult.
            mInsertFeed = event.currentFeedEntity;

            if (isRefreshing()) {
                return;
            }

            // A feed whose id matches the last pinned one is skipped. An empty remembered id
            // disables this check.
            if (!TextUtils.isEmpty(mHasInsertTopFeedId)) {
                if (TextUtils.equals(event.currentFeedEntity.getId(), mHasInsertTopFeedId)) {
                    return;
                }
            }

            if (isCircleFeedEnabled()) {
                if (!FeedDualColumnHelper.isStaggeredType(event.currentFeedEntity)) {
                    return;
                }
            }

            mHasInsertTopFeedId = event.currentFeedEntity.getId();
            feedList.scrollToPosition(0);
            // Unlike the refresh path, this goes through insertNeedFeed, not insertOrReplaceFeed,
            // and mInsertFeed stays set afterwards.
            insertNeedFeed(dataSourceViewModel.getDataSource().getList(), event.currentFeedEntity);
            feedAdapter.replace(hookFeedUnActive(dataSourceViewModel.getDataSource().getList()), footerMoreVisible(), getEmptyTips(), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (!isAuth) {
            return;
        }

        // Only this event type scrolls to the top, shows the container's refresh state and calls
        // refreshData(false). Other types, and any event while logged out, are ignored.
        if (event.type == 5) {
            if (!feedList.isTop()) {
                feedList.scrollToPosition(0, true);
            }
            mBinding.container.startRefresh();
            refreshData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InsertFeedEvent event) {
        // A refresh-flagged event reloads the list. Otherwise a carried feed is inserted on top
        // and the static pending post is cleared, so onHandleResult will not insert it a second
        // time.
        if (event.isRefresh()) {
            refreshData(true);
        } else if (event.getFeed() != null) {
            //发帖插入
            feedList.scrollToPosition(0);
            insertNeedFeed(dataSourceViewModel.getDataSource().getList(), event.getFeed());
            feedAdapter.replace(hookFeedUnActive(dataSourceViewModel.getDataSource().getList()), footerMoreVisible(), getEmptyTips(), true);
            PostUtils.fakeInsertPostFeed = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUpdateEvent event) {
        int type = event.updateType;
        if (type == 1001 || type == 1002) {
            loadFollowList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedRemoveEvent event) {
        // Events without a feed id are ignored.
        if (event == null || TextUtils.isEmpty(event.getFeedId())) {
            return;
        }

        List list = dataSourceViewModel.getDataSource().getList();
        // Any non-empty feed id triggers the same action: if the list starts with a TopFeedBean,
        // that head item is removed and the rest goes through hookAfterFetchData with isRefresh
        // true before the adapter is rebuilt. Otherwise nothing changes.
        if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0) instanceof TopFeedBean) {
            list.remove(0);
            list = dataSourceViewModel.hookAfterFetchData(list, true);
            feedAdapter.replace(hookFeedUnActive(list), footerMoreVisible(), getEmptyTips(), true);
        }
    }
}
