/*
 * Shows one user's feed list on a profile page, built on FeedListBaseFragment with
 * HomeUserStreamViewModel as the data source. newInstance packs the user id, nickname, self flag
 * and dark-room flag into arguments, and onCreate and onAuth hand the user id to the view model
 * before any load runs. The filter header calls refreshFeedType, which sets list type and filter
 * on the view model and reloads. insertTopic and insertHomeFeedOrderInfos store extra data in the
 * view model and rebuild the adapter through hookFeedUnActive. A HomePageViewModel shared with the
 * page exchanges refresh requests and deleted-feed counts, so it must be fetched in
 * onActivityCreated before refreshSelf or onEvent run.
 */
package com.netease.gl.compfeed.feed.list.sub.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.user.UserStreamViewModel;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentHomeFeedListBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedHomePageTopicViewHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.HomeFeedHeaderFilterHolder;
import com.netease.gl.compfeed.feed.list.adapter.include.IncludeStickLayout;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.proto.model.HomeFeedOrderEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.helper.FeedCommonItemHost;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceuser.proto.model.RankUserEntity;
import com.netease.xcrash.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedListHomePageFragment extends FeedListBaseFragment<FragmentHomeFeedListBinding, HomeUserStreamViewModel> implements FeedCommonItemHost {
    /**
     * Robust hot-patch hook: when a patch is installed, every PatchProxy.isSupport check below
     * returns true and accessDispatch runs the patched body, so the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String uid;
    private String nick;
    private boolean isSelf;
    private boolean isDarkRoomed;
    /**
     * Active filter id, starting at 116, the "all feeds, list type 0" branch of refreshFeedType;
     * getEmptyTips compares it with 117 to pick its tip text.
     */
    private int currentType = 116;

    private ListSpacesItemDecoration mItemDecoration;
    /**
     * Assigned only in onActivityCreated, so refreshSelf and onEvent must not run before that
     * callback.
     */
    private HomePageViewModel mViewModel;

    /**
     * The four values go into the arguments bundle rather than fields so they survive fragment
     * re-creation; onCreate reads them back from getArguments().
     */
    public static FeedListHomePageFragment newInstance(String uid, String nick, boolean isSelf, boolean isDarkRoomed) {
        FeedListHomePageFragment fragment = null;
        if (PatchProxy.isSupport(new Object[]{uid, nick, new Byte(isSelf ? (byte) 1 : (byte) 0), new Byte(isDarkRoomed ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 49761, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE}, FeedListHomePageFragment.class)) {
            return (FeedListHomePageFragment) PatchProxy.accessDispatch(new Object[]{uid, nick, new Byte(isSelf ? (byte) 1 : (byte) 0), new Byte(isDarkRoomed ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 49761, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE}, FeedListHomePageFragment.class);
        }
        fragment = new FeedListHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(Util.d(""), isSelf);
        bundle.putString(Util.d(""), uid);
        bundle.putString(Util.d(""), nick);
        bundle.putBoolean(Util.d(""), isDarkRoomed);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean addNewFeed(FeedEntity feed) {
        if (PatchProxy.isSupport(new Object[]{feed}, this, changeQuickRedirect, false, 49764, new Class[]{FeedEntity.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{feed}, this, changeQuickRedirect, false, 49764, new Class[]{FeedEntity.class}, Boolean.TYPE);
        }
        return TextUtils.equals(uid, dataSourceViewModel.getUid());
    }

    @Override
    public PageViewInfo buildPageInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49782, new Class[0], PageViewInfo.class)) {
            return (PageViewInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49782, new Class[0], PageViewInfo.class);
        }
        String pageId = null;
        if (TextUtils.equals(uid, RepoHelper.getUid())) {
            pageId = Util.d("");
        } else {
            pageId = Util.d("");
        }

        HomePageActivity.UidExtendParams uidExtendParams = new HomePageActivity.UidExtendParams(Util.d(""), uid, pageId);
        return new PageViewInfo(uidExtendParams);
    }

    public int getCurrentType() {
        return currentType;
    }

    @Override
    public String getEmptyTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49778, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49778, new Class[0], String.class);
        }

        if (isAuth) {
            if (isSelf) {
                return currentType == 117 ? Util.d("") : Util.d("");
            } else if (isDarkRoomed) {
                return Util.d("");
            } else {
                return currentType == 117 ? Util.d("") : Util.d("");
            }
        }
        return super.getEmptyTips();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_home_feed_list;
    }

    @Override
    public int getType() {
        return FeedListType.HOME_PAGE_TYPE.type;
    }

    @Override
    public void handleResult(boolean isRefresh, boolean isEnd, Pair<Boolean, Integer> feedStatusInfo, @NonNull List<IFeed> feedList, @NonNull List<IFeed> changedList) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), new Byte(isEnd ? (byte) 1 : (byte) 0), feedStatusInfo, feedList, changedList}, this, changeQuickRedirect, false, 49777, new Class[]{Boolean.TYPE, Boolean.TYPE, Pair.class, List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), new Byte(isEnd ? (byte) 1 : (byte) 0), feedStatusInfo, feedList, changedList}, this, changeQuickRedirect, false, 49777, new Class[]{Boolean.TYPE, Boolean.TYPE, Pair.class, List.class, List.class}, Void.TYPE);
            return;
        }
        super.handleResult(isRefresh, isEnd, feedStatusInfo, feedList, changedList);
        if (!isSelf && isDarkRoomed) {
            feedAdapter.replaceAll(null, autoLoadMore.isTouchEnd(), getEmptyTips());
        }
    }

    @Override
    public boolean hasFeedRefreshLog() {
        // Always true, so the base class logs refreshes of this list.
        return true;
    }

    @Override
    public List<IFeed> hookFeedUnActive(List<IFeed> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 49767, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 49767, new Class[]{List.class}, List.class);
        }
        return dataSourceViewModel.hookAfterFetchData(list, true);
    }

    /**
     * Does nothing until the adapter exists. The order infos are stored in the view model first so
     * that the hookFeedUnActive pass below sees them.
     */
    public void insertHomeFeedOrderInfos(List<HomeFeedOrderEntity.HomeFeedOrderInfo> homeFeedOrderInfos) {
        if (PatchProxy.isSupport(new Object[]{homeFeedOrderInfos}, this, changeQuickRedirect, false, 49780, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{homeFeedOrderInfos}, this, changeQuickRedirect, false, 49780, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (null == feedAdapter) {
            return;
        }

        dataSourceViewModel.setHomeFeedOrderInfos(homeFeedOrderInfos);

        // With an empty list the replace step is skipped, but notifyDataSetChanged still runs, so
        // the adapter redraws either way.
        if (dataSourceViewModel.getList().size() != 0) {
            feedAdapter.replace(hookFeedUnActive(dataSourceViewModel.getList()), autoLoadMore.isTouchEnd(), getEmptyTips(), true);
        }

        feedAdapter.notifyDataSetChanged();
    }

    /**
     * Returns at once when both arguments are null or the adapter is not built yet; otherwise the
     * view model keeps both values and, if feeds are already loaded, the list is rebuilt through
     * hookFeedUnActive so they appear.
     */
    public void insertTopic(TopicEntity topic, RankUserEntity.RankingInfo rankingInfo) {

        if (PatchProxy.isSupport(new Object[]{topic, rankingInfo}, this, changeQuickRedirect, false, 49779, new Class[]{TopicEntity.class, RankUserEntity.RankingInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{topic, rankingInfo}, this, changeQuickRedirect, false, 49779, new Class[]{TopicEntity.class, RankUserEntity.RankingInfo.class}, Void.TYPE);
            return;
        }

        if (topic == null && rankingInfo == null) {
            return;
        }

        if (null == feedAdapter) {
            return;
        }

        dataSourceViewModel.setTopic(topic, rankingInfo);

        if (dataSourceViewModel.getList().size() != 0) {
            feedAdapter.replace(hookFeedUnActive(dataSourceViewModel.getList()), autoLoadMore.isTouchEnd(), getEmptyTips(), true);
        }
    }

    @Override
    public boolean isNeedToast(boolean isRefresh) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49770, new Class[]{Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49770, new Class[]{Boolean.TYPE}, Boolean.TYPE));
        }
        return isAtBottom() && !isRefresh;

    }

    public Boolean isSelf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49763, new Class[0], Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49763, new Class[0], Boolean.class);
        }
        return isSelf;
    }

    @NonNull
    @Override
    public Class<HomeUserStreamViewModel> modelClass() {
        return HomeUserStreamViewModel.class;
    }

    @Override
    public void onActionBeforeRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49774, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49774, new Class[0], Void.TYPE);
            return;
        }

        super.onActionBeforeRefresh();
        dataSourceViewModel.resetStickFeedId();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 49772, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 49772, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Listens on the shared view model's feed-refresh LiveData with this fragment as lifecycle
        // owner; any non-null string reloads the list, while null values are ignored.
        mViewModel = getSharedViewModel(HomePageViewModel.class);
        mViewModel.getFeedRefresh().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable String s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 49784, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 49784, new Class[]{String.class}, Void.TYPE);
                    return;
                }
                if (s != null) {
                    getRefreshable().refresh();
                }
            }
        });
    }

    @Override
    public void onAuth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49766, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49766, new Class[0], Void.TYPE);
            return;
        }
        dataSourceViewModel.setUid(uid);
        super.onAuth();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 49762, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 49762, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        uid = getArguments().getString(Util.d(""));
        nick = getArguments().getString(Util.d(""));
        isSelf = getArguments().getBoolean(Util.d(""));
        isDarkRoomed = getArguments().getBoolean(Util.d(""));
        dataSourceViewModel.setUid(uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(FeedObservable event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 49781, new Class[]{FeedObservable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 49781, new Class[]{FeedObservable.class}, Void.TYPE);
            return;
        }
        final int beforeCount = dataSourceViewModel.getList().size();
        super.onEvent(event);
        int afterCount = dataSourceViewModel.getList().size();
        int count = beforeCount - afterCount;
        // action 3: feeds were deleted
        if (count != 0 && event != null && event.action == 3) {
            mViewModel.getDelFeedCount().postValue(count);
        }
    }

    @Nullable
    @Override
    public View onFeedTopViewAdded(FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{feedEntity}, this, changeQuickRedirect, false, 49783, new Class[]{FeedEntity.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{feedEntity}, this, changeQuickRedirect, false, 49783, new Class[]{FeedEntity.class}, View.class);
        }
        return feedEntity.isStick() ? IncludeStickLayout.from(getContext()) : null;

    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49768, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49768, new Class[0], Void.TYPE);
            return;
        }
        super.onUnAuth();
        dataSourceViewModel.refreshRepo();
        dataSourceViewModel.setUid(uid);

        if (isFragmentVisible) {
            getRefreshable().refresh();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 49765, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 49765, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * @param type filter id: 116, 117 or 118
     */
    public void refreshFeedType(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 49773, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 49773, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        currentType = type;
        switch (type) {
            case 116:
                dataSourceViewModel.setFeedListType(0);
                dataSourceViewModel.setFilterFeedType(UserStreamViewModel.TYPE_ALL);
                getRefreshable().refresh();
                break;
            case 118:
                dataSourceViewModel.setFeedListType(1);
                dataSourceViewModel.setFilterFeedType(UserStreamViewModel.TYPE_ALL);
                getRefreshable().refresh();
                break;
            case 117:
                dataSourceViewModel.setFeedListType(0);
                dataSourceViewModel.setFilterFeedType(UserStreamViewModel.TYPE_USER_OWE);
                getRefreshable().refresh();
                break;
        }
        // The click is logged for every id, with the flag true only for 116.
        Sdks.serviceIMSdk.socialContactLogHelper().logClickUserPageFilter(uid, nick, type == 116, PageUtils.findPageId(getActivity()));
    }

    @Override
    public boolean refreshSelf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49771, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49771, new Class[0], Boolean.TYPE);
        }

        mViewModel.getRefreshOb().postValue(null);
        return super.refreshSelf();
    }

    /**
     * A reload happens only when signed in, viewing another user, and the flag really changes,
     * since handleResult and getEmptyTips read it; in every other case the new value is just
     * stored.
     */
    public void setDarkRoomedState(boolean isDarkRoomed) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isDarkRoomed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49776, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isDarkRoomed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49776, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (isAuth && !isSelf && this.isDarkRoomed != isDarkRoomed) {
            this.isDarkRoomed = isDarkRoomed;
            refreshSelf();
        } else {
            this.isDarkRoomed = isDarkRoomed;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49769, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49769, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (!isHadRefreshToLoadData() && isVisibleToUser) {
                refreshData(true);
            }
        }
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 49775, new Class[0], AdvancedDelegate.class)) {
            return (AdvancedDelegate) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 49775, new Class[0], AdvancedDelegate.class);
        }
        return new AdvancedDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 49786, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class)) {
                    return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 49786, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                }
                switch (viewType) {
                    case 569101:
                        Rect rect = new Rect();
                        View view = (View) mBinding.getRoot().getParent();
                        view.getLocalVisibleRect(rect);
                        return new FeedEmptyVH(parent);
                    case 19704:
                        return new FeedHomePageTopicViewHolder(parent);
                    case 19710:
                        return new HomeFeedHeaderFilterHolder(parent, FeedListHomePageFragment.this);
                    default:
                        return null;
                }
            }
        };
    }
}
