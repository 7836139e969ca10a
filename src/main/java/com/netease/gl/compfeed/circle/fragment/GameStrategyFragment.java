/*
 * Shows a list of game strategy feeds that can stand alone or sit as a tab under a parent circle
 * config. newInstance packs topic, type and two configs into the arguments, and initExtra reads
 * them back in onActivityCreated, pushing topic and type into the view model and keeping the
 * configs in fields. Those fields then decide whether pull refresh is enabled, which page info is
 * logged and whether a location node is attached. Every refresh entry point resets the view model
 * before delegating. A finished refresh stops the spinner and posts ChildFragmentRefreshedEvent.
 */
package com.netease.gl.compfeed.circle.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent;
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent;
import com.netease.gl.compfeed.circle.viewmodel.GameStrategyViewModel;
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.strategy.FeedStrategyHolder;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper;
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameStrategyFragment
        extends FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, GameStrategyViewModel>
        implements IChildFragmentRefreshable {
    /**
     * Both configs stay null until initExtra runs in onActivityCreated, so anything reading them
     * earlier sees the standalone case.
     */
    private AppConfigEntity mConfig;
    private AppConfigEntity mParentConfig;
    /**
     * Only attached in initView, so setSubListScrollListener must be called before the view is
     * created or the listener is never added.
     */
    private RecyclerView.OnScrollListener subListScrollListener;

    public static GameStrategyFragment newInstance(String topic, int type) {
        // Passing null for both configs yields the standalone mode: refresh stays enabled, page
        // info comes from the activity or super, and no location node is set.
        return newInstance(topic, type, null, null);
    }

    /**
     * Each value is written under a key from Util.d, and initExtra must read it back with the same
     * key for the round trip to work.
     */
    public static GameStrategyFragment newInstance(String topic, int type, AppConfigEntity parentConfig, AppConfigEntity config) {
        GameStrategyFragment fragment = new GameStrategyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), topic);
        bundle.putInt(Util.d(""), type);
        bundle.putParcelable(Util.d(""), config);
        bundle.putParcelable(Util.d(""), parentConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        feedList.resetPool();

        // A null listener is skipped rather than added.
        if (subListScrollListener != null) {
            feedList.addOnScrollListener(subListScrollListener);
        }
    }

    @Override
    public boolean isRefreshableAfterScrolled() {
        // When nested under a parent, refreshability depends only on this list: it must be laid
        // out with a non-zero height and scrolled down at least once. For example, a height of 800
        // with a scroll distance of 0 gives false.
        if (mParentConfig != null) {
            return null != feedList && feedList.getHeight() > 0 && mFeedListScrollDistance > 0;
        }
        return super.isRefreshableAfterScrolled();
    }

    @Override
    public boolean isRefreshableStatus() {
        return isRefreshableAfterScrolled();
    }

    @Override
    public void onScrolledRefreshableChange(boolean refreshable) {
        // Tells the hosting tab to switch its icon whenever the refreshable state flips.
        EventbusUtil.post(new TabIconRefreshEvent(refreshable, Util.d("")));
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // With both configs it builds tab-specific info from the parent id and names. With only
        // mConfig it copies the hosting LogActivity's info, and if the activity is not a
        // LogActivity it falls through to super.
        if (mConfig != null && mParentConfig != null) {
            return new PageViewInfo(new TabFragmentParam(
                    Util.d(""), mParentConfig.id,
                    mParentConfig.name, mConfig.name, Util.d("")));
        } else if (mConfig != null) {
            if (null != getActivity() && getActivity() instanceof LogActivity) {
                return ((LogActivity) getActivity()).copyActivityPageInfo(this);
            }
        }
        return super.buildPageInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // 19712: strategy item, 569101: trailing empty placeholder
                if (viewType == 19712) {
                    return new FeedStrategyHolder(parent, GameStrategyFragment.this);
                } else if (viewType == 569101) {
                    Rect rect = new Rect();
                    // Measures the visible part of the fragment's parent container so the empty
                    // placeholder fills it. For example, a visible rect from 0 to 1200 gives a
                    // placeholder 1200 px tall.
                    View recyclerView = (View) GameStrategyFragment.this.getView().getParent();
                    recyclerView.getLocalVisibleRect(rect);
                    FeedEmptyVH emptyVH = new FeedEmptyVH(parent);
                    emptyVH.setEmptyViewHeight(rect.height());
                    return emptyVH;
                }
                // Returning null for other view types leaves them to the base list's own
                // delegates.
                return null;
            }

        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run first, because the lines below read mConfig and mParentConfig, which are set
        // here.
        initExtra();

        feedList.resetPool();
        // Without a parent config the square id is cleared to null rather than left from an
        // earlier value.
        dataSourceViewModel.setSquareId(mParentConfig == null ? null : mParentConfig.id);

        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());
        // Pull refresh is allowed only in the standalone case; with a config, refreshing is driven
        // by the parent through IChildFragmentRefreshable.
        mBinding.refreshLayout.setRefreshEnabled(mConfig == null);

        GameCircleTabHelper.setupLoadWidget(this, mBinding.loadWidget);

        // The location node is tagged with the config's name, so it is only attached when a config
        // exists.
        if (mConfig != null) {
            LocationNode locationNode = new LocationNode(mConfig.name);
            Map<String, String> params = new HashMap<>();
            params.put(Util.d(""), Util.d(""));
            locationNode.setParams(params);

            PageLocationUtils.putInfo(mBinding.feedList, locationNode);
        }
    }

    private void initExtra() {
        Bundle bundle = getArguments();
        // With no arguments the view model keeps its defaults and both configs remain null.
        if (bundle != null) {
            String topic = bundle.getString(Util.d(""));
            dataSourceViewModel.setTopic(topic);
            int type = bundle.getInt(Util.d(""));
            dataSourceViewModel.setType(type);
            mConfig = bundle.getParcelable(Util.d(""));
            mParentConfig = bundle.getParcelable(Util.d(""));
        }
    }

    public void setSubListScrollListener(RecyclerView.OnScrollListener listener) {
        this.subListScrollListener = listener;
    }

    @Override
    public int getType() {
        return FeedListType.GAME_STRATEGY.type;
    }

    @Override
    public void loadDataWithAuth(boolean isRefresh) {
        super.loadDataWithAuth(isRefresh);

        // The load widget's state is updated after each load request is issued, whether it is a
        // refresh or not.
        mBinding.loadWidget.onStateChanged(2);
    }

    @Override
    public List<IFeed> hookFeedUnActive(List<IFeed> feedList) {
        // Forwards the fetched list through the view model's post-fetch hook, always with the flag
        // set to true.
        return dataSourceViewModel.hookAfterFetchData(feedList, true);
    }

    @Override
    public void onActionBeforeRefresh() {
        super.onActionBeforeRefresh();
        // Clearing view-model paging state here keeps a refresh from appending to stale results.
        dataSourceViewModel.reset();
    }

    @Override
    public boolean refreshSelf() {
        dataSourceViewModel.reset();
        // Triggers the refresh directly and then also returns whatever the base refreshSelf
        // reports.
        getRefreshable().refresh();
        return super.refreshSelf();
    }

    @Override
    public boolean refreshData(boolean auth) {
        dataSourceViewModel.reset();
        return super.refreshData(auth);
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isRefresh) {
        super.onHandleResult(result, isRefresh);
        // Load-more results skip this block; only a refresh updates the spinner, the load widget
        // and the parent.
        if (isRefresh) {
            mBinding.refreshLayout.setRefreshing(false);
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this,
                    null != result && result.isSuccess(), mBinding.loadWidget);
            onStopRefresh();
        }
    }

    @Override
    public void onStartRefresh() {
        // A refresh requested by the parent always scrolls the list back to the top first.
        scrollToTopAndRefresh();
    }

    @Override
    public void onStopRefresh() {
        EventbusUtil.post(new ChildFragmentRefreshedEvent());
    }

    @Override
    public boolean isNeedToast(boolean isRefresh) {
        // Toasts are requested for both refreshes and load-more calls.
        return true;
    }

    @Override
    public String getEmptyTips() {
        return ContextProvider.getGlobalContext()
                .getString(R.string.main_game_strategy_fragment_there_is_no_strategy_yet_);
    }

    @NonNull
    @Override
    public Class<GameStrategyViewModel> modelClass() {
        return GameStrategyViewModel.class;
    }
}
