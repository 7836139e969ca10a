/*
 * Shows a profile's liked posts as a feed list backed by LikeFeedViewModel. onCreate reads the
 * uid, a dark-room flag and the need-time flag from the arguments and passes uid and need-time to
 * the view model. The view model's isSelfProfile result then chooses the empty text and footer
 * tips. The pull gesture is disabled; the refresh spinner is switched on before each authorized
 * load and off when a refresh result arrives. hookFeedUnActive drops non-feed items, and invalid
 * feeds the current user has not liked, before the list is shown.
 */
package com.netease.gl.compfeed.feed.list.sub.like;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.favorite.UnknownFavoriteViewHolder;
import com.netease.gl.compfeed.feed.list.sub.favorite.TimeSpanViewHolder;
import com.netease.gl.compfeed.log.PageLogParam;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedObservable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import exposure.ExposureParams;
import exposure.LogTracker;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import com.netease.gl.servicenet.proto.result.GLResult;

public class MineLikeFragment extends FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, LikeFeedViewModel> {

    /**
     * Argument key for the need-time flag. When it is absent, onCreate passes false to the view
     * model.
     */
    public static final String NEED_TIME = "need_time";
    private String uid;
    /**
     * Read from the "is_dark_roomed" argument, which neither factory method puts, so it stays
     * false unless a caller adds that key.
     */
    private boolean isDarkRoomed;


    protected boolean isRefreshOnVisible(boolean isVisible) {
        return false;
    }

    /**
     * Like newInstance, but also stores the need-time flag, which makes the view model write each
     * like's formatted time into the entry.
     */
    public static MineLikeFragment newInstanceWithTime(String uid, boolean isNeedTime) {
        Bundle bundle = new Bundle();
        MineLikeFragment fragment = new MineLikeFragment();
        bundle.putString("uid", uid);
        bundle.putBoolean(NEED_TIME, isNeedTime);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Only the uid is stored, so the view model keeps need-time false.
     */
    public static MineLikeFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        MineLikeFragment fragment = new MineLikeFragment();
        bundle.putString("uid", uid);

        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isRefresh) {
        super.onHandleResult(result, isRefresh);
        // Only refresh results stop the spinner that loadDataWithAuth started; load-more results
        // leave it untouched here.
        if (isRefresh) {
            mBinding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new PageLogParam("80", uid));
    }


    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Maps this list's special view types to their holders. Any other type yields
                // null.
                switch (viewType) {
                    case 1001:
                        return new TimeSpanViewHolder(parent);
                    case 1002:
                        return new UnknownFavoriteViewHolder(parent);
                    case 569101:
                        return new FeedEmptyVH(parent);
                    default:
                        return null;
                }
            }
        };
    }

    @Override
    public int getType() {
        return FeedListType.UNIVERSAL_LIKE_TYPE.type;
    }

    @Override
    public Map<Integer, String> getFooterTips() {
        // For another user's dark-roomed profile, the end footer shows the "user_blocked" text.
        if (!dataSourceViewModel.isSelfProfile() && isDarkRoomed) {
            // A single-entry map replaces the base footer tips entirely, reusing the blocked-user
            // empty text.
            Map<Integer, String> map = new HashMap<>();
            map.put(6, getEmptyTips());
            return map;
        }
        return super.getFooterTips();
    }

    @Override
    public String getEmptyTips() {
        // The own-profile check comes first, so a dark-roomed user's own like list still shows the
        // own empty text.
        if (dataSourceViewModel.isSelfProfile()) {
            return "no_like_feed";
        } else if (isDarkRoomed) {
            return "user_blocked";
        } else {
            return "statue_no_like_feed_other";
        }
    }

    @Override
    public List<IFeed> hookFeedUnActive(List<IFeed> list) {
        List<IFeed> items = new ArrayList<>();
        for (IFeed item: list) {
            // Items that are not FeedEntity are dropped entirely rather than passed through.
            if (!(item instanceof FeedEntity)) continue;
            FeedEntity feed = (FeedEntity) item;

            //无效帖子仅在当前用户点过赞时保留
            if (feed.isInvalidFeed() && !feed.isLike(RepoHelper.getUid())) {
                continue;
            }
            items.add(feed);
        }
        return items;
    }

    protected boolean shouldShowEntity(FeedEntity feedEntity) {
        return true;
    }

    @Override
    public Class<LikeFeedViewModel> modelClass() {
        return LikeFeedViewModel.class;
    }

    @Override
    public boolean refreshSelf() {
        // The refreshable is told first, then the base refresh runs, and its result is
        // returned.
        getRefreshable().refresh();
        return super.refreshSelf();
    }

    @Override
    public void loadDataWithAuth(boolean isRefresh) {
        // The spinner is turned on before delegating; onHandleResult turns it off again for
        // refresh results.
        mBinding.refreshLayout.setRefreshing(true);
        super.loadDataWithAuth(isRefresh);
    }

    protected boolean supportsLoadMore() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pulling is disabled, but attachRefresh still links the layout to the same refreshable
        // that refreshSelf triggers.
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, setTargetUid is never called. hasUid then stays false and the view
        // model loads the repo's own uid.
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            isDarkRoomed = getArguments().getBoolean("is_dark_roomed");
            // isSelf is computed inside setTargetUid from the current uid, so the profile state
            // used by the tips is fixed at this point.
            dataSourceViewModel.setTargetUid(uid);
            dataSourceViewModel.setNeedTime(getArguments().getBoolean(NEED_TIME, false));
        }
    }

    @Override
    public void onEvent(FeedObservable event) {
        super.onEvent(event);
        int act = event.action;
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        // A reload after logout happens only when a target uid was set and the page is currently
        // visible.
        if (dataSourceViewModel.hasUid()) {
            if (isFragmentVisible) {
                refreshData(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.rlFeedCommonListRoot.setBackgroundColor(
                getContext().getResources().getColor(R.color.gl_colorPrimary))
        ;

        // Binds exposure logging to the root view with this page's label.
        LogTracker.bind(mBinding.getRoot(), new ExposureParams("赞"));
    }
}
